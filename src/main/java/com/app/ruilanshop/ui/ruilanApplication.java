/*
 * Sets up the application: starts crash reporting, configures ARouter, then registers the HTTP
 * interceptors through AppConfig.
 */
package com.app.ruilanshop.ui;

import android.content.pm.ApplicationInfo;

import cn.com.velveno.core.app.AppConfig;
import cn.com.velveno.core.app.BaseApplication;
import cn.com.velveno.core.utils.CrashUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.app.ruilanshop.api.RefreshInvalidTokenInterceptor;
import com.app.ruilanshop.api.RequestErrorInterceptor;
import com.app.ruilanshop.api.TokenInterceptor;
import com.tencent.bugly.crashreport.CrashReport;

public class ruilanApplication extends BaseApplication {


    @Override
    protected void init() {
        CrashUtil.getInstance().init(this);
        // The true argument turns on Bugly's debug mode in every build, unlike the ARouter debug
        // mode below.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
        // 打开日志 ，不是调试开关
        ARouter.openLog();
        // 开启调试模式(如果在InstantRun模式下调试，
        // 必须开启调试模式！线上版本需要关闭,否则有安全风险)
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            // ARouter debug mode is enabled only when the installed app has the debuggable flag
            // set.
            ARouter.openDebug();
        }
        // 尽可能早，推荐在Application中初始化
        ARouter.init(this);

        // Token, request-error, invalid-token refresh and logging interceptors are registered in
        // this order before configure is called.
        AppConfig.init(this).withInterceptor(new TokenInterceptor())
                .withInterceptor(new RequestErrorInterceptor())
                .withInterceptor(new RefreshInvalidTokenInterceptor())
                .withInterceptor(getHttpLoggingInterceptor())
                .configure();
    }

    @Override
    protected String getAppLogCode() {
        return "mj";
    }
}
