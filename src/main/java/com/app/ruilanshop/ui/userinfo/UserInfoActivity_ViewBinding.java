/*
 * Assigns UserInfoActivity's @BindView fields by looking up each id in a root view, and clears
 * them again in unbind. Every lookup throws when its id is missing or holds a different view type,
 * so the layout must contain all fourteen views with matching types.
 */
package com.app.ruilanshop.ui.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;
import com.app.ruilanshop.view.ResizableImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null by unbind, which marks these bindings
   * as cleared.
   */
  private UserInfoActivity target;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when this lookup fails.
    target.tvZhanghao = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'tvZhanghao'", TextView.class);
    target.tvNicheng = Utils.findRequiredViewAsType(source, R.id.tv_nicheng, "field 'tvNicheng'", TextView.class);
    target.nichenglayout = Utils.findRequiredViewAsType(source, R.id.nichenglayout, "field 'nichenglayout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.shengrilayout = Utils.findRequiredViewAsType(source, R.id.shengrilayout, "field 'shengrilayout'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.xingbielayout = Utils.findRequiredViewAsType(source, R.id.xingbielayout, "field 'xingbielayout'", RelativeLayout.class);
    target.tvShengri = Utils.findRequiredViewAsType(source, R.id.tv_shengri, "field 'tvShengri'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.lianxifangshilayout = Utils.findRequiredViewAsType(source, R.id.lianxifangshilayout, "field 'lianxifangshilayout'", RelativeLayout.class);
    target.namelayout = Utils.findRequiredViewAsType(source, R.id.namelayout, "field 'namelayout'", RelativeLayout.class);
    target.imgTx = Utils.findRequiredViewAsType(source, R.id.img_tx, "field 'imgTx'", ResizableImageView.class);
    target.imgTxUpdate = Utils.findRequiredViewAsType(source, R.id.img_tx_update, "field 'imgTxUpdate'", ImageView.class);
    target.imgback = Utils.findRequiredViewAsType(source, R.id.imgback, "field 'imgback'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.tvZhanghao = null;
    target.tvNicheng = null;
    target.nichenglayout = null;
    target.tvName = null;
    target.shengrilayout = null;
    target.tvSex = null;
    target.xingbielayout = null;
    target.tvShengri = null;
    target.tvPhone = null;
    target.lianxifangshilayout = null;
    target.namelayout = null;
    target.imgTx = null;
    target.imgTxUpdate = null;
    target.imgback = null;
  }
}
