/*
 * Adapts each BindPayApi call to the service returned by
 * ApiCreator.getInstance().getPlatformService(), fetched again on every call. All six methods
 * share one shape: build the service Observable from the arguments, compose it, then subscribe.
 * The type argument given to compose must match the observer's payload type, which is why each
 * call spells it out. The class has no fields, so calls do not depend on each other and may
 * overlap.
 */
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
public class BindPayModel extends BaseModel implements BindPayApi {

    /**
     * Both values go to the service unchanged and in this order.
     */
    @Override
    public void defaultShare(String companyId, String type, BaseObserver<UnionAppResponse<String>> baseObserver) {
        // companyId goes first and type second. Both are Strings, so swapping them would still
        // compile but would send the wrong values.
        ApiCreator.getInstance().getPlatformService().
                defaultShare(companyId,type).compose(RxScheduler.<UnionAppResponse<String>>compose()).subscribe(baseObserver);
    }

    @Override
    public void unBindAlipay(String companyId, BaseObserver<UnionAppResponse<String>> baseObserver) {
        // Same shape as defaultShare, with companyId as the only argument.
        ApiCreator.getInstance().getPlatformService().
                unBindAlipay(companyId).compose(RxScheduler.<UnionAppResponse<String>>compose()).subscribe(baseObserver);
    }

    @Override
    public void unBindWechat(String companyId, BaseObserver<UnionAppResponse<String>> baseObserver) {
        ApiCreator.getInstance().getPlatformService().
                unBindWechat(companyId).compose(RxScheduler.<UnionAppResponse<String>>compose()).subscribe(baseObserver);
    }


    @Override
    public void getZfbEncodeSign(String companyId, BaseObserver<UnionAppResponse<String>> baseObserver) {
        // The String payload reaches the observer untouched.
        ApiCreator.getInstance().getPlatformService().
                getZfbEncodeSign(companyId).compose(RxScheduler.<UnionAppResponse<String>>compose()).subscribe(baseObserver);
    }

    /**
     * Unlike its siblings, this returns a bindWxDto.
     */
    @Override
    public void getWxEncodeSign(String companyId, BaseObserver<UnionAppResponse<bindWxDto>> baseObserver) {
        // Composing as bindWxDto means the observer gets the parsed object, not raw text.
        ApiCreator.getInstance().getPlatformService().
                getWxEncodeSign(companyId).compose(RxScheduler.<UnionAppResponse<bindWxDto>>compose()).subscribe(baseObserver);
    }

    @Override
    public void getBindInfo(String companyId, BaseObserver<UnionAppResponse<bindInfoDto>> baseObserver) {
        // The payload type is bindInfoDto, which must match the observer passed in.
        ApiCreator.getInstance().getPlatformService().
                getBindInfo(companyId).compose(RxScheduler.<UnionAppResponse<bindInfoDto>>compose()).subscribe(baseObserver);
    }
}
