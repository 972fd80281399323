// Stand-in for ConvenientBanner 2.1.x (not served by any reachable registry): only the members this app calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    /** Makes the holder for a page view inflated from getLayoutId(). */
    Holder createHolder(View itemView);

    int getLayoutId();
}
