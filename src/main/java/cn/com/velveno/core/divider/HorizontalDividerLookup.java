/*
 * Supplies horizontal dividers only, each with one color, fixed left and right margins, and a
 * default size that single positions can override. A Builder gathers these settings and hands them
 * to the constructor. A size equal to NONE_DIVIDER, whether it is the default or an override,
 * makes the lookup return null for that position.
 */
package cn.com.velveno.core.divider;

import android.support.annotation.ColorInt;
import android.util.SparseIntArray;

/**
 * <p>
 * 表格布局分割线,默认实现DividerItemDecoration.DividerLookup接口方法,
 * banner分割线
 * </p>
 * <p>
 */

public class HorizontalDividerLookup implements DividerItemDecoration.DividerLookup {
    @ColorInt
    private int mColor;
    /**
     * 分割线大小
     */
    private int mSize;
    /**
     * 左边距
     */
    private int mMarginLeft;
    /**
     * 右边距
     */
    private int mMarginRight;

    /**
     * 特殊宽度分割线
     */
    private SparseIntArray mSpecialDivider;

    /**
     * specialDivider is stored by reference and must not be null, because getHorizontalDivider
     * calls indexOfKey on it directly; the Builder passes its own array, so later
     * addSpecialDivider calls on that builder also change this lookup.
     */
    public HorizontalDividerLookup(@ColorInt int color, int width, int marginLeft, int marginRight, SparseIntArray specialDivider) {
        mColor = color;
        mSize = width;
        mMarginLeft = marginLeft;
        mMarginRight = marginRight;
        mSpecialDivider = specialDivider;
    }

    @Override
    public Divider getHorizontalDivider(int position) {
        int size = mSize;
        // An override wins whenever its key is present, and the LINE_DIVIDER_SIZE fallback is
        // never reached because the key is known to exist. For example, a default of 2 with
        // override (3 -> 10) gives size 10 at position 3 and 2 everywhere else.
        if (mSpecialDivider.indexOfKey(position) >= 0) {
            size = mSpecialDivider.get(position, DividerConstants.LINE_DIVIDER_SIZE);
        }
        if (size == DividerConstants.NONE_DIVIDER) {
            return null;
        }
        // A new Divider is built on every call.
        return new Divider.Builder()
                .size(size)
                .margin(mMarginLeft, mMarginRight)
                .color(mColor)
                .build();
    }

    @Override
    public Divider getVerticalDivider(int position) {
        // No vertical dividers are ever produced.
        return null;
    }

    public final static class Builder {
        private int mMarginLeft = 0;
        private int mMarginRight = 0;
        private int mColor = DividerConstants.DEFAULT_DIVIDER_COLOR;
        private int mSize = DividerConstants.LINE_DIVIDER_SIZE;

        private SparseIntArray mSpecialDivider = new SparseIntArray();

        public Builder setMarginLeft(int mMarginLeft) {
            this.mMarginLeft = mMarginLeft;
            return this;
        }

        public Builder setMarginRight(int mMarginRight) {
            this.mMarginRight = mMarginRight;
            return this;
        }

        public Builder setColor(@ColorInt int mColor) {
            this.mColor = mColor;
            return this;
        }

        public Builder setDividerSize(int mSize) {
            this.mSize = mSize;
            return this;
        }

        public Builder addSpecialDivider(int position, int size) {
            this.mSpecialDivider.put(position, size);
            return this;
        }

        public HorizontalDividerLookup build() {
            return new HorizontalDividerLookup(mColor, mSize, mMarginLeft, mMarginRight, mSpecialDivider);
        }
    }
}
