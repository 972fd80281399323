/*
 * Serializable holder that pairs a Class with a tab label, a drawable resource id and an int code;
 * every field is public and set once by the single constructor.
 */
package com.app.ruilanshop.bean;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

public class MainTabBean implements Serializable {
    public Class fragmentClass;
    public String tabText;
    public int tabImage;
    public int newsCode;
    public MainTabBean(Class fragmentClass, String tabText, @DrawableRes int tabImage, int newsCode) {
        this.fragmentClass = fragmentClass;
        this.tabText = tabText;
        this.tabImage = tabImage;
        this.newsCode = newsCode;
    }
}
