package cn.com.velveno.core.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;

import cn.com.velveno.core.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * Static load helpers, one family per Activity, FragmentActivity, Fragment or Context. Glide.with
 * ties each request to that component's lifecycle, so the load stops when the component is
 * destroyed.
 */
public class GlideImageLoader {
    /**
     * start load image url
     *
     * @param context        activity
     * @param url            load url
     * @param imageView      show imageview
     * @param requestListener glide request listener
     * @param requestOptions   glide request options
     */
    public static void load(Activity context, Object url, ImageView imageView, RequestListener<Drawable> requestListener, RequestOptions requestOptions) {
        // Null options fall back to defaultRequestOptions. When the caller passes options,
        // defaultRequestOptions is not applied under them.
        if (requestOptions == null) {
            requestOptions = defaultRequestOptions();
        }
        Glide.with(context)
                .load(url)
                .addListener(requestListener)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * start load image url
     *
     * @param context        activity
     * @param url            load url
     * @param imageView      show imageview
     * @param requestListener glide request listener
     * @param requestOptions   glide request options
     */
    public static void load(Context context, Object url, ImageView imageView, RequestListener<Drawable> requestListener, RequestOptions requestOptions) {
        if (requestOptions == null) {
            requestOptions = defaultRequestOptions();
        }
        // With a plain Context, Glide chooses the lifecycle from what the context is. An
        // application context ties the request to the application's lifetime.
        Glide.with(context)
                .load(url)
                .addListener(requestListener)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * start load image url
     *
     * @param context        activity
     * @param url            load url
     * @param imageView      show imageview
     * @param requestListener glide request listener
     * @param requestOptions   glide request options
     */
    public static void load(FragmentActivity context, Object url, ImageView imageView, RequestListener<Drawable> requestListener, RequestOptions requestOptions) {
        if (requestOptions == null) {
            requestOptions = defaultRequestOptions();
        }
        Glide.with(context)
                .load(url)
                .addListener(requestListener)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * start load image url
     *
     * @param context        fragment
     * @param url            load url
     * @param imageView      show imageview
     * @param requestListener glide request listener
     * @param requestOptions   glide request options
     */
    public static void load(Fragment context, Object url, ImageView imageView, RequestListener<Drawable> requestListener, RequestOptions requestOptions) {
        // The fragment must be attached when this is called, because Glide reads its host
        // activity.
        if (requestOptions == null) {
            requestOptions = defaultRequestOptions();
        }
        Glide.with(context)
                .load(url)
                .addListener(requestListener)
                .apply(requestOptions)
                .into(imageView);

    }

    /**
     * start load image url
     *
     * @param context   activity
     * @param url       load url
     * @param imageView show imageview
     */
    public static void load(Context context, Object url, ImageView imageView) {
        // The two nulls resolve to the five-argument Context overload, so the default options
        // apply and no listener is added.
        load(context, url, imageView, null, null);
    }

    /**
     * start load image url
     *
     * @param context        activity
     * @param url            load url
     * @param imageView      show imageview
     * @param requestOptions   glide request options
     */
    public static void load(Context context, Object url, ImageView imageView, RequestOptions requestOptions) {
        load(context, url, imageView, null, requestOptions);
    }


    /**
     * start load image url
     *
     * @param context        activity
     * @param url            load url
     * @param imageView      show imageview
     * @param requestListener glide request listener
     */
    public static void load(Context context, Object url, ImageView imageView, RequestListener<Drawable> requestListener) {
        load(context, url, imageView, requestListener, null);
    }

    /**
     * start load image url
     *
     * @param context         activity
     * @param url             load url
     * @param imageView       show imageview
     * @param errorResourceId error image resource id
     */
    public static void load(Context context, Object url, ImageView imageView, int errorResourceId) {
        // error() on the fresh default instance replaces its null error drawable. No other
        // caller's options change, since defaultRequestOptions builds a new instance on each call.
        RequestOptions requestOptions = defaultRequestOptions().error(errorResourceId);
        load(context, url, imageView, null, requestOptions);
    }

    /**
     * start load image url
     *
     * @param context   activity
     * @param url       load url
     * @param imageView show imageview
     */
    public static void load(Activity context, Object url, ImageView imageView) {
        load(context, url, imageView, null, null);
    }

    /**
     * start load image url
     *
     * @param context        activity
     * @param url            load url
     * @param imageView      show imageview
     * @param requestOptions   glide request options
     */
    public static void load(Activity context, Object url, ImageView imageView, RequestOptions requestOptions) {
        load(context, url, imageView, null, requestOptions);
    }


    /**
     * start load image url
     *
     * @param context        activity
     * @param url            load url
     * @param imageView      show imageview
     * @param requestListener glide request listener
     */
    public static void load(Activity context, Object url, ImageView imageView, RequestListener<Drawable> requestListener) {
        load(context, url, imageView, requestListener, null);
    }

    /**
     * start load image url
     *
     * @param context         activity
     * @param url             load url
     * @param imageView       show imageview
     * @param errorResourceId error image resource id
     */
    public static void load(Activity context, Object url, ImageView imageView, int errorResourceId) {
        RequestOptions requestOptions = defaultRequestOptions().error(errorResourceId);
        load(context, url, imageView, null, requestOptions);
    }

    /**
     * start load image url
     *
     * @param context   fragment
     * @param url       load url
     * @param imageView show imageview
     */
    public static void load(Fragment context, Object url, ImageView imageView) {
        load(context, url, imageView, null, null);
    }

    /**
     * start load image url
     *
     * @param context        fragment
     * @param url            load url
     * @param imageView      show imageview
     * @param requestOptions   glide request options
     */
    public static void load(Fragment context, Object url, ImageView imageView, RequestOptions requestOptions) {
        load(context, url, imageView, null, requestOptions);
    }


    /**
     * start load image url
     *
     * @param context        fragment
     * @param url            load url
     * @param imageView      show imageview
     * @param requestListener glide request listener
     */
    public static void load(Fragment context, Object url, ImageView imageView, RequestListener<Drawable> requestListener) {
        load(context, url, imageView, requestListener, null);
    }

    /**
     * start load image url
     *
     * @param context         fragment
     * @param url             load url
     * @param imageView       show imageview
     * @param errorResourceId error image resource id
     */
    public static void load(Fragment context, Object url, ImageView imageView, int errorResourceId) {
        RequestOptions requestOptions = defaultRequestOptions().error(errorResourceId);
        load(context, url, imageView, null, requestOptions);
    }

    /**
     * start load image url
     *
     * @param context   activity
     * @param url       load url
     * @param imageView show imageview
     */
    public static void load(FragmentActivity context, Object url, ImageView imageView) {
        load(context, url, imageView, null, null);
    }

    /**
     * start load image url
     *
     * @param context        activity
     * @param url            load url
     * @param imageView      show imageview
     * @param requestOptions   glide request options
     */
    public static void load(FragmentActivity context, Object url, ImageView imageView, RequestOptions requestOptions) {
        load(context, url, imageView, null, requestOptions);
    }

    /**
     * start load image url
     *
     * @param context        activity
     * @param url            load url
     * @param imageView      show imageview
     * @param requestListener glide request listener
     */
    public static void load(FragmentActivity context, Object url, ImageView imageView, RequestListener<Drawable> requestListener) {
        load(context, url, imageView, requestListener, null);
    }

    /**
     * start load image url
     *
     * @param context         activity
     * @param url             load url
     * @param imageView       show imageview
     * @param errorResourceId error image resource id
     */
    public static void load(FragmentActivity context, Object url, ImageView imageView, int errorResourceId) {
        RequestOptions requestOptions = defaultRequestOptions().error(errorResourceId);
        load(context, url, imageView, null, requestOptions);
    }

    /**
     * @return glide default request options
     */
    public static RequestOptions defaultRequestOptions() {
        // A new instance is returned on every call, so callers can chain further settings without
        // affecting anyone else. ALL caches both the source data and the decoded result, and
        // dontAnimate turns off the fade when the image is set.
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)   //Glide 缓存策略设置为全部缓存模式
                .error(null)
                .placeholder(null)
                .dontAnimate();
    }

    //不做缓存
    public static RequestOptions NoneCacheRequestOptions() {
        // Both the memory and disk caches are skipped, so every load fetches the source again.
        return new RequestOptions()
                .error(null)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(null)
                .dontAnimate();
    }

    public static RequestOptions SchoolCardRequestOptions() {
        // Decodes at 1920x1024 and shows load_fail when loading fails.
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)   //Glide 缓存策略设置为全部缓存模式
                .error(R.drawable.load_fail)
                .override(1920, 1024)                                   //规定采用多大的尺寸加载
                .placeholder(null)
                .dontAnimate();
    }

    /**
     * Unlike the no-argument variant, this sets no error drawable.
     */
    public static RequestOptions SchoolCardRequestOptions(int width, int height) {
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)   //Glide 缓存策略设置为全部缓存模式
                .override(width, height)
                .placeholder(null)
                .dontAnimate();
    }

    public static RequestOptions SweepCodeRequestOptions() {
        // Disk caching is off but the memory cache is not skipped, so a repeat load of the same
        // url in the same process can still be served from memory.
        return new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(null)
                .override(1920, 1024)
                .placeholder(null)
                .dontAnimate();
    }

}
