/*
 * Connects OrderPayActivity's view fields to the views in its layout, and later releases them. The
 * constructor resolves each id under a source view and writes the result directly into the
 * activity's fields, which therefore cannot be private. unbind nulls the same set of fields. The
 * layout must be set before construction, and unbind may run only once.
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

public class OrderPayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here means the views were already released.
   */
  private OrderPayActivity target;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Searches from the window's decor view, so this constructor only works once the activity's
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id throws and halts the binding at that view, and the
    // quoted field text appears only in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.imgBj = Utils.findRequiredViewAsType(source, R.id.img_bj, "field 'imgBj'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvUpdata = Utils.findRequiredViewAsType(source, R.id.tv_updata, "field 'tvUpdata'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvJName = Utils.findRequiredViewAsType(source, R.id.tv_j_name, "field 'tvJName'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvYuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_yuan_money, "field 'tvYuanMoney'", TextView.class);
    target.tvYongjinfanshi = Utils.findRequiredViewAsType(source, R.id.tv_yongjinfanshi, "field 'tvYongjinfanshi'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvYongjinfanshi1 = Utils.findRequiredViewAsType(source, R.id.tv_yongjinfanshi1, "field 'tvYongjinfanshi1'", TextView.class);
    target.shopInfo = Utils.findRequiredViewAsType(source, R.id.shop_info, "field 'shopInfo'", RelativeLayout.class);
    // vPt and vPt2 are taken as plain View, so no widget type is enforced for those ids.
    target.vPt = Utils.findRequiredView(source, R.id.v_pt, "field 'vPt'");
    target.imgWx = Utils.findRequiredViewAsType(source, R.id.img_wx, "field 'imgWx'", ImageView.class);
    // Field names need not match ids: labelA comes from tv_a and labelB from tv_b. Renaming a
    // field therefore means changing both this line and its line in unbind.
    target.labelA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'labelA'", TextView.class);
    target.imgWeixinSelsect = Utils.findRequiredViewAsType(source, R.id.img_weixin_selsect, "field 'imgWeixinSelsect'", ImageView.class);
    target.weixinlayout = Utils.findRequiredViewAsType(source, R.id.weixinlayout, "field 'weixinlayout'", RelativeLayout.class);
    target.imgZfb = Utils.findRequiredViewAsType(source, R.id.img_zfb, "field 'imgZfb'", ImageView.class);
    target.labelB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'labelB'", TextView.class);
    target.imgZhifubaoSelsect = Utils.findRequiredViewAsType(source, R.id.img_zhifubao_selsect, "field 'imgZhifubaoSelsect'", ImageView.class);
    target.zhifubaolayout = Utils.findRequiredViewAsType(source, R.id.zhifubaolayout, "field 'zhifubaolayout'", RelativeLayout.class);
    target.vPt2 = Utils.findRequiredView(source, R.id.v_pt2, "field 'vPt2'");
    target.yfMoney = Utils.findRequiredViewAsType(source, R.id.yf_money, "field 'yfMoney'", TextView.class);
    // couponArrow reads the id r, while r1 and r2 below read ids with their own names. Each typed
    // ImageView lookup fails if the layout puts another widget under that id.
    target.couponArrow = Utils.findRequiredViewAsType(source, R.id.r, "field 'couponArrow'", ImageView.class);
    target.yfLayout = Utils.findRequiredViewAsType(source, R.id.yf_layout, "field 'yfLayout'", RelativeLayout.class);
    target.jsMoney = Utils.findRequiredViewAsType(source, R.id.js_money, "field 'jsMoney'", TextView.class);
    target.r1 = Utils.findRequiredViewAsType(source, R.id.r1, "field 'r1'", ImageView.class);
    target.okbuy = Utils.findRequiredViewAsType(source, R.id.okbuy, "field 'okbuy'", TextView.class);
    target.djMoney = Utils.findRequiredViewAsType(source, R.id.dj_money, "field 'djMoney'", TextView.class);
    target.rightName = Utils.findRequiredViewAsType(source, R.id.right_name, "field 'rightName'", TextView.class);
    target.r2 = Utils.findRequiredViewAsType(source, R.id.r2, "field 'r2'", ImageView.class);
    target.djlayout = Utils.findRequiredViewAsType(source, R.id.djlayout, "field 'djlayout'", RelativeLayout.class);
    // payLayout is looked up as a LinearLayout, while most containers here are RelativeLayout. The
    // class passed must match the layout's widget, or the lookup throws.
    target.payLayout = Utils.findRequiredViewAsType(source, R.id.pay_layout, "field 'payLayout'", LinearLayout.class);
    target.jsuan = Utils.findRequiredViewAsType(source, R.id.jsuan, "field 'jsuan'", TextView.class);
    target.zhMoney = Utils.findRequiredViewAsType(source, R.id.zh_money, "field 'zhMoney'", TextView.class);
    target.zflayout = Utils.findRequiredViewAsType(source, R.id.zflayout, "field 'zflayout'", RelativeLayout.class);
  }

  /**
   * Releases every view reference, so the activity no longer holds its layout after teardown.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so a repeated unbind fails at the check above instead of
    // nulling the fields again.
    this.target = null;

    target.tvTitle = null;
    target.llLeft = null;
    target.tvView = null;
    target.llRight = null;
    target.rlTitle = null;
    target.imgBj = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvUpdata = null;
    target.tvAddress = null;
    target.address = null;
    target.ivImg = null;
    target.tvJName = null;
    target.tvShopName = null;
    target.tvYuanMoney = null;
    target.tvYongjinfanshi = null;
    target.tvMoney = null;
    target.tvYongjinfanshi1 = null;
    target.shopInfo = null;
    target.vPt = null;
    target.imgWx = null;
    target.labelA = null;
    target.imgWeixinSelsect = null;
    target.weixinlayout = null;
    target.imgZfb = null;
    target.labelB = null;
    target.imgZhifubaoSelsect = null;
    target.zhifubaolayout = null;
    target.vPt2 = null;
    target.yfMoney = null;
    target.couponArrow = null;
    target.yfLayout = null;
    target.jsMoney = null;
    target.r1 = null;
    target.okbuy = null;
    target.djMoney = null;
    target.rightName = null;
    target.r2 = null;
    target.djlayout = null;
    target.payLayout = null;
    target.jsuan = null;
    target.zhMoney = null;
    // The list of cleared fields must stay in step with the constructor. A field that is bound but
    // not nulled keeps its view reachable through the activity.
    target.zflayout = null;
  }
}
