/*
 * Loads the mine screen's data and runs its sign-in and coupon actions through mineModel, handing
 * results to mineView. Each public method builds a BaseObserver whose onSuccess forwards the
 * payload only while mView is non-null, so a response that arrives after the view is gone is
 * dropped. Failures either toast the server message or, for a 403 while loading the user, post an
 * EventBus event instead.
 */
package com.app.ruilanshop.ui.mine;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.bean.distAccountDto;
import com.app.ruilanshop.bean.siginDto;
import com.app.ruilanshop.event.showItemEvent;
import com.app.ruilanshop.response.UnionAppResponse;

import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;

public class  minePresenter extends BasePresenter<mineModel, mineView> implements Observer {


    minePresenter(Context context) {
        super(context);
    }

    @Override
    public mineModel bindModel() {
        return new mineModel();
    }

    public void getDistAccount() {
        mModel.getDistAccount(new BaseObserver<UnionAppResponse<distAccountDto>>(mContext, false) {
            @Override
            public void onSuccess(UnionAppResponse<distAccountDto> data) {
                // An empty payload leaves the view as it was rather than passing null to
                // showDistAccount.
                if (mView != null && data.getData() != null) {
                    mView.showDistAccount(data.getData());
                }
            }
        });
    }

    public void getUserData() {
        mModel.getUserData(new BaseObserver<UnionAppResponse<UserDto>>(mContext, false) {
            @Override
            public void onSuccess(UnionAppResponse<UserDto> data) {
                // Returns before touching the view when the response or its payload is null, so
                // showUserData never receives null.
                if (data == null || data.getData() == null) {
                    return;
                }
                if (mView != null) {
                    mView.showUserData(data.getData());
                }
            }

            @Override
            protected void onError(String code, String msg) {
               // The code is compared as a string. "403" posts showItemEvent(0) for EventBus
               // subscribers instead of showing a toast, and every other code shows a fixed
               // message that ignores msg.
               if ("403".equals(code)){
                   EventBus.getDefault().post(new showItemEvent(0));
               }else{
                   ToastUtil.show("网络异常,请稍后再试");
               }

            }
        });
    }

    public void sigin() {
        mModel.sigin(new BaseObserver<UnionAppResponse<siginDto>>(mContext, false) {
            @Override
            public void onSuccess(UnionAppResponse<siginDto> data) {
                if (data == null || data.getData() == null) {
                    return;
                }
                if (mView != null) {
                    mView.showsigin(data.getData());
                }
            }

            @Override
            protected void onError(String code, String msg) {
                ToastUtil.show("" + msg);
            }
        });
    }

    @Override
    public void update(Observable o, Object arg) {

    }

    public void getCoupon(String coupon) {
        mModel.getCoupon(coupon, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> data) {
                if (mView != null) {
                    // Success is always reported as true; a failure never reaches getCoupon and
                    // only shows msg through the toast below.
                    mView.getCoupon(true);
                }
            }

            @Override
            protected void onError(String code, String msg) {
                super.onError(code, msg);
                ToastUtil.show(""+msg);
            }
        });
    }
}
