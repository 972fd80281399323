/*
 * Declares the single order-creation call. The caller supplies a creadOrderDto and an observer
 * that receives a UnionAppResponse carrying a String.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.creadOrderDto;
import com.app.ruilanshop.response.UnionAppResponse;

public interface OrderConfirmationApi {



    /*创建订单*/
    void createOrder(creadOrderDto dto, final BaseObserver<UnionAppResponse<String>> observer);
}
