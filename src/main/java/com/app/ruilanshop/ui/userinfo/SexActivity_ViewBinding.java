/*
 * Connects SexActivity's eight annotated view fields to their layout views and clears them again
 * on unbind. The one-argument constructor uses the activity's window decor view as the search
 * root. The two-argument constructor looks up each id in the given view, casts the view to the
 * field's type and assigns it directly to the activity's non-private fields.
 */
package com.app.ruilanshop.ui.userinfo;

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

public class SexActivity_ViewBinding implements Unbinder {
  private SexActivity target;

  @UiThread
  public SexActivity_ViewBinding(SexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SexActivity_ViewBinding(SexActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent or the view has a
    // different type, so the layout must keep all eight ids.
    target.selectNan = Utils.findRequiredViewAsType(source, R.id.select_nan, "field 'selectNan'", ImageView.class);
    target.nanlayout = Utils.findRequiredViewAsType(source, R.id.nanlayout, "field 'nanlayout'", LinearLayout.class);
    target.selectNv = Utils.findRequiredViewAsType(source, R.id.select_nv, "field 'selectNv'", ImageView.class);
    target.nvlayout = Utils.findRequiredViewAsType(source, R.id.nvlayout, "field 'nvlayout'", LinearLayout.class);
    target.tvSava = Utils.findRequiredViewAsType(source, R.id.tv_sava, "field 'tvSava'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgNan = Utils.findRequiredViewAsType(source, R.id.img_nan, "field 'imgNan'", ImageView.class);
    target.imgNv = Utils.findRequiredViewAsType(source, R.id.img_nv, "field 'imgNv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SexActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind again throws instead of repeating
    // the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views.
    target.selectNan = null;
    target.nanlayout = null;
    target.selectNv = null;
    target.nvlayout = null;
    target.tvSava = null;
    target.rlTitle = null;
    target.imgNan = null;
    target.imgNv = null;
  }
}
