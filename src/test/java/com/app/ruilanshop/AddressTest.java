/*
 * Robolectric tests of adding and editing the delivery address, once from the Mine tab and once
 * from the payment screen. Each test signs in through AppRun against the local shop server and
 * drives addressActivity. Fields are filled through InputInfoActivity, and the tests check both
 * the screen and, through held, what the server stored. pause advances the main looper a second
 * between taps so the double-click guards accept the next tap.
 */
package com.app.ruilanshop;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.addressBean;
import com.app.ruilanshop.ui.address.InputInfoActivity;
import com.app.ruilanshop.ui.address.addressActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.orderConfirmation.OrderPayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static com.app.ruilanshop.CouponTest.open;
import static com.app.ruilanshop.CouponTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /** Before and after: the guards' statics outlive a test, Robolectric's clock does not. */
    @Before
    @After
    public void clickGuards() {
        AppRun.resetClickGuards();
    }

    /** J19 from Mine, a user without an address: add mode; empty fields toast; filled → addAddress; opened again → shown, edited → updateAddress. */
    @Test
    public void addThenUpdateFromMine() {
        try {
            AppRun.signIn("13900139000");
            MainActivity main = AppRun.home();
            CouponTest.mineTab(main);
            main.findViewById(R.id.tv_fw_c).performClick();
            addressActivity address = open(main, addressActivity.class);
            // Waits until the initial address lookup leaves ifHave false, meaning the server holds
            // no address for this user.
            assertTrue(AppRun.idleUntil(() -> !haveAddress(address)));   // MBCM0012: add mode
            pause();

            // Validation runs in field order: name, then phone, then address. Each empty field
            // stops the save with its own toast.
            address.findViewById(R.id.tv_sava).performClick();
            assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
            fill(address, R.id.name_layout, "李美");
            address.findViewById(R.id.tv_sava).performClick();
            assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
            fill(address, R.id.phone_layout, "13900139000");
            address.findViewById(R.id.tv_sava).performClick();
            assertEquals("请输入收货地址", ShadowToast.getTextOfLatestToast());
            fill(address, R.id.address_layout, "广州市越秀区中山五路 8 号");
            // The name filled through InputInfoActivity is already shown on the address screen
            // before saving.
            assertEquals("李美", text(address, R.id.tv_name));
            address.findViewById(R.id.tv_sava).performClick();
            // A successful save finishes the activity. The success toast checked next is the same
            // text in add mode.
            assertTrue(AppRun.idleUntil(address::isFinishing));
            assertEquals("更新地址成功", ShadowToast.getTextOfLatestToast());
            // The server's copy is read back, so the check covers the request body and not just
            // the screen.
            addressBean added = held();
            assertEquals("李美", added.getName());
            assertEquals("广州市越秀区中山五路 8 号", added.getAddress());

            pause();
            main.findViewById(R.id.tv_fw_c).performClick();
            addressActivity again = open(main, addressActivity.class);
            // Reopened with an address, the screen loads it from the server. Waiting on the
            // address text means that load has finished.
            assertTrue(AppRun.idleUntil(() -> "广州市越秀区中山五路 8 号".equals(text(again, R.id.tv_address))));
            assertEquals("13900139000", text(again, R.id.tv_phone));
            fill(again, R.id.name_layout, "李小美");
            again.findViewById(R.id.tv_sava).performClick();
            assertTrue(AppRun.idleUntil(again::isFinishing));
            addressBean updated = held();
            // An unchanged id shows the second save updated the stored record instead of adding
            // another.
            assertEquals(added.getId(), updated.getId());
            assertEquals("李小美", updated.getName());
        } finally {
            OrderPayTest.user(1002).put("address", null);   // 1002 stays without an address for other tests
        }
    }

    /** J19 from payment: 添加地址 → address screen (add mode) → saved → the address goes back to OrderPayActivity. */
    @Test
    public void addFromPaymentGoesBackToOrder() {
        AppRun.signIn("13700001901");
        MainActivity main = AppRun.home();
        OrderPayActivity pay = CouponTest.newOrderPay(main, 102, 1021, 25800, 1);
        // A user with no address sees the add-address label on the payment screen.
        assertTrue(AppRun.idleUntil(() -> "添加地址".equals(text(pay, R.id.tv_updata))));
        pay.findViewById(R.id.tv_updata).performClick();
        addressActivity address = open(pay, addressActivity.class);
        assertTrue(AppRun.idleUntil(() -> !haveAddress(address)));
        fill(address, R.id.name_layout, "陈一");
        fill(address, R.id.phone_layout, "13700001901");
        fill(address, R.id.address_layout, "广州市海珠区新港中路 3 号");
        address.findViewById(R.id.tv_sava).performClick();
        assertTrue(AppRun.idleUntil(address::isFinishing));
        // Once the address screen finishes, the payment screen shows the saved address, and its
        // button label changes to edit.
        assertEquals("陈一", text(pay, R.id.tv_name));
        assertEquals("13700001901", text(pay, R.id.tv_phone));
        assertEquals("广州市海珠区新港中路 3 号", text(pay, R.id.tv_address));
        assertEquals("修改", text(pay, R.id.tv_updata));
        assertEquals("陈一", held().getName());
    }

    // ---------------------------------------------------------------- helpers

    /** A field through InputInfoActivity (no user: the value comes back as an event). */
    private static void fill(addressActivity address, int layout, String value) {
        // Pauses on both sides of the tap keep it a second apart from the previous and next taps,
        // for the click guards.
        pause();
        address.findViewById(layout).performClick();
        UserInfoTest.save(open(address, InputInfoActivity.class), value);
        pause();
    }

    /** The screen shows nothing for add mode; its flag is what the save branches on. */
    private static boolean haveAddress(addressActivity a) {
        try {
            // Reading the private ifHave field by reflection means a rename fails loudly as an
            // AssertionError rather than as a wrong boolean.
            Field f = addressActivity.class.getDeclaredField("ifHave");
            f.setAccessible(true);
            return f.getBoolean(a);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void pause() {
        // Advances Robolectric's main looper clock by one second, running any tasks due in that
        // time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The address the server now holds for the signed-in user. */
    private static addressBean held() {
        // blockingFirst waits on the test thread for the first reply from the shop server.
        return ApiCreator.getInstance().getPlatformService().getAddress().blockingFirst().getData();
    }
}
