/*
 * Performs the version check through the platform service, passing the fixed first argument and
 * the caller's version code. It applies the shared Rx scheduler setup and hands results to the
 * observer.
 */
package com.app.ruilanshop.ui.setting;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.response.UnionAppResponse;

public class SettingModel extends BaseModel implements SettingApi {


    @Override
    public void checkVersion(String versionCode, BaseObserver<UnionAppResponse<String>> observer) {
        ApiCreator.getInstance().getPlatformService().getAppInfo("0", versionCode)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
