/*
 * Presenter for the point shop screen; it adds nothing beyond returning a new PointShopModel from
 * bindModel.
 */
package com.app.ruilanshop.ui.pointshop;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;

public class PointShopPresenter extends BasePresenter<PointShopModel, PointShopView> {
    PointShopPresenter(Context context) {
        super(context);
    }

    @Override
    public PointShopModel bindModel() {
        return new PointShopModel();
    }
}
