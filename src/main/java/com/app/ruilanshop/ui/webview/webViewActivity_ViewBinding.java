/*
 * Binds seven views of a webViewActivity to its fields by resource id, looking each one up under a
 * root view, and clears them again in unbind. Each lookup is required, so a layout missing any of
 * these ids, or holding a view of another type under one, fails during construction. unbind clears
 * the fields and may run only once.
 */
package com.app.ruilanshop.ui.webview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class webViewActivity_ViewBinding implements Unbinder {
    private webViewActivity target;

    @UiThread
    public webViewActivity_ViewBinding(webViewActivity target) {
        // With no root given, the activity's window decor view is searched, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public webViewActivity_ViewBinding(webViewActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
        target.rightName = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'rightName'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        webViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes a second unbind throw instead of
        // clearing twice.
        this.target = null;

        target.tvTitle = null;
        target.llLeft = null;
        target.tvView = null;
        target.rightName = null;
        target.llRight = null;
        target.rlTitle = null;
        target.webview = null;
    }
}
