/*
 * Binds ShowSweepCodeActivity's title bar views and its image view from the layout, then clears
 * them on unbind. The one-argument constructor uses the window's decor view as the root, so
 * lookups search the whole activity window.
 */
package com.app.ruilanshop.ui.saoma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class ShowSweepCodeActivity_ViewBinding implements Unbinder {
    private ShowSweepCodeActivity target;

    @UiThread
    public ShowSweepCodeActivity_ViewBinding(ShowSweepCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowSweepCodeActivity_ViewBinding(ShowSweepCodeActivity target, View source) {
        this.target = target;

        // Each lookup needs a view with this id and type, so a layout that lacks any of these ids
        // makes binding fail.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
        target.rightName = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'rightName'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShowSweepCodeActivity target = this.target;
        // Bindings can be cleared once; a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes any later unbind call hit the check above.
        this.target = null;

        target.tvTitle = null;
        target.llLeft = null;
        target.tvView = null;
        target.rightName = null;
        target.llRight = null;
        target.rlTitle = null;
        target.img = null;
    }
}
