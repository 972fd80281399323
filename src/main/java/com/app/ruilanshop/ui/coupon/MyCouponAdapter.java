/*
 * Fills item_coupon rows from CreadOrderInfoDto.CouponReceiveListBean items. Each row shows the
 * title, an optional goods line, the discount text with amounts formatted by
 * AmountUtils.changeF2Y, an optional end time, and a status label or action button. Taps on the
 * action button go to the onitemClick listener set with setOnItemClick. The type passed to the
 * constructor decides which listener method is called, so the listener must be set before any row
 * is tapped.
 */
package com.app.ruilanshop.ui.coupon;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.velveno.core.utils.DateUtil;
import cn.com.velveno.core.utils.LoggerUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.CreadOrderInfoDto;
import com.app.ruilanshop.util.AmountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class MyCouponAdapter extends BaseQuickAdapter<CreadOrderInfoDto.CouponReceiveListBean, BaseViewHolder> {
    public MyCouponAdapter(@Nullable ArrayList<CreadOrderInfoDto.CouponReceiveListBean> data,int type) {
        super(R.layout.item_coupon, data);
        this.type = type;
    }

    /**
     * Set once in the constructor; 1 sends taps to onClick and any other value sends them to
     * onShiyong.
     */
    private int type;

    @Override
    protected void convert(final BaseViewHolder helper, final CreadOrderInfoDto.CouponReceiveListBean citem) {
        // Any exception while filling a row is caught and printed, so a bad item leaves the row
        // partly filled instead of crashing the list.
        try {
            helper.setText(R.id.tv_j_name, citem.getTitle());
            if (citem.getGoodsName() == null) {
                helper.setText(R.id.tv_info, "");
            } else {
                helper.setText(R.id.tv_info, "指定商品：" + citem.getGoodsName());
            }

            // A zero minimum price shows only the discount; otherwise the threshold and the
            // discount are shown together, and each number is turned into a string before
            // conversion.
            if (citem.getMinPrice() == 0) {
                helper.setText(R.id.tv_manjian, "减 ¥" + AmountUtils.changeF2Y(citem.getCouponPrice()+""));
            } else {
                helper.setText(R.id.tv_manjian, "满 ¥" + AmountUtils.changeF2Y(citem.getMinPrice()+"") + "   减 ¥" + AmountUtils.changeF2Y(citem.getCouponPrice()+""));
            }
            TextView tvTime = helper.getView(R.id.tv_time);
            // A non-empty end time is parsed as a long timestamp; a non-numeric value throws and
            // is caught by the surrounding try.
            if (!TextUtils.isEmpty(citem.getEndTime())) {
                tvTime.setText("截止时间：" + DateUtil.formatDate(Long.valueOf(citem.getEndTime())));
                tvTime.setVisibility(View.VISIBLE);
            } else {
                tvTime.setVisibility(View.GONE);
            }
            ((TextView) helper.getView(R.id.iv_img)).setText("¥" + AmountUtils.changeF2Y(citem.getCouponPrice()+""));

            TextView tv_lingqu = helper.getView(R.id.tv_lingqu);
            LoggerUtil.e("mj","type===="+type);
            // Status 0 and status 2 hide the action button and show a fixed label instead; every
            // other status shows the button with the use text.
            if (citem.getStatus() == 0) {//过期
                tv_lingqu.setVisibility(View.GONE);
                helper.getView(R.id.tv_lingqu_end).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_lingqu_end, "已过期");
            } else if (citem.getStatus() == 2) {//已使用
                tv_lingqu.setVisibility(View.GONE);
                helper.getView(R.id.tv_lingqu_end).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_lingqu_end, "已使用");
            } else {
                tv_lingqu.setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_lingqu_end).setVisibility(View.GONE);
                helper.setText(R.id.tv_lingqu, "去使用");
            }
            // The position is taken at bind time, so the listener reports the position the row had
            // when it was last bound.
            final int pos = helper.getPosition();
            tv_lingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener here throws from inside onClick, which the try in convert
                    // does not cover.
                    if(type == 1) {//领取
                        click.onClick(citem, pos);
                    }else{
                        click.onShiyong(citem, pos);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    onitemClick click;

    public void setOnItemClick(onitemClick click) {
        this.click = click;
    }

    /**
     * The activity implements this interface to receive the item and its position for each of the
     * two actions.
     */
    interface onitemClick {
        void onClick(CreadOrderInfoDto.CouponReceiveListBean citem, int pos);
        void onShiyong(CreadOrderInfoDto.CouponReceiveListBean citem, int pos);
    }
}
