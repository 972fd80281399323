/*
 * Binds MainActivity's views to its fields and sends clicks on three of them to the activity's
 * onClick, then undoes all of it in unbind. The constructor looks up each view by id under a
 * source view and fails if one is missing or has the wrong type. The three clickable views are
 * also kept in this object so unbind can detach their listeners. unbind must follow the
 * constructor and may run only once, since a second call throws.
 */
package com.app.ruilanshop.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so unbind can remove the click listener; the two fields below serve the same
   * purpose.
   */
  private View noRemindClickView;

  private View updateClickView;

  private View versionClickView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // These three framework ids are the ones the standard tab host layout uses for its content
    // frame, tab strip and host.
    target.mFlMainContent = Utils.findRequiredViewAsType(source, android.R.id.tabcontent, "field 'mFlMainContent'", FrameLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, android.R.id.tabs, "field 'tabs'", TabWidget.class);
    target.mFthMain = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'mFthMain'", FragmentTabHost.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tv_update_date, "field 'tvUpdateDate'", TextView.class);
    target.tvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tvUpdateInfo'", TextView.class);
    // The same view becomes both the field and the click source. DebouncingOnClickListener drops
    // clicks that follow too closely and passes the rest to doClick. All three views share one
    // onClick, so the activity tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_no_remind, "field 'tvNoRemind' and method 'onClick'");
    target.tvNoRemind = Utils.castView(view, R.id.tv_no_remind, "field 'tvNoRemind'", TextView.class);
    noRemindClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onClick'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", TextView.class);
    updateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'mLlVersion' and method 'onClick'");
    target.mLlVersion = Utils.castView(view, R.id.ll_version, "field 'mLlVersion'", LinearLayout.class);
    versionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Nulling target before the fields makes a repeated unbind throw instead of silently clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlMainContent = null;
    target.tabs = null;
    target.mFthMain = null;
    target.ivTitle = null;
    target.tvVersion = null;
    target.tvUpdateDate = null;
    target.tvUpdateInfo = null;
    target.tvNoRemind = null;
    target.tvUpdate = null;
    target.mLlVersion = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    noRemindClickView.setOnClickListener(null);
    noRemindClickView = null;
    updateClickView.setOnClickListener(null);
    updateClickView = null;
    versionClickView.setOnClickListener(null);
    versionClickView = null;
  }
}
