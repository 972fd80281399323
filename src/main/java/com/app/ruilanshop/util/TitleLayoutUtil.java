/*
 * Builds a title bar for an activity's view through TitleLayoutManager; the overloads differ in
 * title mode, an extra title value, a right-side text button and which back icon is added. All but
 * the ownListener overload install an action listener that finishes the activity, and
 * loadTitleLayout also sets an 18 title text size.
 */
package com.app.ruilanshop.util;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import cn.com.velveno.core.views.TitleLayout;
import cn.com.velveno.core.views.TitleLayoutManager;

import com.app.ruilanshop.R;

/**
 * 标题布局辅助类
 */

public class TitleLayoutUtil {

    /**
     * 操作-返回-通用常量
     */
    public static final int ACTION_BACK = 0;

    /**
     * 装载默认标题布局-返回键（适用于修改标题）
     */
    public static TitleLayout loadDefaultTitleLayout(final FragmentActivity activity, View parentView, String title) {
        // Title mode 0 is used and no left icon is added here.
        return TitleLayoutManager
                .getManager(activity, parentView)
                .setTitle(title, 0)
                .setActionListener(new TitleLayout.onActionListener() {
                    @Override
                    public void action(int action) {
                        // The action value is ignored, so any action the bar reports finishes the
                        // activity, not only ACTION_BACK.
                        activity.finish();
                    }
                });
    }
    /**
     * 装载默认标题布局（适用于修改标题）
     */
    public static TitleLayout loadDefaultTitleLayout(final FragmentActivity activity, View parentView, String title,boolean ownListener) {
        // No action listener is set, so the caller has to attach one for the bar's actions to do
        // anything.
        return TitleLayoutManager
                .getManager(activity, parentView)
                .setTitle(title, 0);
    }


    /**
     * 加载默认标题-添加右右侧TextView标题
     */
    public static TitleLayout loadDefaultTitleLayout(final FragmentActivity activity, View parentView, String title, String rightName, View.OnClickListener listener) {
        // Taps on the right text go to the given listener, separate from the action listener that
        // finishes the activity.
        return TitleLayoutManager
                .getManager(activity, parentView)
                .setTitle(title, 0)
                .setRightName(rightName, listener)
                .setActionListener(new TitleLayout.onActionListener() {
                    @Override
                    public void action(int action) {
                        activity.finish();
                    }
                });
    }

    /**
     * 装载默认标题布局-返回键（适用于修改标题）
     */
    public static TitleLayout loadTitleLayout(final FragmentActivity activity, View parentView, String title) {
        // This is the only builder that uses the one-argument setTitle and addLeftIcon rather than
        // addLeftImage; the icon reports ACTION_BACK.
        TitleLayout layout = TitleLayoutManager
                .getManager(activity, parentView)
                .setTitle(title)
                .addLeftIcon(R.drawable.img_left, ACTION_BACK)
                .setActionListener(new TitleLayout.onActionListener() {
                    @Override
                    public void action(int action) {
                        activity.finish();
                    }
                });
        // Applied after building, so it overrides whatever size the manager gave the title.
        layout.getTitleView().setTextSize(18f);
        return layout;
    }

    /**
     * 装载默认标题布局-返回键（适用于修改标题）
     */
    public static TitleLayout loadDefaultTitleLayout(final FragmentActivity activity, View parentView, String title, int titleMode) {
        // titleMode goes straight to setTitle, and the left image reports ACTION_BACK.
        return TitleLayoutManager
                .getManager(activity, parentView)
                .setTitle(title, titleMode)
                .addLeftImage(R.drawable.img_left, ACTION_BACK)
                .setActionListener(new TitleLayout.onActionListener() {
                    @Override
                    public void action(int action) {
                        activity.finish();
                    }
                });
    }

    /**
     * 装载默认标题布局-返回键
     */
    public static TitleLayout loadDefaultTitleLayout(final FragmentActivity activity, View parentView, String title, int titleMode, int titleExtra) {
        // Same as the titleMode overload, with titleExtra passed as a third setTitle argument.
        return TitleLayoutManager
                .getManager(activity, parentView)
                .setTitle(title, titleMode, titleExtra)
                .addLeftImage(R.drawable.img_left, ACTION_BACK)
                .setActionListener(new TitleLayout.onActionListener() {
                    @Override
                    public void action(int action) {
                        activity.finish();
                    }
                });
    }
}
