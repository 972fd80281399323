package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.ruilanshop.bean.SeckillInfoDto;
import com.app.ruilanshop.bean.ShopInfoDto;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.orderConfirmation.OrderConfirmationActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Consumer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoTest {

    @org.junit.Before
    public void resetClickGuards() throws Exception {
        AppRun.resetClickGuards();
    }

    /** The detail screen the app's own launcher opens (ShopInfoActivity.toActivity on a host screen), once its data is shown. */
    static ShopInfoActivity detail(Consumer<Activity> launcher) {
        AppRun.serve();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        launcher.accept(host);
        return shown(shadowOf(host).getNextStartedActivity());
    }

    static ShopInfoActivity shown(Intent intent) {
        assertEquals(ShopInfoActivity.class.getName(), intent.getComponent().getClassName());
        ShopInfoActivity a = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
        AppRun.idleUntil(() -> text(a, R.id.name).length() > 0 || a.isFinishing());
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks a guarded button (the 500 ms double-click window is let pass first) and returns what it started. */
    static Intent click(Activity a, int id) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** J5 mode 0: a new product on the home page → title, prices, sold count, banner (video to the player), description; 购买 → order confirmation. */
    @Test
    public void normalDetailFromHomeShowsGoodsPlaysVideoAndBuys() {
        MainActivity main = AppRun.home();
        RecyclerView grid = main.findViewById(R.id.recycler_view);
        assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(grid).size() > 1 && CatalogueTest.rows(grid).get(1).contains("补水保湿面部护理")));
        CatalogueTest.clickRow(grid, 1);
        ShopInfoActivity a = shown(shadowOf(main).getNextStartedActivity());

        assertEquals("补水保湿面部护理", text(a, R.id.name));
        assertEquals("¥199", text(a, R.id.yuan));
        assertEquals("原价 ¥299", text(a, R.id.tv_yuan));
        assertEquals("立省 ¥100", text(a, R.id.tv_jiesun));
        assertEquals("已销售420人", text(a, R.id.tv_buy_num));
        assertEquals("¥199\n购买", text(a, R.id.buy));
        assertEquals(View.GONE, a.findViewById(R.id.yuding).getVisibility());
        String html = shadowOf((android.webkit.WebView) a.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("深层补水") && html.contains("width=\"100%\""));

        // banner: the cover entry is dropped; cover copy, 2 images and the video remain; the video page goes to the player
        ViewPager pager = findPager(a.findViewById(R.id.cb_banner));
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3, false);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 1080);
        View play = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(R.id.img).getVisibility() == View.VISIBLE) play = pager.getChildAt(i);
        }
        assertNotNull("video page with the play icon", play);
        play.findViewById(R.id.iv_bannera).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.video_player).getVisibility());

        Intent order = click(a, R.id.buy);
        assertEquals(OrderConfirmationActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(101, ((ShopInfoDto) order.getSerializableExtra("bean")).getId());
        assertEquals(0, order.getIntExtra("deposit", -1));
        assertEquals(0, order.getIntExtra("type", -1));
        assertFalse(order.getBooleanExtra("ifPoints", true));
    }

    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        }
        return null;
    }

    /** Mode 0 with a deposit: 预订 sends the deposit. Points mode: points, stock, 兑换; a points good bought up to its limit shows 已兑换, locked. */
    @Test
    public void depositReservesAndPointsLimitLocksExchange() {
        ShopInfoActivity a = detail(h -> ShopInfoActivity.toActivity(h, 0, "103", false));
        assertEquals("¥50\n预订", text(a, R.id.yuding));
        Intent reserve = click(a, R.id.yuding);
        assertEquals(5000, reserve.getIntExtra("deposit", -1));

        ShopInfoActivity p = detail(h -> ShopInfoActivity.toActivity(h, 1, "201", true));
        assertEquals("500 积分", text(p, R.id.yuan));
        assertTrue(text(p, R.id.tv_ck).matches("库存:\\d+"));
        assertEquals("500\n兑换", text(p, R.id.buy));
        assertEquals(View.GONE, p.findViewById(R.id.yuding).getVisibility());
        Intent redeem = click(p, R.id.buy);
        assertTrue(redeem.getBooleanExtra("ifPoints", false));
        assertEquals(1, redeem.getIntExtra("type", -1));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the click guard before the login taps
        AppRun.signIn("13700000006"); // a customer of this test's own (first login makes one), so no other test's limit is touched
        createOrder("{\"orderType\":5,\"goodsId\":202,\"goodsPropertyId\":2021,\"goodsCnt\":1}");
        ShopInfoActivity done = detail(h -> ShopInfoActivity.toActivity(h, 1, "202", true));
        assertEquals("1200\n已兑换", text(done, R.id.buy));
        assertFalse(done.findViewById(R.id.buy).isClickable());
    }

    /** Seckill (mode 2): live → 秒杀 and 原价购买 (original price to the order); not started, ended and bought-to-limit lock the button. */
    @Test
    public void seckillButtonStates() {
        ShopInfoActivity live = detail(h -> ShopInfoActivity.toActivity(h, 2, "104", "302", null));
        assertEquals("¥49\n秒杀", text(live, R.id.buy));
        assertTrue(live.findViewById(R.id.buy).isClickable());
        assertEquals("¥99\n原价购买", text(live, R.id.yuding));
        Intent ori = click(live, R.id.yuding);
        assertTrue(ori.getBooleanExtra("ifYuanjia", false));
        assertEquals(302, ((SeckillInfoDto) ori.getSerializableExtra("SeckillInfoDto")).getId());

        ShopInfoActivity early = detail(h -> ShopInfoActivity.toActivity(h, 2, "102", "303", null));
        assertEquals("¥198\n未开始", text(early, R.id.buy));
        assertFalse(early.findViewById(R.id.buy).isClickable());
        ShopInfoActivity ended = detail(h -> ShopInfoActivity.toActivity(h, 2, "103", "304", null));
        assertEquals("¥99\n已结束", text(ended, R.id.buy));
        assertFalse(ended.findViewById(R.id.buy).isClickable());

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppRun.signIn("13800138000"); // seed order 9003: one seckill-price order of 301, its limit
        ShopInfoActivity joined = detail(h -> ShopInfoActivity.toActivity(h, 2, "101", "301", null));
        assertEquals("¥99\n已参与", text(joined, R.id.buy));
        assertFalse(joined.findViewById(R.id.buy).isClickable());
    }

    /** Group buy (mode 3): group price, people, history count; a user who joined up to the limit sees 已加入, locked. */
    @Test
    public void groupDetailAndJoinedState() {
        ShopInfoActivity a = detail(h -> ShopInfoActivity.toActivity(h, 3, "401", "101", null));
        assertEquals("¥149\n拼团", text(a, R.id.buy));
        assertEquals("¥199\n原价购买", text(a, R.id.yuding));
        assertEquals("历史参与4人", text(a, R.id.tv_lishi));
        assertEquals("2", text(a, R.id.cy_chai_num));

        AppRun.signIn("13800138000"); // seed order 9007: user 1001 in group 402 (limit 1)
        ShopInfoActivity joined = detail(h -> ShopInfoActivity.toActivity(h, 3, "402", "107", null));
        assertEquals("¥298\n已加入", text(joined, R.id.buy));
        assertFalse(joined.findViewById(R.id.buy).isClickable());
    }

    /** Distribution (mode 4): the per-spec commission list; 购买 carries the distribution id and the sharer. */
    @Test
    public void distributionListsCommissionPerSpec() {
        ShopInfoActivity a = detail(h -> ShopInfoActivity.toActivity(h, 4, "102", "501", "1001"));
        RecyclerView list = a.findViewById(R.id.recycler_view);
        assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(list).size() == 2));
        assertEquals("30ml|¥258|返佣 ¥25.8", CatalogueTest.rows(list).get(0));
        Intent order = click(a, R.id.buy);
        assertEquals(4, order.getIntExtra("type", -1));
        assertEquals("501", order.getStringExtra("businessId"));
        assertEquals("1001", order.getStringExtra("referenceId"));
    }

    /** Detail errors toast and close: 下架 shows as 商品已售罄 (here through a shared link), other messages as sent. */
    @Test
    public void detailErrorsToastAndClose() {
        AppRun.serve();
        AccountHelper.getInstance().setcompanyId("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()
                .putExtra("goodId", "105").putExtra("id", "").putExtra("referenceId", "").putExtra("type", "0")).setup().get();
        ShopInfoActivity off = shown(shadowOf(main).getNextStartedActivity());
        assertTrue(off.isFinishing());
        assertEquals("商品已售罄", ShadowToast.getTextOfLatestToast());

        ShopInfoActivity gone = detail(h -> ShopInfoActivity.toActivity(h, 3, "499", "101", null));
        assertTrue(gone.isFinishing());
        assertEquals("拼团活动不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Creates an order on the server for the signed-in user (test data of its own). */
    static void createOrder(String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppRun.server.url() + "/api/app/order/create").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            c.setRequestProperty("Authorization", AccountHelper.getInstance().getAccessToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            String body = new String(ShopServerIo.read(c.getInputStream()), StandardCharsets.UTF_8);
            assertTrue(body, body.contains("\"succeed\":true"));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private static final class ShopServerIo {
        static byte[] read(java.io.InputStream in) throws java.io.IOException {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }
}
