/*
 * Contract for the home screen's data requests, implemented by HomeModel. Each method starts a
 * request and reports its result, wrapped in UnionAppResponse, to the observer it is given rather
 * than returning it.
 */
package com.app.ruilanshop.ui.home;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.HomeDto;
import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.response.UnionAppResponse;

import java.util.List;

/**
 * HomeApi
 *
 */

public interface HomeApi {


    void getClassify(String id, BaseObserver<UnionAppResponse<List<classifyDto>>> observer);

    void getHomeData(String id, BaseObserver<UnionAppResponse<HomeDto>> observer);

    /**
     * pageIndex starts at 1; pageSize is the number of records asked for per page.
     */
    void getNewlist(int pageIndex, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<ShopBean>>> observer);

    /**
     * The result arrives as a single string in the response data.
     */
    void getAppInfo(String id, BaseObserver<UnionAppResponse<String>> observer);
}
