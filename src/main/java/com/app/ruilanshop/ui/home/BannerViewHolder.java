/*
 * Binds one home banner entry to an image view inside a ConvenientBanner page. initView finds the
 * image view, and updateUI later fills it. updateUI skips loading when the cover string equals the
 * one this holder loaded last. Otherwise it loads the resolved image URL through the shared Glide
 * helper with 6dp rounded corners.
 */
package com.app.ruilanshop.ui.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.imageloader.RoundCornersTransformation;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ScreenUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.HomeDto;
import com.app.ruilanshop.util.ImageUtils;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.request.RequestOptions;

public class BannerViewHolder extends Holder<HomeDto.BannersBean> {

    /**
     * Context used both for the Glide load and for converting 6dp to pixels.
     */
    private Context mContext;
    private ImageView mIvBanner;
    private String lastCover;

    public BannerViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        LoggerUtil.e("mjq", "aaaaaaaaaaaaabbbbbbbbbbb");
    }

    @Override
    protected void initView(View itemView) {
        mIvBanner = itemView.findViewById(R.id.iv_bannera);
    }

    @Override
    public void updateUI(HomeDto.BannersBean data) {
        // 同一张图片不重复加载
        if (lastCover != null && data.getCover().equals(lastCover)) {
            return;
        } else {
            // lastCover holds the last cover loaded into this holder; it is null until the first call,
            // so the first call always loads.
            lastCover = data.getCover();
        }
        LoggerUtil.e("mjq", "aaaaaaaaaaaaaBannerViewHolder");
        RequestOptions requestOptions = GlideImageLoader.defaultRequestOptions();
        // The corner radius is 6dp converted to pixels for the current screen density, and
        // CornerType.ALL rounds every corner.
        requestOptions.transform(new RoundCornersTransformation(mContext, ScreenUtil.dip2px(mContext, 6), RoundCornersTransformation.CornerType.ALL));
        GlideImageLoader.load(mContext, ImageUtils.getImageUrl(data.getCover()), mIvBanner, requestOptions);
    }
}
