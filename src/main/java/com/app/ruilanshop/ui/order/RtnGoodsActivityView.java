/*
 * Callbacks the return screen receives from its presenter.
 */
package com.app.ruilanshop.ui.order;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.rtnGoodsinfoDto;

public interface RtnGoodsActivityView extends BaseView {
    void rtnGoodsOk(String status);
    void rtnGoodsInfos(rtnGoodsinfoDto data);
}
