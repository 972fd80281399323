/*
 * Presenter for the home screen: it asks HomeModel for categories, home data and paged new-product
 * lists, and passes each result to the attached HomeView. The success callbacks check that the
 * view is still attached before using it. The new-product list is paged ten records at a time, and
 * pageIndex records the last page that loaded, so loadMoreNewList asks for the next page and
 * loadPartnerList restarts at page 1. A first page replaces the list shown, later pages are
 * appended, and the reported total decides whether more can be loaded.
 */
package com.app.ruilanshop.ui.home;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.bean.HomeDto;
import com.app.ruilanshop.bean.OptionItemBean;
import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.response.UnionAppResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 描述：首页
 */

public class HomePresenter extends BasePresenter<HomeModel, HomeView> implements Observer {

    private static final int PAGE_SIZE = 10;
    List<OptionItemBean<Integer>> mOptionItemBeans = new ArrayList<>();
    List<OptionItemBean<Integer>> mShopOptionItemBeans = new ArrayList<>();

    /**
     * Holds the last page that loaded successfully. It stays 0 until a load succeeds, so calling
     * loadMoreNewList before that requests page 1.
     */
    public int pageIndex;

    HomePresenter(Context context) {
        super(context);
    }

    public void toActivity() {

    }

    @Override
    public HomeModel bindModel() {
        return new HomeModel();
    }

    public void getClassify(String id) {
        mModel.getClassify(id, new BaseObserver<UnionAppResponse<List<classifyDto>>>(mContext, false) {
            @Override
            public void onSuccess(UnionAppResponse<List<classifyDto>> listUnionAppResponse) {
                LoggerUtil.e("mj", "getClassify");
                if (mView != null) {
                    mView.showClassifyList(listUnionAppResponse.getData());
                }
            }

            @Override
            protected void onError(String code, String message) {
                super.onError(code, message);
                LoggerUtil.e("mj", "getClassify==" + message);
            }
        });
    }

    public void getHomeData(String id) {
        mModel.getHomeData(id, new BaseObserver<UnionAppResponse<HomeDto>>(mContext, false) {
            @Override
            public void onSuccess(UnionAppResponse<HomeDto> homeDtoUnionAppResponse) {
                // A response without data is dropped, so the view keeps what it already shows.
                if (mView != null&&homeDtoUnionAppResponse.getData()!=null) {
                    mView.showHomeData(homeDtoUnionAppResponse.getData());
                }
            }

            @Override
            protected void onError(String code, String message) {
                ToastUtil.show("" + message);
            }
        });
    }


    /**
     * 获取新品列表
     */
    public void getNewList(int pageIndex) {
        mModel.getNewlist(pageIndex, PAGE_SIZE, new BaseObserver<UnionAppResponse<BasePageDataBean<ShopBean>>>(mContext, false) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<ShopBean>> baseDataBeanUnionAppResponse) {
                // The index is updated only on success, so after a failed load the next load-more
                // asks for the same page again.
                HomePresenter.this.pageIndex = pageIndex;
                if (mView != null) {
                    if (pageIndex == 1) {
                        mView.showNewList(baseDataBeanUnionAppResponse.getData().getRecords());
                    } else {
                        mView.appendNewList(baseDataBeanUnionAppResponse.getData().getRecords());
                    }
                    // More pages exist while the total exceeds the records requested so far. For
                    // example, a total of 25 gives true after page 2 (25 > 20) and false after
                    // page 3 (25 is not greater than 30).
                    mView.setCanLoadMore(Integer.valueOf(baseDataBeanUnionAppResponse.getData().getTotal()) > (pageIndex * PAGE_SIZE));
                }
            }

            @Override
            protected void onError(String code, String message) {
                mView.showErrNewList();
            }
        });
    }

    /**
     * 加载更多新品列表
     */
    public void loadMoreNewList() {
        getNewList(pageIndex + 1);
    }

    /**
     * 重新加载新品列表第一页
     */
    public void loadPartnerList() {
        getNewList(1);
    }


    @Override
    public void update(Observable o, Object arg) {

    }
}
