/*
 * Debounces clicks app-wide with one static timestamp shared by every caller, measured on the
 * elapsed-realtime clock.
 */
package cn.com.velveno.core.utils;

import android.os.SystemClock;

/**
 * 按钮防重复点击
 */
public class ButCommonUtils {
    private static final long INTERVAL = 500;
    /**
     * Starting at -500 lets the very first click pass even when the clock reads 0.
     */
    private static long lastClickTime = -INTERVAL;

    /**
     * 距上次点击不足500毫秒时返回true（此次点击不记录）
     */
    public static boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
