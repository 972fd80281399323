/*
 * Implements LoginApi over the platform service from ApiCreator. Each method builds the request,
 * applies RxScheduler.compose to set the threads the stream runs on, and subscribes the caller's
 * observer, which receives the success or the error.
 */
package com.app.ruilanshop.ui.login;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.response.UnionAppResponse;

public class LoginModel extends BaseModel implements LoginApi {

    @Override
    public void getMms(String mobile, BaseObserver<UnionAppResponse<String>> baseObserver) {
        ApiCreator.getInstance().getPlatformService().getRegisterVerifyCode(mobile)
                .compose(RxScheduler.<UnionAppResponse<String>>compose()).subscribe(baseObserver);
    }

    @Override
    public void login(String username, String smsCode, String companyId, BaseObserver<UnionAppResponse<String>> baseObserver) {
        // The parameter names differ from LoginApi's, but the order is the same: phone, SMS code,
        // company id.
        ApiCreator.getInstance().getPlatformService().login(username, smsCode,companyId)
                .compose(RxScheduler.<UnionAppResponse<String>>compose()).subscribe(baseObserver);
    }

}
