/*
 * Callbacks BindPayPresenter uses to hand sign data, bind state and the results of default and
 * unbind requests to the screen.
 */
package com.app.ruilanshop.ui.bindPay;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.bindWxDto;

public interface BindPayView extends BaseView {

    void bindZfb(String data);

    void bindWx(bindWxDto data);

    void showBindInfo(bindInfoDto data);

    void defaultShareOk();

    void unBindWechat(String data);

    void unBindAlipay(String data);
}
