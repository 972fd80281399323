/*
 * Declares the data calls of the shop screen: the category list for a parent id, and paged cash or
 * points product lists. Results come back through the BaseObserver callback instead of a return
 * value.
 */
package com.app.ruilanshop.ui.shop;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.response.UnionAppResponse;

import java.util.List;

public interface shopApi {

    void getClassify(String pid, BaseObserver<UnionAppResponse<List<classifyDto>>> observer);

    /**
     * page and pageSize select one page; the strings filter by category ids, company and search
     * text, and set the sort order.
     */
    void getShopList(int page, int pageSize, String typeids, String companyid, String sort, String content, BaseObserver<UnionAppResponse<BasePageDataBean<ShopBean>>> observer);

    void getPointsList(int page, int pageSize, String typeids, String companyid, String sort, String content, BaseObserver<UnionAppResponse<BasePageDataBean<ShopBean>>> observer);
}
