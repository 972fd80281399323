package com.app.ruilanshop.ui.orderConfirmation;

import cn.com.velveno.core.base.mvp.BaseView;

/**
 * createOrderOk receives the response's data string, the new order's id.
 */
public interface OrderConfirmationView extends BaseView {

    /*创建订单*/
    void createOrderOk(String  orderId);
}
