/*
 * Thin static wrapper that sends error-level messages to Android's Log.
 */
package cn.com.velveno.core.utils;

import android.util.Log;

/**
 * 日志
 */
public class LoggerUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
