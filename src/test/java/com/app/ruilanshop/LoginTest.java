package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.ui.login.LoginActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.webview.webViewActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import shopserver.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** The double-click guards keep their last click across tests while the clock starts again: reset them. */
    @Before
    public void resetClickGuards() throws Exception {
        AppRun.resetClickGuards();
    }

    /** J1: phone, code from the SMS log, log in → token and user id saved, the screen closes. */
    @Test
    public void logInSavesTokenAndUserId() {
        AppRun.signIn("13800138000");
        assertNotNull(AccountHelper.getInstance().getAccessToken());
        assertEquals("1001", AccountHelper.getInstance().getData(AccountHelper.userId));
    }

    /** The checks: empty phone (code and login), a phone the server refuses → its message, empty code, a wrong code → the server's message; nothing saved. */
    @Test
    public void emptyFieldsAndWrongCodeAreRefused() {
        AppRun.serve();
        AccountHelper.getInstance().logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_yzm).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(login.findViewById(R.id.tv_yzm).isEnabled());
        pause();
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        pause();
        ((EditText) login.findViewById(R.id.et_phone)).setText("1370017");
        login.findViewById(R.id.tv_yzm).performClick();
        assertTrue(AppRun.idleUntil(() -> "请输入正确的手机号码".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(login.findViewById(R.id.tv_yzm).isEnabled());
        pause();
        String mobile = "13700170001";
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请输验证码", ShadowToast.getTextOfLatestToast());
        pause();
        login.findViewById(R.id.tv_yzm).performClick();
        assertTrue(AppRun.idleUntil(() -> "验证码已发生成功,请查收".equals(ShadowToast.getTextOfLatestToast())));
        pause();
        String wrong = "000000".equals(ShopServer.lastCode(mobile)) ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.rt_yzm)).setText(wrong);
        login.findViewById(R.id.tv_login).performClick();
        assertTrue(AppRun.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!login.isFinishing());
        assertNull(AccountHelper.getInstance().getAccessToken());
    }

    /** J1 + J27: the agreement link opens the web page, which shows its title and loads its URL. */
    @Test
    public void agreementLinkOpensWebPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_xy).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(webViewActivity.class.getName(), next.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(webViewActivity.class, next).setup().get();
        assertEquals("用户隐私协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(ApiCreator.agreement, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    /** The Mine tab without a token sends the user to log in; a MBCM0008 answer (stale token) does it through EventBus 483. */
    @Test
    public void mineTabWithoutOrWithStaleTokenOpensLogin() {
        AccountHelper.getInstance().logout();
        MainActivity main = AppRun.home();
        mineTab(main);
        assertTrue(AppRun.idleUntil(() -> startedLogin(main)));
        assertEquals(0, main.<android.support.v4.app.FragmentTabHost>findViewById(android.R.id.tabhost).getCurrentTab());

        AccountHelper.getInstance().setAccessToken("stale-token");
        try {
            MainActivity main2 = AppRun.home();
            mineTab(main2);
            assertTrue(AppRun.idleUntil(() -> startedLogin(main2)));
        } finally {
            AccountHelper.getInstance().logout();   // the token cache outlives the test
        }
    }

    /** A tap on the Mine tab selects tab 2 (Robolectric's TabHost shadow keeps the indicators out of the TabWidget, so no view to click). */
    static void mineTab(MainActivity main) {
        main.<android.support.v4.app.FragmentTabHost>findViewById(android.R.id.tabhost).setCurrentTab(2);
    }

    private static boolean startedLogin(Activity a) {
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && LoginActivity.class.getName().equals(i.getComponent().getClassName())) return true;
        }
        return false;
    }

    private static void pause() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
