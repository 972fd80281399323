/*
 * Implements OutletApi by filling a postListDto and posting it to the platform service's
 * getCompanyList. RxScheduler.compose is applied before the observer subscribes. The call is
 * asynchronous, and results reach the observer that OutletPresenter passes in.
 */
package com.app.ruilanshop.ui.outlet;

import android.text.TextUtils;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.OutletBean;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class OutletModel extends BaseModel implements OutletApi {
    @Override
    public void getOutletList(String name,int pageNum, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<OutletBean>>> observer) {
        postListDto postBean=new postListDto();
        // A null or empty name leaves the name unset, so the request is unfiltered. Both branches
        // set the same paging.
        if (TextUtils.isEmpty(name)){
            postBean.setZbPage(new pageDto(pageNum,pageSize));
        }else {
            postBean.setName(name);
            postBean.setZbPage(new pageDto(pageNum,pageSize));
        }
        ApiCreator.getInstance().getPlatformService().getCompanyList(
                postBean)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }




}
