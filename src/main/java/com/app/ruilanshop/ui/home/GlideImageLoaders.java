/*
 * Image loader plugged into the youth banner widget. For each page the banner creates an ImageView
 * through createImageView and then calls displayImage, which loads the given path with 6dp rounded
 * corners through the shared Glide helper.
 */
package com.app.ruilanshop.ui.home;

import android.content.Context;
import android.widget.ImageView;

import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.imageloader.RoundCornersTransformation;
import cn.com.velveno.core.utils.ScreenUtil;

import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoaders extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions requestOptions = GlideImageLoader.defaultRequestOptions();
        requestOptions.transform(new RoundCornersTransformation(context, ScreenUtil.dip2px(context, 6), RoundCornersTransformation.CornerType.ALL));
        // The path is handed over as given, whereas the other loaders in this package first
        // resolve covers with ImageUtils.getImageUrl.
        GlideImageLoader.load(context, path, imageView, requestOptions);
    }

    //提供createImageView 方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
