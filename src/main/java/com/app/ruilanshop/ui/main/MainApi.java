/*
 * Declares the main screen's version check: the current version code goes out, and the result
 * comes back only through the given observer.
 */
package com.app.ruilanshop.ui.main;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.response.UnionAppResponse;

public interface MainApi {

    /**
     * 检查最新版本
     *
     * @param appVersionCode
     * @param observer
     */
    void checkVersion(String appVersionCode, BaseObserver<UnionAppResponse<String>> observer);
}
