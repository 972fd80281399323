/*
 * Declares the three coupon requests. Each delivers its result asynchronously to the given
 * BaseObserver instead of returning it, and the list calls take a keyword, company id, page number
 * and page size.
 */
package com.app.ruilanshop.ui.coupon;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.CouponBean;
import com.app.ruilanshop.response.UnionAppResponse;

public interface CouponApi {
    void getCouponList(String keyword, String companyId, int pageNum, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<CouponBean>>> observer);

    void getCoupon(String couponId, BaseObserver<UnionAppResponse<String>> observer);

    void getMyCouponList(String keyword, String companyId, int pageNum, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<CouponBean>>> observer);
}
