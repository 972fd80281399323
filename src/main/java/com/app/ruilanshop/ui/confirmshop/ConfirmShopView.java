/*
 * Success callbacks the presenter uses: confirmation done, and goods details loaded for display.
 */
package com.app.ruilanshop.ui.confirmshop;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.confimArrivalDto;

public interface ConfirmShopView extends BaseView {

    void confimArrivalOk(String data);
    void confimArrivalInfoOk(confimArrivalDto data);
}
