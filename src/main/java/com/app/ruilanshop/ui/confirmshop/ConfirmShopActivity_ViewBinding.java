/*
 * Connects the activity's annotated view fields to views found by id, in the manner of
 * ButterKnife. The constructor assigns every field from the source view and checks each view's
 * type. unbind clears all of them and drops the target. Because the target is nulled, a second
 * unbind throws IllegalStateException rather than clearing twice.
 */
package com.app.ruilanshop.ui.confirmshop;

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

public class ConfirmShopActivity_ViewBinding implements Unbinder {
  private ConfirmShopActivity target;

  @UiThread
  public ConfirmShopActivity_ViewBinding(ConfirmShopActivity target) {
    // Uses the window's decor view as the search root. The layout must therefore already be set on
    // the activity before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmShopActivity_ViewBinding(ConfirmShopActivity target, View source) {
    this.target = target;

    // Each lookup fails at once when the id is missing from the layout or the view is not of the
    // named class. The quoted field name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.rightName = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'rightName'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.guige = Utils.findRequiredViewAsType(source, R.id.guige, "field 'guige'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.tvSava = Utils.findRequiredViewAsType(source, R.id.tv_sava, "field 'tvSava'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmShopActivity target = this.target;
    // This guard makes unbind a one-time call per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llLeft = null;
    target.tvView = null;
    target.rightName = null;
    target.llRight = null;
    target.rlTitle = null;
    target.img = null;
    target.time = null;
    target.name = null;
    target.guige = null;
    target.money = null;
    target.tvSava = null;
  }
}
