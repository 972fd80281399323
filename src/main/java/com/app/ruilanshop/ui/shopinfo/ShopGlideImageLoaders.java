/*
 * Supplies the image loader for a youth banner: each page is a plain ImageView, and displayImage
 * loads the given path through the shared Glide helper with a placeholder and a square,
 * screen-width size.
 */
package com.app.ruilanshop.ui.shopinfo;

import android.content.Context;
import android.widget.ImageView;

import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.ScreenUtil;

import com.app.ruilanshop.R;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class ShopGlideImageLoaders extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //Glide 加载图片简单用法
        RequestOptions requestOptions = GlideImageLoader.SchoolCardRequestOptions();
        requestOptions.placeholder(R.drawable.wtt);
        // The width is used for both sides, so each page image is requested square.
        requestOptions.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
        GlideImageLoader.load(context, path, imageView, requestOptions);
    }

    //提供createImageView 方法，如果不用可以不重写这个方法，主要是方便自定义ImageView的创建
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
