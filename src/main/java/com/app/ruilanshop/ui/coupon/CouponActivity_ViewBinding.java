/*
 * Binds each @BindView field of CouponActivity to the view with the matching id under a root view,
 * and clears those fields on unbind. The one-argument constructor uses the activity window's decor
 * view as the root. findRequiredViewAsType throws if an id is absent or the view has the wrong
 * class, and the field name in quotes goes into the error message. unbind nulls the target
 * reference first, so a second call throws IllegalStateException.
 */
package com.app.ruilanshop.ui.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // Uses the decor view as the root, so every id must exist somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target, View source) {
    this.target = target;

    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvYhjSs = Utils.findRequiredViewAsType(source, R.id.tv_yhj_ss, "field 'tvYhjSs'", EditText.class);
    target.imgSs = Utils.findRequiredViewAsType(source, R.id.img_ss, "field 'imgSs'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.imgKf = Utils.findRequiredViewAsType(source, R.id.img_kf, "field 'imgKf'", ImageView.class);
    target.editLayout = Utils.findRequiredViewAsType(source, R.id.editLayout, "field 'editLayout'", RelativeLayout.class);
    target.noSh = Utils.findRequiredViewAsType(source, R.id.no_sh, "field 'noSh'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // Guards against unbinding twice, since the target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvYhjSs = null;
    target.imgSs = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.imgKf = null;
    target.editLayout = null;
    target.noSh = null;
    target.imgPhone = null;
  }
}
