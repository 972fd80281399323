package com.app.ruilanshop.ui.saoma;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class SweepCodeActivity_ViewBinding implements Unbinder {
    private SweepCodeActivity target;

    @UiThread
    public SweepCodeActivity_ViewBinding(SweepCodeActivity target) {
        // Uses the window's decor view as the root. The layout must already be set, or rl_title is
        // not found and the required-view lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SweepCodeActivity_ViewBinding(SweepCodeActivity target, View source) {
        this.target = target;

        // Fails at bind time if rl_title is missing or is not a RelativeLayout, instead of leaving
        // the field null.
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SweepCodeActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
    }
}
