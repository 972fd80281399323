/*
 * Drives the home tab of MainActivity under Robolectric against the local shop server that AppRun
 * starts. Each test opens home, waits with AppRun.idleUntil until the server's data is shown, then
 * taps a view and checks the current tab or the intent the activity started. Two tests edit the
 * server's seed data in place, through reflection or the shared banners array, and put it back in
 * a finally block so later tests in the same JVM see the seed again. Taps on guarded views go
 * through tap, which first moves the main looper's clock a second on.
 */
package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.ruilanshop.ui.coupon.CouponActivity;
import com.app.ruilanshop.ui.home.HomeFragment;
import com.app.ruilanshop.ui.pointshop.PointShopActivity;
import com.app.ruilanshop.ui.puzzlepiece.PuzzlePieceActivity;
import com.app.ruilanshop.ui.seckill.SeckillActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.ui.webview.webViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3: the home tab's taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /** MainActivities of earlier tests in this JVM stay registered on the default EventBus and would take the tab switch first. */
    @Before
    @After
    public void freshEventBus() throws Exception {
        // Clearing the static field makes EventBus.getDefault() build a fresh bus on its next
        // call, so only this test's MainActivity is subscribed; running it after each test as well
        // leaves no subscriber behind for the next class.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** A category chip switches MainActivity to the shop tab, listing that category. */
    @Test
    public void categoryOpensShopTabAtIt() {
        MainActivity main = AppRun.home();
        RecyclerView chips = main.findViewById(R.id.rcv_caidan);
        assertTrue(AppRun.idleUntil(() -> chips.getChildCount() == 4));
        chips.getChildAt(1).performClick(); // 身体护理 (category 2)
        // Tab index 1 is the shop tab, and it is already current right after the click, while the
        // list it shows loads afterwards.
        assertEquals(1, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(main).containsAll(Arrays.asList("肩颈舒缓按摩", "全身精油SPA"))));
        // The face-care product is absent, so the shop list is filtered to the tapped category
        // rather than showing everything.
        assertFalse(AppRun.texts(main).contains("补水保湿面部护理"));
    }

    /** A recommend tile for a category (cid 7) opens the shop tab at it in any slot: the second right tile for 面部护理, the first category. */
    @Test
    public void categoryTileInAnySlotOpensShopTab() throws Exception {
        // Reaches the running ShopServer's private shop object, then its recommend JSON, so the
        // test can rewrite one tile that the home screen will load.
        Field f = AppRun.serve().getClass().getDeclaredField("shop");
        f.setAccessible(true);
        Object shop = f.get(AppRun.server);
        f = shop.getClass().getDeclaredField("recommend");
        f.setAccessible(true);
        // The test expects the second mode12 tile at img_right_bb; seed keeps a copy of its
        // original keys for the finally block.
        JSONObject tile = ((JSONObject) f.get(shop)).getJSONArray("mode12").getJSONObject(1), seed = (JSONObject) tile.clone();
        // recommendType 2 with businessCid 7 turns this tile into a link to category 7.
        tile.put("recommendType", 2);
        tile.put("businessCid", 7);
        tile.put("businessId", 1);
        try {
            MainActivity main = AppRun.home();
            RecyclerView chips = main.findViewById(R.id.rcv_caidan);
            // Waits for both the chips and the 热门推荐 section, so the edited tile is bound before
            // the tap.
            assertTrue(AppRun.idleUntil(() -> chips.getChildCount() == 4 && AppRun.texts(main).contains("热门推荐")));
            tap(main, R.id.img_right_bb);
            assertEquals(1, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
            assertTrue(AppRun.idleUntil(() -> AppRun.texts(main).contains("已服务420人"))); // the shop tab's card of 补水保湿面部护理
            assertFalse(AppRun.texts(main).toString(), AppRun.texts(main).contains("全身精油SPA"));
        } finally {
            // Restores the tile in place, because the same JSONObject stays in the server's
            // recommend data for later tests.
            tile.clear();
            tile.putAll(seed);
        }
    }

    /** Banner type 0 opens its web page, type 1 the product detail, type 2 the coupon centre. */
    @Test
    public void bannerOfEachTypeOpensItsScreen() {
        MainActivity main = AppRun.home();
        // The banner widget's first child is its ViewPager, which the test drives directly.
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.cb_banner)).getChildAt(0);
        assertTrue(AppRun.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3));
        // Moving to page 1 without animation makes the pager lay out its neighbours 0 and 2 too,
        // so all three pages exist as children to click.
        pages.setCurrentItem(1, false);
        assertTrue(AppRun.idleUntil(() -> pages.getChildCount() == 3));
        Map<String, Intent> opened = new HashMap<>();
        // Each click should start a different screen; keying by class name lets a repeated screen
        // overwrite an entry, and a lookup below would then return null.
        for (int i = 0; i < 3; i++) {
            pages.getChildAt(i).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            opened.put(next.getComponent().getClassName(), next);
        }

        Activity web = Robolectric.buildActivity(webViewActivity.class, opened.get(webViewActivity.class.getName())).setup().get();
        assertTrue(AppRun.texts(web).contains("详情"));
        assertEquals("http://app.shop.example/zs/index.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        Intent detail = opened.get(ShopInfoActivity.class.getName());
        assertEquals("101", detail.getStringExtra("id"));
        Activity info = Robolectric.buildActivity(ShopInfoActivity.class, detail).setup().get();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(info).contains("补水保湿面部护理")));

        Activity coupons = Robolectric.buildActivity(CouponActivity.class, opened.get(CouponActivity.class.getName())).setup().get();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(coupons).contains("新人专享券")));
    }

    /** A refresh that brings no banners leaves the shown ones, and a tap on one still opens its screen. */
    @Test
    public void bannerTapAfterRefreshWithoutBanners() throws Exception {
        // banners is the array the server answers with; a copy taken now refills it in the finally
        // block after it is emptied.
        JSONArray banners = OrderConfirmationTest.data("banners"), seed = (JSONArray) banners.clone();
        MainActivity main = AppRun.home();
        ViewPager pages = (ViewPager) ((ViewGroup) main.findViewById(R.id.cb_banner)).getChildAt(0);
        assertTrue(AppRun.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 3 && pages.getChildCount() > 0));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment).findFirst().get();
        // homeDto is read by reflection to tell when the refresh answer has been handled: the
        // field then holds a new object, compared by identity with before.
        Field dto = HomeFragment.class.getDeclaredField("homeDto");
        dto.setAccessible(true);
        Object before = dto.get(home);
        banners.clear();
        try {
            home.onRefresh();
            assertTrue(AppRun.idleUntil(() -> {
                try { return dto.get(home) != before; } catch (IllegalAccessException e) { throw new IllegalStateException(e); }
            }));
            // A page still shown after the empty answer must start an activity when clicked, so
            // the old banners keep working.
            pages.getChildAt(0).performClick();
            assertNotNull(shadowOf(main).getNextStartedActivity());
        } finally {
            banners.addAll(seed);
        }
    }

    /** A guarded click, a second after the last one on the looper's clock. */
    private static Intent tap(MainActivity main, int id) {
        // One second on the looper's clock lets the click guard accept this tap; the returned
        // intent is null when the click started nothing.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Section links (seckill, group buy, coupons) and recommend tiles (seed: seckill detail, point shop, web page). */
    @Test
    public void sectionsAndRecommendTilesOpenTheirScreens() {
        MainActivity main = AppRun.home();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(main).contains("热门推荐")));
        assertEquals(SeckillActivity.class.getName(), tap(main, R.id.tv_qg_more).getComponent().getClassName());
        assertEquals(PuzzlePieceActivity.class.getName(), tap(main, R.id.tv_pt_more).getComponent().getClassName());
        assertEquals(1, tap(main, R.id.yfj_layout).getIntExtra("type", 0));
        // The seed's left tile a opens the seckill detail, passing type 2 and seckill id 301.
        Intent seckill = tap(main, R.id.img_left_ba);
        assertEquals(2, seckill.getIntExtra("type", 0));
        assertEquals("301", seckill.getStringExtra("seckillId"));
        assertEquals(PointShopActivity.class.getName(), tap(main, R.id.img_left_bb).getComponent().getClassName());
        assertEquals("http://app.shop.example/zs/group.html", tap(main, R.id.img_right_cc).getStringExtra("url"));
    }
}
