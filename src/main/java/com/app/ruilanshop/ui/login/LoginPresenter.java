/*
 * Sits between LoginActivity and LoginModel. Each public method gives the model an observer whose
 * success and error callbacks become a showMms or loginState call on the view. On login success it
 * saves the access token and user id through AccountHelper before it notifies the view, so the
 * view can close knowing both are stored.
 */
package com.app.ruilanshop.ui.login;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.LoggerUtil;

import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.util.AccountHelper;

public class LoginPresenter extends BasePresenter<LoginModel, LoginView> {

    /**
     * This constructor is package-private; LoginActivity.createPresenter builds the presenter with
     * the activity as its context.
     */
    LoginPresenter(Context context) {
        super(context);
    }
    @Override
    public LoginModel bindModel() {
        return new LoginModel();
    }
    public void getMms(String mobile){
        mModel.getMms(mobile, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> stringUnionAppResponse) {
                // An empty info string goes with success, because the view reads info only on
                // failure.
                mView.showMms(true,"");
            }

            @Override
            protected void onError(String code, String errorMsg) {
                mView.showMms(false,errorMsg);
            }
        });
    }
    public void login(String username, String smsCode){
        // The company id is read from AccountHelper at the moment of the call, not supplied by the
        // activity.
        mModel.login(username, smsCode, AccountHelper.getInstance().getcompanyId(), new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> stringUnionAppResponse) {
                // The response's data field holds the access token and its extend field holds the
                // user id; both are stored before the view is told.
                AccountHelper.getInstance().setAccessToken(stringUnionAppResponse.getData());
                LoggerUtil.e("mjq","==="+stringUnionAppResponse.getExtend());
                AccountHelper.getInstance().setData(AccountHelper.userId,stringUnionAppResponse.getExtend());
                mView.loginState(true,"");
            }

            @Override
            protected void onError(String code, String errorMsg) {
                // The server's errorMsg goes to the view unchanged, and the view shows it as a
                // toast.
                mView.loginState(false,errorMsg);
            }
        });
    }
}
