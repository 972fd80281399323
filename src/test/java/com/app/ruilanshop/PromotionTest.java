/*
 * Robolectric tests that drive the promotion screens reachable from home: the seckill list, the
 * group-buy list, a group's participant history and the points shop. Most tests start at home with
 * fromHome, which clicks a home view and builds the screen from the intent that click started, so
 * extras pass as the app sets them. The history tests reach their screen from a group-mode product
 * detail instead. Before each click on a screen the main looper is advanced one second, to get
 * past the double-click window named in tap's comment. Server fixtures from
 * OrderConfirmationTest.data and the static HomeFragment.classify list are shared between tests,
 * so each test that edits them restores them in a finally block.
 */
package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.ui.historyPuzzlepiece.HistoryPuzzlePieceActivity;
import com.app.ruilanshop.ui.home.HomeFragment;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.partner.PartnerSharActivityActivity;
import com.app.ruilanshop.ui.pointshop.PointShopActivity;
import com.app.ruilanshop.ui.puzzlepiece.PuzzlePieceActivity;
import com.app.ruilanshop.ui.seckill.SeckillActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.ui.webview.webViewActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @Before
    public void resetClickGuards() throws Exception {
        // Runs before every test, so click-guard state left behind by an earlier test cannot
        // affect this test's first click.
        AppRun.resetClickGuards();
    }

    /** Clicks a home view once the home data is in, and builds the screen it starts. */
    private static <T extends Activity> T fromHome(int viewId, Class<T> cls) {
        MainActivity main = AppRun.home();
        // The home screen showing this product name is the sign that its data has arrived;
        // clicking earlier could hit a view that is not yet filled.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(main).contains("补水保湿面部护理")));
        // Advancing one second lets the double-click window pass before the click below, in case
        // it is still running from an earlier click.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(viewId).performClick();
        // getNextStartedActivity takes the intent off the queue, so a second call returns the one
        // started before it, or null.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The screen is built from the captured intent so that the extras set by the home click
        // reach it.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; returns
     * null when nothing matches.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Clicks a view (after the double-click window) and returns the intent it started. */
    private static Intent tap(Activity a, View v) {
        // Returns null when the click started no activity.
        v.performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    /** J10: home 更多 → seckill list (countdown, sold/stock, specs); rules page; share poster; a row → detail mode 2. */
    @Test
    public void seckillListRulesShareAndDetail() {
        SeckillActivity a = fromHome(R.id.tv_qg_more, SeckillActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The assertion fails unless the list comes to hold exactly three rows.
        assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(list).size() == 3));
        List<String> rows = CatalogueTest.rows(list);
        // The joined row text must give the name, 18 sold, a slash followed by any stock number
        // and the countdown label, plus two specs, each with an original and a seckill price.
        assertTrue(rows.get(0), rows.get(0).matches("艾灸养生套餐\\|已抢\\|18\\|/\\d+\\|距结束\\|.*") && rows.get(0).contains("单次|¥99|¥49|十次卡|¥799|¥599"));
        String countdown = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_ms_time)).getText().toString();
        // The countdown must contain a digit and must not read 已结束, so the first seckill is still
        // running.
        assertTrue(countdown, countdown.matches(".*\\d+.*") && !countdown.equals("已结束"));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The rules link is found by its visible text rather than by a view id.
        Intent rules = tap(a, withText(a.getWindow().getDecorView(), "秒杀规则?"));
        assertEquals(webViewActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals(ApiCreator.seckill, rules.getStringExtra("url"));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        CatalogueTest.rows(list);
        // The share icon of the second row; the poster built from the intent it starts must name
        // that row's product.
        Intent share = tap(a, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_fenxiang));
        PartnerSharActivityActivity poster = Robolectric.buildActivity(PartnerSharActivityActivity.class, share).setup().get();
        assertTrue(AppRun.texts(poster).toString(), AppRun.texts(poster).contains("补水保湿面部护理"));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        CatalogueTest.clickRow(list, 0);
        ShopInfoActivity detail = ShopInfoTest.shown(shadowOf(a).getNextStartedActivity());
        assertEquals("艾灸养生套餐", ShopInfoTest.text(detail, R.id.name));
        // Price and label together show that the detail opened in seckill mode (2), using the
        // seckill price of ¥49 rather than the original ¥99.
        assertEquals("¥49\n秒杀", ShopInfoTest.text(detail, R.id.buy));
    }

    /** J11: home 更多 → group list (people, end time, specs); rules page; share poster; a row → detail mode 3. */
    @Test
    public void groupListRulesShareAndDetail() {
        PuzzlePieceActivity a = fromHome(R.id.tv_pt_more, PuzzlePieceActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The group fixtures give exactly two rows here.
        assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(list).size() == 2));
        String row = CatalogueTest.rows(list).get(0);
        // The first row shows 4 joined against a 3-person group, then the end-time label, and a
        // spec priced ¥199 originally and ¥149 in the group.
        assertTrue(row, row.startsWith("补水保湿面部护理|已拼|4|/3|截止|") && row.contains("单次体验|¥199|¥149"));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent rules = tap(a, withText(a.getWindow().getDecorView(), "拼团规则?"));
        assertEquals(ApiCreator.group, rules.getStringExtra("url"));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        CatalogueTest.rows(list);
        Intent share = tap(a, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_fenxiang));
        PartnerSharActivityActivity poster = Robolectric.buildActivity(PartnerSharActivityActivity.class, share).setup().get();
        // The second row's poster names 全身精油SPA, a different product from the first row.
        assertTrue(AppRun.texts(poster).toString(), AppRun.texts(poster).contains("全身精油SPA"));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        CatalogueTest.clickRow(list, 0);
        ShopInfoActivity detail = ShopInfoTest.shown(shadowOf(a).getNextStartedActivity());
        // Mode 3 is shown on the buy button as the group price followed by 拼团.
        assertEquals("¥149\n拼团", ShopInfoTest.text(detail, R.id.buy));
    }

    /** J12: group detail 历史参与 → participants, newest first, mobile when no nickname, the invited label. */
    @Test
    public void groupHistoryListsParticipants() {
        // Opens the detail in mode 3 for group 401, the group whose participants the fixtures
        // hold.
        ShopInfoActivity detail = ShopInfoTest.detail(h -> ShopInfoActivity.toActivity(h, 3, "401", "101", null));
        Intent next = ShopInfoTest.click(detail, R.id.tv_lishi);
        assertEquals(HistoryPuzzlePieceActivity.class.getName(), next.getComponent().getClassName());
        HistoryPuzzlePieceActivity h = Robolectric.buildActivity(HistoryPuzzlePieceActivity.class, next).setup().get();
        RecyclerView list = h.findViewById(R.id.recycler_view);
        // Group 401 has four participants in the fixtures.
        assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(list).size() == 4));
        List<String> rows = CatalogueTest.rows(list);
        // Newest first: 小雨 is on top and was not invited, while 小美 at index 3 is the oldest.
        assertTrue(rows.toString(), rows.get(0).startsWith("小雨|") && !rows.get(0).contains("受邀参团"));
        assertTrue(rows.toString(), rows.get(3).startsWith("小美|"));
        // Exactly two rows carry the invited label, and one of them shows a masked mobile number
        // in place of a nickname.
        assertTrue(rows.toString(), rows.stream().filter(r -> r.contains("受邀参团")).count() == 2
                && rows.stream().anyMatch(r -> r.startsWith("137****7000|") && r.contains("受邀参团")));
    }

    /** J12: a member with a photo on top, then one without a picture joins and a refresh moves the rows down: the reused top row shows no photo. */
    @Test
    public void groupHistoryMemberWithoutPictureShowsNone() {
        JSONArray members = null;
        for (Object a : OrderConfirmationTest.data("assembles")) {
            // Takes the participants array of group 401; it stays null if no such group exists,
            // and the next line then fails.
            if (((JSONObject) a).getIntValue("id") == 401) members = ((JSONObject) a).getJSONArray("participants");
        }
        // a photo of its own: one another test requested may still be in flight in Glide
        JSONObject pictured = member("阿晴", members.getJSONObject(0).getString("headPic").replace("/u2.png", "/u15.png"), 1000);
        // Empty picture and joined just now, so after the refresh it sorts above 阿晴 into row 0.
        JSONObject plain = member("新朋友", "", 0);
        // Added before the screen opens, so the first load lists five members with 阿晴's photo at
        // the top.
        members.add(pictured);
        try {
            ShopInfoActivity detail = ShopInfoTest.detail(h -> ShopInfoActivity.toActivity(h, 3, "401", "101", null));
            HistoryPuzzlePieceActivity h = Robolectric.buildActivity(HistoryPuzzlePieceActivity.class, ShopInfoTest.click(detail, R.id.tv_lishi)).setup().get();
            RecyclerView list = h.findViewById(R.id.recycler_view);
            // Waits for the photo to be drawn too, so the top row's holder is known to have shown
            // an image before it is reused.
            assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(list).size() == 5 && avatar(list, 0).getDrawable() != null));
            // Added only after the first load, so the refresh has to rebind the top row, which
            // held a photo, with a member who has none.
            members.add(plain);
            h.onRefresh();
            assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(list).size() == 6 && CatalogueTest.rows(list).get(0).startsWith("新朋友|")));
            // Gives any image load still pending for the reused row a second to land before
            // checking that nothing is drawn.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(avatar(list, 0).getDrawable());
        } finally {
            // Both members are removed again, because the fixture array is shared with the other
            // tests.
            members.remove(pictured);
            members.remove(plain);
        }
    }

    /** J12: a refresh that fails (the group is gone from the server) stops the spinner. */
    @Test
    public void groupHistoryFailedRefreshStopsSpinner() {
        ShopInfoActivity detail = ShopInfoTest.detail(h -> ShopInfoActivity.toActivity(h, 3, "401", "101", null));
        HistoryPuzzlePieceActivity h = Robolectric.buildActivity(HistoryPuzzlePieceActivity.class, ShopInfoTest.click(detail, R.id.tv_lishi)).setup().get();
        assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(h.findViewById(R.id.recycler_view)).size() == 4));
        JSONArray groups = OrderConfirmationTest.data("assembles");
        // Group 401 is taken out of the fixtures so that the refresh request below fails; its
        // index is kept so it can go back in the same place.
        Object group = groups.stream().filter(a -> ((JSONObject) a).getIntValue("id") == 401).findFirst().get();
        int at = groups.indexOf(group);
        groups.remove(group);
        try {
            android.support.v4.widget.SwipeRefreshLayout swipe = h.findViewById(R.id.swipeLayout);
            swipe.setRefreshing(true);   // pulled down
            h.onRefresh();
            assertTrue(AppRun.idleUntil(() -> !swipe.isRefreshing()));
        } finally {
            // Restoring at the saved index keeps the fixture order that other tests rely on.
            groups.add(at, group);
        }
    }

    /** A participant who joined ago ms before now. */
    private static JSONObject member(String nickname, String headPic, long ago) {
        // The mobile number is the same for every member made here; joinTime is now minus ago, so
        // a smaller ago sorts newer.
        JSONObject m = new JSONObject();
        m.put("nickname", nickname);
        m.put("mobile", "13300133000");
        m.put("headPic", headPic);
        m.put("joinTime", System.currentTimeMillis() - ago);
        return m;
    }

    private static android.widget.ImageView avatar(RecyclerView list, int pos) {
        // Fails with a NullPointerException if the row at pos has no view holder laid out.
        return list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.img_tx);
    }

    /** J9 list: the home recommend tile → points goods of the store; sort, category, search (empty → toast); a card → detail in points mode. */
    @Test
    public void pointShopSortsFiltersSearchesAndOpensDetail() {
        // The home recommend tile opens the points shop.
        PointShopActivity a = fromHome(R.id.img_left_bb, PointShopActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler_view), caidan = a.findViewById(R.id.caidan);
        // Waits for both the goods list (three cards) and the category menu (five chips) to load.
        assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(list).size() == 3 && CatalogueTest.rows(caidan).size() == 5));
        // The card text gives the price in points and the original cash price.
        assertTrue(CatalogueTest.rows(list).get(0), CatalogueTest.rows(list).get(0).contains("定制化妆包|500 积分|原价 ¥59|"));

        a.findViewById(R.id.tv_type).performClick();
        // The sort control opens a popup; choosing its t5 option reorders the three goods so that
        // 定制化妆包 moves from first to last.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.t5).performClick();
        assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(list).size() == 3 && CatalogueTest.rows(list).get(0).contains("面部护理体验券")
                && CatalogueTest.rows(list).get(2).contains("定制化妆包")));

        CatalogueTest.clickRow(caidan, 4); // 健康养生
        assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(list).size() == 1 && CatalogueTest.rows(list).get(0).contains("养生茶礼盒")));
        // Choosing the first chip lists every category again, all three goods.
        CatalogueTest.clickRow(caidan, 0); // 全部
        assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(list).size() == 3));

        a.findViewById(R.id.img_ss).performClick();
        // Searching with an empty field only shows this toast.
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.tv_yhj_ss)).setText("化妆");
        a.findViewById(R.id.img_ss).performClick();
        // The keyword 化妆 leaves only the makeup bag.
        assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(list).size() == 1 && CatalogueTest.rows(list).get(0).contains("定制化妆包")));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        CatalogueTest.clickRow(list, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("id"));
        assertTrue(next.getBooleanExtra("ifPoints", false));
        // The detail is opened with the bag's id 201, in points mode, with type 1.
        assertEquals(1, next.getIntExtra("type", -1));
    }

    /** J9 opened for a category while none is cached: its chip is chosen once the server's come, and a refresh lists its goods again. */
    @Test
    public void pointShopKeepsPassedCategory() {
        AppRun.serve();
        AccountHelper.getInstance().setcompanyId("1");
        // HomeFragment.classify is static, so it is copied and emptied to open the shop with no
        // categories cached, then refilled in finally.
        List<classifyDto> cached = new ArrayList<>(HomeFragment.classify);
        HomeFragment.classify.clear();
        try {
            // The shop is opened straight for category 4 at chip position 4, rather than from
            // home.
            PointShopActivity a = Robolectric.buildActivity(PointShopActivity.class, new Intent().putExtra("cid", "4").putExtra("pos", 4)).setup().get();
            RecyclerView list = a.findViewById(R.id.recycler_view), caidan = a.findViewById(R.id.caidan);
            assertTrue(AppRun.idleUntil(() -> CatalogueTest.rows(caidan).size() == 5 && CatalogueTest.rows(list).size() == 1));
            TextView chip = caidan.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_option_text);
            // White text on chip 4 is how the test sees that the passed category is chosen once
            // the server's five categories arrive.
            assertEquals(a.getResources().getColor(R.color.white), chip.getCurrentTextColor());
            SwipeRefreshLayout swipe = a.findViewById(R.id.swipeLayout);
            // Sets the spinner running as a pull-down would, so the check below can see that the
            // refresh stops it.
            swipe.setRefreshing(true);
            a.onRefresh();
            assertTrue(AppRun.idleUntil(() -> !swipe.isRefreshing()));
            List<String> rows = CatalogueTest.rows(list);
            // After the refresh the list still holds only category 4's goods, not every
            // category's.
            assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).contains("养生茶礼盒"));
        } finally {
            HomeFragment.classify.clear();
            HomeFragment.classify.addAll(cached);
        }
    }

    /** A card that showed goods without a category, reused by goods with one after a new sort, shows that category's tag. */
    @Test
    public void pointShopReusedCardShowsCategory() {
        JSONObject bag = OrderConfirmationTest.data("pointsGoods").getJSONObject(0); // 定制化妆包
        Object cid = bag.get("cid");
        // The bag gets cid 99 so that its card is the one showing goods without a category; the
        // old value goes back in finally.
        bag.put("cid", 99);
        try {
            PointShopActivity a = fromHome(R.id.img_left_bb, PointShopActivity.class);
            RecyclerView list = a.findViewById(R.id.recycler_view);
            // Before sorting, the bag leads the list, so the top card's view holder last showed
            // goods without a category.
            assertTrue(AppRun.idleUntil(() -> CatalogueTest.rowsStartWith(list, "定制化妆包")));
            a.findViewById(R.id.tv_type).performClick();
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.t5).performClick();
            // After the sort the bag is last, so the holders at rows 0 and 1 are rebound to goods
            // that have a category.
            assertTrue(AppRun.idleUntil(() -> CatalogueTest.rowsStartWith(list, "面部护理体验券", "养生茶礼盒", "定制化妆包")));
            for (int i = 0; i < 2; i++) {
                // The category tag must be visible again on both rebound cards.
                assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_type1).getVisibility());
            }
        } finally {
            bag.put("cid", cid);
        }
    }
}
