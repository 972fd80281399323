/*
 * Robolectric tests of the home screen's phone popup. openPopup taps img_phone, takes the newest
 * PopupWindow the application has seen and returns that popup's phone TextView. Each test then
 * taps that view and checks which activity, if any, was started. Whether a call is started depends
 * on the account's mobile value, which the second test empties through AccountHelper.
 */
package com.app.ruilanshop;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallStoreTest {
    @Before
    public void resetClickGuards() throws Exception {
        // The click guards keep their last click across tests, so it is cleared to let the first
        // tap here count.
        AppRun.resetClickGuards();
    }

    /** J25: Home's phone button → the popup shows the current store's phone → a tap dials it (ACTION_CALL). */
    @Test
    public void popupShowsStorePhoneAndDials() {
        MainActivity main = AppRun.home();
        TextView phone = openPopup(main);
        assertEquals("020-38880001", phone.getText().toString());
        phone.performClick();
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-38880001", call.getDataString());
        // Once the dial has started, the popup must be dismissed.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** No stored phone: a tap dials nothing. */
    @Test
    public void noPhoneDialsNothing() {
        MainActivity main = AppRun.home();
        // The mobile value is emptied after the home screen is up and before the popup opens, so
        // the tap must start no activity at all.
        AccountHelper.getInstance().setData(AccountHelper.mobile, "");
        openPopup(main).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static TextView openPopup(MainActivity main) {
        main.findViewById(R.id.img_phone).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return popup.getContentView().findViewById(R.id.phone);
    }
}
