/*
 * Copies the views of a partner screen's layout into the fields of a PartnerActivity, and clears
 * them again on unbind. The constructor looks up fifteen views by id and casts each one to the
 * type of its field. The field can be stored because unbind() later nulls every one of those
 * references. unbind() may run only once per instance.
 */
package com.app.ruilanshop.ui.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class PartnerActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null after unbind(), and unbind() uses that
   * null to refuse a second call.
   */
  private PartnerActivity target;

  @UiThread
  public PartnerActivity_ViewBinding(PartnerActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity content, title bar included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerActivity_ViewBinding(PartnerActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvYhjSs = Utils.findRequiredViewAsType(source, R.id.tv_yhj_ss, "field 'tvYhjSs'", EditText.class);
    target.imgSs = Utils.findRequiredViewAsType(source, R.id.img_ss, "field 'imgSs'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.caidan = Utils.findRequiredViewAsType(source, R.id.caidan, "field 'caidan'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.topp = Utils.findRequiredViewAsType(source, R.id.topp, "field 'topp'", RelativeLayout.class);
    target.tvJsMoney = Utils.findRequiredViewAsType(source, R.id.tv_js_money, "field 'tvJsMoney'", TextView.class);
    target.drawMoneyLayout = Utils.findRequiredViewAsType(source, R.id.draw_money_layout, "field 'drawMoneyLayout'", LinearLayout.class);
    target.tvYitixian = Utils.findRequiredViewAsType(source, R.id.tv_yitixian, "field 'tvYitixian'", TextView.class);
    target.djsLayout = Utils.findRequiredViewAsType(source, R.id.djs_layout, "field 'djsLayout'", LinearLayout.class);
    target.tvFenxiaojilu = Utils.findRequiredViewAsType(source, R.id.tv_fenxiaojilu, "field 'tvFenxiaojilu'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerActivity target = this.target;
    // A second unbind() fails loudly instead of quietly nulling the fields of an activity that may
    // already be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a failure midway still leaves this
    // binding marked as spent.
    this.target = null;

    target.tvTitle = null;
    target.llLeft = null;
    target.tvYhjSs = null;
    target.imgSs = null;
    target.topLayout = null;
    target.caidan = null;
    target.tvType = null;
    target.topp = null;
    target.tvJsMoney = null;
    target.drawMoneyLayout = null;
    target.tvYitixian = null;
    target.djsLayout = null;
    target.tvFenxiaojilu = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
