/*
 * Presenter for the shop screen: it asks shopModel for categories and for cash or points product
 * pages, and passes the results to shopView. loadList always starts at page 1, and loadMoreList
 * asks for the page after pageIndex. pageIndex only moves when a page loads, so callers should run
 * loadList before loadMoreList. Each callback checks mView for null first, since a reply can
 * arrive after the view has gone.
 */
package com.app.ruilanshop.ui.shop;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.LoggerUtil;

import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.response.UnionAppResponse;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class shopPresenter extends BasePresenter<shopModel, shopView> implements Observer {

    /**
     * Sent with each list call, and also used to work out whether more pages remain.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Set only inside onSuccess, so a failed load-more leaves it in place and the next attempt
     * asks for the same page again.
     */
    private int pageIndex;//shop页码

    public shopPresenter(Context context) {
        super(context);
    }


    @Override
    public shopModel bindModel() {
        return new shopModel();
    }

    public void getClassify(String pid) {
        // Passes false where the list calls pass showLoading, so loading categories shows no
        // loading indicator.
        mModel.getClassify(pid, new BaseObserver<UnionAppResponse<List<classifyDto>>>(mContext, false) {
            @Override
            public void onSuccess(UnionAppResponse<List<classifyDto>> response) {
                LoggerUtil.e("mj", "getClassify");
                if (mView != null) {
                    mView.showClassifyList(response.getData());
                }
            }

            @Override
            protected void onError(String code, String msg) {
                super.onError(code, msg);
                LoggerUtil.e("mj", "getClassify==" + msg);
            }
        });
    }

    public void getShopList(int page, String typeids, String companyid, String sort, String content, boolean showLoading) {
        mModel.getShopList(page, PAGE_SIZE, typeids, companyid, sort, content, new BaseObserver<UnionAppResponse<BasePageDataBean<ShopBean>>>(mContext, showLoading) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<ShopBean>> response) {
                // The page is recorded only after the server has answered with it.
                pageIndex = page;
                if (mView != null) {
                    // Page 1 replaces the list, as on a refresh or a new filter; any later page is
                    // added to the end.
                    if (page == 1) {
                        mView.showShopList(response.getData().getRecords());
                    } else {
                        mView.appendShopList(response.getData().getRecords());
                    }
                    // More pages remain while the total is above page times 10: a total of 25
                    // gives true at page 2, since 25 > 20, and false at page 3, since 25 < 30.
                    mView.setCanLoadMore(Integer.valueOf(response.getData().getTotal()) > page * PAGE_SIZE);
                }
            }

            @Override
            protected void onError(String code, String msg) {
                super.onError(code, msg);
                if (mView != null) {
                    // The view is told of the failure, for example so it can end its refresh or
                    // load-more state.
                    mView.showErrShopList();
                }
                LoggerUtil.e("mj", "sssssssss=" + msg);
            }
        });
    }

    public void getPointsList(int page, String typeids, String companyid, String sort, String content, boolean showLoading) {
        mModel.getPointsList(page, PAGE_SIZE, typeids, companyid, sort, content, new BaseObserver<UnionAppResponse<BasePageDataBean<ShopBean>>>(mContext, showLoading) {
                    @Override
                    public void onSuccess(UnionAppResponse<BasePageDataBean<ShopBean>> response) {
                        // Same paging as getShopList: pageIndex is set, page 1 replaces the list
                        // and later pages are appended.
                        pageIndex = page;
                        if (mView != null) {
                            if (page == 1) {
                                mView.showShopList(response.getData().getRecords());
                            } else {
                                mView.appendShopList(response.getData().getRecords());
                            }
                            // Uses the same total rule as the cash list.
                            mView.setCanLoadMore(Integer.valueOf(response.getData().getTotal()) > page * PAGE_SIZE);
                        }
                    }

                    @Override
                    protected void onError(String code, String msg) {
                        super.onError(code, msg);
                        LoggerUtil.e("mj", "sssssssss=" + msg);
                    }
                }
        );
    }


    /**
     * The filters must match those of the last loadList, because the next page is requested from
     * pageIndex with whatever filters are passed here.
     */
    public void loadMoreList(String typeids, String companyid, String sort, String content, boolean isPoints) {
        if (isPoints) {
            getPointsList(pageIndex + 1, typeids, companyid, sort, content, true);
        } else {
            getShopList(pageIndex + 1, typeids, companyid, sort, content, true);
        }
    }

    /**
     * Resets to page 1, and on success the list is replaced, for example after the search text,
     * category or sort changes.
     */
    public void loadList(String typeids, String companyid, String sort, String content, boolean isPoints) {
        if (isPoints) {
            getPointsList(1, typeids, companyid, sort, content, true);
        } else {
            getShopList(1, typeids, companyid, sort, content, true);
        }
    }

    @Override
    public void update(Observable o, Object arg) {

    }
}
