/*
 * Declares the goods-detail data requests. Each method takes identifiers and an observer, returns
 * nothing, and delivers its result or error only through that observer.
 */
package com.app.ruilanshop.ui.shopinfo;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.AssembleInfoDto;
import com.app.ruilanshop.bean.DistAmtInfoDto;
import com.app.ruilanshop.bean.SeckillInfoDto;
import com.app.ruilanshop.bean.ShopInfoDto;
import com.app.ruilanshop.response.UnionAppResponse;

public interface ShopInfoApi {
    //合伙人
    void getdistAmtInfos(String distId, BaseObserver<UnionAppResponse<BasePageDataBean<DistAmtInfoDto>>> subscriber);

    void getGoodsInfo(String goodsId, BaseObserver<UnionAppResponse<ShopInfoDto>> subscriber);

    /**
     * Returns the same ShopInfoDto shape as getGoodsInfo, so one view path can render both.
     */
    void getPointsInfo(String goodsId, BaseObserver<UnionAppResponse<ShopInfoDto>> subscriber);

    void getAssembleInfo(String assembleId, BaseObserver<UnionAppResponse<AssembleInfoDto>> subscriber);

    /**
     * Needs both ids, in the order goodsId then seckillId.
     */
    void getSeckillInfo(String goodsId,String seckillId, BaseObserver<UnionAppResponse<SeckillInfoDto>> subscriber);
}
