/*
 * Keeps one PlatformService client, built by RetrofitCreator with fastjson converting bodies, for
 * the base URL in the ruilan.platform.url system property or a default host. The constructor
 * builds the client at once, so getInstance().getPlatformService() is ready on first use. Calling
 * buildPlatformService again swaps in a new client for the same URL, which was read once when the
 * instance was made.
 */
package com.app.ruilanshop.api;

import cn.com.velveno.core.http.RetrofitCreator;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

public class ApiCreator {

    private PlatformService platformService;

    private final String PLATFORM_URL = System.getProperty("ruilan.platform.url", "http://app.shop.example");
    public final static String VERSION = "/v1";
    public static String agreement = "http://app.shop.example/zs/agreement.html";
    public static String distribution = "http://app.shop.example/zs/distribution_rebate.html";
    public static String down = "http://app.shop.example/zs/index.html";
    public static String group = "http://app.shop.example/zs/group.html";
    public static String seckill = "http://app.shop.example/zs/seckill.html";


    ApiCreator() {
        buildPlatformService();
    }

    public void buildPlatformService() {
        platformService = RetrofitCreator.getApiService(PlatformService.class, PLATFORM_URL, Retrofit2ConverterFactory.create());
    }

    public PlatformService getPlatformService() {
        return platformService;
    }

    /**
     * The JVM creates the lone ApiCreator when this holder class is first initialised, which is on
     * the first getInstance call, and it runs that initialisation once even if several threads
     * call at the same time.
     */
    private static class ApiCreatorHolder {
        private static ApiCreator apiCreator = new ApiCreator();
    }

    public static ApiCreator getInstance() {
        return ApiCreatorHolder.apiCreator;
    }

}
