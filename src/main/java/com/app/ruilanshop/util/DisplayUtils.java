/*
 * Gives callers the screen width in pixels, taken from the shared ScreenUtil helper.
 */
package com.app.ruilanshop.util;

import android.app.Activity;

import cn.com.velveno.core.utils.ScreenUtil;

/**
 * 屏幕尺寸
 */
public class DisplayUtils {

    /**
     * 屏幕宽度（像素），同 ScreenUtil.getScreenWidth()
     */
    public static int getScreenWidth(Activity activity) {
        return ScreenUtil.getScreenWidth();
    }
}
