/*
 * Drives the partner screen: a paged partner list plus three one-shot lookups for account, bind
 * info and the classify list. Each call goes to the model with an observer that reports to the
 * view only while one is attached. The list pages by ten: loadPartnerList fetches page 1 and
 * replaces the list, and loadMorePartnerList fetches the next page and appends it. Pass the same
 * filter arguments to both calls so that appended pages match the first.
 */
package com.app.ruilanshop.ui.partner;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.LoggerUtil;

import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.bean.distAccountDto;
import com.app.ruilanshop.response.UnionAppResponse;

import java.util.List;

public class PartnerPresenter extends BasePresenter<PartnerModel, PartnerView> {
    private static final int PAGE_SIZE = 10;
    /**
     * Last page that loaded successfully. It is set only in onSuccess, so a failed load-more
     * retries the same page.
     */
    private int pageIndex;

    PartnerPresenter(Context context) {
        super(context);
    }

    @Override
    public PartnerModel bindModel() {
        return new PartnerModel();
    }

    private void getDistList(int pageIndex, String cid, String companyId,String orderStr,String keyword) {
        mModel.getDistList(pageIndex,PAGE_SIZE, cid, companyId, orderStr,keyword,new BaseObserver<UnionAppResponse<BasePageDataBean<PartnerBean>>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<PartnerBean>> result) {
                // Stores the requested page rather than incrementing. A fresh loadPartnerList
                // after scrolling therefore resets paging to 1.
                PartnerPresenter.this.pageIndex = pageIndex;
                if (mView != null) {
                    if (pageIndex == 1) {
                        mView.showPartnerList(result.getData().getRecords());
                    } else {
                        mView.appendPartnerList(result.getData().getRecords());
                    }
                    // With a total of 12, page 1 gives 12 > 10, so more can load. Page 2 gives 12
                    // > 20, and load-more stops.
                    mView.setCanLoadMore(Integer.valueOf(result.getData().getTotal()) > pageIndex*PAGE_SIZE);
                }
            }

            @Override
            protected void onError(String code, String msg) {
                super.onError(code, msg);
                if (mView != null) {
                    mView.onErrorData(msg);
                }
            }
        });
    }

    public void loadMorePartnerList(String cid, String companyId,String orderStr,String keyword) {
        getDistList(pageIndex + 1, cid, companyId, orderStr,keyword);
    }

    /**
     * Always requests page 1, so the view replaces its list instead of appending.
     */
    public void loadPartnerList(int type,String cid, String companyId,String orderStr,String keyword){
        getDistList(1, cid, companyId, orderStr,keyword);
    }

    public void getDistAccount(){
        mModel.getDistAccount(new BaseObserver<UnionAppResponse<distAccountDto>>(mContext,false){
            @Override
            public void onSuccess(UnionAppResponse<distAccountDto> result) {
                // A response without data is dropped, leaving the view's current account display
                // unchanged.
                if (mView != null && result.getData()!=null) {
                    mView.showDistAccount(result.getData());
                }
            }
        });
    }

    public void getBindInfo(String companyId){
        mModel.getBindInfo(companyId,new BaseObserver<UnionAppResponse<bindInfoDto>>(mContext,true){
            @Override
            public void onSuccess(UnionAppResponse<bindInfoDto> result) {
                if (mView != null && result.getData() != null) {
                    mView.showBindInfo(result.getData());
                }
            }
        });
    }

    public void getClassify(String companyId) {
        mModel.getClassify(companyId,new BaseObserver<UnionAppResponse<List<classifyDto>>>(mContext, false) {
            @Override
            public void onSuccess(UnionAppResponse<List<classifyDto>> result) {
                LoggerUtil.e("mj","getClassify");
                // Unlike the account and bind lookups, the list is passed on even when the
                // response data is null.
                if (mView != null) {
                    mView.showClassifyList(result.getData());
                }
            }

            @Override
            protected void onError(String code, String msg) {
                super.onError(code, msg);
                LoggerUtil.e("mj","getClassify=="+msg);
            }
        });
    }


}
