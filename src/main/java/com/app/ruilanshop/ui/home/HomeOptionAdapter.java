/*
 * Binds each category entry to a grid item. It sets the category name as the item's text and loads
 * its image URL, resolved by ImageUtils.getImageUrl, into the item's image view cropped to a
 * circle.
 */
package com.app.ruilanshop.ui.home;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.LoggerUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.util.ImageUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeOptionAdapter extends BaseQuickAdapter<classifyDto, BaseViewHolder> {
    public HomeOptionAdapter(@Nullable List<classifyDto> data) {
        super(R.layout.item_home_item_option, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, classifyDto item) {
        LoggerUtil.e("mjq", "aaaaaaaaaaaaaHomeOptionAdapter");
        helper.setText(R.id.tv_option_text, item.getName());

        ImageView tvOptionImg = helper.getView(R.id.tv_option_img);
        // These options hold only a CircleCrop transform; unlike the other adapters here, they do
        // not start from GlideImageLoader.defaultRequestOptions().
        RequestOptions transform = RequestOptions
                .bitmapTransform(new CircleCrop());
        GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getImgUrl()), tvOptionImg, transform);
    }
}
