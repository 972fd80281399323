/*
 * Binds one spec row of a SeckillBean: its name, its original price and its current price. Each
 * price is passed through AmountUtils.changeF2Y and prefixed with a yuan sign.
 */
package com.app.ruilanshop.ui.seckill;

import android.support.annotation.Nullable;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.SeckillBean;
import com.app.ruilanshop.util.AmountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SeckillItemAdapter extends BaseQuickAdapter<SeckillBean.PropertyVOSBean, BaseViewHolder> {

    public SeckillItemAdapter( @Nullable List<SeckillBean.PropertyVOSBean> data) {
        super(R.layout.item_new_partner_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeckillBean.PropertyVOSBean item) {
        helper.setText(R.id.gg, item.getName());
        // A conversion failure is printed and skips the remaining price text for that row, which
        // keeps its earlier contents.
        try {
            helper.setText(R.id.jg, "¥" + AmountUtils.changeF2Y(item.getOriginalPrice() + ""));
            helper.setText(R.id.yj, "¥" + AmountUtils.changeF2Y(item.getPrice() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
