/*
 * Binds the activity's view fields by id and clears them again. The two-argument constructor looks
 * up each of the eleven fields in the given root view with Utils.findRequiredViewAsType, which
 * throws with the quoted field description if an id is missing or has the wrong view type. The
 * one-argument form uses the window's decor view as the root. unbind nulls the stored target first
 * and then every bound field.
 */
package com.app.ruilanshop.ui.partner;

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
import com.app.ruilanshop.view.ResizableImageView;

public class PartnerSharActivityActivity_ViewBinding implements Unbinder {
  private PartnerSharActivityActivity target;

  @UiThread
  public PartnerSharActivityActivity_ViewBinding(PartnerSharActivityActivity target) {
    // Must run after the content view is set, so that the decor view already contains the layout
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerSharActivityActivity_ViewBinding(PartnerSharActivityActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ResizableImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.erweima = Utils.findRequiredViewAsType(source, R.id.erweima, "field 'erweima'", ImageView.class);
    target.tvSava = Utils.findRequiredViewAsType(source, R.id.tv_sava, "field 'tvSava'", TextView.class);
    target.imgLayout = Utils.findRequiredViewAsType(source, R.id.img_layout, "field 'imgLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerSharActivityActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llLeft = null;
    target.tvView = null;
    target.llRight = null;
    target.rlTitle = null;
    target.img = null;
    target.name = null;
    target.money = null;
    target.erweima = null;
    target.tvSava = null;
    target.imgLayout = null;
  }
}
