package com.app.ruilanshop.ui.login;

import cn.com.velveno.core.base.mvp.BaseView;

public interface LoginView extends BaseView {
    /**
     * is tells whether the call succeeded; info carries the error text only when it did not.
     */
    void showMms(boolean is,String info);
    void loginState(boolean is,String info);
}
