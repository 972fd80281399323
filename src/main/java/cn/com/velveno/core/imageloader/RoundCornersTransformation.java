/*
 * Glide bitmap transformation that paints the source bitmap through a clamped BitmapShader into a
 * same-size ARGB_8888 bitmap taken from the pool. It rounds all four corners, or in TOP mode only
 * the top two. equals, hashCode and updateDiskCacheKey all depend on the same two values, radius
 * and corner type, so Glide treats two instances with equal pairs as one transformation in its
 * memory and disk caches.
 */
package cn.com.velveno.core.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide圆角变换：ALL四角圆角，TOP仅上方两角圆角
 */
public class RoundCornersTransformation extends BitmapTransformation {
    /**
     * Prefix of the disk cache key and seed of hashCode; changing it gives every transformed image
     * a new cache key.
     */
    private static final String ID = "cn.com.velveno.core.imageloader.RoundCornersTransformation";

    public enum CornerType {
        ALL, TOP
    }

    private final int mRadius;
    private final CornerType mCornerType;

    public RoundCornersTransformation(Context context, int radius, CornerType cornerType) {
        mRadius = radius;
        mCornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source bitmap's size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the result as having alpha so the pixels outside the rounded rect count as
        // transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), mRadius, mRadius, paint);
        // With height 200 and radius 16 a plain rect from y=184 to 200 is painted over the bottom,
        // squaring the two lower corners; Math.max keeps its top at 0 when the radius exceeds the
        // height.
        if (mCornerType == CornerType.TOP) {
            // 下方两角补成直角
            canvas.drawRect(0, Math.max(0, height - mRadius), width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornersTransformation
                && ((RoundCornersTransformation) o).mRadius == mRadius
                && ((RoundCornersTransformation) o).mCornerType == mCornerType;
    }

    @Override
    public int hashCode() {
        // Radius times 10 plus the ordinal: radius 8 with TOP (ordinal 1) adds 81 to
        // ID.hashCode().
        return ID.hashCode() + mRadius * 10 + mCornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The key text is ID, radius and enum name run together, so radius 8 with ALL appends
        // "8ALL"; it has to change whenever equals would.
        messageDigest.update((ID + mRadius + mCornerType).getBytes(CHARSET));
    }
}
