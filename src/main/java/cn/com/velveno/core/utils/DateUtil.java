/*
 * Formats epoch-millisecond timestamps with a few fixed patterns, building a new SimpleDateFormat
 * on each call so no formatter instance is shared between calls.
 */
package cn.com.velveno.core.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化，入参均为毫秒时间戳
 */
public class DateUtil {

    private static String format(String pattern, long millis) {
        // Uses the default time zone, so the same millis can print as different days on devices
        // set to different zones.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    /**
     * yyyy-MM-dd HH:mm:ss
     */
    public static String formatDate2(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * yyyy-MM-dd HH:mm
     */
    public static String formatDate3(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /**
     * 按pattern格式化当前时间
     */
    public static String getCurrTime(String pattern) {
        return format(pattern, System.currentTimeMillis());
    }
}
