/*
 * Robolectric tests for the store picker opened from the home tab. openPicker serves data, sets
 * store 1 as current, waits for the home list to load, clicks tv_qiehuan, and then builds
 * OutletActivity from the intent that click started. The home activity stays in the main field,
 * paused, so a test can resume it after a store is chosen. Clicks are guarded, so letGuardPass
 * moves the looper clock forward between them.
 */
package com.app.ruilanshop;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.outlet.OutletActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the store picker from the home tab's tv_qiehuan. */
@RunWith(RobolectricTestRunner.class)
public class OutletTest {
    /**
     * The controller is kept so that choosingStoreReloadsHome can resume the same home screen
     * after the picker finishes.
     */
    private ActivityController<MainActivity> main;

    /**
     * Both annotations run the same reset, so a test neither inherits EventBus subscribers from an
     * earlier test nor leaves its own behind.
     */
    @Before
    @After
    public void freshEventBus() throws Exception {
        new HomeTest().freshEventBus();
    }

    /** The home tab for store 1, then tv_qiehuan → OutletActivity (the home screen paused behind it). */
    private OutletActivity openPicker() {
        AppRun.serve();
        AccountHelper.getInstance().setcompanyId("1");
        AccountHelper.getInstance().setData(AccountHelper.companyname, "瑞兰美容·天河店");
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 0)).setup();
        // The home list must show store 1's goods before the switch, so that the later check that
        // they are gone means something.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(main.get()).contains("补水保湿面部护理")));
        main.get().findViewById(R.id.tv_qiehuan).performClick();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(OutletActivity.class.getName(), next.getComponent().getClassName());
        // The pause matches the home screen going behind the picker; resume() later is what makes
        // it reload.
        main.pause();
        OutletActivity outlet = Robolectric.buildActivity(OutletActivity.class, next).setup().get();
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(outlet).contains("瑞兰美容·越秀店")));
        return outlet;
    }

    /** Between guarded clicks: a second on the looper's clock. */
    private static void letGuardPass() {
        // idleFor advances the clock by a second and also runs any tasks that fall due in that
        // time, such as pending responses.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Pages of 10 (scrolling to the end asks for the next page, none after the last); an empty search only toasts. */
    @Test
    public void pagingAndEmptySearch() {
        OutletActivity outlet = openPicker();
        RecyclerView list = outlet.findViewById(R.id.recycler_view);
        // The first page holds 10 stores. Scrolling to the last row, 9, asks for page two, which
        // adds one store for 11 in total. Scrolling to row 10 then asks for nothing, so the count
        // stays at 11.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollToPosition(9);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 11));
        list.scrollToPosition(10);
        letGuardPass();
        assertEquals(11, list.getAdapter().getItemCount());

        letGuardPass();
        outlet.findViewById(R.id.img_ss).performClick();
        assertEquals("请输入你要搜索的内容", ShadowToast.getTextOfLatestToast());
        // The count is still 11, which shows that the empty search only showed the toast and did
        // not reload the list.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** Search by name, tap a store: it becomes current (id, name, phone) and the home tab reloads for it. */
    @Test
    public void choosingStoreReloadsHome() {
        OutletActivity outlet = openPicker();
        ((EditText) outlet.findViewById(R.id.tv_yhj_ss)).setText("越秀");
        letGuardPass();
        outlet.findViewById(R.id.img_ss).performClick();
        RecyclerView list = outlet.findViewById(R.id.recycler_view);
        // Waiting for both the adapter count and the child count ensures that row 0 is the
        // laid-out search result before it is tapped.
        assertTrue(AppRun.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
        assertFalse(AppRun.texts(outlet).contains("瑞兰美容·天河店"));

        letGuardPass();
        list.getChildAt(0).performClick();
        assertTrue(outlet.isFinishing());
        assertEquals("2", AccountHelper.getInstance().getcompanyId());
        assertEquals("瑞兰美容·越秀店", AccountHelper.getInstance().getData(AccountHelper.companyname));
        assertEquals("020-83330002", AccountHelper.getInstance().getData(AccountHelper.mobile));

        // Resuming the home screen starts its reload for store 2. Scrolling inside the wait keeps
        // position 1 in view while the rows arrive.
        main.resume();
        RecyclerView home = main.get().findViewById(R.id.recycler_view);
        assertTrue(AppRun.idleUntil(() -> {
            home.scrollToPosition(1);
            return AppRun.texts(main.get()).contains("深层清洁护理");
        }));
        assertFalse(AppRun.texts(main.get()).contains("补水保湿面部护理"));
        assertEquals("瑞兰美容·越秀店", ((TextView) main.get().findViewById(R.id.tv_shopname)).getText().toString());
    }

    /** A tap on the shown list while a search is on its way still takes that store. */
    @Test
    public void tapDuringSearchTakesStore() {
        OutletActivity outlet = openPicker();
        ((EditText) outlet.findViewById(R.id.tv_yhj_ss)).setText("越秀");
        letGuardPass();
        outlet.findViewById(R.id.img_ss).performClick();
        // Resetting the guards lets the row click go through at once, while the search request is
        // still pending. Row 1 still belongs to the unfiltered list.
        AppRun.resetClickGuards();
        RecyclerView list = outlet.findViewById(R.id.recycler_view);
        String name = ((TextView) list.getChildAt(1).findViewById(R.id.tv_j_name)).getText().toString();
        list.getChildAt(1).performClick();
        assertTrue(outlet.isFinishing());
        assertEquals(name, AccountHelper.getInstance().getData(AccountHelper.companyname));
    }

    /** 导航 hands the store's location, every digit, to the installed map app. */
    @Test
    public void navigationGetsWholeLocation() {
        AppRun.serve();
        // The seeded store's location is changed in the shared data, and the finally block
        // restores it so that later tests see the original.
        JSONObject store = OrderConfirmationTest.data("stores").getJSONObject(1);
        String seed = store.getString("location");
        store.put("location", "113.27,23.13");
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // The map app's package is installed so that 导航 has that app to hand the route to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        try {
            OutletActivity outlet = openPicker();
            RecyclerView list = outlet.findViewById(R.id.recycler_view);
            // The second row's tv_gps is tapped; the expected dlon and dlat show that this row is
            // the changed store.
            list.getChildAt(1).findViewById(R.id.tv_gps).performClick();
            Uri route = shadowOf(outlet).getNextStartedActivity().getData();
            assertEquals("113.27", route.getQueryParameter("dlon"));
            assertEquals("23.13", route.getQueryParameter("dlat"));
        } finally {
            store.put("location", seed);
        }
    }
}
