/*
 * Callbacks the address presenter uses to show a fetched address, confirm a save, or report that
 * none exists.
 */
package com.app.ruilanshop.ui.address;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.addressBean;

public interface addressView extends BaseView {

    //显示地址信息
    void showAddress(addressBean address);

    //用户在添加或者修改改地址
    void okAddress();

    //没有填写地址信息
    void ifHaveAddress(boolean ifHave);


}
