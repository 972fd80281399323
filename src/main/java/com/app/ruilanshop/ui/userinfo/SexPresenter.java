/*
 * Sex presenter: passes the activity's context to BasePresenter and supplies a fresh SexModel; the
 * save request is made in the activity.
 */
package com.app.ruilanshop.ui.userinfo;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;

/**
 * 性别Presenter层
 */
public class SexPresenter extends BasePresenter<SexModel, SexView>{
    SexPresenter(Context context) {
        super(context);
    }

    @Override
    public SexModel bindModel() {
        return new SexModel();
    }
}
