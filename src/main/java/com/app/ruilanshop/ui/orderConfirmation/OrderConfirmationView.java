package com.app.ruilanshop.ui.orderConfirmation;

import cn.com.velveno.core.base.mvp.BaseView;

/**
 * creadOrderOk receives the response's data string, whatever the parameter name suggests.
 */
public interface OrderConfirmationView extends BaseView {

    /*创建订单*/
    void creadOrderOk(String  detailInfoDto);
}
