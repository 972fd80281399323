/*
 * Callbacks OrderPayPresenter calls with results: order detail, created-order info, pay data for
 * each payment route, the exchange result, and payOk for the error code it treats as paid.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.CreadOrderInfoDto;
import com.app.ruilanshop.bean.OrderInfoDto;
import com.app.ruilanshop.bean.PayDto;

public interface OrderPayView extends BaseView {

    /**
     * 显示订单信息
     *
     * @param orderDto
     */
    void showOrderInfo(OrderInfoDto orderDto);
    void showCreadOrderInfo(CreadOrderInfoDto orderDto);

    void payWeixin(PayDto payDto);

    void payPoints(String data);

    void payzfb(String data);

    void payOk();

}
