/*
 * Watches responses for an expired-token signal and, when one appears, refreshes the access token
 * once and replays the request with the new token. intercept peeks at JSON bodies and asks
 * isInvalid for a code of "401". On a 401 it calls getNewToken and then rebuilds the request
 * through TokenInterceptor.buildRequest. getNewToken records the token it last refreshed in
 * lastRefreshedToken so that it does not refresh the same token twice. startTimer and handler
 * clear that record after about five seconds, which lets a later failure trigger a fresh attempt.
 */
package com.app.ruilanshop.api;

import android.os.Handler;
import android.os.Message;

import cn.com.velveno.core.base.response.BaseResponse;
import cn.com.velveno.core.http.HttpResponseCode;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.ruilanshop.bean.TokenInfoBean;
import com.app.ruilanshop.ui.login.LoginActivity;
import com.app.ruilanshop.ui.ruilanApplication;
import com.app.ruilanshop.util.AccountHelper;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;

public class RefreshInvalidTokenInterceptor implements Interceptor {
    private TimerTask timerTask;
    private Timer timer;
    /**
     * Holds the access token that was current at the last refresh attempt; it is cleared only by
     * the handler message that the timer posts.
     */
    String lastRefreshedToken="";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body == null) return response;
        //响应body类型
        if (MediaType.parse("application/json; charset=UTF-8").equals(body.contentType())) {
            //1M
            long maxBytes = 1048576;
            // peekBody copies at most 1 MiB and leaves the real body unread, so the response can
            // still be returned untouched when the code is not 401.
            String content = response.peekBody(maxBytes).string();
            if (isInvalid(content)) {
                //token刷新
                getNewToken();
                //重新构造request
                Request newRequest = TokenInterceptor.buildRequest(request.newBuilder());
                response.close();
                // The retried response is returned as it is and is not checked for 401 again, so
                // one call produces at most one refresh and one retry.
                return chain.proceed(newRequest);
            }
        } else {
            // The exact JSON media type failed to match here, so the session-expired signal can
            // only come from the HTTP status code. REMOTE_LOGIN_ERROR is compared as text against
            // the status number.
            if (HttpResponseCode.REMOTE_LOGIN_ERROR.equals("" + response.code())) {
                //Token失效,跳转登录
                LoginActivity.toActivity(ruilanApplication.getInstance().getApplicationContext());
            }
            return response.newBuilder()
                    .body(body)
                    .build();
        }
        return response;
    }

    private synchronized void getNewToken() {
        String refreshToken = AccountHelper.getInstance().getRefreshToken();
        String accessToken = AccountHelper.getInstance().getAccessToken();
        // Trace: token A gets a 401, so lastRefreshedToken becomes A. If the refresh then fails
        // and A stays stored, the next 401 within five seconds finds A equal to A and only arms
        // the timer. Once a refresh succeeds and stores B, a later 401 refreshes again.
        if (AccountHelper.getInstance().getAccessToken().equals(lastRefreshedToken)) {
            startTimer(5000);
            return;
        }
        lastRefreshedToken = accessToken;
        Call<BaseResponse<TokenInfoBean>> responseCall = ApiCreator.getInstance()
                .getPlatformService()
                .getNewToken(refreshToken);
        //请求同步
        try {
            retrofit2.Response<BaseResponse<TokenInfoBean>> execute = responseCall.execute();

            BaseResponse<TokenInfoBean> body = execute.body();
            if (body == null) return;

            // The refresh endpoint itself reporting a login error ends the session, so the user is
            // logged out and sent to the login screen. The caller still retries, using whatever
            // token is stored.
            if (HttpResponseCode.REMOTE_LOGIN_ERROR.equals(body.getCode())) {
                //Token失效,清除Token
                AccountHelper.getInstance().logout();
                LoginActivity.toActivity(ruilanApplication.getInstance().getApplicationContext());
                return;
            }
            TokenInfoBean data = body.getData();
            if (data == null) return;
            AccountHelper.getInstance().setAccessToken(data.getAccessToken());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * This Handler is built without a Looper, so it binds to the Looper of the thread that creates
     * the interceptor, and handleMessage runs on that thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                lastRefreshedToken = "";
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }

                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
            }
            super.handleMessage(msg);
        }

    };

    private void startTimer(long time) {

        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    handler.sendMessage(message);
                }
            };
        }

        try {
            if (timer != null && timerTask != null) {
                // The first run fires after time ms and then repeats every second until the
                // handler cancels it. Scheduling a task that is already scheduled throws
                // IllegalStateException, which the empty catch swallows, so an open window is
                // never extended.
                timer.schedule(timerTask, time, 1000);
            }

        } catch (Exception e) {

        }
    }

    private boolean isInvalid(String content) {

        // The code is read as a string, so a numeric 401 and a string "401" in the JSON both
        // match.
        JSONObject json = JSON.parseObject(content);
        String code = json.getString("code");
        if ("401".equals(code)) {
            return true;
        } else {
            return false;
        }

    }
}
