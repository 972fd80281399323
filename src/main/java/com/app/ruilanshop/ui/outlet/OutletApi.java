/*
 * Fetches one page of outlets, optionally filtered by name, and delivers the wrapped paged
 * response to a BaseObserver.
 */
package com.app.ruilanshop.ui.outlet;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.OutletBean;
import com.app.ruilanshop.response.UnionAppResponse;

public interface OutletApi {
    void getOutletList(String name,int pageNum, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<OutletBean>>> observer);

}
