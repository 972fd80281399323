/*
 * Presenter that relays BindPayActivity's requests to BindPayModel and sends the results back to
 * BindPayView. Each method passes a BaseObserver tied to mContext and overrides only onSuccess, so
 * failures fall to BaseObserver's own onError. The sign requests feed the activity's bind flows:
 * the Alipay auth string goes to bindZfb and the WeChat credentials to bindWx. getBindInfo passes
 * true to the observer constructor and forwards data only when it is non-null.
 */
package com.app.ruilanshop.ui.bindPay;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.bindWxDto;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.util.AccountHelper;

public class BindPayPresenter extends BasePresenter<BindPayModel, BindPayView> {

    BindPayPresenter(Context context) {
        super(context);
    }

    @Override
    public BindPayModel bindModel() {
        return new BindPayModel();
    }


    public void defaultShare(String companyId, String type) {
        // The request uses AccountHelper's current company id. On success the view swaps its
        // default markers locally, based on the type it stored before calling.
        mModel.defaultShare(AccountHelper.getInstance().getcompanyId(), type, new BaseObserver<UnionAppResponse<String>>(mContext) {

            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                if (mView != null) {
                    mView.defaultShareOk();
                }
            }
        });
    }


    public void unBindAlipay(String companyId) {
        // The view resets the Alipay row from this callback alone; bind info is not reloaded.
        mModel.unBindAlipay(AccountHelper.getInstance().getcompanyId(), new BaseObserver<UnionAppResponse<String>>(mContext) {

            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                if (mView != null) {
                    mView.unBindAlipay(response.getData());
                }
            }
        });
    }

    public void unBindWechat(String companyId) {
        // As with unBindAlipay, the WeChat row is reset locally on success.
        mModel.unBindWechat(AccountHelper.getInstance().getcompanyId(), new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                if (mView != null) {
                    mView.unBindWechat(response.getData());
                }
            }
        });
    }


    public void getZfbEncodeSign(String companyId) {
        // Concatenating with "" turns a null id into the text "null" instead of passing null on.
        mModel.getZfbEncodeSign(companyId + "", new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                if (response != null) {
                    // The data is passed unchecked; bindZfb hands it straight to the Alipay auth
                    // task.
                    mView.bindZfb(response.getData());
                }
            }
        });
    }

    public void getWxEncodeSign(String companyId) {
        mModel.getWxEncodeSign(companyId + "", new BaseObserver<UnionAppResponse<bindWxDto>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<bindWxDto> response) {
                if (response != null) {
                    // bindWx ignores a null bindWxDto, so an empty response does nothing.
                    mView.bindWx(response.getData());
                }
            }
        });
    }

    public void getBindInfo(String companyId) {
        mModel.getBindInfo(companyId, new BaseObserver<UnionAppResponse<bindInfoDto>>(mContext, true) {
            @Override
            public void onSuccess(UnionAppResponse<bindInfoDto> response) {

                // A response without data is skipped, leaving the screen as it was.
                if (mView != null && response.getData() != null) {
                    mView.showBindInfo(response.getData());
                }
            }
        });
    }

}
