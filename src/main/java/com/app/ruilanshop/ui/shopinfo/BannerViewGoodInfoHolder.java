/*
 * Binds one goods attachment into a banner page. updateUI loads the attachment image, square at
 * screen width, into the banner image view. It shows the overlay icon for any non-zero attachment
 * type and sets a tap handler that hands type-1 attachments to the listener registered with
 * setListener. The listener is read when the tap happens, so it can be set before or after
 * binding.
 */
package com.app.ruilanshop.ui.shopinfo;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.ScreenUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.ShopInfoDto;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.view.ResizableImageView;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.request.RequestOptions;

public class BannerViewGoodInfoHolder extends Holder<ShopInfoDto.AttachmentsBean> {
    private ResizableImageView mIvBanner;
    private ImageView img;
    private Context mContext;


    public BannerViewGoodInfoHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    @Override
    protected void initView(View itemView) {
        mIvBanner = itemView.findViewById(R.id.iv_bannera);
        img = itemView.findViewById(R.id.img);

    }

    @Override
    public void updateUI(ShopInfoDto.AttachmentsBean data) {
        RequestOptions requestOptions = GlideImageLoader.defaultRequestOptions();
        requestOptions.placeholder(R.drawable.wtt);
        // Both dimensions use the screen width, so the image is requested as a square, e.g. 1080 x
        // 1080 on a screen 1080 pixels wide.
        requestOptions.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
        GlideImageLoader.load(mContext, ImageUtils.getImageUrl(data.getAttachmentUrl()), mIvBanner, requestOptions);
        // the play icon is only shown for video attachments
        if (data.getAttachmentType() == 0) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
        }
        mIvBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 1 reacts to a tap; a type other than 0 or 1 still shows the icon but
                // does nothing when tapped.
                if (data.getAttachmentType() == 1) {
                    listener.playing(data);
                }
            }
        });
    }

    public void setListener(OnButClickListener listener) {
        this.listener = listener;
    }

    private OnButClickListener listener;

    public interface OnButClickListener {
        void playing(ShopInfoDto.AttachmentsBean data);
    }
}
