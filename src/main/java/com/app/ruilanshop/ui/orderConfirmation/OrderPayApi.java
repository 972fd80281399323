/*
 * Declares the calls behind order payment: reading an order by id, converting an order with
 * consignee details and a delivery type, and two pairs of payment requests named zfb and wx. Each
 * pair has an order request taking weixinDto and a TailMoney request taking weikuanDto. The zfb
 * calls answer with a String, the wx calls with a PayDto.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.CreadOrderInfoDto;
import com.app.ruilanshop.bean.OrderInfoDto;
import com.app.ruilanshop.bean.PayDto;
import com.app.ruilanshop.bean.weikuanDto;
import com.app.ruilanshop.bean.weixinDto;
import com.app.ruilanshop.response.UnionAppResponse;

/**
 * Every method returns nothing and delivers its reply only through the observer passed as its last
 * argument.
 */
public interface OrderPayApi {

    /*获取订单详情*/
    void getOrderInfo(String orderId, final BaseObserver<UnionAppResponse<OrderInfoDto>> observer);

    /*创建订单信息*/
    void getDetail(String orderId, final BaseObserver<UnionAppResponse<CreadOrderInfoDto>> observer);

    /*订单转换*/
    void exchange(String consigneeAddress, String consigneeName, String consigneePhone, String deliveryType, String orderId,final BaseObserver<UnionAppResponse<String>> observer);

    /*支付宝获取订单*/
    void zfbUnifiedOrder(weixinDto dto, final BaseObserver<UnionAppResponse<String>> observer);

    /*支付宝支付尾款*/
    void zfbTailMoney(weikuanDto dto,  final BaseObserver<UnionAppResponse<String>> observer);

    /*微信获取订单*/
    void wxUnifiedOrder(weixinDto dto, final BaseObserver<UnionAppResponse<PayDto>> observer);

    /*微信支付尾款*/
    void wxTailMoney(weikuanDto dto,  final BaseObserver<UnionAppResponse<PayDto>> observer);

}
