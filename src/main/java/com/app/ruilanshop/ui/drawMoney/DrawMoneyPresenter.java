/*
 * Presenter for the withdrawal screen; it only supplies a new DrawMoneyModel through bindModel and
 * defines no actions of its own.
 */
package com.app.ruilanshop.ui.drawMoney;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;

public class DrawMoneyPresenter extends BasePresenter<DrawMoneyModel,DrawMoneyView>{
    /**
     * Package-private, so only classes in this package, such as DrawMoneyActivity, construct it.
     */
    DrawMoneyPresenter(Context context) {
        super(context);
    }

    @Override
    public DrawMoneyModel bindModel() {
        return new DrawMoneyModel();
    }
}
