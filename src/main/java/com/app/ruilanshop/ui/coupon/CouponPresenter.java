/*
 * Drives the coupon screens: it sends list and claim requests through CouponModel and passes the
 * results to the attached CouponView. loadCouponList always asks for page 1, and
 * loadMoreCouponList asks for the page after the one stored in pageIndex. The type field picks the
 * request, so setType must be called before loading. pageIndex changes only when a page loads
 * successfully, so a failed load-more asks for the same page again next time.
 */
package com.app.ruilanshop.ui.coupon;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.bean.CouponBean;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.util.AccountHelper;

public class CouponPresenter extends BasePresenter<CouponModel, CouponView> {
    /**
     * Also used for the more-pages test: with a total of 25, page 2 gives 25 > 20 (more to load)
     * and page 3 gives 25 > 30 (no more).
     */
    private final static int PAGE_SIZE = 10;

    /**
     * Number of the last page that loaded successfully; it is 0 until the first success.
     */
    private int pageIndex;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 1 routes loads to getCouponList; any other value, including the default 0, routes them to
     * getMyCouponList.
     */
    private int type;

    CouponPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public CouponModel bindModel() {
        return new CouponModel();
    }

    /**
     * A success reports true to the view; an error only shows the server message as a toast and
     * does not call the view.
     */
    public void getCoupon(String couponId) {
        mModel.getCoupon(couponId, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                if (mView != null) {
                    mView.getCoupon(true);
                }
            }

            @Override
            protected void onError(String code, String message) {
                super.onError(code, message);
                ToastUtil.show("" + message);
            }
        });
    }

    private void getCouponList(String keyword, String companyId, final int pageIndex) {
        mModel.getCouponList(keyword, companyId, pageIndex, PAGE_SIZE, new BaseObserver<UnionAppResponse<BasePageDataBean<CouponBean>>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<CouponBean>> response) {
                // The page number is stored only here, on success, so that the next
                // loadMoreCouponList builds on a page that actually arrived.
                CouponPresenter.this.pageIndex = pageIndex;
                // Page 1 replaces the whole list and any later page is appended, so a reload
                // clears earlier pages.
                if (pageIndex == 1) {
                    mView.showCouponList(response.getData().getRecords());
                } else {
                    mView.appendCouponList(response.getData().getRecords());
                }
                // The total arrives as a string and is parsed with Integer.valueOf, which throws
                // NumberFormatException if it is not numeric.
                mView.setCanLoadMore(Integer.valueOf(response.getData().getTotal()) > pageIndex * PAGE_SIZE);
            }

            @Override
            protected void onError(String code, String message) {
                super.onError(code, message);
            }
        });
    }
    /**
     * Same paging and view handling as getCouponList, but sent through the model's my-coupon
     * request; it is public, so a caller can ask for any page.
     */
    public void getMyCouponList(String keyword, String companyId, final int pageIndex) {
        mModel.getMyCouponList( keyword,companyId, pageIndex, PAGE_SIZE, new BaseObserver<UnionAppResponse<BasePageDataBean<CouponBean>>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<CouponBean>> response) {
                CouponPresenter.this.pageIndex = pageIndex;
                if (pageIndex == 1) {
                    mView.showCouponList(response.getData().getRecords());
                } else {
                    mView.appendCouponList(response.getData().getRecords());
                }
                mView.setCanLoadMore(Integer.valueOf(response.getData().getTotal()) > pageIndex * PAGE_SIZE);
            }

            @Override
            protected void onError(String code, String message) {
                super.onError(code, message);
            }
        });
    }

    public void loadMoreCouponList(String keyword) {
        if(type == 1){
            getCouponList(keyword, AccountHelper.getInstance().getcompanyId(), pageIndex + 1);
        }else{
            getMyCouponList(keyword, AccountHelper.getInstance().getcompanyId(), pageIndex + 1);
        }
    }

    public void loadCouponList(String keyword) {
        if(type == 1){
            getCouponList(keyword, AccountHelper.getInstance().getcompanyId(), 1);
        }else{
            getMyCouponList(keyword, AccountHelper.getInstance().getcompanyId(), 1);
        }
    }
}
