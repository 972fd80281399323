/*
 * Adds the stored access token as the Authorization header to each outgoing request. buildRequest
 * lets RefreshInvalidTokenInterceptor rebuild a request with the same header after a refresh.
 */
package com.app.ruilanshop.api;

import com.app.ruilanshop.util.AccountHelper;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    private static final String TOKEN_PREFIX = "";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String accessToken = AccountHelper.getInstance().getAccessToken();
        // Requests go out without the header when the token is null, empty, or the literal text
        // "null".
        if (accessToken == null || "".equals(accessToken) || "null".equals(accessToken)) {
            return chain.proceed(request);
        }
        Request newRequest = request.newBuilder()
                .header("Authorization", TOKEN_PREFIX + accessToken)
                .build();
        return chain.proceed(newRequest);
    }

    /**
     * Unlike intercept, this sets the header without checking the token first, and it also adds
     * getToken: 1 to mark the request as a replay after a refresh.
     */
    public static Request buildRequest(Request.Builder builder) {
        String accessToken = AccountHelper.getInstance().getAccessToken();
        return builder
                .header("Authorization", TOKEN_PREFIX + accessToken)
                .header("getToken", "1")
                .build();
    }
}
