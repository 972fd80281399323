/*
 * Robolectric tests of the settings screen: logging out, checking for updates, clearing the cache
 * and opening the privacy agreement. Dialog buttons are found and clicked by their visible text
 * through find and click. Two update tests change the stored app version code, so setUp saves it
 * and restoreVersion writes it back after every test. Logout is checked through the order of the
 * intents the settings screen starts.
 */
package com.app.ruilanshop;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.ui.login.LoginActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.setting.SettingActivity;
import com.app.ruilanshop.ui.webview.webViewActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Version code as it stood before the test, put back by restoreVersion.
     */
    private int version;

    @Before
    public void setUp() throws Exception {
        AppRun.resetClickGuards();
        version = AccountHelper.getInstance().getAppVersionCode();
    }

    @After
    public void restoreVersion() {
        AccountHelper.getInstance().setAppVersionCode(version);
    }

    /** J26: Mine → 设置 → 退出登录 → 确认: the session is cleared, then the main screen and the login screen are started. */
    @Test
    public void logoutFromMine() {
        AppRun.signIn("13900139000");
        MainActivity main = AppRun.home();
        LoginTest.mineTab(main);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.img_setting).performClick();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        setting.findViewById(R.id.zhuxiao).performClick();
        click(ShadowDialog.getLatestDialog(), "确认");
        // After confirming, the stored access token is gone.
        assertNull(AccountHelper.getInstance().getAccessToken());
        // getNextStartedActivity gives the latest first: Login was started after Main, so it is on top.
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // Main comes second, as it was started before Login.
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    /** J26 then J3/J25: after 退出登录 the store in use stays whole: home's store bar keeps its name, the call popup its phone. */
    @Test
    public void logoutKeepsStore() {
        // Home is opened first so that a store is in use before the logout.
        AppRun.home();
        // Built without an intent, straight to the settings screen.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.zhuxiao).performClick();
        click(ShadowDialog.getLatestDialog(), "确认");
        shadowOf(setting).getNextStartedActivity();   // Login, on top of Main
        // The Main screen is built from the second intent, the one started before Login.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals("瑞兰美容·天河店", MineTest.text(main, R.id.tv_shopname));
        main.findViewById(R.id.img_phone).performClick();
        assertEquals("020-38880001", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.phone)).getText().toString());
    }

    /** 检查更新: same version → 暂无版本更新; a version the server refuses (MBCM0049) → its message. */
    @Test
    public void noUpdateAndRefusedVersion() throws Exception {
        AppRun.serve();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Version 2 is the same as the server's, so the check reports no update.
        AccountHelper.getInstance().setAppVersionCode(2);
        setting.findViewById(R.id.tv_updata).performClick();
        assertTrue(AppRun.idleUntil(() -> "暂无版本更新".equals(ShadowToast.getTextOfLatestToast())));
        // The second click on the same button comes inside the double-click window, so the guards
        // are reset first.
        AppRun.resetClickGuards();
        // The server refuses version 3 (MBCM0049) and its message is shown as the toast.
        AccountHelper.getInstance().setAppVersionCode(3);
        setting.findViewById(R.id.tv_updata).performClick();
        assertTrue(AppRun.idleUntil(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
    }

    /** 检查更新: a newer version → the dialog → 升级 → download with progress → the signature check refuses the package. */
    @Test
    public void newerVersionDownloadsAndChecksSignature() throws Exception {
        AppRun.serve();
        // Version 1 is older than the server's, so the upgrade dialog appears.
        AccountHelper.getInstance().setAppVersionCode(1);
        // Storage permissions are granted so the download can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_updata).performClick();
        assertTrue(AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "检测到新版本，是否升级？") != null));
        click(ShadowDialog.getLatestDialog(), "升级");
        // After 升级 the latest dialog is the download progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(AppRun.idleUntil(() -> "安装包校验失败".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_loading)).getText().toString());
        assertFalse(progress.isShowing());
        // The progress reached 100% and the dialog closed, and since the check failed no installer
        // screen was started.
        assertNull(shadowOf(setting).getNextStartedActivity());
    }

    /** 清除缓存 shows the cache's size, then 0M with the cache emptied; the agreement row opens the web page. */
    @Test
    public void clearCacheAndAgreement() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (RandomAccessFile f = new RandomAccessFile(junk, "rw")) {
            // 1536 × 1024 bytes is 1.5 MiB, which the screen shows as 1.50M.
            f.setLength(1536 * 1024);
        }
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("清除缓存 1.50M", MineTest.text(setting, R.id.tv_clear));
        setting.findViewById(R.id.tv_clear).performClick();
        assertEquals("清除缓存 0M", MineTest.text(setting, R.id.tv_clear));
        assertFalse(junk.exists());

        setting.findViewById(R.id.r3).performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(webViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ApiCreator.agreement, next.getStringExtra("url"));
        assertEquals("用户隐私协议", next.getStringExtra("title"));
    }

    /**
     * Fails with a NullPointerException when no view in the dialog has this text.
     */
    static void click(Dialog d, String text) {
        find(d.getWindow().getDecorView(), text).performClick();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; returns
     * null if none does.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
