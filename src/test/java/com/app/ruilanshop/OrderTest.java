package com.app.ruilanshop;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.ruilanshop.bean.OrderBean;
import com.app.ruilanshop.ui.customerService.CustomerServiceActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.order.OrderActivity;
import com.app.ruilanshop.ui.order.RtnGoodsActivityActivity;
import com.app.ruilanshop.ui.orderConfirmation.OrderPayActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 my orders. Orders are made on the server for user 1002 (13900139000), so no other test's data is touched. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private static int nextId = 8800000;
    /** The last OrderActivity opened, to pause/resume it as the screens above it come and go. */
    static org.robolectric.android.controller.ActivityController<OrderActivity> ordersScreen;

    /** J13: Mine's 待发货 shortcut → the list from the server with the refund tip; 确认收货 → 确认 → the server and the row say 订单完成. */
    @Test
    public void confirmReceiptFromMyOrders() {
        int id = order(9004, "3", 0, null);
        AppRun.signIn("13900139000");
        OrderActivity orders = open(AppRun.home(), R.id.tv_dd_c);
        assertTrue(AppRun.idleUntil(() -> dialogShows("退款申请提交后，款项将在 3 个工作日内原路退回，如有疑问请联系客服。")));
        assertTrue(rowTexts(orders, id).containsAll(java.util.Arrays.asList("玻尿酸精华液", "30ml X2", "待发货", "确认收货", "申请退款")));
        clickRow(orders, id, R.id.righta);
        clickDialog("确认");
        assertTrue(AppRun.idleUntil(() -> rowTexts(orders, id).contains("订单完成")));
        assertEquals("5", status(id));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
    }

    /** Search (empty → toast; a title), paging past ten rows, the status tabs and the time chips, each answered by the server's list. */
    @Test
    public void searchPagingTabsAndTimeChips() {
        List<Integer> mine = new ArrayList<>();
        // Made minutes back, or ahead in the first minutes of January, so that all fall in this year, the list's default filter.
        int sign = thisYear(System.currentTimeMillis() - 11 * 60000L) ? 1 : -1;
        for (int i = 0; i < 11; i++) mine.add(order(9004, i == 0 ? "6" : "3", sign * i, "分页订单"));
        int old = order(9004, "3", 10 * 24 * 60, "旧订单");
        AppRun.signIn("13900139000");
        OrderActivity orders = open(AppRun.home(), R.id.tv_all_data);
        EditText search = orders.findViewById(R.id.tv_yhj_ss);
        orders.findViewById(R.id.img_ss).performClick();
        assertEquals("请输入搜索的内容", ShadowToast.getTextOfLatestToast());

        search.setText("分页订单");
        orders.findViewById(R.id.img_ss).performClick();
        assertTrue(AppRun.idleUntil(() -> ids(orders).size() == 10));
        layoutTall(orders.findViewById(R.id.recycler_view));
        assertTrue(AppRun.idleUntil(() -> ids(orders).size() == 11));
        assertTrue(ids(orders).containsAll(mine));

        clickItem(orders.findViewById(R.id.caidan), 5);
        assertTrue(AppRun.idleUntil(() -> ids(orders).equals(mine.subList(0, 1))));
        assertTrue(rowTexts(orders, mine.get(0)).contains("退款中"));
        clickItem(orders.findViewById(R.id.caidan), 0);
        assertTrue(AppRun.idleUntil(() -> ids(orders).size() == 10));

        RecyclerView.Adapter<?> before = ((RecyclerView) orders.findViewById(R.id.recycler_view)).getAdapter();
        search.setText("旧订单");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list's default filter is this year: in the first ten days of January, 旧订单 is last year's.
        List<Integer> inYear = thisYear(order(old).getLongValue("createTime")) ? java.util.Collections.singletonList(old) : java.util.Collections.emptyList();
        assertTrue(AppRun.idleUntil(() -> ((RecyclerView) orders.findViewById(R.id.recycler_view)).getAdapter() != before && ids(orders).equals(inYear)));
        orders.findViewById(R.id.img_search).performClick();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.shuaixuan).getVisibility());
        clickItem(orders.findViewById(R.id.shuaixuan), 0);
        assertTrue(AppRun.idleUntil(() -> {
            layoutTall(orders.findViewById(R.id.recycler_view));
            return ids(orders).isEmpty() && AppRun.texts(orders).contains("暂无订单");
        }));
        clickItem(orders.findViewById(R.id.shuaixuan), 1);
        assertTrue(AppRun.idleUntil(() -> ids(orders).equals(java.util.Collections.singletonList(old))));
    }

    /** 申请退款: status 4 asks 退货退款 (→ 7) or 仅退款 (→ 9); status 2 confirms (→ 6) and tells of the 3 working days; 撤销退款 brings 2 back. */
    @Test
    public void applyAndRevokeRefund() {
        int shipped = order(9005, "4", 0, null), shipped2 = order(9005, "4", 1, null), paid = order(9003, "2", 2, null);
        AppRun.signIn("13900139000");
        OrderActivity orders = open(AppRun.home(), R.id.tv_all_data);

        clickRow(orders, shipped, R.id.rightb);
        clickDialog("退货退款");
        assertTrue(AppRun.idleUntil(() -> rowTexts(orders, shipped).contains("请退货")));
        assertEquals("7", status(shipped));
        assertTrue(dialogShows("您的申请已提交，我们会在 3 个工作日内审核，通过后钱款会原路退回。"));
        clickDialog("确认");

        clickRow(orders, shipped2, R.id.rightb);
        clickDialog("仅退款");
        assertTrue(AppRun.idleUntil(() -> rowTexts(orders, shipped2).contains("退款中")));
        assertEquals("9", status(shipped2));

        clickRow(orders, paid, R.id.rightb);
        clickDialog("确认");
        assertTrue(AppRun.idleUntil(() -> "6".equals(status(paid)) && rowTexts(orders, paid).contains("撤销退款")));
        clickRow(orders, paid, R.id.righta);
        clickDialog("确认");
        assertTrue(AppRun.idleUntil(() -> rowTexts(orders, paid).contains("已付全款")));
        assertEquals("2", status(paid));
        assertEquals("撤销退款成功", ShadowToast.getTextOfLatestToast());
    }

    /** 退货 → RtnGoodsActivity with the store's return address; empty company / number toast; submit → server 6, the row updated by the sticky event. */
    @Test
    public void returnGoods() {
        int id = order(9008, "7", 0, null);
        AppRun.signIn("13900139000");
        OrderActivity orders = open(AppRun.home(), R.id.tv_dd_e);
        clickRow(orders, id, R.id.rightb);
        clickDialog("确认");
        Intent next = shadowOf(orders).getNextStartedActivity();
        RtnGoodsActivityActivity rtn = Robolectric.buildActivity(RtnGoodsActivityActivity.class, next).setup().get();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(rtn).contains("陈店长")));
        assertTrue(AppRun.texts(rtn).containsAll(java.util.Arrays.asList("020-38880001", "广州市天河区天河路 100 号 瑞兰美容 前台")));

        rtn.findViewById(R.id.rtu).performClick();
        assertEquals("请输入快递公司名称", ShadowToast.getTextOfLatestToast());
        ((EditText) rtn.findViewById(R.id.ktgs)).setText("顺丰速运");
        rtn.findViewById(R.id.rtu).performClick();
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) rtn.findViewById(R.id.kddh)).setText("SF0001112223");
        rtn.findViewById(R.id.rtu).performClick();
        assertTrue(AppRun.idleUntil(rtn::isFinishing));
        assertEquals("申请退货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("6", status(id));
        assertEquals("SF0001112223", order(id).getString("rtnExpressNo"));
        assertTrue(AppRun.idleUntil(() -> rowTexts(orders, id).contains("退款中")));
    }

    /** 支付尾款 opens the balance payment (J8) for the order; a row opens its product detail by order type; the tip's 联系客服 opens the chat. */
    @Test
    public void payBalanceDetailAndTip() {
        int deposit = order(9002, "1", 0, null), seckill = order(9003, "5", 1, null);
        AppRun.signIn("13900139000");
        OrderActivity orders = open(AppRun.home(), R.id.tv_all_data);
        assertTrue(AppRun.idleUntil(() -> dialogShows("联系客服")));
        clickDialog("联系客服");
        assertEquals(CustomerServiceActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());

        clickRow(orders, deposit, R.id.righta);
        Intent pay = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(String.valueOf(deposit), pay.getStringExtra("id"));
        assertEquals(2, pay.getIntExtra("type", 0));

        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        clickRow(orders, seckill, 0);
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals(order(seckill).getString("goodsId"), detail.getStringExtra("id"));
        assertEquals(order(seckill).getString("businessId"), detail.getStringExtra("seckillId"));
    }

    /** A refresh after a new order moves the rows down: each reused row shows its own express line and status. */
    @Test
    public void reusedRowsShowTheirOwnOrder() {
        int shipped = order(9005, "4", 2, "复用行"), unpaid = order(9001, "0", 1, "复用行");
        AppRun.signIn("13900139000");
        OrderActivity orders = open(AppRun.home(), R.id.tv_all_data);
        ((EditText) orders.findViewById(R.id.tv_yhj_ss)).setText("复用行");
        orders.findViewById(R.id.img_ss).performClick();
        assertTrue(AppRun.idleUntil(() -> ids(orders).equals(java.util.Arrays.asList(unpaid, shipped))
                && rowTexts(orders, shipped).contains("顺丰速运:SF1234567890")));
        int deposit = order(9002, "1", 0, "复用行");
        orders.onRefresh();
        assertTrue(AppRun.idleUntil(() -> ids(orders).size() == 3));
        assertTrue(rowTexts(orders, deposit).contains("已付定金"));
        assertTrue(rowTexts(orders, unpaid).toString(), !rowTexts(orders, unpaid).contains("顺丰速运:SF1234567890"));
    }

    /** 确认收货 on the only order of the 待发货 tab, then a refresh: the emptied tab says 暂无订单. */
    @Test
    public void emptiedTabSaysNoOrders() {
        int id = order(9004, "3", 0, "最后一单");
        AppRun.signIn("13900139000");
        OrderActivity orders = open(AppRun.home(), R.id.tv_dd_c);
        ((EditText) orders.findViewById(R.id.tv_yhj_ss)).setText("最后一单");
        orders.findViewById(R.id.img_ss).performClick();
        assertTrue(AppRun.idleUntil(() -> ids(orders).equals(java.util.Collections.singletonList(id))));
        clickRow(orders, id, R.id.righta);
        clickDialog("确认");
        assertTrue(AppRun.idleUntil(() -> "5".equals(status(id))));
        orders.onRefresh();
        assertTrue(AppRun.idleUntil(() -> {
            layoutTall(orders.findViewById(R.id.recycler_view));
            return ids(orders).isEmpty() && AppRun.texts(orders).contains("暂无订单");
        }));
    }

    /** A row's store name opens the installed map app at the store's location, each coordinate read whole. */
    @Test
    public void storeNameOpensMapAtStore() {
        int id = order(9004, "3", 0, "导航到店");
        JSONObject store = (JSONObject) OrderConfirmationTest.data("stores").get(0);
        for (Object s : OrderConfirmationTest.data("stores")) {
            if (((JSONObject) s).getString("id").equals(order(id).getString("companyId"))) store = (JSONObject) s;
        }
        String was = store.getString("location");
        store.put("location", "113.33,23.14");
        try {
            PackageInfo map = new PackageInfo();
            map.packageName = "com.autonavi.minimap";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(map);
            AppRun.signIn("13900139000");
            OrderActivity orders = open(AppRun.home(), R.id.tv_all_data);
            assertTrue(AppRun.idleUntil(() -> row(orders, id) != null));
            clickRow(orders, id, R.id.shop_name);
            String uri = shadowOf(orders).getNextStartedActivity().getDataString();
            assertTrue(uri, uri.startsWith("amapuri://route/plan/?dlat=23.14&dlon=113.33&"));
        } finally {
            store.put("location", was);
        }
    }

    // ------------------------------------------------------------ helpers (also used by ScanTest)

    /** The Mine tab, then one of its order shortcuts; the OrderActivity it starts, with its first page shown. */
    static OrderActivity open(MainActivity home, int shortcut) {
        // Robolectric's TabHost keeps the tab specs but draws no indicator views: the Mine tab is selected as its tap does.
        ((TabHost) home.findViewById(android.R.id.tabhost)).setCurrentTabByTag("126");
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.findViewById(shortcut).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        ordersScreen = Robolectric.buildActivity(OrderActivity.class, next).setup();
        OrderActivity a = ordersScreen.get();
        AppRun.idleUntil(() -> ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter() != null);
        return a;
    }

    /** Lays a list out large enough for all its rows to be bound. */
    static void layoutTall(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 20000, 40000);
    }

    static void clickItem(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        layoutTall(rv);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
    }

    /** Order ids of the rows shown. */
    static List<Integer> ids(OrderActivity a) {
        List<Integer> out = new ArrayList<>();
        BaseQuickAdapter<?, ?> ad = (BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter();
        for (int i = 0; ad != null && i < ad.getItemCount(); i++) {
            if (ad.getItem(i) != null) out.add(((OrderBean) ad.getItem(i)).getId());
        }
        return out;
    }

    /** The row of an order (bound), or null. */
    static View row(OrderActivity a, int id) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        int i = ids(a).indexOf(id);
        if (i < 0) return null;
        rv.scrollToPosition(i);
        layoutTall(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
        return h == null ? null : h.itemView;
    }

    static List<String> rowTexts(OrderActivity a, int id) {
        List<String> out = new ArrayList<>();
        View r = row(a, id);
        if (r != null) collect(r, out);
        return out;
    }

    /** Clicks a view of an order's row (0: the row itself). */
    static void clickRow(OrderActivity a, int id, int view) {
        View r = row(a, id);
        if (r == null) throw new AssertionError("no row for order " + id);
        (view == 0 ? r : r.findViewById(view)).performClick();
    }

    static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** Clicks the view holding this text in the latest showing dialog that has one. */
    static void clickDialog(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? find(shown.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no dialog button " + text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A new order of user 1002 on the server, a copy of a seed order's line, in this status, made ago minutes before now. */
    static int order(int seedId, String status, int ago, String goodsName) {
        Object shop = shop();
        synchronized (shop) {
            JSONArray orders = field(shop, "orders");
            JSONObject o = null;
            for (Object x : orders) if (((JSONObject) x).getIntValue("id") == seedId) o = (JSONObject) ((JSONObject) x).clone();
            int id = nextId++;
            long t = System.currentTimeMillis() - ago * 60000L;
            o.put("id", id);
            o.put("userId", 1002);
            o.put("status", status);
            o.remove("prevStatus");
            o.put("createTime", t);
            o.put("payTime", t);
            if (goodsName != null) o.put("goodsName", goodsName);
            orders.add(o);
            return id;
        }
    }

    static JSONObject order(int id) {
        Object shop = shop();
        synchronized (shop) {
            for (Object x : (JSONArray) field(shop, "orders")) {
                if (((JSONObject) x).getIntValue("id") == id) return (JSONObject) ((JSONObject) x).clone();
            }
        }
        return null;
    }

    static String status(int id) {
        return order(id).getString("status");
    }

    /** Whether a time falls in this calendar year, the year the order list and the records send as timeType by default. */
    static boolean thisYear(long ms) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        int year = c.get(java.util.Calendar.YEAR);
        c.setTimeInMillis(ms);
        return c.get(java.util.Calendar.YEAR) == year;
    }

    private static Object shop() {
        return field(AppRun.serve(), "shop");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
