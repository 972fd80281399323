/*
 * Connects PartnerNotesActivity's nine @BindView fields to their views by id, and lets the caller
 * release them afterwards. Each field is looked up with findRequiredViewAsType, which fails for a
 * missing id or a view of the wrong class, so every binding must succeed for the constructor to
 * finish. unbind drops the stored target and clears every field. A second unbind throws
 * IllegalStateException, because target is then already null. Subclasses that override unbind must
 * call this version, as @CallSuper requires.
 */
package com.app.ruilanshop.ui.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class PartnerNotesActivity_ViewBinding implements Unbinder {
  private PartnerNotesActivity target;

  @UiThread
  public PartnerNotesActivity_ViewBinding(PartnerNotesActivity target) {
    // Uses the window's decor view as the root, so each id is searched in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerNotesActivity_ViewBinding(PartnerNotesActivity target, View source) {
    this.target = target;

    // The quoted text names the field, and it appears in the error when the view is missing or has
    // another type.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvYhjSs = Utils.findRequiredViewAsType(source, R.id.tv_yhj_ss, "field 'tvYhjSs'", EditText.class);
    target.imgSs = Utils.findRequiredViewAsType(source, R.id.img_ss, "field 'imgSs'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.imgKf = Utils.findRequiredViewAsType(source, R.id.img_kf, "field 'imgKf'", ImageView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'imgSearch'", ImageView.class);
    target.shuaixuan = Utils.findRequiredViewAsType(source, R.id.shuaixuan, "field 'shuaixuan'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerNotesActivity target = this.target;
    // The target is cleared before the fields are, so any second call reaches this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvYhjSs = null;
    target.imgSs = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.imgKf = null;
    target.imgPhone = null;
    target.imgSearch = null;
    target.shuaixuan = null;
  }
}
