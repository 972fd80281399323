/*
 * Callbacks HomePresenter uses to push home screen results to the UI. They cover categories and
 * home data, a first page of new products or further pages to append, whether more pages can load,
 * and a failed page load.
 */
package com.app.ruilanshop.ui.home;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.HomeDto;
import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.bean.classifyDto;

import java.util.List;

/**
 * HomeView
 */

public interface HomeView extends BaseView {
    void showClassifyList(List<classifyDto> list);
    void showHomeData(HomeDto dto);
    void showNewList(List<ShopBean> records);

    void setCanLoadMore(boolean canLoadMore);

    void appendNewList(List<ShopBean> records);

    void showErrNewList();
}
