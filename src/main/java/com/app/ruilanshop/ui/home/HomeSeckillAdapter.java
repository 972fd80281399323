/*
 * Fills each flash-sale row from a HomeDto.SeckillsBean. It sets the cover image, the title, a
 * countdown to the sale's end time, prices from the first property entry and a sold count. All
 * binding runs inside one try block, so an exception prints its stack trace and leaves the rest of
 * the row unbound.
 */
package com.app.ruilanshop.ui.home;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velveno.core.imageloader.GlideImageLoader;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.HomeDto;
import com.app.ruilanshop.ui.seckill.SeckillItemAdapter;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.view.CountdownTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 描述：秒杀
 */

public class HomeSeckillAdapter extends BaseQuickAdapter<HomeDto.SeckillsBean, BaseViewHolder> {
    private SeckillItemAdapter mAdapter;

    public HomeSeckillAdapter(@Nullable List<HomeDto.SeckillsBean> data) {
        super(R.layout.home_seckkill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDto.SeckillsBean item) {
        ImageView imgQgSp = helper.getView(R.id.img_qg_sp);
        try {
            if (item.getCover() != null && !"".equals(item.getCover())) {
                GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getCover()), imgQgSp);
            }
            TextView tvQgName = helper.getView(R.id.tv_qg_name);
            TextView tvMoney = helper.getView(R.id.tv_money);
            TextView tvYuanMoney = helper.getView(R.id.tv_yuan_money);
            TextView tvNum = helper.getView(R.id.tv_num);
            tvQgName.setText(item.getTitle());
            CountdownTextView tvDjs = helper.getView(R.id.tv_djs);
            // endTime is parsed as a long and subtracted from currentTimeMillis, so it is taken as
            // epoch milliseconds. A non-numeric value throws here, and the countdown and prices
            // are then not set.
            Long endTime = Long.valueOf(item.getEndTime()); //结束时间
            Long now = System.currentTimeMillis(); //当前时间
            Long leftTime = endTime - now;
            // The countdown is closed, then initialised and started again on every bind, which
            // resets a recycled row. leftTime / 1000 gives whole seconds; for example, 90500 ms
            // left gives 90.
            tvDjs.close();
            tvDjs.init("", leftTime / 1000);
            tvDjs.start(1000);
            // Without property entries both price texts are cleared, so a recycled row does not
            // keep another item's prices.
            if (item.getPropertyVOS() != null && item.getPropertyVOS().size() > 0) {
                tvMoney.setText("¥" + AmountUtils.changeF2Y("" + item.getPropertyVOS().get(0).getPrice()));
                tvYuanMoney.setText("¥" + AmountUtils.changeF2Y("" + item.getPropertyVOS().get(0).getOriginalPrice()));
                tvYuanMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } else {
                tvMoney.setText("");
                tvYuanMoney.setText("");
            }
            tvNum.setText(item.getSalesVolume() + item.getJoinNumber() + "已售");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
