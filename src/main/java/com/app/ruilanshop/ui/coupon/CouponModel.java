/*
 * Implements CouponApi by building request bodies and subscribing the caller's observer to calls
 * on the platform service from ApiCreator, with RxScheduler.compose() applied to each.
 * getCouponList leaves the keyword out of the postListDto when it is null or empty, while
 * getMyCouponList always passes it through as given. getCoupon sends only the coupon id. The class
 * keeps no state, and results and errors arrive only through the observer.
 */
package com.app.ruilanshop.ui.coupon;

import android.text.TextUtils;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.CouponBean;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class CouponModel extends BaseModel implements CouponApi {
    @Override
    public void getCouponList(String keyword, String companyId, int pageNum, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<CouponBean>>> observer) {
        postListDto request = null;
        // A null or empty keyword selects the constructor without one, so the request carries only
        // company and paging.
        if (TextUtils.isEmpty(keyword)) {
            request = new postListDto(companyId, new pageDto(pageNum, pageSize));
        } else {
            request = new postListDto(keyword, companyId, new pageDto(pageNum, pageSize));
        }
        ApiCreator.getInstance().getPlatformService().getCouponList(request).compose(RxScheduler.compose()).subscribe(observer);
    }

    @Override
    public void getCoupon(String couponId, BaseObserver<UnionAppResponse<String>> observer) {
        ApiCreator.getInstance().getPlatformService().getCoupon(couponId).compose(RxScheduler.compose()).subscribe(observer);
    }

    @Override
    public void getMyCouponList(String keyword, String companyId, int pageNum, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<CouponBean>>> observer) {
        postListDto request = new postListDto(keyword, companyId, new pageDto(pageNum, pageSize));
        ApiCreator.getInstance().getPlatformService().getReceiveCouponData(request).compose(RxScheduler.compose()).subscribe(observer);
    }
}
