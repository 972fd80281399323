/*
 * Contract for fetching one page of chat records, with the result delivered to the given observer.
 */
package com.app.ruilanshop.ui.customerService;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.ServiceDto;
import com.app.ruilanshop.response.UnionAppResponse;

public interface CustomerServiceApi {

    /**
     * pageIndex and pageSize are passed straight into the request's page object.
     */
    void getLogs(int pageIndex, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<ServiceDto>>> observer);
}
