/*
 * Fills the view fields of a PartnerCopyActivity from its layout and nulls them on unbind. The
 * constructor finds twelve views by id under the given root and casts each one to the type of its
 * field. unbind() clears the target, then every field, so the activity holds no views after its
 * screen is torn down. A second unbind() throws.
 */
package com.app.ruilanshop.ui.partner;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class PartnerCopyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(). After that it is null, which marks this binding as
   * used up.
   */
  private PartnerCopyActivity target;

  @UiThread
  public PartnerCopyActivity_ViewBinding(PartnerCopyActivity target) {
    // Searches from the decor view, so ids in the title bar, such as rl_title and ll_left, are
    // found as well as those in the content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartnerCopyActivity_ViewBinding(PartnerCopyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the field's type. A layout
    // without one of these twelve ids fails as soon as the screen binds.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.tvJsMoney = Utils.findRequiredViewAsType(source, R.id.tv_js_money, "field 'tvJsMoney'", TextView.class);
    target.drawMoneyLayout = Utils.findRequiredViewAsType(source, R.id.draw_money_layout, "field 'drawMoneyLayout'", LinearLayout.class);
    target.tvYitixian = Utils.findRequiredViewAsType(source, R.id.tv_yitixian, "field 'tvYitixian'", TextView.class);
    target.tvFenxiaojilu = Utils.findRequiredViewAsType(source, R.id.tv_fenxiaojilu, "field 'tvFenxiaojilu'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.djsLayout = Utils.findRequiredViewAsType(source, R.id.djs_layout, "field 'djsLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartnerCopyActivity target = this.target;
    // Clearing twice is treated as a misuse and reported, instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llLeft = null;
    target.tvView = null;
    target.llRight = null;
    target.rlTitle = null;
    target.tvJsMoney = null;
    target.drawMoneyLayout = null;
    target.tvYitixian = null;
    target.tvFenxiaojilu = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.djsLayout = null;
  }
}
