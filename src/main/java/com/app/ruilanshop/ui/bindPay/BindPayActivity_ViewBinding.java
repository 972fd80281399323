/*
 * Binds each @BindView field of BindPayActivity to its view by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view, so the layout must
 * already be set. Every lookup is required, so a missing id or a wrong view type throws while
 * binding. unbind clears the stored target first and throws if called a second time.
 */
package com.app.ruilanshop.ui.bindPay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.velveno.core.views.SwipeMenuLayout;

import com.app.ruilanshop.R;

public class BindPayActivity_ViewBinding implements Unbinder {
    private BindPayActivity target;

    @UiThread
    public BindPayActivity_ViewBinding(BindPayActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPayActivity_ViewBinding(BindPayActivity target, View source) {
        this.target = target;

        // The third argument names the field in the exception message when the view is missing or
        // not a TextView.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
        target.rightName = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'rightName'", TextView.class);
        target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.zfbName = Utils.findRequiredViewAsType(source, R.id.zfb_name, "field 'zfbName'", TextView.class);
        target.bindZfb = Utils.findRequiredViewAsType(source, R.id.bind_zfb, "field 'bindZfb'", TextView.class);
        target.wxName = Utils.findRequiredViewAsType(source, R.id.wx_name, "field 'wxName'", TextView.class);
        target.bindWx = Utils.findRequiredViewAsType(source, R.id.bind_wx, "field 'bindWx'", TextView.class);
        target.zfbMr = Utils.findRequiredViewAsType(source, R.id.zfb_mr, "field 'zfbMr'", TextView.class);
        target.wxMr = Utils.findRequiredViewAsType(source, R.id.wx_mr, "field 'wxMr'", TextView.class);
        target.zfbDelete = Utils.findRequiredViewAsType(source, R.id.zfb_delete, "field 'zfbDelete'", TextView.class);
        target.wxDelete = Utils.findRequiredViewAsType(source, R.id.wx_delete, "field 'wxDelete'", TextView.class);
        target.zfbMenuLayout = Utils.findRequiredViewAsType(source, R.id.zfbMenuLayout, "field 'zfbMenuLayout'", SwipeMenuLayout.class);
        target.wxMenuLayout = Utils.findRequiredViewAsType(source, R.id.wxMenuLayout, "field 'wxMenuLayout'", SwipeMenuLayout.class);
        target.nullzh = Utils.findRequiredViewAsType(source, R.id.nullzh, "field 'nullzh'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPayActivity target = this.target;
        // A null target means unbind already ran, so a second call fails rather than passing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call hits the check above.
        this.target = null;

        // Nulling each field drops the activity's references to the views once bindings are
        // released.
        target.tvTitle = null;
        target.llLeft = null;
        target.tvView = null;
        target.rightName = null;
        target.llRight = null;
        target.rlTitle = null;
        target.zfbName = null;
        target.bindZfb = null;
        target.wxName = null;
        target.bindWx = null;
        target.zfbMr = null;
        target.wxMr = null;
        target.zfbDelete = null;
        target.wxDelete = null;
        target.zfbMenuLayout = null;
        target.wxMenuLayout = null;
        target.nullzh = null;
    }
}
