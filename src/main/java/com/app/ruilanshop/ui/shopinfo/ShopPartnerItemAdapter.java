/*
 * Renders each partner entry as a row that shows its name, a price and a rebate amount, each
 * amount converted by AmountUtils.changeF2Y and prefixed with ¥.
 */
package com.app.ruilanshop.ui.shopinfo;

import android.support.annotation.Nullable;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.DistAmtInfoDto;
import com.app.ruilanshop.util.AmountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ShopPartnerItemAdapter extends BaseQuickAdapter<DistAmtInfoDto, BaseViewHolder> {
        public ShopPartnerItemAdapter(@Nullable List<DistAmtInfoDto> data) {
            // Every row uses the same layout, item_new_partner_items.
            super(R.layout.item_new_partner_items, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, DistAmtInfoDto item) {
            helper.setText(R.id.gg, item.getName());
            // If a conversion throws, the row shows no prices rather than those of the item it
            // showed before this bind.
            try {
                // The name is set outside the try, so it still shows when either price conversion
                // fails.
                helper.setText(R.id.jg, "¥" + (AmountUtils.changeF2Y(item.getOriPrice() + "")));
                // The rebate line uses getPrice, while the price line above uses getOriPrice.
                helper.setText(R.id.yj, "返佣 ¥" + (AmountUtils.changeF2Y(item.getPrice() + "")));
            } catch (Exception e) {
                e.printStackTrace();
                helper.setText(R.id.jg, "");
                helper.setText(R.id.yj, "");
            }
        }
    }
