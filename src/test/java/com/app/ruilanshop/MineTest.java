/*
 * Checks the Mine tab of MainActivity under Robolectric against the local shop server. A test
 * signs a phone in, opens home, switches to tab 2 through LoginTest.mineTab and waits until the
 * user's data is shown. Expected values come from the server itself through get, which sends the
 * same saved token the app uses, so the assertions hold whatever the seed contains. Click guards
 * are reset before each test, and each click is preceded by moving the main looper's clock one
 * second so the guard takes it.
 */
package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.app.ruilanshop.ui.address.addressActivity;
import com.app.ruilanshop.ui.bindPay.BindPayActivity;
import com.app.ruilanshop.ui.coupon.CouponActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.order.OrderActivity;
import com.app.ruilanshop.ui.partner.PartnerActivity;
import com.app.ruilanshop.ui.partner.PartnerNotesActivity;
import com.app.ruilanshop.ui.pointshop.PointShopActivity;
import com.app.ruilanshop.ui.setting.SettingActivity;
import com.app.ruilanshop.ui.userinfo.UserInfoActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.AmountUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import io.reactivex.plugins.RxJavaPlugins;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    @Before
    public void resetClickGuards() throws Exception {
        // The guards keep their last click time across tests while Robolectric's clock starts
        // again, so without the reset a test's first tap could be dropped.
        AppRun.resetClickGuards();
    }

    /** J17: a new customer's Mine tab shows the server's data; 签到 adds points and the streak and turns into 已签到. */
    @Test
    public void mineShowsUserAndChecksIn() throws Exception {
        AppRun.signIn("13700170017");
        MainActivity main = AppRun.home();
        LoginTest.mineTab(main);
        // 签到 is also the layout's own text: the name tells that the user's data has come.
        assertTrue(AppRun.idleUntil(() -> "用户0017".equals(text(main, R.id.tv_name)) && "签到".equals(text(main, R.id.img_qd))
                && "冻结 ¥0".equals(text(main, R.id.dongjie))));
        assertEquals("积分  0", text(main, R.id.tv_point));
        assertEquals("¥0", text(main, R.id.fanyong));

        // A second on the looper's clock so the double-click guard takes the 签到 tap.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.img_qd).performClick();
        assertTrue(AppRun.idleUntil(() -> "已签到".equals(text(main, R.id.img_qd))));
        // Reads the user back from the server after the check-in, so the points and streak shown
        // are compared with the stored values rather than fixed numbers.
        JSONObject me = get("/api/app/user/getInfo");
        assertEquals(1, me.getIntValue("isSign"));
        assertEquals("1", text(main, R.id.tv_qdts));
        assertEquals(me.getString("getPoints"), text(main, R.id.tv_jifen));
        assertEquals("积分  " + me.getIntValue("points"), text(main, R.id.tv_point));
        assertTrue(me.getIntValue("points") > 0);
    }

    /** 签到, then the home tab at once: the answer comes after the Mine view is gone (nothing thrown); back on Mine it shows 已签到. */
    @Test
    public void checkInAnsweredAfterLeavingTab() {
        AppRun.signIn("13700170018");
        MainActivity main = AppRun.home();
        LoginTest.mineTab(main);
        assertTrue(AppRun.idleUntil(() -> "用户0018".equals(text(main, R.id.tv_name)) && "签到".equals(text(main, R.id.img_qd))));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Throwable> thrown = new ArrayList<>();   // on a device an exception thrown here ends the app
        // Routes errors RxJava cannot deliver into this list instead of the default handler; the
        // finally block puts the default back for later tests.
        RxJavaPlugins.setErrorHandler(thrown::add);
        try {
            main.findViewById(R.id.img_qd).performClick();
            // Switching to tab 0 right after the click removes the Mine view before the answer
            // arrives.
            main.<android.support.v4.app.FragmentTabHost>findViewById(android.R.id.tabhost).setCurrentTab(0);
            long answered = System.currentTimeMillis() + 2000;   // the server's answer arrives while Mine is gone
            // Runs the looper for two seconds of wall time; the result is ignored, since the
            // condition only serves to wait.
            AppRun.idleUntil(() -> System.currentTimeMillis() > answered);
            assertEquals(Collections.emptyList(), thrown);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        LoginTest.mineTab(main);
        assertTrue(AppRun.idleUntil(() -> "已签到".equals(text(main, R.id.img_qd))));
    }

    /** A customer with commission: the totals as the server counts them; each shortcut opens its screen ("敬请期待" only toasts). */
    @Test
    public void commissionTotalsAndShortcuts() throws Exception {
        AppRun.signIn("13800138000");
        MainActivity main = AppRun.home();
        LoginTest.mineTab(main);
        JSONObject acc = get("/api/app/dist/distAccount");
        // The expected amounts are built with AmountUtils.changeF2Y on the server's totalRebate
        // and totalUnrebate, so they match the way the screen formats them.
        String rebate = "¥" + AmountUtils.changeF2Y(acc.getString("totalRebate"));
        assertTrue(AppRun.idleUntil(() -> rebate.equals(text(main, R.id.fanyong)) && "兰兰".equals(text(main, R.id.tv_name))));
        assertEquals("冻结 ¥" + AmountUtils.changeF2Y(acc.getString("totalUnrebate")), text(main, R.id.dongjie));

        // ids and screens are parallel arrays: the view at index i must start the activity at
        // index i, so their orders must stay matched.
        int[] ids = {R.id.img_setting, R.id.img_tx, R.id.tv_all_data, R.id.tv_dd_c, R.id.tv_fw_a, R.id.tv_fw_b, R.id.tv_fw_c,
                R.id.tv_fw_d, R.id.layout_jfsc, R.id.layout_fxsc, R.id.yongjin_jilu};
        Class<?>[] screens = {SettingActivity.class, UserInfoActivity.class, OrderActivity.class, OrderActivity.class, CouponActivity.class,
                BindPayActivity.class, addressActivity.class, UserInfoActivity.class, PointShopActivity.class, PartnerActivity.class,
                PartnerNotesActivity.class};
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The loop just before drains intents started earlier, so getNextStartedActivity returns
        // the one from each click.
        for (int i = 0; i < ids.length; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            main.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // tv_fw_e starts nothing and only shows a toast.
        main.findViewById(R.id.tv_fw_e).performClick();
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
    }

    static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        // Null for a missing view, so an idleUntil condition stays false until the view exists
        // instead of throwing.
        return v == null ? null : v.getText().toString();
    }

    /** What the server holds for the signed-in user (GET with the saved token). */
    static JSONObject get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppRun.serve().url() + path).openConnection();
        c.setRequestProperty("Authorization", AccountHelper.getInstance().getAccessToken());
        // Reads the whole body as one token through the \A delimiter and returns its data object;
        // the Authorization header carries the saved token as it is.
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return JSON.parseObject(s.useDelimiter("\\A").next()).getJSONObject("data");
        }
    }
}
