/*
 * Robolectric tests of CouponActivity in the three uses the tests' docs call type 1, 2 and 3: the
 * coupon centre opened from Home, the user's own coupons opened from Mine, and the coupon choice
 * opened from the pay screen. The file also tests the Mine tab's profile reward. Tests sign in
 * through AppRun and often set up server state first through ApiCreator's platform service with
 * blockingFirst, then tap through the screens. open() turns the intent the previous screen started
 * into a running activity, row() scrolls a list until the row with the wanted title is bound, and
 * text() reads a TextView, so a test can follow one screen into the next. myCouponTitles checks
 * the server's side of a receipt.
 */
package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.CouponBean;
import com.app.ruilanshop.bean.CreadOrderInfoDto;
import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.bean.creadOrderDto;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.ui.coupon.CouponActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.orderConfirmation.OrderPayActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.ui.userinfo.UserInfoActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    /** Before and after: the guards' statics outlive a test, Robolectric's clock does not. */
    @Before
    @After
    public void clickGuards() {
        AppRun.resetClickGuards();
    }

    /** J16 type 1: Home 优惠券 → coupon centre; 立即领取 → getCoupon, the row turns received; a sold-out coupon shows 已领完. */
    @Test
    public void couponCentreReceivesCoupon() {
        AppRun.signIn("13700001601");
        MainActivity main = AppRun.home();
        main.findViewById(R.id.yfj_layout).performClick();
        CouponActivity coupons = open(main, CouponActivity.class);
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(coupons).contains("新人专享券")));
        View row = row(coupons, "新人专享券");
        // Reads the remaining count before receiving, so that afterwards it can be checked as
        // exactly one fewer.
        int before = left(row);
        assertEquals("立即领取", text(row, R.id.tv_lingqu));
        assertEquals("已领完", text(row(coupons, "无门槛立减券"), R.id.tv_lingqu_end));
        row.findViewById(R.id.tv_lingqu).performClick();
        // A received row shows tv_lingqu_end and hides the receive button.
        assertTrue(AppRun.idleUntil(() -> row(coupons, "新人专享券").findViewById(R.id.tv_lingqu_end).getVisibility() == View.VISIBLE));
        View received = row(coupons, "新人专享券");
        assertEquals(View.GONE, received.findViewById(R.id.tv_lingqu).getVisibility());
        assertEquals("剩余" + (before - 1) + "张", text(received, R.id.tv_num));
        assertTrue(AppRun.texts(coupons).contains("已领取"));
        // Confirms the receipt on the server through the service, not only in the list.
        assertTrue(myCouponTitles().contains("新人专享券"));
    }

    /** Coupon centre, a reused row (越秀店): the received, dated coupon bound where a sold-out, undated one was shows 已领取 and its date. */
    @Test
    public void couponCentreReusedRow() {
        AppRun.signIn("13700001607");
        // The coupon is received through the service before the centre opens, so the list shows it
        // as already received.
        ApiCreator.getInstance().getPlatformService().getCoupon("606").blockingFirst();
        MainActivity main = AppRun.home();
        // companyId is "2" while the centre loads and is set back to "1" before the rebinding
        // below; the rows listed are the ones loaded while it was "2".
        AccountHelper.getInstance().setcompanyId("2");
        main.findViewById(R.id.yfj_layout).performClick();
        CouponActivity coupons = open(main, CouponActivity.class);
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(coupons).contains("越秀店长期券")));
        AccountHelper.getInstance().setcompanyId("1");
        View row = row(coupons, "越秀店长期券");
        assertEquals("已领完", text(row, R.id.tv_lingqu_end));
        // bindViewHolder on an existing holder rebinds it in place, so any view that the adapter
        // leaves untouched keeps what the earlier binding set.
        RecyclerView rv = coupons.findViewById(R.id.recycler_view);
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(row), 0);   // the list reuses the row for 越秀店满减券
        assertEquals("越秀店满减券", text(row, R.id.tv_j_name));
        assertEquals("已领取", text(row, R.id.tv_lingqu_end));
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_time).getVisibility());
    }

    /** J16 type 3, a reused row: the dated coupon bound where an undated one was shows its date. */
    @Test
    public void paymentCouponReusedRowShowsDate() {
        AppRun.serve();
        ArrayList<CreadOrderInfoDto.CouponReceiveListBean> list = new ArrayList<>();
        for (String end : new String[]{"", "1893456000000"}) {   // as the order info lists them: no end time, then one
            CreadOrderInfoDto.CouponReceiveListBean c = new CreadOrderInfoDto.CouponReceiveListBean();
            c.setTitle(end.isEmpty() ? "长期券" : "限期券");
            c.setStatus(1);
            c.setEndTime(end);
            list.add(c);
        }
        // Opens the screen directly with type 3 and the coupon list as extras, with no pay screen
        // involved; setup() creates, starts and resumes it.
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("type", 3).putExtra("list", list)).setup().get();
        View row = row(coupons, "长期券");
        // The coupon without an end time hides tv_time.
        assertEquals(View.GONE, row.findViewById(R.id.tv_time).getVisibility());
        RecyclerView rv = coupons.findViewById(R.id.recycler_view);
        rv.getAdapter().bindViewHolder(rv.getChildViewHolder(row), 1);   // the list reuses the row for 限期券
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_time).getVisibility());
        assertTrue(text(row, R.id.tv_time).startsWith("截止时间："));
    }

    /** Coupon centre list: the next page comes when the last row shows; the keyword filters; an empty keyword toasts; clearing the field reloads all. */
    @Test
    public void couponCentrePagesAndSearches() {
        MainActivity main = AppRun.home();
        main.findViewById(R.id.yfj_layout).performClick();
        CouponActivity coupons = open(main, CouponActivity.class);
        RecyclerView rv = coupons.findViewById(R.id.recycler_view);
        // The first page holds ten coupons.
        assertTrue(AppRun.idleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 10));
        // Bringing the tenth row into view is what requests the next page, and that page adds one
        // coupon, for a total of 11.
        rv.scrollToPosition(9);
        assertTrue(AppRun.idleUntil(() -> rv.getAdapter().getItemCount() > 10));
        assertEquals(11, rv.getAdapter().getItemCount());
        // row() throws if the title is absent, so this call by itself asserts that the coupon is
        // listed.
        row(coupons, "店庆满减券8");

        coupons.findViewById(R.id.img_ss).performClick();
        assertEquals("请输入您要搜索的内容", ShadowToast.getTextOfLatestToast());
        EditText search = coupons.findViewById(R.id.tv_yhj_ss);
        // The field is focused before its text is set, as in the emptying step below.
        search.requestFocus();
        search.setText("精华");
        coupons.findViewById(R.id.img_ss).performClick();
        assertTrue(AppRun.idleUntil(() -> rv.getAdapter().getItemCount() == 1));
        row(coupons, "精华液专享券");
        search.setText("");
        // Emptying the field reloads the first page of ten.
        assertTrue(AppRun.idleUntil(() -> rv.getAdapter().getItemCount() == 10));
    }

    /** My coupons: 去使用 of a goods coupon opens that goods' page. */
    @Test
    public void goodsCouponOpensItsGoods() {
        AppRun.signIn("13700001604");
        // Receiving coupon 603 beforehand puts it among the user's coupons, where its button leads
        // to the goods.
        ApiCreator.getInstance().getPlatformService().getCoupon("603").blockingFirst();
        MainActivity main = AppRun.home();
        mineTab(main);
        // On the Mine tab, tv_fw_a opens the user's coupons.
        main.findViewById(R.id.tv_fw_a).performClick();
        CouponActivity coupons = open(main, CouponActivity.class);
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(coupons).contains("精华液专享券")));
        row(coupons, "精华液专享券").findViewById(R.id.tv_lingqu).performClick();
        Intent next = shadowOf(coupons).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("id"));
        assertEquals(0, next.getIntExtra("type", -1));
    }

    /** J16 type 2: Mine 优惠券 → my coupons with their status labels; 去使用 of a store coupon opens the shop tab. */
    @Test
    public void myCouponsShowStatusAndUse() {
        AppRun.signIn("13800138000");
        MainActivity main = AppRun.home();
        mineTab(main);
        main.findViewById(R.id.tv_fw_a).performClick();
        CouponActivity coupons = open(main, CouponActivity.class);
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(coupons).contains("老客回馈券")));
        assertEquals("已过期", text(row(coupons, "老客回馈券"), R.id.tv_lingqu_end));
        assertEquals("已使用", text(row(coupons, "精华液专享券"), R.id.tv_lingqu_end));
        View usable = row(coupons, "新人专享券");
        assertEquals("去使用", text(usable, R.id.tv_lingqu));
        usable.findViewById(R.id.tv_lingqu).performClick();
        Intent next = shadowOf(coupons).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A store coupon returns to MainActivity with "type" set to 1 and finishes the coupon
        // screen.
        assertEquals(1, next.getIntExtra("type", 0));
        assertTrue(coupons.isFinishing());
    }

    /** J16 type 3: payment 优惠券 → choose a coupon (payable drops by it); 不使用优惠券 → none, full amount. */
    @Test
    public void chooseCouponAtPayment() {
        AppRun.signIn("13800138000");
        MainActivity main = AppRun.home();
        // The price is 19900 fen, that is ¥199, with delivery type 0.
        OrderPayActivity pay = newOrderPay(main, 101, 1011, 19900, 0);
        assertTrue(AppRun.idleUntil(() -> "¥199".equals(text(pay, R.id.js_money))));
        pay.findViewById(R.id.yf_layout).performClick();
        CouponActivity coupons = open(pay, CouponActivity.class);
        // In the payment use, the search bar is hidden.
        assertEquals(View.GONE, coupons.findViewById(R.id.editLayout).getVisibility());
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(coupons).contains("新人专享券")));
        row(coupons, "新人专享券").findViewById(R.id.tv_lingqu).performClick();
        assertTrue(coupons.isFinishing());
        // 19900 minus the coupon's 2000 fen leaves 17900, shown as ¥179. The wait's result is not
        // asserted; the exact checks follow.
        AppRun.idleUntil(() -> "¥179".equals(text(pay, R.id.js_money)));
        assertEquals("- ¥20", text(pay, R.id.yf_money));
        assertEquals("¥179", text(pay, R.id.js_money));

        // Moves the clock on one second so that the second tap on yf_layout comes well after the
        // first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        pay.findViewById(R.id.yf_layout).performClick();
        CouponActivity again = open(pay, CouponActivity.class);
        again.findViewById(R.id.no_sh).performClick();
        assertTrue(again.isFinishing());
        AppRun.idleUntil(() -> "¥199".equals(text(pay, R.id.js_money)));
        // With no coupon chosen, the discount line is empty and the full amount is payable.
        assertEquals("", text(pay, R.id.yf_money));
        assertEquals("¥199", text(pay, R.id.js_money));
    }

    /** Mine profile reward, profile incomplete: 立即填写 (with the reward's amount) opens user info. */
    @Test
    public void profileRewardAsksToFillIn() {
        AppRun.signIn("13700001603");
        MainActivity main = AppRun.home();
        Fragment mine = mineTab(main);
        // This tv_lingqu belongs to the Mine fragment's reward area, not to a coupon row.
        TextView lingqu = mine.getView().findViewById(R.id.tv_lingqu);
        assertTrue(AppRun.idleUntil(() -> "立即填写".equals(lingqu.getText().toString())));
        // ab shows the reward's amount.
        assertEquals("¥15", text(mine.getView(), R.id.ab));
        lingqu.performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Mine profile reward, profile complete: 立即领取 → getCoupon → 领取成功, the reward hides, the user holds the coupon. */
    @Test
    public void profileRewardReceived() {
        AppRun.signIn("13700001606");
        UserDto full = new UserDto();   // the profile completed beforehand
        full.setNickname("小雅");
        full.setName("赵雅");
        full.setPhone("13700001606");
        full.setSex(2);
        full.setBirthday("1996-08-08");
        // The profile is completed through the service before the home screen opens, so the Mine
        // tab loads it as complete.
        ApiCreator.getInstance().getPlatformService().updateUserData(full).blockingFirst();
        MainActivity main2 = AppRun.home();
        Fragment mine2 = mineTab(main2);
        TextView lingqu2 = mine2.getView().findViewById(R.id.tv_lingqu);
        // Waits until the loaded nickname is shown and the button offers to receive the reward.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(main2).contains("小雅") && "立即领取".equals(lingqu2.getText().toString())));
        lingqu2.performClick();
        // jing_layout, the reward area, hides once the coupon has been received.
        assertTrue(AppRun.idleUntil(() -> mine2.getView().findViewById(R.id.jing_layout).getVisibility() == View.GONE));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(myCouponTitles().contains("完善资料奖励券"));
    }

    // ---------------------------------------------------------------- helpers

    /** What the server holds: the signed-in user's coupons, through the app's own service. */
    static List<String> myCouponTitles() {
        List<String> out = new ArrayList<>();
        // Only the records in the first reply are read, and each record adds its title, so a title
        // can appear more than once.
        for (CouponBean c : ApiCreator.getInstance().getPlatformService()
                .getReceiveCouponData(new postListDto("", "1", new pageDto(1, 50))).blockingFirst().getData().getRecords()) {
            out.add(c.getTitle());
        }
        return out;
    }

    /** A new order of one goods (spec, price in fen) made with the app's own createOrder, its pay screen opened as the confirm screen opens it. */
    static OrderPayActivity newOrderPay(Activity from, int goodsId, int specId, int price, int deliveryType) {
        // Builds one goods at a count of 1, with the order amount equal to the goods price, for
        // business 1 and order type 1.
        creadOrderDto dto = new creadOrderDto();
        dto.setBusinessId(1);
        dto.setDeliveryType(deliveryType);
        dto.setGoodsId(goodsId);
        dto.setGoodsPropertyId(specId);
        dto.setGoodsCnt(1);
        dto.setGoodsPrice(price);
        dto.setOrderAmount(price);
        dto.setOrderType(1);
        // createOrder's data is the new order's id; a null id fails the assertion below.
        String id = ApiCreator.getInstance().getPlatformService().createOrder(dto).blockingFirst().getData();
        assertNotNull(id);
        OrderPayActivity.toActivity(from, id, 1, 0, false);
        // toActivity started the pay screen from `from`; open() builds it from that started
        // intent.
        OrderPayActivity pay = open(from, OrderPayActivity.class);
        // Idling for one second lets the pay screen's first load answer; callers still poll for
        // the amounts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return pay;
    }

    static Fragment mineTab(FragmentActivity main) {
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));   // also past the sign-in's guarded click
        // The Mine fragment is looked up by the tag the tab host gave it.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("126");
        assertNotNull(f);
        return f;
    }

    static <T extends Activity> T open(Activity from, Class<T> cls) {
        // getNextStartedActivity removes the intent from the queue, so each started screen can be
        // opened only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // setup() runs create, start and resume, so the returned activity is ready to be tapped.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** The row of that title, scrolled into view. */
    static View row(Activity a, String title) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        for (int pos = 0; pos < rv.getAdapter().getItemCount(); pos++) {
            // Each position is scrolled to and the looper is idled for 20 ms so that the row gets
            // laid out and bound. Positions without a holder are passed over, and the first row
            // whose tv_j_name equals the title exactly is returned.
            rv.scrollToPosition(pos);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
            TextView t = h == null ? null : h.itemView.findViewById(R.id.tv_j_name);
            if (t != null && title.equals(t.getText().toString())) return h.itemView;
        }
        throw new AssertionError("no row " + title + " in " + AppRun.texts(a));
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * id is absent.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int left(View row) {
        // Keeps only the digits: for example "剩余12张" becomes "12", which parses to 12. Text with
        // no digits makes parseInt throw a NumberFormatException.
        return Integer.parseInt(text(row, R.id.tv_num).replaceAll("\\D", ""));
    }
}
