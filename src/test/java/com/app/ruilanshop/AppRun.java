package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.splash.SplashActivity;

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
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("ruilan.platform.url", server.url());
        }
        return server;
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
        serve();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        if (splashTexts != null) splashTexts.addAll(texts(splash));
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        int[] granted = new int[asked.length];
        shadowOf(app).grantPermissions(asked);
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode, asked, granted);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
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
