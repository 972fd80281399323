/*
 * Connects InputInfoActivity's three view fields to views in a layout and clears them again on
 * unbind.
 */
package com.app.ruilanshop.ui.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class InputInfoActivity_ViewBinding implements Unbinder {
  private InputInfoActivity target;

  @UiThread
  public InputInfoActivity_ViewBinding(InputInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInfoActivity_ViewBinding(InputInfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing or the view has another type.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", EditText.class);
    target.tvSava = Utils.findRequiredViewAsType(source, R.id.tv_sava, "field 'tvSava'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputInfoActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvInputInfo = null;
    target.tvSava = null;
  }
}
