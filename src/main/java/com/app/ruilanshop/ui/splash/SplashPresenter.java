/*
 * Presenter for the splash screen that binds a plain BaseModel and is created by SplashActivity
 * with the activity as its context.
 */
package com.app.ruilanshop.ui.splash;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.mvp.BasePresenter;

/**
 * @Description: splash管理
 */

public class SplashPresenter extends BasePresenter<BaseModel, SplashView> {

    SplashPresenter(Context context) {
        super(context);
    }

    @Override
    public BaseModel bindModel() {
        return new BaseModel();
    }
}
