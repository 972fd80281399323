/*
 * Callbacks OrderPresenter uses to update the order screen: showOrderList replaces the rows for
 * page 1, appendOrderList adds later pages, and each order action reports its server string
 * through its own method.
 */
package com.app.ruilanshop.ui.order;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.OrderBean;

import java.util.List;

public interface OrderView extends BaseView {
    void showOrderList(List<OrderBean> list);

    void appendOrderList(List<OrderBean> list);

    void setCanLoadMore(boolean canLoadMore);

    void showerror();

    void refundTipInfo(String data);

    void applyRefundOnlyMoney(String data);

    void applyRefundOk(String data);

    void confimArrivalOk(String data);

    void confimReceOk(String data);

    void revokeRefundOk(String data);
}
