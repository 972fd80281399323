/*
 * Binds payOkActivity's view fields to views found by id under a root view, and clears them again
 * in unbind. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.app.ruilanshop.ui.orderConfirmation;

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

public class payOkActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Null afterwards marks the bindings as cleared.
   */
  private payOkActivity target;

  @UiThread
  public payOkActivity_ViewBinding(payOkActivity target) {
    // Searching from the decor view covers the whole window, including the title bar views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public payOkActivity_ViewBinding(payOkActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type. Otherwise the library throws, naming the
    // quoted field in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.rightName = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'rightName'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.okbuy = Utils.findRequiredViewAsType(source, R.id.okbuy, "field 'okbuy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    payOkActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvTitle = null;
    target.llLeft = null;
    target.tvView = null;
    target.rightName = null;
    target.llRight = null;
    target.rlTitle = null;
    target.img = null;
    target.tv = null;
    target.okbuy = null;
  }
}
