/*
 * Binds the title bar, list and refresh layout of PuzzlePieceActivity to its fields by resource
 * id, and clears them on unbind. A missing or mistyped view fails the lookup with a message naming
 * the field. unbind may run once: it nulls the target first, so a second call throws.
 */
package com.app.ruilanshop.ui.puzzlepiece;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class PuzzlePieceActivity_ViewBinding implements Unbinder {
    private PuzzlePieceActivity target;

    @UiThread
    public PuzzlePieceActivity_ViewBinding(PuzzlePieceActivity target) {
        // Searches under the window's decor view, the root of the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PuzzlePieceActivity_ViewBinding(PuzzlePieceActivity target, View source) {
        this.target = target;

        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PuzzlePieceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlTitle = null;
        target.recyclerView = null;
        target.swipeLayout = null;
    }
}
