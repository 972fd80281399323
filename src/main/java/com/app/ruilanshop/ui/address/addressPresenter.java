/*
 * Presenter that sends add, update and fetch requests for the user's address through addressModel
 * and reports the results to addressView. Each request passes a BaseObserver bound to mContext.
 * Success callbacks check mView for null because the view may be detached before the response
 * arrives. Add and update both end in okAddress. A fetch either shows the returned addressBean or,
 * for the error code noted below, tells the view no address exists.
 */
package com.app.ruilanshop.ui.address;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.bean.addressBean;
import com.app.ruilanshop.response.UnionAppResponse;

public class addressPresenter extends BasePresenter<addressModel, addressView> {

    addressPresenter(Context context) {
        super(context);
    }

    @Override
    public addressModel bindModel() {
        return new addressModel();
    }


    /**
     * Only a success reaches the view; the onError override is empty, so a failed save shows
     * nothing here.
     */
    public void addAddress(String address,
                           String phone,
                           String userName) {
        mModel.addAddress(address, phone, userName, new BaseObserver<UnionAppResponse<String>>(mContext) {

            @Override
            public void onSuccess(UnionAppResponse<String> response) {

                if (mView != null) {
                    mView.okAddress();
                }

            }

            @Override
            protected void onError(String error, String errMessage) {

            }
        });

    }

    /**
     * Same flow as addAddress, with id passed to the model alongside the edited fields; success
     * also ends in okAddress.
     */
    public void updateAddress(String address,
                              String phone,
                              String userName,
                              String id) {
        mModel.updateAddress(address, phone, userName, id, new BaseObserver<UnionAppResponse<String>>(mContext) {

            @Override
            public void onSuccess(UnionAppResponse<String> response) {

                if (mView != null) {
                    mView.okAddress();
                }

            }

            @Override
            protected void onError(String error, String errMessage) {

            }
        });

    }


    public void getAddress() {
        mModel.getAddress(new BaseObserver<UnionAppResponse<addressBean>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<addressBean> response) {
                if (mView != null) {
                    mView.showAddress(response.getData());
                }
            }

            @Override
            protected void onError(String error, String errMessage) {

                // "MBCM0012": the user has no address yet
                if ("MBCM0012".equals(error)) {

                    // ifHaveAddress(false) replaces showAddress in this case, so the view learns
                    // there is nothing to display.
                    if (mView != null) {
                        mView.ifHaveAddress(false);
                    }

                } else {
                    // Any other error code shows a generic network-error toast and leaves the view
                    // untouched.
                    ToastUtil.show("网络异常，请稍后重试");
                }

            }
        });
    }
}
