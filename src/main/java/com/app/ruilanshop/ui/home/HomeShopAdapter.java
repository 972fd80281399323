/*
 * Adapter that inflates R.layout.item_shop for each ShopBean. convert binds no fields, so every
 * row shows the layout exactly as inflated.
 */
package com.app.ruilanshop.ui.home;

import android.support.annotation.Nullable;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.ShopBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    public HomeShopAdapter(@Nullable List<ShopBean> data) {
        super(R.layout.item_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {

    }
}
