/*
 * Callbacks that CouponPresenter uses to pass coupon pages, the claim result and the paging state
 * to the screen.
 */
package com.app.ruilanshop.ui.coupon;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.CouponBean;

import java.util.List;

public interface CouponView extends BaseView {
    void appendCouponList(List<CouponBean> list);

    void showCouponList(List<CouponBean> list);

    void getCoupon(boolean success);

    void setCanLoadMore(boolean canLoadMore);
}
