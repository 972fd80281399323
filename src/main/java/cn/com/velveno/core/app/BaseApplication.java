/*
 * Base Application that publishes itself through a static getter as soon as onCreate starts, then
 * hands off to the subclass's init(). It also offers an OkHttp logging interceptor that subclasses
 * can register.
 */
package cn.com.velveno.core.app;

import android.app.Application;
import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

public abstract class BaseApplication extends Application {
    private static BaseApplication sInstance;

    public static BaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init(), so code run from init() can already call getInstance().
        sInstance = this;
        init();
    }

    /**
     * 应用初始化
     */
    protected abstract void init();

    /**
     * 日志标签
     */
    protected abstract String getAppLogCode();

    /**
     * 网络请求日志，以getAppLogCode()为标签输出
     */
    protected HttpLoggingInterceptor getHttpLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                // getAppLogCode() is called for each message.
                Log.d(getAppLogCode(), message);
            }
        });
        // BODY logs the headers and the full request and response bodies.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }
}
