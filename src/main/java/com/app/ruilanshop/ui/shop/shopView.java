/*
 * Callbacks through which shopPresenter hands the screen its product pages, failures, load-more
 * state and category list.
 */
package com.app.ruilanshop.ui.shop;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.bean.classifyDto;

import java.util.List;

public interface shopView extends BaseView {
    /**
     * Called for page 1; appendShopList is called for later pages.
     */
    void showShopList(List<ShopBean> list);

    void appendShopList(List<ShopBean> list);
    void showErrShopList();

    void setCanLoadMore(boolean canLoadMore);

    void showClassifyList(List<classifyDto> classifyList);
}
