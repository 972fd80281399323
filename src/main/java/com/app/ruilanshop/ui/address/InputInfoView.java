/*
 * View callback that InputInfoPresenter calls after a successful update.
 */
package com.app.ruilanshop.ui.address;

import cn.com.velveno.core.base.mvp.BaseView;

public interface InputInfoView extends BaseView {
    void showInfo(String info);
}
