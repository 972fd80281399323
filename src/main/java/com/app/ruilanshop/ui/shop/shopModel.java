/*
 * Carries out the shopApi calls against the platform service from ApiCreator. Each call passes
 * through RxScheduler.compose before it subscribes the caller's observer. The two list calls build
 * the same postListDto: paging in a pageDto, category ids as cid, search text as title and sort as
 * orderStr. They differ only in the endpoint they send it to.
 */
package com.app.ruilanshop.ui.shop;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;

import java.util.List;

public class shopModel extends BaseModel implements shopApi {

    @Override
    public void getClassify(String pid, BaseObserver<UnionAppResponse<List<classifyDto>>> observer) {
        // The pid goes unchanged to the classify endpoint, and the reply reaches the observer
        // after the shared scheduler transform.
        ApiCreator.getInstance().getPlatformService().getClassify(pid)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void getShopList(int page, int pageSize, String typeids, String companyid, String sort, String content, BaseObserver<UnionAppResponse<BasePageDataBean<ShopBean>>> observer) {
        postListDto request = new postListDto();
        // The page number and page size are wrapped together in a pageDto.
        request.setZbPage(new pageDto(page, pageSize));
        request.setCid(typeids);
        request.setCompanyId(companyid);
        request.setTitle(content);
        request.setOrderStr(sort);
        ApiCreator.getInstance().getPlatformService().getShopList(request)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void getPointsList(int page, int pageSize, String typeids, String companyid, String sort, String content, BaseObserver<UnionAppResponse<BasePageDataBean<ShopBean>>> observer) {
        postListDto request = new postListDto();
        request.setZbPage(new pageDto(page, pageSize));
        request.setCid(typeids);
        request.setCompanyId(companyid);
        request.setTitle(content);
        request.setOrderStr(sort);
        // The request is filled exactly as in getShopList, so both lists filter, sort and page in
        // the same way.
        ApiCreator.getInstance().getPlatformService().getPointsList(request)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
