/*
 * Contract for the version check: it sends a version code and reports a string-bearing response to
 * the observer.
 */
package com.app.ruilanshop.ui.setting;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.response.UnionAppResponse;

public interface SettingApi {
    void checkVersion(String versionCode, BaseObserver<UnionAppResponse<String>> observer);
}
