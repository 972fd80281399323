/*
 * Builds a new OkHttpClient on every call, with AppConfig's interceptors.
 */
package cn.com.velveno.core.http;

import cn.com.velveno.core.app.AppConfig;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * 创建OkHttpClient，按AppConfig中登记的顺序加入拦截器
 */
public class HttpClientCreator {

    public static OkHttpClient getHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        for (Interceptor interceptor : AppConfig.getInterceptors()) {
            // Application interceptors run in list order for each call; interceptors registered
            // later are not in the returned client.
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
