/*
 * Colours one activity's status bar, either with a solid colour or by laying a drawable behind a
 * transparent bar. with binds a builder to the activity, and setColor and setDrawable only record
 * values; nothing changes on screen until init. init switches the window to draw its own bar
 * background. It then takes the colour path when no drawable is set, and otherwise adds a tagged
 * view to the decor view that carries the drawable and is found again by that tag on later calls.
 */
package com.app.ruilanshop.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色：setColor 设颜色，setDrawable 在状态栏位置铺一张背景图；init() 生效
 */
public class StatusBarUtil {
    /**
     * This tag lets init find the view it added earlier, so repeated calls reuse that view instead
     * of stacking new ones.
     */
    private static final String TAG_STATUS_VIEW = "status_bar_drawable_view";
    private final Activity mActivity;
    private int mColor = Color.TRANSPARENT;
    private Drawable mDrawable;

    private StatusBarUtil(Activity activity) {
        mActivity = activity;
    }

    public static StatusBarUtil with(Activity activity) {
        return new StatusBarUtil(activity);
    }

    public StatusBarUtil setColor(@ColorRes int colorRes) {
        mColor = ContextCompat.getColor(mActivity, colorRes);
        return this;
    }

    public StatusBarUtil setDrawable(Drawable drawable) {
        mDrawable = drawable;
        return this;
    }

    public void init() {
        Window window = mActivity.getWindow();
        // A translucent status flag would stop setStatusBarColor from taking effect, and
        // DRAWS_SYSTEM_BAR_BACKGROUNDS is required for setStatusBarColor to apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        ViewGroup decorView = (ViewGroup) window.getDecorView();
        View statusView = decorView.findViewWithTag(TAG_STATUS_VIEW);
        if (mDrawable == null) {
            window.setStatusBarColor(mColor);
            // Removes a drawable view left by an earlier init, so the solid colour is not covered.
            if (statusView != null) {
                decorView.removeView(statusView);
            }
            return;
        }
        // 状态栏透明，下面垫一个状态栏高度的View显示图片
        window.setStatusBarColor(Color.TRANSPARENT);
        if (statusView == null) {
            statusView = new View(mActivity);
            statusView.setTag(TAG_STATUS_VIEW);
            // The platform dimen status_bar_height gives the bar's pixel height. If it cannot be
            // found, the view gets height 0 and the image does not show.
            int resId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int height = resId > 0 ? mActivity.getResources().getDimensionPixelSize(resId) : 0;
            decorView.addView(statusView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        // Runs on both new and reused views, so a later init with another drawable replaces the
        // image in place.
        statusView.setBackground(mDrawable);
    }
}
