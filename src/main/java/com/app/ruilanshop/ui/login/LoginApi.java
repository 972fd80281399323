/*
 * Contract that LoginModel implements: each call sends a request and reports the response to the
 * observer it is given, without returning anything.
 */
package com.app.ruilanshop.ui.login;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.response.UnionAppResponse;

public interface LoginApi {
    void getMms(String mobile, BaseObserver<UnionAppResponse<String>> baseObserver);
    void login(String mobile,String code,String companyId,BaseObserver<UnionAppResponse<String>> baseObserver);
}
