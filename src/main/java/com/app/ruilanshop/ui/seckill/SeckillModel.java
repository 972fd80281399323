/*
 * Implements SeckillApi by calling the platform service from ApiCreator. Each request is passed
 * through RxScheduler.compose() and then subscribed with the caller's observer.
 */
package com.app.ruilanshop.ui.seckill;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.SeckillBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.util.AccountHelper;

public class SeckillModel extends BaseModel implements SeckillApi {
    @Override
    public void getSeckillList(int currentPage, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<SeckillBean>>> observer) {
        // The request body carries the company id from AccountHelper plus the page number and
        // size, e.g. page 2 of size 10.
        postListDto bean = new postListDto();
        bean.setCompanyId(AccountHelper.getInstance().getcompanyId());
        bean.setZbPage(new pageDto(currentPage, pageSize));
        ApiCreator.getInstance().getPlatformService().getSeckillList(bean).compose(RxScheduler.compose()).subscribe(observer);
    }

    @Override
    public void getBindInfo(String companyId, BaseObserver<UnionAppResponse<bindInfoDto>> observer) {
        // Unlike the list call, this call takes the company id from its caller.
        ApiCreator.getInstance().getPlatformService().getBindInfo(companyId).compose(RxScheduler.compose()).subscribe(observer);
    }

}
