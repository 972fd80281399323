/*
 * Connects BirthdayActivity's annotated view fields to the views in its layout and clears them
 * again on unbind. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor looks up each id in the given source view, casts the view to the
 * field's type and writes it straight into the activity's fields. This direct write needs those
 * fields to be non-private.
 */
package com.app.ruilanshop.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class BirthdayActivity_ViewBinding implements Unbinder {
  private BirthdayActivity target;

  @UiThread
  public BirthdayActivity_ViewBinding(BirthdayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BirthdayActivity_ViewBinding(BirthdayActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so the layout must keep all ten ids.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etNianA = Utils.findRequiredViewAsType(source, R.id.et_nian_a, "field 'etNianA'", EditText.class);
    target.etNianB = Utils.findRequiredViewAsType(source, R.id.et_nian_b, "field 'etNianB'", EditText.class);
    target.etNianC = Utils.findRequiredViewAsType(source, R.id.et_nian_c, "field 'etNianC'", EditText.class);
    target.etNianD = Utils.findRequiredViewAsType(source, R.id.et_nian_d, "field 'etNianD'", EditText.class);
    target.etYueA = Utils.findRequiredViewAsType(source, R.id.et_yue_a, "field 'etYueA'", EditText.class);
    target.etYueB = Utils.findRequiredViewAsType(source, R.id.et_yue_b, "field 'etYueB'", EditText.class);
    target.etRiA = Utils.findRequiredViewAsType(source, R.id.et_ri_a, "field 'etRiA'", EditText.class);
    target.etRiB = Utils.findRequiredViewAsType(source, R.id.et_ri_b, "field 'etRiB'", EditText.class);
    target.tvSava = Utils.findRequiredViewAsType(source, R.id.tv_sava, "field 'tvSava'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.rlTitle = null;
    target.etNianA = null;
    target.etNianB = null;
    target.etNianC = null;
    target.etNianD = null;
    target.etYueA = null;
    target.etYueB = null;
    target.etRiA = null;
    target.etRiB = null;
    target.tvSava = null;
  }
}
