/*
 * Keeps the paging state of the outlet list and turns each response into OutletView calls.
 * loadOutletList asks for page 1, and loadMoreOutletList asks for the page after the last
 * successful one. Each success records its page, shows or appends its records, then enables
 * load-more while records remain.
 */
package com.app.ruilanshop.ui.outlet;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.OutletBean;
import com.app.ruilanshop.response.UnionAppResponse;

public class OutletPresenter extends BasePresenter<OutletModel, OutletView> {
    private static final int PAGE_SIZE = 10;
    /**
     * The last page that loaded successfully. It starts at 0 and changes only in onSuccess, so a
     * failed request leaves it unchanged.
     */
    private int pageIndex;

    OutletPresenter(Context context) {
        super(context);
    }

    @Override
    public OutletModel bindModel() {
        return new OutletModel();
    }

    private void getOutletList(String name, final int pageIndex) {
        mModel.getOutletList(name, pageIndex, PAGE_SIZE, new BaseObserver<UnionAppResponse<BasePageDataBean<OutletBean>>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<OutletBean>> netResponse) {
                OutletPresenter.this.pageIndex = pageIndex;
                if (pageIndex == 1) {
                    mView.showOutletList(netResponse.getData().getRecords());
                } else {
                    mView.appendOutletList(netResponse.getData().getRecords());
                }
                // Total arrives as a string. With total 25, page 2 gives 25 > 20, so load-more
                // stays on. Page 3 gives 25 > 30, so it is switched off.
                mView.setCanLoadMore(Integer.valueOf(netResponse.getData().getTotal()) > pageIndex * PAGE_SIZE);
            }
        });
    }


    public void loadMoreOutletList(String name) {
        getOutletList(name, pageIndex + 1);
    }

    public void loadOutletList(String name) {
        getOutletList(name, 1);
    }
}
