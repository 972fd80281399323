/*
 * Installs the shared empty-list layout as the adapter's empty view inside the given RecyclerView
 * and writes msg into its hint.
 */
package com.app.ruilanshop.util;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.ruilanshop.R;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class EmptyViewBuild {

    public static void build(RecyclerView view, BaseQuickAdapter adapter, String msg) {
        // 添加空view
        adapter.setEmptyView(R.layout.item_empty_list, view);
        // Must follow setEmptyView, since the hint is looked up in the view that call just
        // created.
        TextView tvEmptyHint = adapter.getEmptyView().findViewById(R.id.tv_empty_hint);
        tvEmptyHint.setText(msg);
    }
}
