/*
 * View contract for the splash screen, declaring the permission check that SplashActivity
 * implements.
 */
package com.app.ruilanshop.ui.splash;

import cn.com.velveno.core.base.mvp.BaseView;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * @Description: splash视图
 */

public interface SplashView extends BaseView {

    @AfterPermissionGranted(2)
    void checkPermissions();
}
