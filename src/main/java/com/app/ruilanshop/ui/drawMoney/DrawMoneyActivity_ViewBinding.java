/*
 * Butter Knife binder for DrawMoneyActivity. The constructor finds each view by id under a root
 * view and stores it in the matching activity field. unbind nulls those fields and the binder's
 * own reference, so they are not used after the screen is torn down.
 */
package com.app.ruilanshop.ui.drawMoney;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class DrawMoneyActivity_ViewBinding implements Unbinder {
  private DrawMoneyActivity target;

  @UiThread
  public DrawMoneyActivity_ViewBinding(DrawMoneyActivity target) {
    // With no root given, the activity window's decor view is searched, which covers the whole
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawMoneyActivity_ViewBinding(DrawMoneyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has the wrong class, naming
    // the field in the message.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.imgWeixinSelsect = Utils.findRequiredViewAsType(source, R.id.img_weixin_selsect, "field 'imgWeixinSelsect'", ImageView.class);
    target.weixinlayout = Utils.findRequiredViewAsType(source, R.id.weixinlayout, "field 'weixinlayout'", RelativeLayout.class);
    target.imgZhifubaoSelsect = Utils.findRequiredViewAsType(source, R.id.img_zhifubao_selsect, "field 'imgZhifubaoSelsect'", ImageView.class);
    target.zhifubaolayout = Utils.findRequiredViewAsType(source, R.id.zhifubaolayout, "field 'zhifubaolayout'", RelativeLayout.class);
    target.tvDraw = Utils.findRequiredViewAsType(source, R.id.tv_draw, "field 'tvDraw'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawMoneyActivity target = this.target;
    // A second unbind call fails here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any repeated unbind stops at the check above instead
    // of acting on the activity again.
    this.target = null;

    target.rlTitle = null;
    target.etMoney = null;
    target.imgWeixinSelsect = null;
    target.weixinlayout = null;
    target.imgZhifubaoSelsect = null;
    target.zhifubaolayout = null;
    target.tvDraw = null;
  }
}
