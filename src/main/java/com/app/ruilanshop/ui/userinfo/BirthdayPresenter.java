/*
 * Birthday presenter: passes the activity's context to BasePresenter and supplies a fresh
 * BirthdayModel; the save request itself is made in the activity.
 */
package com.app.ruilanshop.ui.userinfo;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;

/**
 * 生日presenter层
 */
public class BirthdayPresenter extends BasePresenter<BirthdayModel, BirthdayView> {
    BirthdayPresenter(Context context) {
        super(context);
    }

    @Override
    public BirthdayModel bindModel() {
        return new BirthdayModel();
    }
}
