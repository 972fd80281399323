/*
 * Connects the views of a ShopInfoActivity layout to the activity's fields and disconnects them
 * again. A constructor looks up each view by id under a root view, by default the window's decor
 * view, and stores it straight into the activity field. unbind then clears the stored target and
 * sets every one of those fields to null. One binding object serves one bind and one unbind, in
 * that order.
 */
package com.app.ruilanshop.ui.shopinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards marks the binding as cleared.
   */
  private ShopInfoActivity target;

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target) {
    // Searching from the decor view covers the whole window, so this form needs the content view
    // set first, or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopInfoActivity_ViewBinding(ShopInfoActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws, and the quoted
    // field text names the field in that error.
    target.shopImg = Utils.findRequiredViewAsType(source, R.id.shop_img, "field 'shopImg'", ImageView.class);
    target.mCbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'mCbBanner'", ConvenientBanner.class);
    // imgBack is bound as a LinearLayout, not an ImageView, so the layout's back control must be
    // that container type for the type check to pass.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", LinearLayout.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tv_yuan, "field 'tvYuan'", TextView.class);
    target.tvCk = Utils.findRequiredViewAsType(source, R.id.tv_ck, "field 'tvCk'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvJiesun = Utils.findRequiredViewAsType(source, R.id.tv_jiesun, "field 'tvJiesun'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLishi = Utils.findRequiredViewAsType(source, R.id.tv_lishi, "field 'tvLishi'", TextView.class);
    target.cyA = Utils.findRequiredViewAsType(source, R.id.cy_a, "field 'cyA'", TextView.class);
    target.cyNum = Utils.findRequiredViewAsType(source, R.id.cy_num, "field 'cyNum'", TextView.class);
    target.cyB = Utils.findRequiredViewAsType(source, R.id.cy_b, "field 'cyB'", TextView.class);
    target.cyC = Utils.findRequiredViewAsType(source, R.id.cy_c, "field 'cyC'", TextView.class);
    target.cyChaiNum = Utils.findRequiredViewAsType(source, R.id.cy_chai_num, "field 'cyChaiNum'", TextView.class);
    target.cyD = Utils.findRequiredViewAsType(source, R.id.cy_d, "field 'cyD'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.yuding = Utils.findRequiredViewAsType(source, R.id.yuding, "field 'yuding'", TextView.class);
    target.buy = Utils.findRequiredViewAsType(source, R.id.buy, "field 'buy'", TextView.class);
    target.tvShar = Utils.findRequiredViewAsType(source, R.id.tv_shar, "field 'tvShar'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.imgKf = Utils.findRequiredViewAsType(source, R.id.img_kf, "field 'imgKf'", ImageView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", ImageView.class);
    // The layout's recycler_view must be the support-library RecyclerView imported above, or the
    // typed lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the field be cleared first while the view fields are still nulled
    // through the local.
    ShopInfoActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so they are not held after
    // unbind; code that reads these fields afterwards sees null.
    target.shopImg = null;
    target.mCbBanner = null;
    target.imgBack = null;
    target.ll = null;
    target.name = null;
    target.yuan = null;
    target.tvYuan = null;
    target.tvCk = null;
    target.tvType = null;
    target.tvJiesun = null;
    target.tvTime = null;
    target.tvLishi = null;
    target.cyA = null;
    target.cyNum = null;
    target.cyB = null;
    target.cyC = null;
    target.cyChaiNum = null;
    target.cyD = null;
    target.layout = null;
    target.webView = null;
    target.yuding = null;
    target.buy = null;
    target.tvShar = null;
    target.bottomLayout = null;
    target.tvBuyNum = null;
    target.imgKf = null;
    target.imgPhone = null;
    target.recyclerView = null;
    target.videoPlayer = null;
  }
}
