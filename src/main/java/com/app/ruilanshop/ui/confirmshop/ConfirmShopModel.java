/*
 * Fetches the arrival data over the network. Each method gets the platform service from the
 * ApiCreator singleton and calls the endpoint of the same name with companyId then orderId. It
 * applies RxScheduler.compose() and subscribes the caller's observer. Nothing is returned: results
 * and errors reach the caller only through that observer.
 */
package com.app.ruilanshop.ui.confirmshop;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.confimArrivalDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class ConfirmShopModel extends BaseModel implements ConfirmShopApi {
    @Override
    public void confimArrivalInfos(String companyId, String orderId, BaseObserver<UnionAppResponse<confimArrivalDto>> baseObserver) {
        ApiCreator.getInstance().getPlatformService()
                .confimArrivalInfos(companyId,orderId)
                .compose(RxScheduler.compose())
                .subscribe(baseObserver);
    }

    @Override
    public void confimArrival(String companyId, String orderId, BaseObserver<UnionAppResponse<String>> baseObserver) {
        ApiCreator.getInstance().getPlatformService()
                .confimArrival(companyId,orderId)
                .compose(RxScheduler.compose())
                .subscribe(baseObserver);
    }
}
