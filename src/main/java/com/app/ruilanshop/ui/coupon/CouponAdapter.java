/*
 * Renders CouponBean rows with the item_coupon layout and sends taps on the tv_lingqu button to an
 * onitemClick callback. The type given at construction picks the button logic. Type 1 derives the
 * receive state from isUserReceived and stock, and any other type derives it from getStatus.
 * Prices go through AmountUtils.changeF2Y before display. Each row's binding runs inside a try
 * block, so a bad field stops only that row's remaining setup.
 */
package com.app.ruilanshop.ui.coupon;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.velveno.core.utils.DateUtil;
import cn.com.velveno.core.utils.LoggerUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.CouponBean;
import com.app.ruilanshop.util.AmountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {
    /**
     * Chooses both the button states in convert and which callback a button tap calls.
     */
    private int type;

    public CouponAdapter(@Nullable List<CouponBean> data, int type) {
        super(R.layout.item_coupon, data);
        this.type = type;
    }

    /**
     * Null until setOnItemClick is called.
     */
    onitemClick click;

    @Override
    protected void convert(BaseViewHolder helper, CouponBean citem) {
        try {
            //优惠券名字
            helper.setText(R.id.tv_j_name, citem.getTitle());
            int num = citem.getReceivedNumber();
            TextView tvAmount = helper.getView(R.id.iv_img);
            tvAmount.setText("¥" + AmountUtils.changeF2Y(citem.getCouponPrice() + ""));
            //优惠券余额
            helper.setText(R.id.tv_num, "剩余" + (citem.getStock() - num) + "张");
            //优惠券内容
            helper.setText(R.id.tv_info, citem.getGoodsName() == null ? "" : "指定商品：" + citem.getGoodsName());

            // A minPrice of 0 shows only the discount; any other value shows the threshold
            // followed by the discount.
            if (citem.getMinPrice() == 0) {
                helper.setText(R.id.tv_manjian, "减 ¥" + AmountUtils.changeF2Y(citem.getCouponPrice() + ""));
            } else {
                helper.setText(R.id.tv_manjian, "满 ¥" + AmountUtils.changeF2Y(citem.getMinPrice() + "") + "   减 ¥" + AmountUtils.changeF2Y(citem.getCouponPrice() + ""));
            }
            //有效时间
            TextView tvTime = helper.getView(R.id.tv_time);
            // An endTime of 0 hides the deadline line.
            if (citem.getEndTime() != 0) {
                tvTime.setText("截止时间：" + DateUtil.formatDate(citem.getEndTime()));
                tvTime.setVisibility(View.VISIBLE);
            } else {
                tvTime.setVisibility(View.GONE);
            }
            //立即领取
            TextView tvLingqu = helper.getView(R.id.tv_lingqu);
            LoggerUtil.e("mj", "type====" + type);
            if (type == 1) {
                citem.getUserReceivedNumber();
                //已领取或未领取
                String isUserReceived = citem.getIsUserReceived();
                // Empty, "0" and "1" all show the receive button and "2" shows the received label.
                // Any other number leaves the recycled row's visibility as it was, and non-numeric
                // text throws into the outer catch.
                if (TextUtils.isEmpty(isUserReceived) || Integer.valueOf(isUserReceived) == 0 || Integer.valueOf(isUserReceived) == 1) {
                    tvLingqu.setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_lingqu_end).setVisibility(View.GONE);
                    helper.setText(R.id.tv_lingqu, "立即领取");
                } else if (Integer.valueOf(isUserReceived) == 2) {
                    tvLingqu.setVisibility(View.GONE);
                    helper.getView(R.id.tv_lingqu_end).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_lingqu_end, "已领取");
                }
                // Runs after the state check and overrides it. For example, stock 10 with 10
                // received shows the sold-out label even when isUserReceived is "2".
                if (citem.getStock() - citem.getReceivedNumber() <= 0) {
                    tvLingqu.setVisibility(View.GONE);
                    //库存已被领完
                    TextView tvLingquEnd = helper.getView(R.id.tv_lingqu_end);
                    tvLingquEnd.setText("已领完");
                    tvLingquEnd.setVisibility(View.VISIBLE);
                }
            } else {
                // Status 0 and status 2 each show a fixed label, and any other status shows the
                // use button.
                if (citem.getStatus() == 0) {
                    tvLingqu.setVisibility(View.GONE);
                    helper.getView(R.id.tv_lingqu_end).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_lingqu_end, "已过期");
                } else if (citem.getStatus() == 2) {
                    tvLingqu.setVisibility(View.GONE);
                    helper.getView(R.id.tv_lingqu_end).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_lingqu_end, "已使用");
                } else {
                    tvLingqu.setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_lingqu_end).setVisibility(View.GONE);
                    helper.setText(R.id.tv_lingqu, "去使用");
                }
            }


            // Position is captured at bind time and passed to the callback as pos.
            int pos = helper.getPosition();
            tvLingqu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 taps go to onClick (receive) and others to onShiyong (use). click
                    // must be set through setOnItemClick before any tap.
                    if (type == 1)
                        click.onClick(citem, pos
                        );
                    else click.onShiyong(citem, pos);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Replaces any earlier callback; rows bound earlier read the field when tapped, so they use
     * the new one.
     */
    public void setOnItemClick(onitemClick click) {
        this.click = click;
    }

    /**
     * onClick serves type 1 rows and onShiyong serves all other types.
     */
    interface onitemClick {
        void onClick(CouponBean citem, int pos);

        void onShiyong(CouponBean citem, int position);
    }
}
