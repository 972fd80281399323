/*
 * Rewrites JSON backend replies whose status field is "failed" so that their data field is null.
 * Every other response passes through with its body unchanged.
 */
package com.app.ruilanshop.api;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 后台请求返回错误
 */

public class RequestErrorInterceptor implements Interceptor {
    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        //获取请求
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body == null) return response;
        //响应body类型
        MediaType type = body.contentType();
        if (MediaType.parse("application/json; charset=UTF-8").equals(type)) {
            // string() reads the whole body and closes it, so a new body is built from the
            // re-serialised JSON with the same media type.
            String content = body.string();
            JSONObject json = JSON.parseObject(content);
            if ("failed".equals(json.getString("status"))) {
                json.put("data", null);
            }
            return response.newBuilder()
                    .body(ResponseBody.create(type, json.toJSONString()))
                    .build();

        } else {
            return response.newBuilder()
                    .body(body)
                    .build();
        }
    }
}
