/*
 * Fills the activity's three bound view fields by looking up their ids in a source view, which the
 * one-argument constructor takes from the window's decor view. unbind sets the fields and the
 * stored target to null.
 */
package com.app.ruilanshop.ui.historyPuzzlepiece;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class HistoryPuzzlePieceActivity_ViewBinding implements Unbinder {
  private HistoryPuzzlePieceActivity target;

  @UiThread
  public HistoryPuzzlePieceActivity_ViewBinding(HistoryPuzzlePieceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryPuzzlePieceActivity_ViewBinding(HistoryPuzzlePieceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, naming the
    // quoted field in the message.
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPuzzlePieceActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.recyclerView = null;
    target.swipeLayout = null;
  }
}
