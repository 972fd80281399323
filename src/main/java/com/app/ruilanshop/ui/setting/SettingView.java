package com.app.ruilanshop.ui.setting;

import cn.com.velveno.core.base.mvp.BaseView;

public interface SettingView extends BaseView {

    /**
     * 关闭进度对话框
     */
    void dismissProgressDialog();
    /**
     * 设置下载进度
     */
    void setDialogProgress(int progress);

    /**
     * apkUrl is the non-empty data from the version check; it is later passed to download.
     */
    void showVersionWindow(String apkUrl);
}
