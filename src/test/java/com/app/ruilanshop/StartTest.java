package com.app.ruilanshop;

import android.app.Activity;
import android.widget.TextView;

import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** J0: launcher intent → splash (permissions, location failure, nearest store) → MainActivity with the home tab from the server. */
    @Test
    public void launcherReachesHomeFilledFromServer() {
        Activity main = AppRun.boot(null);
        assertTrue(main instanceof MainActivity);
        assertEquals("1", AccountHelper.getInstance().getcompanyId());
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(main).contains("补水保湿面部护理")));
        assertEquals("瑞兰美容·天河店", ((TextView) main.findViewById(R.id.tv_shopname)).getText().toString());
    }
}
