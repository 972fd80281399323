/*
 * Glide request listener for avatar loads: on failure it logs the URL and lets Glide go on with
 * its own failure handling, and on success it puts the drawable on the given CircleImageView
 * itself.
 */
package cn.com.velveno.core.listener;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.views.CircleImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 圆形头像加载监听：加载成功后直接把图片设置到CircleImageView上
 */
public class CircleListener implements RequestListener<Drawable> {
    private final CircleImageView mView;
    private final String mUrl;

    public CircleListener(CircleImageView view, String url) {
        this.mView = view;
        this.mUrl = url;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        LoggerUtil.e("CircleListener", "头像加载失败: " + mUrl);
        // 交给Glide显示错误图
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        mView.setImageDrawable(resource);
        // Returning true tells Glide the resource was handled, so the target is not given it; the
        // view set above is the only place the image appears.
        return true;
    }
}
