/*
 * Robolectric tests that follow the app's start: the splash built from the launcher intent, its
 * permission request, its handling of a location fix, the upgrade prompt on the home screen, and a
 * share link routed through the splash to a goods detail. Values held by the AccountHelper
 * singleton, and the static upgrade flag in MainActivity, outlive a single test. Tests that change
 * them save the old values first and put them back in a finally block, so a later test's start is
 * not moved.
 */
package com.app.ruilanshop;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.ui.splash.SplashActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** The splash started from the launcher intent, with the server up. */
    private static SplashActivity splash() {
        // setup() takes the activity through create, start and resume at once, so everything it
        // may call must already be in place before the build.
        AppRun.serve();
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives the MAIN/LAUNCHER intent a home screen would send, so
        // the splash sees the same extras and flags as a real cold start.
        return Robolectric.buildActivity(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** J0: launcher intent → splash (permissions, location failure, nearest store) → MainActivity with the home tab from the server. */
    @Test
    public void launcherReachesHomeFilledFromServer() {
        // ShowApp passes a list here to collect the splash's texts; this test only needs the
        // screen it ends on, so null is passed.
        Activity main = AppRun.boot(null);
        assertTrue(main instanceof MainActivity);
        // The nearest-store step of the start leaves company id 1 in the account store, and the
        // home data checked below belongs to that store.
        assertEquals("1", AccountHelper.getInstance().getcompanyId());
        // The home list is filled asynchronously; idleUntil runs the looper until the goods name
        // appears, and its boolean result makes the assertion fail if it never does.
        assertTrue(AppRun.idleUntil(() -> AppRun.texts(main).contains("补水保湿面部护理")));
        assertEquals("瑞兰美容·天河店", ((TextView) main.findViewById(R.id.tv_shopname)).getText().toString());
    }

    /** J0: the camera denied on the system dialog → EasyPermissions' settings dialog names it. */
    @Test
    public void deniedPermissionShowsSettingsDialog() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = splash();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // A new int array is all zeros, which equals PERMISSION_GRANTED. Only the camera slot is
        // set to denied, and every other permission is also granted on the application shadow, so
        // the camera is the only refusal.
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (Manifest.permission.CAMERA.equals(asked.requestedPermissions[i])) results[i] = PackageManager.PERMISSION_DENIED;
            else shadowOf(app).grantPermissions(asked.requestedPermissions[i]);
        }
        // Robolectric records the request but never answers it, so the system dialog's answer is
        // fed to the callback by hand.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        Intent holder = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), holder.getComponent().getClassName());
        // EasyPermissions shows its settings dialog from this holder activity, so the holder must
        // be built and set up before the dialog exists.
        Robolectric.buildActivity(AppSettingsDialogHolderActivity.class, holder).setup();
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message only has to start with the camera text; anything after it is not checked.
        assertTrue(message.getText().toString().startsWith("没有相机权限"));
    }

    /** J0: a fix in a city that is its own province (北京, written once in the address) keeps the whole street address. */
    @Test
    public void fixInProvinceCityKeepsStreet() {
        SplashActivity splash = splash();
        // An error code of 0 marks the fix as a successful one.
        AMapLocation fix = new AMapLocation("");
        fix.setErrorCode(0);
        fix.setProvince("北京市");
        fix.setCity("北京市");
        fix.setDistrict("朝阳区");
        fix.setStreet("建国路");
        // The province and the city are both 北京市 but appear once in the address. Removing that
        // prefix and the district 朝阳区 leaves 建国路88号, the value expected below.
        fix.setAddress("北京市朝阳区建国路88号");
        AccountHelper h = AccountHelper.getInstance();
        // The listener overwrites the stored address and coordinates, so the three old values are
        // read first and restored in finally.
        String address = h.getData(AccountHelper.ADDRESS), lat = h.getData(AccountHelper.LAT), lot = h.getData(AccountHelper.LOT);
        try {
            splash.mLocationListener.onLocationChanged(fix);
            assertEquals("建国路88号", h.getData(AccountHelper.ADDRESS));
        } finally {   // the stored fix outlives the test and would move the next start's store
            h.setData(AccountHelper.ADDRESS, address);
            h.setData(AccountHelper.LAT, lat);
            h.setData(AccountHelper.LOT, lot);
        }
    }

    /** J0: a newer version → 升级 without storage access → granted on the system dialog → the package downloads, its progress dialog closes. */
    @Test
    public void upgradeDownloadsOnceStorageGranted() throws Exception {
        int version = AccountHelper.getInstance().getAppVersionCode();
        Field once = MainActivity.class.getDeclaredField("ifVersion");
        once.setAccessible(true);
        // A null receiver works only because ifVersion is static. Setting it true lets the version
        // check run again in this process.
        once.setBoolean(null, true);   // the check runs once per process
        // Version code 1 makes any version the server reports count as newer, so the upgrade
        // prompt is shown.
        AccountHelper.getInstance().setAppVersionCode(1);
        try {
            MainActivity main = AppRun.home();
            Dialog[] ask = new Dialog[1];
            // The one-element array carries the matching dialog out of the lambda, which can only
            // capture effectively final locals.
            assertTrue(AppRun.idleUntil(() -> (ask[0] = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> SettingTest.find(d.getWindow().getDecorView(), "检测到新版本，是否升级？") != null).findFirst().orElse(null)) != null));
            SettingTest.click(ask[0], "升级");
            ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            // The array of zeros reports every requested permission as granted, the same as the
            // grant on the application shadow just before.
            main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
            // The dialog shown after the grant is the download's progress dialog.
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(AppRun.idleUntil(() -> !progress.isShowing()));
            // Reading 100% after it closes shows that the download finished instead of stopping
            // early.
            assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_loading)).getText().toString());
        } finally {
            AccountHelper.getInstance().setAppVersionCode(version);
        }
    }

    /** J0 deep link: a share poster's goods link resolves to the splash, which opens the goods' detail in its mode. */
    @Test
    public void posterLinkOpensGoodsDetail() {
        // The query carries the company, the goods 101, the activity id 301, the sharer 1001 and
        // mode 2.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(ApiCreator.down + "?B+companyId=1&goodId=101&id=301&referenceId=1001&type=2"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's filter for VIEW with the BROWSABLE category must send this link to the
        // splash.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        // Setting the class name pins the intent to the splash, so boot starts it with the link's
        // data.
        Activity main = AppRun.boot(link.setClassName(app, SplashActivity.class.getName()), null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ShopInfoActivity.class.getName(), detail.getComponent().getClassName());
        // Mode 2 sends the link's id as seckillId and the goodId as id.
        assertEquals(2, detail.getIntExtra("type", 0));
        assertEquals("101", detail.getStringExtra("id"));
        assertEquals("301", detail.getStringExtra("seckillId"));
    }
}
