/*
 * Lists what the main screen provides to its presenter: showing tabs, the update window with an
 * APK URL, download progress and dismissal of the progress dialog, and starting a timer.
 */
package com.app.ruilanshop.ui.main;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.MainTabBean;

import java.util.List;

public interface MainView extends BaseView {

    /**
     * 更新主菜单 Table
     * @param tabBeanList
     */
    void showMainTab(List<MainTabBean> tabBeanList);

    void showVersionWindow(String apkUrl);

    void setDialogProgress(int progress);

    void dismissProgressDialog();

    void startTimer(long time);
}
