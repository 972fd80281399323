/*
 * Sends the order-creation request for the confirmation screen through the shared platform service
 * and hands the outcome to the caller's observer.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.creadOrderDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class OrderConfirmationModel extends BaseModel implements OrderConfirmationApi {

    @Override
    public void createOrder(creadOrderDto dto, BaseObserver<UnionAppResponse<String>> observer) {
        // Returns nothing. The response reaches only the observer, after RxScheduler.compose() has
        // been applied to the request stream.
        ApiCreator.getInstance().getPlatformService().createOrder(dto)
                .compose(RxScheduler.<UnionAppResponse<String>>compose())
                .subscribe(observer);
    }
}
