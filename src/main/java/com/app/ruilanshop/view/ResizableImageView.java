/*
 * Sizes an ImageView as a square whose side equals the width its parent offers, but only while a
 * drawable is set; with no drawable it falls back to ImageView's normal measuring.
 */
package com.app.ruilanshop.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
 * 有图片时以宽度为边长显示为正方形的ImageView
 * */
@SuppressLint("AppCompatCustomView")
public class ResizableImageView extends ImageView {

    public ResizableImageView(Context context) {
        super(context);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        if (d != null) {
            // The width spec's size is used whatever its mode, and the height spec is ignored, so
            // the parent's height limit does not shrink the square.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            setMeasuredDimension(width, width);
        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
