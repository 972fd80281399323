/*
 * Declares the order requests the order screen can make: a paged listing plus refund, arrival,
 * receipt and revoke actions. Each takes its arguments and a BaseObserver that receives the
 * server's UnionAppResponse.
 */
package com.app.ruilanshop.ui.order;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.OrderBean;
import com.app.ruilanshop.response.UnionAppResponse;

public interface OrderApi {
    /**
     * page and pageSize select one page of results; OrderModel leaves status off the request body
     * when it is "0".
     */
    void getOrderList(String title, String timeType, int page, int pageSize, String status,
                      BaseObserver<UnionAppResponse<BasePageDataBean<OrderBean>>> observer);

    void applyRefund(String orderId, BaseObserver<UnionAppResponse<String>> observer);

    void confimArrival(String companyId, String orderId, BaseObserver<UnionAppResponse<String>> observer);

    void confimArrivalInfos(String orderNo, String arrivalCode, BaseObserver<UnionAppResponse<String>> observer);

    void refundTip(BaseObserver<UnionAppResponse<String>> observer);

    void confimRece(String orderId, BaseObserver<UnionAppResponse<String>> observer);

    void revokeRefund(String orderId, BaseObserver<UnionAppResponse<String>> observer);

    void applyRefundOnlyMoney(String orderId, BaseObserver<UnionAppResponse<String>> observer);
}
