/*
 * Robolectric tests that drive a goods detail screen through the order confirmation screen to the
 * pay screen, checking both the views and the order the in-process server stores. Before each
 * test, setUp clears the click guards and toasts, signs in and opens home. Each test then goes
 * through confirm, which builds ShopInfoActivity from an intent, waits for its button to load,
 * clicks it and builds the OrderConfirmationActivity it started. The static helpers are shared
 * with the pay tests. data reads the server's lists by reflection, so order can look up the stored
 * record by the id the pay intent carries.
 */
package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.app.ruilanshop.bean.ShopInfoDto;
import com.app.ruilanshop.ui.orderConfirmation.OrderConfirmationActivity;
import com.app.ruilanshop.ui.orderConfirmation.OrderPayActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderConfirmationTest {
    private Activity home;

    @Before
    public void setUp() {
        AppRun.resetClickGuards();
        // Clearing the toast record means getTextOfLatestToast only returns toasts raised during
        // this test.
        ShadowToast.reset();
        AppRun.signIn("13800138000");
        home = AppRun.home();
    }

    /** J6: goods 101, chip 五次卡, + to 2, buy → the server holds the order, the pay screen opens with its id. */
    @Test
    public void buyCreatesOrderAndOpensPay() {
        OrderConfirmationActivity c = confirm(0, "101", false, R.id.buy);
        assertEquals("门店自提", text(c, R.id.mendianziqu));
        // Position 1 is the second option chip; the label and stock asserted next come from that
        // option.
        chip(c, 1);
        assertEquals("已选五次卡", text(c, R.id.tv_choose_type));
        assertEquals("库存20件", text(c, R.id.tv_kucuen));
        c.findViewById(R.id.jia).performClick();
        assertEquals("2", text(c, R.id.num));
        click(c, R.id.buy);
        Intent pay = started(c, OrderPayActivity.class);
        assertEquals(1, pay.getIntExtra("type", 0));
        JSONObject order = order(pay.getStringExtra("id"));
        assertEquals(1012, order.getIntValue("goodsPropertyId"));
        assertEquals(2, order.getIntValue("goodsCnt"));
        assertEquals(1, order.getIntValue("orderType"));
        // Amounts are in hundredths of a yuan: 89900 per piece times the two chosen with +.
        assertEquals(2 * 89900, order.getIntValue("orderAmount"));
        assertEquals("0", order.getString("status"));
        // The confirmation screen finishes itself once it has started the pay screen.
        assertTrue(c.isFinishing());
    }

    /** + stops at the seckill's purchase limit (超出限购数量2件) and at the stock (库存不足); buy with no stock is refused. */
    @Test
    public void quantityWithinLimitAndStock() {
        ShopInfoActivity.toActivity(home, 2, "104", "302", null);
        OrderConfirmationActivity s = confirm(home, shadowOf(home).getNextStartedActivity(), R.id.buy);
        s.findViewById(R.id.jia).performClick();
        s.findViewById(R.id.jia).performClick();
        // The second + would make 3, over the limit of 2, so the count stays at 2 and the toast
        // names the limit.
        assertEquals("超出限购数量2件", ShadowToast.getTextOfLatestToast());
        assertEquals("2", text(s, R.id.num));
        // Two − presses from 2 stop at 1; the count never goes below one.
        s.findViewById(R.id.jian).performClick();
        s.findViewById(R.id.jian).performClick();
        assertEquals("1", text(s, R.id.num));

        OrderConfirmationActivity c = confirm(0, "102", false, R.id.buy);
        chip(c, 1);
        assertEquals("库存0件", text(c, R.id.tv_kucuen));
        c.findViewById(R.id.jia).performClick();
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(c, R.id.num));
        // Reset so that the next assertion proves buy raised the toast, not the earlier + press.
        ShadowToast.reset();
        click(c, R.id.buy);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        // Two seconds of looper time let any delayed start run before the check that nothing
        // started.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shadowOf(c).getNextStartedActivity());

        // goods with no option to choose: refused the same way
        ShopInfoDto plain = new ShopInfoDto();
        // A bare dto with only an id, opened straight on the confirmation screen, so no option is
        // ever chosen.
        plain.setId(102);
        OrderConfirmationActivity.toActivity(home, plain, 0, false, 0, null, null);
        OrderConfirmationActivity n = Robolectric.buildActivity(OrderConfirmationActivity.class, started(home, OrderConfirmationActivity.class)).setup().get();
        ShadowToast.reset();
        click(n, R.id.buy);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(n).getNextStartedActivity());
    }

    /** The order as built for a group buy at the original price (原价购买) and for distribution goods. */
    @Test
    public void orderBuiltPerKind() {
        ShopInfoActivity.toActivity(home, 3, "402", false);
        // The yuding button is used here, and the order that follows is checked as an
        // original-price buy (isOriPrice 1) with the group id 402 as businessId.
        OrderConfirmationActivity g = confirm(home, shadowOf(home).getNextStartedActivity(), R.id.yuding);
        assertEquals(View.VISIBLE, g.findViewById(R.id.jia).getVisibility());
        assertEquals("¥398", text(g, R.id.tv_jiage));
        click(g, R.id.buy);
        JSONObject group = order(started(g, OrderPayActivity.class).getStringExtra("id"));
        assertEquals(3, group.getIntValue("orderType"));
        assertEquals(402, group.getIntValue("businessId"));
        assertEquals(1, group.getIntValue("isOriPrice"));
        assertEquals(39800, group.getIntValue("orderAmount"));

        ShopInfoActivity.toActivity(home, 4, "102", "501", null);
        OrderConfirmationActivity d = confirm(home, shadowOf(home).getNextStartedActivity(), R.id.buy);
        click(d, R.id.buy);
        JSONObject dist = order(started(d, OrderPayActivity.class).getStringExtra("id"));
        assertEquals(4, dist.getIntValue("orderType"));
        assertEquals(501, dist.getIntValue("businessId"));
        assertEquals(25800, dist.getIntValue("orderAmount"));
    }

    // ---------------------------------------------------------------- helpers

    /** The detail screen as its launcher opens it, then its buy/reserve button → the confirmation screen. */
    static OrderConfirmationActivity confirm(Activity from, Intent detail, int button) {
        ShopInfoActivity d = Robolectric.buildActivity(ShopInfoActivity.class, detail).setup().get();
        // A line break in the button text is taken as the sign that the detail data has loaded.
        AppRun.idleUntil(() -> ((TextView) d.findViewById(button)).getText().toString().contains("\n"));
        // A second of looper time lets any earlier click's guard window pass before this click.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        d.findViewById(button).performClick();
        return Robolectric.buildActivity(OrderConfirmationActivity.class, started(d, OrderConfirmationActivity.class)).setup().get();
    }

    private OrderConfirmationActivity confirm(int type, String id, boolean points, int button) {
        ShopInfoActivity.toActivity(home, type, id, points);
        // The intent the detail launcher queued on home is consumed here and rebuilt as a live
        // screen.
        return confirm(home, shadowOf(home).getNextStartedActivity(), button);
    }

    static Intent started(Activity a, Class<?> cls) {
        // A one-element array lets the lambda store the intent it found, since lambdas only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes what it returns, so each started intent is consumed once.
        AppRun.idleUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        // On failure the message carries the latest toast, which holds the screen's refusal text
        // if there is one.
        assertNotNull("nothing started; toast: " + ShadowToast.getTextOfLatestToast(), next[0]);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    /** A click on a double-click-guarded view, a second after the last one. */
    static void click(Activity a, int id) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.findViewById(id).performClick();
    }

    static void chip(Activity a, int pos) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // The list must be measured and laid out before getChildAt returns bound item views.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 1000);
        // pos counts laid-out children, which matches adapter position only while the list sits at
        // its top.
        rv.getChildAt(pos).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The server's data (read by reflection: the stand-in keeps it private). */
    static JSONArray data(String name) {
        try {
            // Two reflective hops: the server's private shop field, then the named list inside it.
            Field f = AppRun.server.getClass().getDeclaredField("shop");
            f.setAccessible(true);
            Object shop = f.get(AppRun.server);
            Field g = shop.getClass().getDeclaredField(name);
            g.setAccessible(true);
            return (JSONArray) g.get(shop);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static JSONObject order(String id) {
        for (Object o : data("orders")) {
            // String.valueOf lets a numeric or string id match the string id taken from the
            // intent.
            if (String.valueOf(((JSONObject) o).get("id")).equals(id)) return (JSONObject) o;
        }
        throw new AssertionError("no order " + id);
    }
}
