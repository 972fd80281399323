/*
 * Connects OrderConfirmationActivity's view fields to the views in its layout, and later releases
 * them. The constructor looks up each id under a source view and assigns the match straight into
 * the activity's fields, so those fields cannot be private. unbind reverses every one of those
 * assignments. Construction must come after the layout is in place, and unbind may be called at
 * most once per instance.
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
import com.app.ruilanshop.view.MaxHeightRecyclerView;

public class OrderConfirmationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind. unbind clears it, and a null value
   * here is what marks the binding as already released.
   */
  private OrderConfirmationActivity target;

  @UiThread
  public OrderConfirmationActivity_ViewBinding(OrderConfirmationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the first required lookup fails with an exception.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderConfirmationActivity_ViewBinding(OrderConfirmationActivity target, View source) {
    this.target = target;

    // Each findRequired call throws when the id is missing from source, so one absent view aborts
    // the whole binding. The quoted field text only feeds that error message.
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvJiage = Utils.findRequiredViewAsType(source, R.id.tv_jiage, "field 'tvJiage'", TextView.class);
    target.tvKucuen = Utils.findRequiredViewAsType(source, R.id.tv_kucuen, "field 'tvKucuen'", TextView.class);
    target.tvChooseType = Utils.findRequiredViewAsType(source, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    target.goodslayout = Utils.findRequiredViewAsType(source, R.id.goodslayout, "field 'goodslayout'", RelativeLayout.class);
    // vPt0, vPt1, vPt2 and view are fetched as plain View with no type check, so any widget under
    // those ids is accepted.
    target.vPt0 = Utils.findRequiredView(source, R.id.v_pt0, "field 'vPt0'");
    target.guigelayout = Utils.findRequiredViewAsType(source, R.id.guigelayout, "field 'guigelayout'", RelativeLayout.class);
    target.vPt1 = Utils.findRequiredView(source, R.id.v_pt1, "field 'vPt1'");
    target.mendianziqu = Utils.findRequiredViewAsType(source, R.id.mendianziqu, "field 'mendianziqu'", TextView.class);
    target.kuaididaojia = Utils.findRequiredViewAsType(source, R.id.kuaididaojia, "field 'kuaididaojia'", TextView.class);
    target.addresstypelayout = Utils.findRequiredViewAsType(source, R.id.addresstypelayout, "field 'addresstypelayout'", RelativeLayout.class);
    target.vPt2 = Utils.findRequiredView(source, R.id.v_pt2, "field 'vPt2'");
    target.jian = Utils.findRequiredViewAsType(source, R.id.jian, "field 'jian'", ImageView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", TextView.class);
    target.jia = Utils.findRequiredViewAsType(source, R.id.jia, "field 'jia'", ImageView.class);
    target.numlayout = Utils.findRequiredViewAsType(source, R.id.numlayout, "field 'numlayout'", RelativeLayout.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", LinearLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The list is bound as the project's MaxHeightRecyclerView. The layout must declare that
    // class, or the typed lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", MaxHeightRecyclerView.class);
  }

  /**
   * Clears the stored reference and nulls every bound field, so the activity no longer holds its
   * views after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a second unbind hits the
    // IllegalStateException above instead of running twice.
    this.target = null;

    target.img = null;
    target.tvJiage = null;
    target.tvKucuen = null;
    target.tvChooseType = null;
    target.goodslayout = null;
    target.vPt0 = null;
    target.guigelayout = null;
    target.vPt1 = null;
    target.mendianziqu = null;
    target.kuaididaojia = null;
    target.addresstypelayout = null;
    target.vPt2 = null;
    target.jian = null;
    target.num = null;
    target.jia = null;
    target.numlayout = null;
    target.buy = null;
    target.bottomlayout = null;
    target.view = null;
    target.recyclerView = null;
  }
}
