/*
 * Holds process-wide static settings: the application context and an ordered list of OkHttp
 * interceptors. They are filled through a chain such as
 * init(context).withInterceptor(...).configure().
 */
package cn.com.velveno.core.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

/**
 * 全局配置：应用上下文与网络拦截器
 */
public class AppConfig {
    private static final AppConfig CONFIG = new AppConfig();
    private static Context sApplicationContext;
    private static final List<Interceptor> INTERCEPTORS = new ArrayList<>();

    private AppConfig() {
    }

    /**
     * 保存应用上下文，返回配置器
     */
    public static AppConfig init(Context context) {
        sApplicationContext = context.getApplicationContext();
        // Each init clears the list, so calling init again drops interceptors that were added
        // earlier.
        INTERCEPTORS.clear();
        return CONFIG;
    }

    /**
     * 按调用顺序添加拦截器
     */
    public AppConfig withInterceptor(Interceptor interceptor) {
        INTERCEPTORS.add(interceptor);
        return this;
    }

    /**
     * 结束配置
     */
    public void configure() {
    }

    public static Context getApplicationContext() {
        return sApplicationContext;
    }

    public static List<Interceptor> getInterceptors() {
        // Returns the live list, so HttpClientCreator reads it in insertion order; clients built
        // before a later addition do not have that interceptor.
        return INTERCEPTORS;
    }
}
