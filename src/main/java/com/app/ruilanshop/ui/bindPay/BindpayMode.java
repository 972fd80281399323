package com.app.ruilanshop.ui.bindPay;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.bindWxDto;
import com.app.ruilanshop.response.UnionAppResponse;

/**
 * Model behind BindPayApi. Each method sends one platform-service request, applies
 * RxScheduler.compose() and hands the result or error to the given observer. Nothing is cached or
 * checked here.
 */
public class BindpayMode extends BaseModel implements BindPayApi {

    /**
     * Both ids go to the service unchanged and in this order.
     */
    @Override
    public void defaultShare(String sharker, String machineShareRuleId, BaseObserver<UnionAppResponse<String>> baseObserver) {
        ApiCreator.getInstance().getPlatformService().
                defaultShare(sharker,machineShareRuleId).compose(RxScheduler.<UnionAppResponse<String>>compose()).subscribe(baseObserver);
    }

    @Override
    public void unBindAlipay(String userId, BaseObserver<UnionAppResponse<String>> baseObserver) {
        ApiCreator.getInstance().getPlatformService().
                unBindAlipay(userId).compose(RxScheduler.<UnionAppResponse<String>>compose()).subscribe(baseObserver);
    }

    @Override
    public void unBindWechat(String userId, BaseObserver<UnionAppResponse<String>> baseObserver) {
        ApiCreator.getInstance().getPlatformService().
                unBindWechat(userId).compose(RxScheduler.<UnionAppResponse<String>>compose()).subscribe(baseObserver);
    }


    @Override
    public void getZfbEncodeSign(String userId, BaseObserver<UnionAppResponse<String>> baseObserver) {
        ApiCreator.getInstance().getPlatformService().
                getZfbEncodeSign(userId).compose(RxScheduler.<UnionAppResponse<String>>compose()).subscribe(baseObserver);
    }

    /**
     * Unlike its siblings, this takes a state value rather than a user id and returns a bindWxDto.
     */
    @Override
    public void getWxEncodeSign(String state, BaseObserver<UnionAppResponse<bindWxDto>> baseObserver) {
        ApiCreator.getInstance().getPlatformService().
                getWxEncodeSign(state).compose(RxScheduler.<UnionAppResponse<bindWxDto>>compose()).subscribe(baseObserver);
    }

    @Override
    public void getBindInfo(String userId, BaseObserver<UnionAppResponse<bindInfoDto>> baseObserver) {
        ApiCreator.getInstance().getPlatformService().
                getBindInfo(userId).compose(RxScheduler.<UnionAppResponse<bindInfoDto>>compose()).subscribe(baseObserver);
    }
}
