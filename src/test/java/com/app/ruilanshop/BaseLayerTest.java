/*
 * Checks the app's HTTP stack end to end against an in-process server. RetrofitCreator builds a
 * client with the app's interceptors, Api issues a GET to a path, and Rec records what
 * BaseObserver passes to onSuccess or onError. The server in start decides the status, envelope
 * code and body from the path alone and records the Authorization header it saw, so each test
 * chooses a behaviour by the path it calls. EventBus messages from a call are collected in posted,
 * and each test asserts straight after call returns.
 */
package com.app.ruilanshop;

import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.AmountUtils;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.com.velveno.core.base.response.BaseResponse;
import cn.com.velveno.core.http.RetrofitCreator;
import cn.com.velveno.core.http.observer.BaseObserver;
import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The base layer the jobs rest on: the app's OkHttp interceptors and BaseObserver against a server on 127.0.0.1; AmountUtils. */
@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {
    /**
     * A single GET whose path is the whole relative URL, so the server sees exactly p.
     */
    interface Api {
        @GET("{p}")
        Observable<BaseResponse<String>> get(@Path("p") String p);
    }

    /** What reached the observer's two ends. */
    static class Rec extends BaseObserver<BaseResponse<String>> {
        /**
         * onSuccess sets ok, and onError sets code and msg. Fields that stay null show which end
         * did not fire.
         */
        BaseResponse<String> ok;
        String code, msg;

        Rec() {
            super(RuntimeEnvironment.getApplication(), false);
        }

        @Override
        public void onSuccess(BaseResponse<String> entity) {
            ok = entity;
        }

        @Override
        protected void onError(String errcode, String errMsg) {
            // super.onError runs first so the app's own error handling still happens, such as the
            // toast for MBCM0002.
            super.onError(errcode, errMsg);
            code = errcode;
            msg = errMsg;
        }
    }

    private HttpServer http;
    /**
     * Authorization header of the latest request, or null when the request had none.
     */
    private String seenAuth;
    /**
     * HTTP status the server sends for paths ending in refreshtoken; failedRefreshKeepsToken sets
     * it for each case.
     */
    private int refreshStatus;
    /**
     * Messages received through on. JUnit makes a new instance per test, so the list starts empty
     * each time.
     */
    private final List<Message> posted = new ArrayList<>();

    @Subscribe
    public void on(Message m) {
        posted.add(m);
    }

    @Before
    public void start() throws Exception {
        // Port 0 lets the OS pick a free port, and call reads it back from getAddress.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", ex -> {
            String p = ex.getRequestURI().getPath().substring(1);
            seenAuth = ex.getRequestHeaders().getFirst("Authorization");
            // Status by path: forbidden gives 403, missing gives 404, paths ending in refreshtoken
            // give refreshStatus, and everything else gives 200.
            int status = p.equals("forbidden") ? 403 : p.equals("missing") ? 404 : p.endsWith("refreshtoken") ? refreshStatus : 200;
            // Envelope code by path: expired gives MBCM0008, busy and refresh replies give
            // MBCM0002, bad gives MBCM0049, stale gives 401, and others give MBCM0001.
            String code = p.equals("expired") ? "MBCM0008" : p.equals("busy") || p.endsWith("refreshtoken") ? "MBCM0002"
                    : p.equals("bad") ? "MBCM0049" : p.equals("stale") ? "401" : "MBCM0001";
            // Example: path ok yields code MBCM0001, message msg-ok, status success and data
            // hello. nocode drops the code field, failed sets status failed, and refresh replies
            // carry no data.
            byte[] body = ((p.equals("nocode") ? "{" : "{\"code\":\"" + code + "\",") + "\"message\":\"msg-" + p + "\",\"status\":\""
                    + (p.equals("failed") ? "failed" : "success") + "\"" + (p.endsWith("refreshtoken") ? "}" : ",\"data\":\"hello\"}")).getBytes(StandardCharsets.UTF_8);
            // untyped leaves out Content-Type, to test a reply the interceptors pass through
            // untouched.
            if (!p.equals("untyped")) ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
        // Registering lets on collect messages posted during calls. stop unregisters so later
        // tests do not receive them.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
        // stop(0) closes the server at once without waiting for open exchanges.
        http.stop(0);
    }

    private Rec call(String p) {
        return call(http.getAddress().getPort(), p);
    }

    /**
     * Each call gets a fresh Rec. The port argument lets a test aim at a port nothing listens on.
     */
    private static Rec call(int port, String p) {
        Rec rec = new Rec();
        RetrofitCreator.getApiService(Api.class, "http://127.0.0.1:" + port + "/", Retrofit2ConverterFactory.create())
                .get(p).subscribe(rec);
        return rec;
    }

    /** TokenInterceptor: the stored token as is (no "Bearer"), nothing without one; RequestErrorInterceptor: status failed → data null. */
    @Test
    public void tokenHeaderAndFailedStatus() {
        Rec rec = call("ok");
        // No token is stored yet, so the request carries no Authorization header.
        assertNull(seenAuth);
        assertEquals("hello", rec.ok.getData());

        AccountHelper.getInstance().setAccessToken("tok-1");
        // The reply keeps status failed, but the data field arrives null.
        rec = call("failed");
        assertEquals("tok-1", seenAuth);
        assertEquals("failed", rec.ok.getStatus());
        assertNull(rec.ok.getData());
    }

    /** MBCM0008 → Message 483 (no onError); other codes → onError(code, message), MBCM0002 also toasts. */
    @Test
    public void envelopeCodes() {
        Rec rec = call("expired");
        // Exactly one message arrived, and the observer saw neither success nor error.
        assertEquals(1, posted.size());
        assertEquals(483, posted.get(0).what);
        assertEquals("msg-expired", posted.get(0).obj);
        assertNull(rec.ok);
        assertNull(rec.code);

        rec = call("bad");
        assertEquals("MBCM0049", rec.code);
        assertEquals("msg-bad", rec.msg);
        // MBCM0049 shows no toast, unlike MBCM0002 below.
        assertNull(ShadowToast.getTextOfLatestToast());

        rec = call("busy");
        assertEquals("MBCM0002", rec.code);
        assertEquals("网络异常,请稍后重试！", ShadowToast.getTextOfLatestToast());
    }

    /** HTTP 403 → Message 483; HTTP 404 → onError "404"; refused connection → "-100002". */
    @Test
    public void transportErrors() throws Exception {
        Rec rec = call("forbidden");
        assertEquals(1, posted.size());
        assertEquals(483, posted.get(0).what);
        assertNull(rec.code);

        rec = call("missing");
        assertEquals("404", rec.code);
        assertEquals("网络异常,请稍后重试！", rec.msg);

        int closed;
        // Binding a socket and then closing it gives a port that nothing listens on right
        // afterwards, so the connection is refused.
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            closed = s.getLocalPort();
        }
        rec = call(closed, "ok");
        assertEquals("-100002", rec.code);
        assertEquals("网络异常，请检查网络", rec.msg);
    }

    /** A reply with no Content-Type passes the interceptors as is; one with no code reaches onError(null, message). */
    @Test
    public void replyWithoutTypeOrCode() {
        assertEquals("hello", call("untyped").ok.getData());
        Rec rec = call("nocode");
        assertNull(rec.code);
        assertEquals("msg-nocode", rec.msg);
    }

    /** code "401": a refresh that fails (HTTP 500, or a code with no data) keeps the token, and the retried reply reaches onError. */
    @Test
    public void failedRefreshKeepsToken() {
        // Sends the app's platform requests, including the token refresh, to this test server.
        System.setProperty("ruilan.platform.url", "http://127.0.0.1:" + http.getAddress().getPort());
        try {
            // 500 makes the refresh fail at the HTTP level, and 200 returns MBCM0002 with no data.
            // In both cases the old token must still be sent.
            for (int status : new int[]{500, 200}) {
                refreshStatus = status;
                AccountHelper.getInstance().setAccessToken("tok-" + status);
                Rec rec = call("stale");
                assertEquals("401", rec.code);
                assertEquals("msg-stale", rec.msg);
                // seenAuth holds the header of the last request, which shows the original token
                // was kept.
                assertEquals("tok-" + status, seenAuth);
            }
        } finally {
            // logout clears the stored token so later tests start without one.
            AccountHelper.getInstance().logout();
        }
    }

    /** The routing library's debug mode stays off in a build that is not debuggable (this manifest's). */
    @Test
    public void routerDebugOffInRelease() {
        assertFalse(ARouter.debuggable());
    }

    /** Fen → yuan, trailing zeros dropped. */
    @Test
    public void fenToYuan() {
        assertEquals("89", AmountUtils.changeF2Y("8900"));
        assertEquals("89.5", AmountUtils.changeF2Y("8950"));
        // Amounts under one yuan keep a leading zero: 89 fen becomes 0.89.
        assertEquals("0.89", AmountUtils.changeF2Y("89"));
        assertEquals("0", AmountUtils.changeF2Y("0"));
    }
}
