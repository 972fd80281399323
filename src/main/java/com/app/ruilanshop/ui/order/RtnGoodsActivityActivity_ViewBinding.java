/*
 * ButterKnife binding that fills the activity's seven view fields from the layout and later clears
 * them. The one-argument constructor searches the window's decor view. The two-argument
 * constructor does the lookups. unbind nulls every bound field and can be called only once.
 */
package com.app.ruilanshop.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class RtnGoodsActivityActivity_ViewBinding implements Unbinder {
  private RtnGoodsActivityActivity target;

  @UiThread
  public RtnGoodsActivityActivity_ViewBinding(RtnGoodsActivityActivity target) {
    // Uses the whole window's view tree as the search root, which works only after the content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RtnGoodsActivityActivity_ViewBinding(RtnGoodsActivityActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type. The quoted
    // field name is used in that error message.
    target.addressname = Utils.findRequiredViewAsType(source, R.id.addressname, "field 'addressname'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.ktgs = Utils.findRequiredViewAsType(source, R.id.ktgs, "field 'ktgs'", EditText.class);
    target.kddh = Utils.findRequiredViewAsType(source, R.id.kddh, "field 'kddh'", EditText.class);
    target.rtu = Utils.findRequiredViewAsType(source, R.id.rtu, "field 'rtu'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RtnGoodsActivityActivity target = this.target;
    // A second unbind call throws, because target was already set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressname = null;
    target.phone = null;
    target.address = null;
    target.ktgs = null;
    target.kddh = null;
    target.rtu = null;
    target.rlTitle = null;
  }
}
