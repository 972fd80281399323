/*
 * Requests a count from the platform service and delivers it to the caller's observer, with
 * RxScheduler setting the threads; each call makes a new request and nothing is cached.
 */
package com.app.ruilanshop.util;

import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.response.UnionAppResponse;

/**
 * 未读客服消息数
 */
public class countUtils {

    public void getCount(BaseObserver<UnionAppResponse<String>> observer) {
        ApiCreator.getInstance().getPlatformService()
                .getCount()
                .compose(RxScheduler.<UnionAppResponse<String>>compose())
                .subscribe(observer);
    }
}
