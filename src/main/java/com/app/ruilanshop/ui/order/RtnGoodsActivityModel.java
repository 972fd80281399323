/*
 * Carries out the return-goods API by calling the shared platform service from ApiCreator. Each
 * call applies RxScheduler's transformer, then subscribes the caller's observer, so results and
 * errors reach that observer.
 */
package com.app.ruilanshop.ui.order;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.rtnGoodsDto;
import com.app.ruilanshop.bean.rtnGoodsinfoDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class RtnGoodsActivityModel extends BaseModel implements RtnGoodsActivityApi {
    @Override
    public void rtnGoods(rtnGoodsDto dto, BaseObserver<UnionAppResponse<String>> observer) {
        // Nothing starts until subscribe is called, so the observer passed in is the only place
        // the result arrives.
        ApiCreator.getInstance().getPlatformService().rtnGoods(dto).compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void rtnGoodsInfos(String companyId, BaseObserver<UnionAppResponse<rtnGoodsinfoDto>> observer) {
        ApiCreator.getInstance().getPlatformService().rtnGoodsInfos(companyId).compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
