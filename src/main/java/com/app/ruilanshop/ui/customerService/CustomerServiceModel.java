/*
 * Fetches chat log pages from the platform service for the current account's company. It fills a
 * postListDto with the company id and page settings, sends it, applies RxScheduler.compose() and
 * subscribes the caller's observer, so success and failure reach that observer.
 */
package com.app.ruilanshop.ui.customerService;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.ServiceDto;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.util.AccountHelper;

public class CustomerServiceModel extends BaseModel implements CustomerServiceApi {

    @Override
    public void getLogs(int pageIndex, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<ServiceDto>>> observer) {
        postListDto listDto = new postListDto();
        // The company id is read from AccountHelper at each call, so the request follows whichever
        // account is current.
        listDto.setCompanyId(AccountHelper.getInstance().getcompanyId());
        listDto.setZbPage(new pageDto(pageIndex, pageSize));
        // Nothing is returned here; the response reaches the observer only after subscribe.
        ApiCreator.getInstance().getPlatformService().getLogs(listDto).compose(RxScheduler.compose()).subscribe(observer);

    }
}
