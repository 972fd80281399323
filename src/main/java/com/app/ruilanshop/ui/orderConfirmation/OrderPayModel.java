/*
 * Carries out each OrderPayApi call by issuing the matching request on ApiCreator's platform
 * service, applying RxScheduler.compose() and subscribing the caller's observer. The class holds
 * no state, and every call builds and subscribes a new request chain. Results reach the caller
 * only through the observer.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.CreadOrderInfoDto;
import com.app.ruilanshop.bean.OrderInfoDto;
import com.app.ruilanshop.bean.PayDto;
import com.app.ruilanshop.bean.weikuanDto;
import com.app.ruilanshop.bean.weixinDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class OrderPayModel  extends BaseModel implements OrderPayApi {

    @Override
    public void getOrderInfo(String orderId, BaseObserver<UnionAppResponse<OrderInfoDto>> observer) {
        // The orderId is passed to the service unchanged, with no null or empty check here.
        ApiCreator.getInstance().getPlatformService().getOrderInfo(orderId)
                .compose(RxScheduler.<UnionAppResponse<OrderInfoDto>>compose())
                .subscribe(observer);
    }

    /**
     * Calls getDetail with an existing orderId and creates nothing here.
     */
    @Override
    public void getDetail(String orderId, BaseObserver<UnionAppResponse<CreadOrderInfoDto>> observer) {
        ApiCreator.getInstance().getPlatformService().getDetail(orderId)
                .compose(RxScheduler.<UnionAppResponse<CreadOrderInfoDto>>compose())
                .subscribe(observer);
    }

    @Override
    public void exchange(String consigneeAddress, String consigneeName, String consigneePhone, String deliveryType, String orderId, BaseObserver<UnionAppResponse<String>> observer) {
        // Arguments are forwarded by position, so the order consigneeAddress, consigneeName,
        // consigneePhone, deliveryType, orderId must match the service method's parameters.
        ApiCreator.getInstance().getPlatformService().exchange(consigneeAddress,consigneeName,consigneePhone,deliveryType,orderId)
                .compose(RxScheduler.<UnionAppResponse<String>>compose())
                .subscribe(observer);
    }

    @Override
    public void zfbUnifiedOrder(weixinDto dto, BaseObserver<UnionAppResponse<String>> observer) {
        // The zfb order request reuses weixinDto as its body type, the same type that
        // wxUnifiedOrder sends.
        ApiCreator.getInstance().getPlatformService().zfbUnifiedOrder(dto)
                .compose(RxScheduler.<UnionAppResponse<String>>compose())
                .subscribe(observer);
    }

    @Override
    public void zfbTailMoney(weikuanDto dto, BaseObserver<UnionAppResponse<String>> observer) {
        // The TailMoney request takes a weikuanDto rather than the weixinDto used for the order
        // request above, but it answers with the same String response type.
        ApiCreator.getInstance().getPlatformService().zfbTailMoney(dto)
                .compose(RxScheduler.<UnionAppResponse<String>>compose())
                .subscribe(observer);
    }

    @Override
    public void wxUnifiedOrder(weixinDto dto, BaseObserver<UnionAppResponse<PayDto>> observer) {
        // Unlike the zfb calls, which yield a String, both wx calls deliver a PayDto to the
        // observer, so their observers must be typed differently.
        ApiCreator.getInstance().getPlatformService().wxUnifiedOrder(dto)
                .compose(RxScheduler.<UnionAppResponse<PayDto>>compose())
                .subscribe(observer);
    }

    @Override
    public void wxTailMoney(weikuanDto dto, BaseObserver<UnionAppResponse<PayDto>> observer) {
        ApiCreator.getInstance().getPlatformService().wxTailMoney(dto)
                .compose(RxScheduler.<UnionAppResponse<PayDto>>compose())
                .subscribe(observer);
    }
}
