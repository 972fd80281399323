/*
 * Builds Retrofit instances that use the shared HttpClientCreator client, a caller-given converter
 * and RxJava2 call adapters, and creates API service proxies from them.
 */
package cn.com.velveno.core.http;

import android.support.annotation.NonNull;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <p>
 * 获取AIPService
 * </p>
 * <p>
 */

public class RetrofitCreator {
    public static Retrofit getRetrofit(String baseUrl, @NonNull Converter.Factory factory) {
        return new Retrofit.Builder()
                .client(HttpClientCreator.getHttpClient())
                .baseUrl(baseUrl)
                .addConverterFactory(factory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) //支持RxJava
                .build();
    }

    /**
     * Each call builds a new Retrofit instance before creating the proxy for tClass, and nothing
     * is cached between calls.
     */
    public static <T> T getApiService(Class<T> tClass, String baseUrl,
                                      @NonNull Converter.Factory factory) {
        Retrofit retrofit = getRetrofit(baseUrl, factory);
        return retrofit.create(tClass);
    }
}
