/*
 * Finds the five views that OutletActivity uses by id, assigns them to its fields, and clears them
 * again on unbind. The one-argument constructor binds against the activity window's decor view.
 * findRequiredViewAsType fails when an id is missing or the view has another type, and the message
 * names the field.
 */
package com.app.ruilanshop.ui.outlet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.ruilanshop.R;

public class OutletActivity_ViewBinding implements Unbinder {
	private OutletActivity target;

	@UiThread
	public OutletActivity_ViewBinding(OutletActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public OutletActivity_ViewBinding(OutletActivity target, View source) {
		this.target = target;

		target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
		target.tvYhjSs = Utils.findRequiredViewAsType(source, R.id.tv_yhj_ss, "field 'tvYhjSs'", EditText.class);
		target.imgSs = Utils.findRequiredViewAsType(source, R.id.img_ss, "field 'imgSs'", ImageView.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
		target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OutletActivity target = this.target;
		// unbind works once. A second call throws because target was set to null by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvBack = null;
		target.tvYhjSs = null;
		target.imgSs = null;
		target.recyclerView = null;
		target.swipeLayout = null;
	}
}
