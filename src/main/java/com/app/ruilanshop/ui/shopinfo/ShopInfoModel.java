/*
 * Implements the goods-detail requests by delegating each one to the platform service from the
 * ApiCreator singleton. Every method follows one pattern: build the service call from its ids,
 * pass it through RxScheduler.compose, and subscribe the caller's observer. No value is returned,
 * so all results reach the caller through that observer. The model keeps no state of its own, so
 * one instance can serve repeated calls.
 */
package com.app.ruilanshop.ui.shopinfo;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.AssembleInfoDto;
import com.app.ruilanshop.bean.DistAmtInfoDto;
import com.app.ruilanshop.bean.SeckillInfoDto;
import com.app.ruilanshop.bean.ShopInfoDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class ShopInfoModel extends BaseModel implements  ShopInfoApi{


    @Override
    public void getdistAmtInfos(String distId, BaseObserver<UnionAppResponse<BasePageDataBean<DistAmtInfoDto>>> subscriber) {
        // Subscribing is what starts the request; the observer supplied by the presenter then
        // receives success or failure.
        ApiCreator.getInstance().getPlatformService().distAmtInfos(distId).compose(RxScheduler.<UnionAppResponse<BasePageDataBean<DistAmtInfoDto>>>compose())
                .subscribe(subscriber);
    }

    @Override
    public void getGoodsInfo(String goodsId, BaseObserver<UnionAppResponse<ShopInfoDto>> subscriber) {
        ApiCreator.getInstance().getPlatformService().getGoodsInfo(goodsId).compose(RxScheduler.<UnionAppResponse<ShopInfoDto>>compose())
                .subscribe(subscriber);
    }

    @Override
    public void getPointsInfo(String goodsId, BaseObserver<UnionAppResponse<ShopInfoDto>> subscriber) {
        // Same flow as getGoodsInfo, but against the points call of the service.
        ApiCreator.getInstance().getPlatformService().getPointsInfo(goodsId).compose(RxScheduler.<UnionAppResponse<ShopInfoDto>>compose())
                .subscribe(subscriber);
    }

    @Override
    public void getAssembleInfo(String assembleId, BaseObserver<UnionAppResponse<AssembleInfoDto>> subscriber) {
        ApiCreator.getInstance().getPlatformService().getAssembleInfo(assembleId).compose(RxScheduler.<UnionAppResponse<AssembleInfoDto>>compose())
                .subscribe(subscriber);
    }

    @Override
    public void getSeckillInfo(String goodsId,String seckillId, BaseObserver<UnionAppResponse<SeckillInfoDto>> subscriber) {
        // Arguments pass through in the same order the interface declares them.
        ApiCreator.getInstance().getPlatformService().getSeckillInfo(goodsId,seckillId).compose(RxScheduler.<UnionAppResponse<SeckillInfoDto>>compose())
                .subscribe(subscriber);
    }

}
