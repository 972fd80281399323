/*
 * Gives the same divider, built once from a color and a size, for every position in both
 * directions.
 */
package cn.com.velveno.core.divider;

import android.support.annotation.ColorInt;

/**
 * <p>
 * 瀑布类型布局分割线,默认实现DividerItemDecoration.DividerLookup接口方法
 * </p>
 * <p>
 */

public class GridDividerLookup implements DividerItemDecoration.DividerLookup {
    private Divider mDivider = null;

    public GridDividerLookup(@ColorInt int color, int width) {
        mDivider = new Divider.Builder()
                .color(color)
                .size(width)
                .build();
    }

    /**
     * The position is ignored, and every call in either direction returns the one Divider instance
     * built in the constructor.
     */
    @Override
    public Divider getHorizontalDivider(int position) {
        return mDivider;
    }

    @Override
    public Divider getVerticalDivider(int position) {
        return mDivider;
    }
}
