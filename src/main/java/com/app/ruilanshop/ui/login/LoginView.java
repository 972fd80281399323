package com.app.ruilanshop.ui.login;

import cn.com.velveno.core.base.mvp.BaseView;

public interface LoginView extends BaseView {
    /**
     * success tells whether the call succeeded; info carries the error text only when it did not.
     */
    void showMms(boolean success,String info);
    void loginState(boolean success,String info);
}
