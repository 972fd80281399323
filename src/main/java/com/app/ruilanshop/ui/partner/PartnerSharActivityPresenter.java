/*
 * Presenter for the partner share screen, which supplies a new PartnerSharActivityModel through
 * bindModel and takes all other behaviour from BasePresenter.
 */
package com.app.ruilanshop.ui.partner;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;

public class PartnerSharActivityPresenter extends BasePresenter<PartnerSharActivityModel, PartnerSharActivityView> {
    /**
     * Package-private, so only classes in this package can create it.
     */
    PartnerSharActivityPresenter(Context context) {
        super(context);
    }

    @Override
    public PartnerSharActivityModel bindModel() {
        return new PartnerSharActivityModel();
    }
}
