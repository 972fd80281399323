/*
 * Fills one product card per ShopBean: the image is sized to half the screen width with a height
 * taken from the item, then the title, served count, price area and category tag are set. The
 * ifPoints flag, given to the constructor or changed through setIfPoints, is read on every bind. A
 * change therefore applies only to rows bound after it.
 */
package com.app.ruilanshop.ui.shop;

import android.app.Activity;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.velveno.core.imageloader.GlideImageLoader;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.DisplayUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Binds one product card. The ifPoints flag switches the price area between points mode and
 * cash-price mode.
 */
public class ShopAdapter extends BaseQuickAdapter<ShopBean, BaseViewHolder> {
    private boolean ifPoints;
    int tempHeight;

    /**
     * Passes the item_shop layout and the list to the base adapter, and records which price mode
     * to draw.
     */
    public ShopAdapter(@Nullable List<ShopBean> data, boolean ifPoints) {
        super(R.layout.item_shop, data);
        this.ifPoints = ifPoints;
    }

    /**
     * Rows already on screen keep their old price layout until the list rebinds them.
     */
    public void setIfPoints(boolean ifPoints) {
        this.ifPoints = ifPoints;
    }

    /**
     * The adapter's context must be an Activity, because it is cast to one to read the screen
     * width; any exception while binding is caught below, so that row can be left partly filled.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShopBean item) {
        try {
            ImageView iv_img = helper.getView(R.id.iv_img);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_img.getLayoutParams();
            // Each card takes half the screen width, so a 1080-pixel-wide screen gives
            // 540-pixel-wide images.
            layoutParams.width = DisplayUtils.getScreenWidth((Activity) mContext) / 2;
            // getScale is used directly as the pixel height, so each card can have its own height.
            layoutParams.height = item.getScale();
            iv_img.setLayoutParams(layoutParams);
            RequestOptions options = GlideImageLoader.defaultRequestOptions();
            options.placeholder(R.drawable.bg_big_weitu);
            // Only a non-null, non-empty cover is turned into a URL through ImageUtils.getImageUrl
            // and loaded, with the placeholder shown while it loads.
            if (item.getCover() != null && !"".equals(item.getCover())) {
                GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getCover()), iv_img, options);
            }
            helper.setText(R.id.tv_j_name, item.getTitle());
            // Real and virtual sales are added before display, so 12 sold plus 30 virtual shows
            // 42.
            helper.setText(R.id.tv_num, "已服务" + (item.getSalesVolume() + item.getVirtualSalesVolume()) + "人");
            TextView tv_money = helper.getView(R.id.tv_money);
            TextView tv_yuan_money = helper.getView(R.id.tv_yuan_money);
            // Points mode shows the original price struck through, the points cost and the stock.
            if (ifPoints) {
                tv_yuan_money.setVisibility(View.VISIBLE);
                tv_yuan_money.setText("原价 ¥" + AmountUtils.changeF2Y("" + item.getOriginalPrice()));
                // setFlags replaces every paint flag, so anti-aliasing is set again together with
                // the strike-through.
                tv_yuan_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tv_money.setVisibility(View.VISIBLE);
                tv_money.setText(item.getPoints() + " 积分");
                helper.setText(R.id.tv_kucuen, "库存:" + item.getStock());
            } else {
                // Cash mode shows getMinPrice as the main price and leaves the stock text as it
                // is.
                tv_money.setVisibility(View.VISIBLE);
                tv_yuan_money.setVisibility(View.VISIBLE);
                tv_money.setText("¥" + AmountUtils.changeF2Y("" + item.getMinPrice()));
                // With no original price the text is cleared rather than hidden, so the view keeps
                // its place in the layout.
                if (TextUtils.isEmpty(item.getOriginalPrice())) {
                    tv_yuan_money.setText("");
                } else {
                    tv_yuan_money.setText("原价 ¥" + AmountUtils.changeF2Y("" + item.getOriginalPrice()));
                    tv_yuan_money.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                }
            }
            // An empty category name hides the tag instead of showing blank text; a named one shows
            // it again on a reused row.
            if (!TextUtils.isEmpty(item.getCname())) {
                helper.setText(R.id.tv_type1, item.getCname());
                helper.getView(R.id.tv_type1).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_type1).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
