package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.ruilanshop.ui.login.LoginActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.splash.SplashActivity;
import com.app.ruilanshop.util.AccountHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Test host: the shop server's stand-in on 127.0.0.1, the app pointed at it, and the app booted as Android does. */
public final class AppRun {
    public static ShopServer server;

    public static synchronized ShopServer serve() {
        resetClickGuards();
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("ruilan.platform.url", server.url());
        }
        return server;
    }

    /** The double-click guards keep their last click in statics, while Robolectric's clock starts again with each test. */
    public static void resetClickGuards() {
        try {
            for (Class<?> c : new Class<?>[]{cn.com.velveno.core.utils.ButCommonUtils.class, cn.com.velveno.basebusiness.utils.ButCommonUtils.class}) {
                java.lang.reflect.Field f = c.getDeclaredField("lastClickTime");
                f.setAccessible(true);
                f.setLong(null, -100000L);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, moving the clock in small steps, until cond holds (bounded). */
    public static boolean idleUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 20000;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return true;
    }

    /** The launcher intent from the manifest, the permissions granted on the system dialog, the splash until it starts the next screen. */
    public static Activity boot(List<String> splashTexts) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        return boot(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), splashTexts);
    }

    /** The splash started by the given intent, the permissions granted, until it starts MainActivity. */
    public static Activity boot(Intent launch, List<String> splashTexts) {
        serve();
        android.app.Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        if (splashTexts != null) splashTexts.addAll(texts(splash));
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        shadowOf(app).grantPermissions(asked);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, granted);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null
                && next[0].getComponent() != null && MainActivity.class.getName().equals(next[0].getComponent().getClassName()));
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
    }

    /** MainActivity as the splash leaves it: the nearest store (id 1 of the seed) saved as the current one. */
    public static MainActivity home() {
        serve();
        AccountHelper.getInstance().setcompanyId("1");
        AccountHelper.getInstance().setData(AccountHelper.companyname, "瑞兰美容·天河店");
        AccountHelper.getInstance().setData(AccountHelper.mobile, "020-38880001");
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 0)).setup().get();
    }

    /** Logs in through LoginActivity as a user does: phone, get code (read from the server's SMS log), code, log in. */
    public static void signIn(String mobile) {
        serve();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        login.findViewById(R.id.tv_yzm).performClick();
        idleUntil(() -> ShopServer.lastCode(mobile) != null);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) login.findViewById(R.id.rt_yzm)).setText(ShopServer.lastCode(mobile));
        login.findViewById(R.id.tv_login).performClick();
        idleUntil(login::isFinishing);
    }

    /** The visible texts of an activity's window, in layout order. */
    public static List<String> texts(Activity a) {
        List<String> out = new ArrayList<>();
        collect(a.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
