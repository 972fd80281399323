package com.app.ruilanshop;

import com.app.ruilanshop.util.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /** J1: phone, code from the SMS log, log in → token and user id saved, the screen closes. */
    @Test
    public void logInSavesTokenAndUserId() {
        AppRun.signIn("13800138000");
        assertNotNull(AccountHelper.getInstance().getAccessToken());
        assertEquals("1001", AccountHelper.getInstance().getData(AccountHelper.userId));
    }
}
