/*
 * Robolectric tests of the pay screen after an order is made: address and coupon choices, WeChat
 * and Alipay requests, balance payment from the orders list, the store's allowed methods and point
 * redemption. The pay helper walks detail → confirmation → buy and waits for the pay screen's
 * order to load. Results are read from the server's lists (payments, orders, users, stores)
 * through OrderConfirmationTest.data, and from the Alipay answers the app logs under the msp tag.
 * Tests that change a server record restore it in a finally block. Some tests set an order's
 * status directly on the server to mark a payment made outside the app.
 */
package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.ruilanshop.ui.address.InputInfoActivity;
import com.app.ruilanshop.ui.address.addressActivity;
import com.app.ruilanshop.ui.coupon.CouponActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.order.OrderActivity;
import com.app.ruilanshop.ui.orderConfirmation.OrderConfirmationActivity;
import com.app.ruilanshop.ui.orderConfirmation.OrderPayActivity;
import com.app.ruilanshop.ui.orderConfirmation.payOkActivity;
import com.app.ruilanshop.ui.pointshop.PointShopActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static com.app.ruilanshop.OrderConfirmationTest.click;
import static com.app.ruilanshop.OrderConfirmationTest.data;
import static com.app.ruilanshop.OrderConfirmationTest.order;
import static com.app.ruilanshop.OrderConfirmationTest.started;
import static com.app.ruilanshop.OrderConfirmationTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {
    private Activity home;

    @Before
    public void setUp() {
        AppRun.resetClickGuards();
        ShadowToast.reset();
        // No sign-in here: each test signs in as the user it needs (13800138000 is user 1001,
        // 13900139000 is user 1002).
        home = AppRun.home();
    }

    /** J7: a delivery order with the default address, a coupon chosen then dropped, WeChat then Alipay (5000, then 4000): the order stays unpaid. */
    @Test
    public void payNewOrderWithCoupon() {
        AppRun.signIn("13800138000");
        OrderPayActivity p = pay(0, "102", false, R.id.buy);
        String id = p.getIntent().getStringExtra("id");
        assertEquals("王兰", text(p, R.id.tv_name));
        // ¥258 is the full total, the same as the 25800 recorded later for a payment without a
        // coupon.
        assertEquals("¥258", text(p, R.id.js_money));
        assertEquals(View.VISIBLE, p.findViewById(R.id.r).getVisibility());
        click(p, R.id.yf_layout);
        CouponActivity c = Robolectric.buildActivity(CouponActivity.class, started(p, CouponActivity.class)).setup().get();
        RecyclerView rv = c.findViewById(R.id.recycler_view);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 2000);
        // Picking the first coupon takes ¥20 off, so the total becomes ¥238.
        rv.getChildAt(0).findViewById(R.id.tv_lingqu).performClick();
        // Idling delivers the coupon choice back to the pay screen before its total is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("¥238", text(p, R.id.js_money));

        click(p, R.id.okbuy);
        AppRun.idleUntil(() -> payments(id).size() == 1);
        // The first request uses WeChat; the server records 23800, the ¥238 total in hundredths,
        // with coupon 601.
        JSONObject wx = payments(id).get(0);
        assertEquals("wxpay", wx.getString("channel"));
        assertEquals(23800, wx.getIntValue("amount"));
        assertEquals(601, wx.getIntValue("couponId"));

        // no coupon after all (the choice screen's 不使用), then Alipay
        click(p, R.id.yf_layout);
        // The no_sh button of a fresh coupon screen clears the coupon, so the total returns to
        // ¥258.
        click(Robolectric.buildActivity(CouponActivity.class, started(p, CouponActivity.class)).setup().get(), R.id.no_sh);
        shadowOf(getMainLooper()).idle();
        assertEquals("¥258", text(p, R.id.js_money));
        // Alipay: the SDK answers 5000 (a repeated request while the clock is young) or 4000; a minute later 4000; never 9000
        p.findViewById(R.id.zhifubaolayout).performClick();
        click(p, R.id.okbuy);
        // answers counts msp log lines, one per SDK answer, so this waits for the first Alipay
        // answer.
        AppRun.idleUntil(() -> answers() == 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        click(p, R.id.okbuy);
        AppRun.idleUntil(() -> answers() == 2);
        shadowOf(getMainLooper()).idle();
        // (?s) lets .* cross the newlines joining the logged answers; the first answer may be 5000
        // or 4000, but the second must be 4000.
        assertTrue(alipay(), alipay().matches("(?s)\\{resultStatus=(5000|4000),.*\\{resultStatus=4000,.*"));
        // Three payments in all: the WeChat one and one per Alipay request. Index 1 is the first
        // Alipay one, at the full 25800 and couponId 0.
        assertEquals(3, payments(id).size());
        assertEquals(25800, payments(id).get(1).getIntValue("amount"));
        assertEquals(0, payments(id).get(1).getIntValue("couponId"));
        // A failed Alipay answer starts no screen, and the order stays unpaid at status 0.
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals("0", order(id).getString("status"));

        // paid meanwhile (set by the test alone): the server answers MBCM0029 → 支付成功
        order(id).put("status", "3");
        // With status 3 on the server, this okbuy ends on the success screen with the 支付成功 toast.
        click(p, R.id.okbuy);
        payOkActivity ok = Robolectric.buildActivity(payOkActivity.class, started(p, payOkActivity.class)).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        ok.findViewById(R.id.okbuy).performClick();
        // The success screen's okbuy leads back to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }

    /** A delivery order needs an address (请添加收货地址), added through the address screen; a store-pickup order needs none. */
    @Test
    public void addressRequiredUnlessStorePickup() {
        AppRun.signIn("13900139000");
        // The record is kept so finally can clear the address again, and user 1002 starts other
        // tests without one.
        JSONObject user = user(1002);
        try {
            OrderPayActivity p = pay(0, "102", false, R.id.buy);
            String id = p.getIntent().getStringExtra("id");
            // User 1002 has no address yet, so the address row offers 添加地址.
            assertEquals("添加地址", text(p, R.id.tv_updata));
            click(p, R.id.okbuy);
            assertEquals("请添加收货地址", ShadowToast.getTextOfLatestToast());
            // The refusal comes before any payment request reaches the server.
            assertTrue(payments(id).isEmpty());

            click(p, R.id.tv_updata);
            addressActivity a = Robolectric.buildActivity(addressActivity.class, started(p, addressActivity.class)).setup().get();
            input(a, R.id.name_layout, "李美");
            input(a, R.id.phone_layout, "13900139000");
            input(a, R.id.address_layout, "广州市越秀区北京路 8 号");
            click(a, R.id.tv_sava);
            // The address screen finishes after saving; the idle after it delivers the new address
            // to the pay screen.
            AppRun.idleUntil(a::isFinishing);
            shadowOf(getMainLooper()).idle();
            assertEquals("李美", text(p, R.id.tv_name));
            click(p, R.id.okbuy);
            AppRun.idleUntil(() -> payments(id).size() == 1);
            // The payment request carries the address typed on the input screen.
            assertEquals("广州市越秀区北京路 8 号", payments(id).get(0).getString("consigneeAddress"));

            // Goods 101 is store pickup: the address block is hidden and payment goes ahead
            // without an address.
            OrderPayActivity pickup = pay(0, "101", false, R.id.buy);
            assertEquals(View.GONE, pickup.findViewById(R.id.address).getVisibility());
            click(pickup, R.id.okbuy);
            String pid = pickup.getIntent().getStringExtra("id");
            // idleUntil returns whether its condition came true, so the assertion fails if the
            // payment never arrives.
            assertTrue(AppRun.idleUntil(() -> payments(pid).size() == 1));
        } finally {
            user.put("address", null);
        }
    }

    /** J8: a reserved order (deposit ¥50 of ¥158), the deposit marked paid by the test, 支付尾款 in the orders list: ¥108 by WeChat, then Alipay. */
    @Test
    public void payBalanceFromOrdersList() {
        AppRun.signIn("13800138000");
        // Goods 103 via yuding makes a reserved order; the pay screen asks only for the ¥50
        // deposit and hides the coupon row.
        OrderPayActivity p = pay(0, "103", false, R.id.yuding);
        String id = p.getIntent().getStringExtra("id");
        assertEquals("¥50", text(p, R.id.js_money));
        assertEquals(View.GONE, p.findViewById(R.id.yf_layout).getVisibility());
        click(p, R.id.okbuy);
        AppRun.idleUntil(() -> payments(id).size() == 1);
        assertEquals(5000, payments(id).get(0).getIntValue("amount"));
        // payType 1 marks the deposit payment; the balance payment later carries payType 2.
        assertEquals(1, payments(id).get(0).getIntValue("payType"));

        // Marks the deposit as paid directly on the server, so the orders list offers 支付尾款 for
        // this order.
        order(id).put("status", "1");
        order(id).put("payType", 1);
        OrderActivity.toActivity(home, 1);
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Waits for the list to hold at least one order before laying it out.
        AppRun.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        // The first row's righta is assumed to belong to this new order.
        TextView balance = rv.getChildAt(0).findViewById(R.id.righta);
        assertEquals("支付尾款", balance.getText().toString());
        balance.performClick();
        OrderPayActivity t = Robolectric.buildActivity(OrderPayActivity.class, started(list, OrderPayActivity.class)).setup().get();
        AppRun.idleUntil(() -> text(t, R.id.js_money).length() > 0);
        assertEquals(id, t.getIntent().getStringExtra("id"));
        assertEquals("¥50", text(t, R.id.dj_money));
        // ¥108 is the ¥158 price less the ¥50 deposit shown in dj_money.
        assertEquals("¥108", text(t, R.id.js_money));
        click(t, R.id.okbuy);
        AppRun.idleUntil(() -> payments(id).size() == 2);
        assertEquals(10800, payments(id).get(1).getIntValue("amount"));
        assertEquals(2, payments(id).get(1).getIntValue("payType"));
        t.findViewById(R.id.zhifubaolayout).performClick();
        // The count is read just before the click, so only this request's answer is awaited.
        int before = answers();
        click(t, R.id.okbuy);
        assertTrue(AppRun.idleUntil(() -> answers() == before + 1));
        // Index 2 follows the deposit and balance payments made by WeChat.
        assertEquals("alipay", payments(id).get(2).getString("channel"));
        assertNull(shadowOf(t).getNextStartedActivity());
        // Neither balance attempt completes, so the order stays at status 1.
        assertEquals("1", order(id).getString("status"));
    }

    /** J7: the pay screen offers only the store's methods and ticks one of them: store 2 taking Alipay alone. */
    @Test
    public void payScreenOffersTheStoresMethods() {
        // Store 2 (goods 106's store) takes payType 2 for this test and is put back to 1 in
        // finally.
        JSONObject store = byId("stores", 2);
        store.put("payType", 2);
        try {
            AppRun.signIn("13800138000");
            OrderPayActivity p = pay(0, "106", false, R.id.buy);
            assertEquals(View.GONE, p.findViewById(R.id.weixinlayout).getVisibility());
            assertEquals(View.VISIBLE, p.findViewById(R.id.zhifubaolayout).getVisibility());
            // With one method offered, that method is ticked.
            assertTrue(ticked(p, R.id.img_zhifubao_selsect));

            // a store taking neither: no method ticked, 确认购买 asks for no payment
            store.put("payType", 0);
            // payType 0 hides both methods.
            OrderPayActivity none = pay(0, "106", false, R.id.buy);
            assertEquals(View.GONE, none.findViewById(R.id.weixinlayout).getVisibility());
            assertEquals(View.GONE, none.findViewById(R.id.zhifubaolayout).getVisibility());
            assertTrue(!ticked(none, R.id.img_weixin_selsect) && !ticked(none, R.id.img_zhifubao_selsect));
            click(none, R.id.okbuy);
            // Two seconds of idling give any request time to arrive before checking that none was
            // recorded.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(payments(none.getIntent().getStringExtra("id")).isEmpty());
        } finally {
            store.put("payType", 1);
        }
    }

    /** J8: the balance screen whose order detail failed to load (获取订单失败): 确认购买 does nothing. */
    @Test
    public void balanceBuyWithoutDetail() {
        AppRun.signIn("13800138000");
        // Type 2 opens the balance payment for order 9999, whose detail fails to load, as the next
        // toast shows.
        OrderPayActivity.toActivity(home, "9999", 2, 0, false);
        OrderPayActivity t = Robolectric.buildActivity(OrderPayActivity.class, started(home, OrderPayActivity.class)).setup().get();
        assertTrue(AppRun.idleUntil(() -> "获取订单失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        // With no detail loaded, okbuy starts no screen.
        click(t, R.id.okbuy);
        assertNull(shadowOf(t).getNextStartedActivity());
    }

    /** J8: the balance of seed order 9002, its deposit paid by Alipay: Alipay is ticked. */
    @Test
    public void balanceTicksAlipay() {
        AppRun.signIn("13800138000");
        // Type 2 opens the balance payment for seed order 9002.
        OrderPayActivity.toActivity(home, "9002", 2, 0, false);
        OrderPayActivity t = Robolectric.buildActivity(OrderPayActivity.class, started(home, OrderPayActivity.class)).setup().get();
        assertTrue(AppRun.idleUntil(() -> text(t, R.id.js_money).length() > 0));
        assertTrue(ticked(t, R.id.img_zhifubao_selsect));
        assertTrue(!ticked(t, R.id.img_weixin_selsect));
    }

    /** J9: point shop → 养生茶礼盒 → confirmation (800 积分) → 确认兑换: the server deducts the points, 兑换成功 → the success screen. */
    @Test
    public void redeemWithPoints() {
        AppRun.signIn("13800138000");
        PointShopActivity.toActivity(home);
        PointShopActivity shop = Robolectric.buildActivity(PointShopActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView rv = shop.findViewById(R.id.recycler_view);
        AppRun.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        View card = null;
        // Scans the laid-out cards for one with a text equal to the product name.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (hasText(rv.getChildAt(i), "养生茶礼盒")) card = rv.getChildAt(i);
        }
        card.performClick();
        // The point shop has started the detail screen; confirm walks it on to the confirmation
        // screen.
        OrderConfirmationActivity c = OrderConfirmationTest.confirm(shop, started(shop, ShopInfoActivity.class), R.id.buy);
        assertEquals("800 积分", text(c, R.id.tv_jiage));
        click(c, R.id.buy);
        OrderPayActivity p = Robolectric.buildActivity(OrderPayActivity.class, started(c, OrderPayActivity.class)).setup().get();
        AppRun.idleUntil(() -> text(p, R.id.tv_j_name).length() > 0);
        String id = p.getIntent().getStringExtra("id");
        assertEquals("确认兑换", text(p, R.id.okbuy));
        assertEquals("800 积分", text(p, R.id.js_money));
        // Points before redeeming, to check that exactly 800 are deducted.
        int points = user(1001).getIntValue("points");
        click(p, R.id.okbuy);
        started(p, payOkActivity.class);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(points - 800, user(1001).getIntValue("points"));
        // Status 3 is the same paid state used above to make the server answer 支付成功.
        assertEquals("3", order(id).getString("status"));
    }

    /** J9: too few points (300 for 1200) → the server's message, nothing redeemed. */
    @Test
    public void redeemWithTooFewPoints() {
        AppRun.signIn("13900139000");
        // Type 1 goods 202 as a points item, for user 1002, who holds 300 points.
        OrderPayActivity p = pay(1, "202", true, R.id.buy);
        click(p, R.id.okbuy);
        // Waits for the server's refusal toast, since the answer comes back asynchronously.
        AppRun.idleUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("积分不足", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals(300, user(1002).getIntValue("points"));
    }

    // ---------------------------------------------------------------- helpers

    /** Detail → confirmation → buy: the pay screen with the new order loaded. */
    private OrderPayActivity pay(int type, String id, boolean points, int button) {
        ShopInfoActivity.toActivity(home, type, id, points);
        OrderConfirmationActivity c = OrderConfirmationTest.confirm(home, shadowOf(home).getNextStartedActivity(), button);
        click(c, R.id.buy);
        Intent i = started(c, OrderPayActivity.class);
        OrderPayActivity p = Robolectric.buildActivity(OrderPayActivity.class, i).setup().get();
        // tv_j_name fills once the pay screen has loaded the new order.
        AppRun.idleUntil(() -> text(p, R.id.tv_j_name).length() > 0);
        return p;
    }

    /** A field of the address screen, typed on its input screen. */
    private static void input(addressActivity a, int row, String value) {
        // Each row opens InputInfoActivity; its save button sends the typed text back to the
        // address screen.
        click(a, row);
        InputInfoActivity in = Robolectric.buildActivity(InputInfoActivity.class, started(a, InputInfoActivity.class)).setup().get();
        ((EditText) in.findViewById(R.id.tv_input_info)).setText(value);
        in.findViewById(R.id.tv_sava).performClick();
        // Idling delivers the value to the address screen before the next row is opened.
        shadowOf(getMainLooper()).idle();
    }

    private static boolean hasText(View v, String s) {
        // Depth-first search for a TextView whose whole text equals s.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(s)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (hasText(((ViewGroup) v).getChildAt(i), s)) return true;
        }
        return false;
    }

    static JSONObject user(int id) {
        return byId("users", id);
    }

    /** The server's record with this id in one of its lists (users, stores). */
    private static JSONObject byId(String list, int id) {
        for (Object o : data(list)) {
            // The first record with a matching numeric id is returned; a miss fails the test.
            if (((JSONObject) o).getIntValue("id") == id) return (JSONObject) o;
        }
        throw new AssertionError("no " + list + " " + id);
    }

    /** Whether a pay method's mark is the ticked one (select_off, the filled circle). */
    private static boolean ticked(Activity a, int id) {
        // Compares the resource id the mark's background was created from; select_off is what the
        // pay screen shows on the ticked method.
        return shadowOf(a.findViewById(id).getBackground()).getCreatedFromResId() == R.drawable.select_off;
    }

    /** The payments the server recorded (pending) for an order. */
    static List<JSONObject> payments(String orderId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : data("payments")) {
            // orderId is compared as a string, so it matches the string id from the intent.
            if (String.valueOf(((JSONObject) o).get("orderId")).equals(orderId)) out.add((JSONObject) o);
        }
        return out;
    }

    static int answers() {
        // One log entry per Alipay SDK answer the app logged under the msp tag.
        return ShadowLog.getLogsForTag("msp").size();
    }

    /** What the app logged of the Alipay SDK's answers. */
    static String alipay() {
        StringBuilder b = new StringBuilder();
        // One line per answer in log order, which the regex in payNewOrderWithCoupon relies on.
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("msp")) b.append(l.msg).append('\n');
        return b.toString();
    }
}
