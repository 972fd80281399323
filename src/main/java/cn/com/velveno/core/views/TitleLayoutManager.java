/*
 * Factory that binds an activity and a host view, and builds a fresh TitleLayout over that host on
 * every setTitle call. titleMode and titleExtra default to 0, which gives the left back view and
 * no title icon.
 */
package cn.com.velveno.core.views;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标题栏入口：在宿主布局 parentView 上建立 TitleLayout
 */
public class TitleLayoutManager {
    private final FragmentActivity mActivity;
    private final ViewGroup mParentView;

    private TitleLayoutManager(FragmentActivity activity, View parentView) {
        mActivity = activity;
        // The cast throws ClassCastException unless parentView is a ViewGroup.
        mParentView = (ViewGroup) parentView;
    }

    public static TitleLayoutManager getManager(FragmentActivity activity, View parentView) {
        return new TitleLayoutManager(activity, parentView);
    }

    public TitleLayout setTitle(String title) {
        return setTitle(title, 0, 0);
    }

    public TitleLayout setTitle(String title, int titleMode) {
        return setTitle(title, titleMode, 0);
    }

    public TitleLayout setTitle(String title, int titleMode, int titleExtra) {
        // Each call makes a new TitleLayout over the same host, which sets a new click listener on
        // the shared left area.
        return new TitleLayout(mActivity, mParentView).setTitle(title, titleMode, titleExtra);
    }
}
