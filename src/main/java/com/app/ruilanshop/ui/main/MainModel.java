/*
 * Runs the version check by calling the platform service's app-info request and delivering the
 * response to the caller's observer.
 */
package com.app.ruilanshop.ui.main;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.response.UnionAppResponse;

public class MainModel extends BaseModel implements MainApi {

    /**
     * 检查最新版本
     *
     * @param appVersionCode
     * @param observer
     */
    @Override
    public void checkVersion(String appVersionCode, BaseObserver<UnionAppResponse<String>> observer) {
        // The first argument is always the fixed string "0". The shared RxScheduler transformer is
        // applied before subscribing, and subscribing is what starts the request.
        ApiCreator.getInstance().getPlatformService()
                .getAppInfo("0",appVersionCode)
                .compose(RxScheduler.<UnionAppResponse<String>>compose())
                .subscribe(observer);
    }
}
