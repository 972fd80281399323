// Stand-in for youth Banner 1.4.x (not served by any reachable registry): only the members this app calls.
package com.youth.banner;

public class BannerConfig {
    /** Banner style: dots for the pages. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: bottom right. */
    public static final int RIGHT = 7;
}
