/*
 * Implements the home data requests. Each method builds a call on the platform service from
 * ApiCreator, applies RxScheduler.compose() and subscribes the caller's observer, so results reach
 * the observer's callbacks instead of being returned. getNewlist wraps the paging arguments and
 * the current account's company id in a request body. The other methods pass their id straight to
 * the service.
 */
package com.app.ruilanshop.ui.home;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.HomeDto;
import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.util.AccountHelper;

import java.util.List;

/**
 * HomeModel
 */

public class HomeModel extends BaseModel implements HomeApi {
    @Override
    public void getClassify(String id, BaseObserver<UnionAppResponse<List<classifyDto>>> observer) {
        // Every method here repeats the same chain: the service request, then
        // RxScheduler.compose(), then subscribe with the observer passed in.
        ApiCreator.getInstance().getPlatformService()
                .getClassify(id)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void getHomeData(String id, BaseObserver<UnionAppResponse<HomeDto>> observer) {
        ApiCreator.getInstance().getPlatformService()
                .getHomeData(id)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void getNewlist(int pageIndex, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<ShopBean>>> observer) {
        postListDto postListDto = new postListDto();
        // The company id is read from AccountHelper at call time, so it reflects the account
        // active when the page is requested.
        postListDto.setCompanyId(AccountHelper.getInstance().getcompanyId());
        // The page index and size go into pageDto unchanged; for example, HomePresenter asks for
        // page 2 with size 10.
        postListDto.setZbPage(new pageDto(pageIndex, pageSize));
        ApiCreator.getInstance().getPlatformService()
                .newlist(postListDto)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void getAppInfo(String id, BaseObserver<UnionAppResponse<String>> observer) {
        ApiCreator.getInstance().getPlatformService()
                .getAppInfo("0",id)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
