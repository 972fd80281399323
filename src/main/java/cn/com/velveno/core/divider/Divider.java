/*
 * Immutable value describing one divider line, built through Builder. Its fields are
 * package-private so code in this package can read them directly.
 */
package cn.com.velveno.core.divider;

import android.support.annotation.ColorInt;

/**
 * 一条分割线的描述：颜色、大小（像素）、左右边距，由DividerItemDecoration.DividerLookup按位置提供
 */
public class Divider {
    @ColorInt
    final int color;
    final int size;
    final int marginLeft;
    final int marginRight;

    /**
     * The private constructor means instances come only from Builder.build(), which copies the
     * builder's current values.
     */
    private Divider(Builder builder) {
        color = builder.color;
        size = builder.size;
        marginLeft = builder.marginLeft;
        marginRight = builder.marginRight;
    }

    public static class Builder {
        /**
         * Unset values stay 0, so a builder with no calls produces a transparent, zero-size
         * divider.
         */
        private int color;
        private int size;
        private int marginLeft;
        private int marginRight;

        public Builder color(@ColorInt int color) {
            this.color = color;
            return this;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder margin(int left, int right) {
            this.marginLeft = left;
            this.marginRight = right;
            return this;
        }

        public Divider build() {
            return new Divider(this);
        }
    }
}
