/*
 * Data calls for the Seckill screen: a paged list request and a lookup of payout binding info.
 * Each call reports its result through the given BaseObserver rather than a return value.
 */
package com.app.ruilanshop.ui.seckill;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.SeckillBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.response.UnionAppResponse;

public interface SeckillApi {
    /**
     * 秒杀列表
     */
    void getSeckillList(int currentPage, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<SeckillBean>>> observer);

    /**
     * 获取信息
     */
    void getBindInfo(String companyId, BaseObserver<UnionAppResponse<bindInfoDto>> observer);
}
