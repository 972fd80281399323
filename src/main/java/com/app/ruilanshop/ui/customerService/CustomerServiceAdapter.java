/*
 * Binds each chat record to a row of R.layout.im_item, picking one of four layouts by sender and
 * message kind. fromOrTo 0 shows the right-hand side (text bubble or order card) and any other
 * value shows the left-hand side. Type 0 or 2 is a text bubble and any other type is an order card
 * with title and picture. Every path sets the visibility of all four layouts, so a recycled row
 * never keeps a layout from its previous item.
 */
package com.app.ruilanshop.ui.customerService;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.DateUtil;
import cn.com.velveno.core.views.CircleImageView;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.ServiceDto;
import com.app.ruilanshop.util.ImageUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Rows come from the single R.layout.im_item layout, so the adapter switches layouts by visibility
 * instead of by view type.
 */
public class CustomerServiceAdapter extends BaseQuickAdapter<ServiceDto, BaseViewHolder> {
    public CustomerServiceAdapter(@Nullable List<ServiceDto> data) {
        super(R.layout.im_item, data);
    }

    /**
     * Runs for each visible row, including recycled ones, so it must overwrite every view state
     * that differs between items.
     */
    @Override
    protected void convert(BaseViewHolder helper, ServiceDto item) {

            LinearLayout leftlayout = helper.getView(R.id.leftLayout);
            RelativeLayout shoplayout = helper.getView(R.id.shoplayout);
            RelativeLayout rightlayout = helper.getView(R.id.rightLayout);
            ImageView shopimg = helper.getView(R.id.shopimg);
            CircleImageView leftImg = helper.getView(R.id.leftImg);
            CircleImageView rightImg = helper.getView(R.id.rightImg);
            CircleImageView rightImg1 = helper.getView(R.id.rightImg1);
            TextView tv_left = helper.getView(R.id.tv_left);

            //否则展示顾员发的消息界面
            RelativeLayout shoplayout2 = helper.getView(R.id.shoplayout2);
            ImageView shopimg2 = helper.getView(R.id.shopimg2);
            CircleImageView rightImg2 = helper.getView(R.id.rightImg2);
            TextView shopname2 = helper.getView(R.id.shopname2);
            TextView time = helper.getView(R.id.time);
            TextView shopname = helper.getView(R.id.shopname);
            TextView tv_right = helper.getView(R.id.tv_right);
            // createTime is a string holding a number: it is parsed as a long and passed to
            // DateUtil.formatDate2, and an empty value leaves the time blank.
            if (!TextUtils.isEmpty(item.getCreateTime())) {
                try {
                    time.setText(DateUtil.formatDate2(Long.valueOf(item.getCreateTime())));
                } catch (Exception e) {
                    // Any parse or format failure, such as createTime "abc" throwing
                    // NumberFormatException, blanks the time instead of crashing the list.
                    time.setText("");
                }
            } else {
                time.setText("");
            }
            // type = 0 或者2 普通消息, 其他为订单消息
            // content消息内容
//            fromOrTo 0 管理员 1是用户
            if (item.getFromOrTo() == 0) {
//            管理员发送的消息
            leftlayout.setVisibility(View.GONE);
                // For fromOrTo 0 both left-hand layouts are hidden first, so only one of the
                // right-hand layouts chosen below can show.
                shoplayout2.setVisibility(View.GONE);
                // Types 0 and 2 show a plain text bubble, and any other value, for example 1,
                // falls to the order card branch.
                if (item.getType() == 0 || item.getType() == 2) {
                    rightlayout.setVisibility(View.VISIBLE);
                    shoplayout.setVisibility(View.GONE);
                    tv_right.setText(item.getContent());
                if (!TextUtils.isEmpty(item.getCustomerrHeadPic())) {
                    // Pictures load only when a path is present; ImageUtils.getImageUrl turns the
                    // stored path into the URL that GlideImageLoader fetches.
                    GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getCustomerrHeadPic()), rightImg);
                }
            }else {
//                订单消息
                rightlayout.setVisibility(View.GONE);
                // The order card shows title as its name and titleUrl as its picture, with the
                // head picture in rightImg1.
                shoplayout.setVisibility(View.VISIBLE);
                shopname.setText(item.getTitle());
                if (!TextUtils.isEmpty(item.getTitleUrl())) {
                    GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getTitleUrl()),shopimg);
                }
                if (!TextUtils.isEmpty(item.getCustomerrHeadPic())) {
                    GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getCustomerrHeadPic()),rightImg1);
                }
            }

        } else {
//            顾员消息
                rightlayout.setVisibility(View.GONE);
                // For any fromOrTo other than 0 both right-hand layouts are hidden, mirroring the
                // branch above.
                shoplayout.setVisibility(View.GONE);
                if (item.getType() == 0 || item.getType() == 2) {
                    leftlayout.setVisibility(View.VISIBLE);
            shoplayout2.setVisibility(View.GONE);
            tv_left.setText(item.getContent());
                if (!TextUtils.isEmpty(item.getUserHeadPic())) {
                    GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getUserHeadPic()),leftImg);
                }
            }else {
//                订单消息
                leftlayout.setVisibility(View.GONE);
                shoplayout2.setVisibility(View.VISIBLE);
                shopname2.setText(item.getTitle());
                if (!TextUtils.isEmpty(item.getTitleUrl())) {
                    // On this side the card picture and userHeadPic are drawn with 20-pixel
                    // rounded corners through a Glide RoundedCorners transform.
                    GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getTitleUrl()), shopimg2,RequestOptions.bitmapTransform(new RoundedCorners(20)));
                }
                if (!TextUtils.isEmpty(item.getUserHeadPic())) {
                    GlideImageLoader.load(mContext,ImageUtils.getImageUrl(item.getUserHeadPic()), rightImg2,RequestOptions.bitmapTransform(new RoundedCorners(20)));
                }
            }
        }

    }
}
