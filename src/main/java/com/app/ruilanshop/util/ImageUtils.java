/*
 * Prefixes the mall host to image paths; empty input gives an empty string, and values that
 * already contain the host pass through unchanged.
 */
package com.app.ruilanshop.util;

import android.text.TextUtils;

public class ImageUtils {

    public static String getImageUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        if (url.contains("app.mallhost")){
            return url;
        }
        return "http://app.mallhost.example" + url;
    }
}
