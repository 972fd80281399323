/*
 * Lists the specs of one distribution item, binding each PropsBean's name and its two prices,
 * converted through AmountUtils.changeF2Y, into an item_new_partner_item row. PartnerCopyAdapter
 * creates one of these for each card's nested list.
 */
package com.app.ruilanshop.ui.partner;

import android.support.annotation.Nullable;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.util.AmountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PartnerItemAdapter extends BaseQuickAdapter<PartnerBean.PropsBean, BaseViewHolder> {

    public PartnerItemAdapter(@Nullable List<PartnerBean.PropsBean> data) {
        super(R.layout.item_new_partner_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerBean.PropsBean item) {
        helper.setText(R.id.gg, item.getName());
        // The name is set first, outside the try. If a conversion throws, the row keeps its name
        // while the price views keep their earlier text.
        try {
            helper.setText(R.id.jg, "¥" + AmountUtils.changeF2Y(item.getOriPrice() + ""));
            helper.setText(R.id.yj, "¥" + AmountUtils.changeF2Y(item.getPrice() + ""));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }
}
