// Stand-in for ConvenientBanner 2.1.x (not served by any reachable registry): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/** One banner page: initView runs from this constructor, updateUI binds the page's data. */
public abstract class Holder<T> {
    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
