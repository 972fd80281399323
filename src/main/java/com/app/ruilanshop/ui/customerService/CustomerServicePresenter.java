/*
 * Loads chat records page by page and passes them to the view. Page 1 replaces the list, later
 * pages are appended, and after each success the view learns whether more pages exist. pageIndex
 * records the last page loaded, which loadMoreCustomerServiceList builds on.
 */
package com.app.ruilanshop.ui.customerService;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.bean.ServiceDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class CustomerServicePresenter extends BasePresenter<CustomerServiceModel, CustomerServiceView> {
    public static final int PAGE_SIZE = 10;

    /**
     * Starts at 0 and changes only after a successful response, so it always names the last page
     * that loaded.
     */
    private int pageIndex;

    CustomerServicePresenter(Context context) {
        super(context);
    }

    @Override
    public CustomerServiceModel bindModel() {
        return new CustomerServiceModel();
    }

    public void getLogs(final int pageIndex) {
        mModel.getLogs(pageIndex, PAGE_SIZE, new BaseObserver<UnionAppResponse<BasePageDataBean<ServiceDto>>>(mContext) {

            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<ServiceDto>> response) {
                // pageIndex is stored only on success, so a failed page is requested again with
                // the same number on the next load-more.
                CustomerServicePresenter.this.pageIndex = pageIndex;
                if (mView != null) {
                    if (pageIndex == 1) {
                        mView.showServiceList(response.getData().getRecords());
                    } else {
                        mView.appendServiceList(response.getData().getRecords(), pageIndex);
                    }
                    // More pages exist while total exceeds the rows loaded so far: total 25 with
                    // page 2 gives 25 > 20, so true; page 3 gives 25 > 30, so false.
                    mView.setCanLoadMore(Integer.valueOf(response.getData().getTotal()) > pageIndex * PAGE_SIZE);
                }
            }
            @Override
            protected void onError(String code, String message) {
                // Errors only show a toast; the list and pageIndex stay unchanged.
                ToastUtil.show(""+message);
            }
        });
    }

    /**
     * Requests the page after the last one loaded; before any load succeeds this asks for page 1,
     * which replaces the list.
     */
    public void loadMoreCustomerServiceList() {
        getLogs(pageIndex + 1);
    }
}
