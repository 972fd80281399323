/*
 * Callbacks minePresenter uses to hand server results to the mine screen, called only while the
 * presenter still holds a view.
 */
package com.app.ruilanshop.ui.mine;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.bean.distAccountDto;
import com.app.ruilanshop.bean.siginDto;

public interface mineView extends BaseView {
    void showDistAccount(distAccountDto data);

    void showUserData(UserDto data);

    void showsigin(siginDto data);

    void getCoupon(boolean success);
}
