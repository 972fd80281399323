/*
 * Callbacks the presenter makes on the screen: page 1 replaces the list, later pages append, and
 * load-more is toggled per response.
 */
package com.app.ruilanshop.ui.outlet;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.OutletBean;

import java.util.List;

public interface OutletView extends BaseView {

    void showOutletList(List<OutletBean> outletBeans);

    void setCanLoadMore(boolean canLoadMore);

    void appendOutletList(List<OutletBean> outletBeans);
}
