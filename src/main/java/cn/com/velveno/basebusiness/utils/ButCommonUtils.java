/*
 * Throttles clicks with one timestamp shared by all callers.
 */
package cn.com.velveno.basebusiness.utils;

import android.os.SystemClock;

/**
 * 防重复点击
 */
public class ButCommonUtils {
    private static final long MIN_CLICK_INTERVAL = 500;
    /**
     * Starting at minus the interval makes the first call return false, even at time zero.
     */
    private static long lastClickTime = -MIN_CLICK_INTERVAL;

    /**
     * 距上次调用不足500毫秒时返回true
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            // A rejected click leaves the timestamp unchanged.
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
