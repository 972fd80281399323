/*
 * Binds eleven views of a PointShopActivity to its fields by resource id, and clears them again on
 * unbind. The one-argument constructor searches under the activity's window decor view, while the
 * two-argument one takes any root view. Each lookup fails with an exception if the id is missing
 * or the view has another type, and the message names the field. unbind may run once; after it,
 * the target's view fields are null and a second call throws.
 */
package com.app.ruilanshop.ui.pointshop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class PointShopActivity_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null marks the bindings as already cleared.
     */
    private PointShopActivity target;

    @UiThread
    public PointShopActivity_ViewBinding(PointShopActivity target) {
        // The decor view is the root of the whole window, so an id anywhere in the activity's
        // layout is found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PointShopActivity_ViewBinding(PointShopActivity target, View source) {
        this.target = target;

        target.tvYhjSs = Utils.findRequiredViewAsType(source, R.id.tv_yhj_ss, "field 'tvYhjSs'", EditText.class);
        target.imgSs = Utils.findRequiredViewAsType(source, R.id.img_ss, "field 'imgSs'", ImageView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.caidan = Utils.findRequiredViewAsType(source, R.id.caidan, "field 'caidan'", RecyclerView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.topp = Utils.findRequiredViewAsType(source, R.id.topp, "field 'topp'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.imgKf = Utils.findRequiredViewAsType(source, R.id.img_kf, "field 'imgKf'", ImageView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be nulled before the views are released.
        PointShopActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field first is what makes a second unbind throw instead of running again.
        this.target = null;

        // Drops every view reference, so the activity holds none of these views after unbind.
        target.tvYhjSs = null;
        target.imgSs = null;
        target.topLayout = null;
        target.caidan = null;
        target.tvType = null;
        target.topp = null;
        target.recyclerView = null;
        target.swipeLayout = null;
        target.imgKf = null;
        target.llLeft = null;
        target.imgPhone = null;
    }
}
