/*
 * Fills each group-buy row on the home screen from a HomeDto.AssemblesBean. It sets a join label
 * whose text and background depend on whether the user has joined, a rounded cover image, the
 * title, the needed and joined headcounts, and the group and original prices formatted by
 * AmountUtils.changeF2Y. All binding sits in one try block, so an exception from any step is
 * printed and the rest of that row stays unbound.
 */
package com.app.ruilanshop.ui.home;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.imageloader.RoundCornersTransformation;
import cn.com.velveno.core.utils.ScreenUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.HomeDto;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.view.ResizableImageView;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：拼团
 */

public class HomeAssembleAdapter extends BaseQuickAdapter<HomeDto.AssemblesBean, BaseViewHolder> {
    public HomeAssembleAdapter(@Nullable List<HomeDto.AssemblesBean> data) {
        super(R.layout.home_assemble, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDto.AssemblesBean item) {
        try {
            TextView tvAddPt = helper.getView(R.id.tv_add_pt);
            // A hasjoin of 0 shows the red join label, and any other value shows the grey joined
            // label. Both branches mark the label not clickable, so the label itself does not
            // consume clicks.
            if (item.getHasjoin() == 0) {//0未参与1已参与
                tvAddPt.setText("加入拼团");
                tvAddPt.setBackgroundResource(R.drawable.rect_6_red);
                tvAddPt.setClickable(false);
            } else {
                tvAddPt.setText("已拼团");
                tvAddPt.setClickable(false);
                tvAddPt.setBackgroundResource(R.drawable.rect_6_hui);
            }
            RequestOptions requestOptions = GlideImageLoader.defaultRequestOptions();
            requestOptions.transform(new RoundCornersTransformation(mContext, ScreenUtil.dip2px(mContext, 6), RoundCornersTransformation.CornerType.ALL));
            ResizableImageView imgPtSp = helper.getView(R.id.img_pt_sp);
            // A null or empty cover skips the load, so a recycled row keeps whatever image it
            // showed before.
            if (item.getCover() != null && !"".equals(item.getCover())) {
                GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getCover()), imgPtSp, requestOptions);

            }
            TextView tvPtName = helper.getView(R.id.tv_pt_name);
            TextView tvKtRs = helper.getView(R.id.tv_kt_rs);
            TextView tvPtRs = helper.getView(R.id.tv_pt_rs);
            TextView tvPtMoney = helper.getView(R.id.tv_pt_money);
            TextView tvPtYuanMoney = helper.getView(R.id.tv_pt_yuan_money);
            tvPtName.setText(item.getTitle());
            tvKtRs.setText("开团人数" + item.getNeedPeop());//开团人数
            tvPtRs.setText("已参团人数" + item.getServerPeop());//已参团人数
            // The price is turned into a string and formatted by AmountUtils.changeF2Y, then
            // prefixed with the ¥ sign; the original price below is handled the same way.
            tvPtMoney.setText("¥" + AmountUtils.changeF2Y("" + item.getPrice()));//拼团价
            tvPtYuanMoney.setText("¥" + AmountUtils.changeF2Y("" + item.getOriPrice()));//原价
            // setFlags replaces every paint flag, so anti-aliasing is added back alongside the
            // strike-through that marks the original price.
            tvPtYuanMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
