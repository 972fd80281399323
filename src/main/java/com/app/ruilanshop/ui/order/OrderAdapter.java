/*
 * Fills each order row of a list from an OrderBean and routes taps on the row's buttons and store
 * name to a listener supplied by the caller. convert sets the image, name, spec and express lines.
 * It then picks a type label from orderType and a price from the amount. From status it sets the
 * status text plus the labels and visibility of the two buttons righta and rightb. The button
 * labels are read back and handed to the listener, so the caller decides the action from the label
 * it receives.
 */
package com.app.ruilanshop.ui.order;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velveno.core.imageloader.GlideImageLoader;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.OrderBean;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    /**
     * Callbacks for row taps: clickA and clickB receive the tapped button's current label, the
     * row's bean and its adapter position.
     */
    public interface OnButClickListener {
        void clickGoShop(OrderBean bean);

        void clickA(String label, OrderBean bean, int position);

        void clickB(String label, OrderBean bean, int position);
    }

    /**
     * Must be set before any row is tapped, since the click handlers call it directly.
     */
    private OnButClickListener listener;

    public void setListener(OnButClickListener listener) {
        this.listener = listener;
    }

    public OrderAdapter(@Nullable List<OrderBean> data) {
        super(R.layout.item_order, data);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final OrderBean bean) {
        ImageView iv_img = holder.getView(R.id.iv_img);
        GlideImageLoader.load(mContext, ImageUtils.getImageUrl(bean.getGoodsCover()), iv_img);
        holder.setText(R.id.tv_j_name, bean.getGoodsName());
        // For example, specs "Red" with count 2 gives "Red X2".
        holder.setText(R.id.tv_type_name, bean.getGoodsSpecs() + " X" + bean.getGoodsCnt());
        // The express line is written only when a tracking number exists; otherwise kddh is
        // cleared, since rows are reused.
        if (!TextUtils.isEmpty(bean.getExpressNo())) {
            holder.setText(R.id.kddh, bean.getExpressCompany() + ":" + bean.getExpressNo());
        } else {
            holder.setText(R.id.kddh, "");
        }
        // orderType "1", "2" and "4" get fixed labels. "3" is split by assembleStatus into -1, 0
        // and any other value. Every other value, null included, gets the final label.
        if ("1".equals(bean.getOrderType())) {
            holder.setText(R.id.type_state, "商品");
        } else if ("2".equals(bean.getOrderType())) {
            holder.setText(R.id.type_state, "秒杀");
        } else if ("3".equals(bean.getOrderType())) {
            if (bean.getAssembleStatus() == -1) {
                holder.setText(R.id.type_state, "拼团·未成团");
            } else if (bean.getAssembleStatus() == 0) {
                holder.setText(R.id.type_state, "拼团·待成团");
            } else {
                holder.setText(R.id.type_state, "拼团·已成团");
            }
        } else if ("4".equals(bean.getOrderType())) {
            holder.setText(R.id.type_state, "分销商品");
        } else {
            holder.setText(R.id.type_state, "积分");
        }
        final TextView shop_name = holder.getView(R.id.shop_name);
        shop_name.setText(bean.getStoreName());
        // Type "5" shows the raw amount with a fixed suffix. Every other type converts the amount
        // as a string through AmountUtils.changeF2Y and prefixes the ¥ sign.
        if ("5".equals(bean.getOrderType())) {
            holder.setText(R.id.tv_money, bean.getOrderAmount() + "积分");
        } else {
            try {
                holder.setText(R.id.tv_money, " ¥" + AmountUtils.changeF2Y(bean.getOrderAmount() + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.setText(R.id.tv_time, bean.getPayimeTime());
        final TextView type_s = holder.getView(R.id.type_s);
        final TextView righta = holder.getView(R.id.righta);
        final TextView rightb = holder.getView(R.id.rightb);
        // Shown again on every bind because the final status branch hides it and rows are reused.
        type_s.setVisibility(View.VISIBLE);

        // Each status branch sets both buttons' visibility. "5" and "11" give the same result, as
        // do "6" and "9". An unknown status hides the status text and both buttons.
        if ("1".equals(bean.getStatus())) {
            type_s.setText("已付定金");
            righta.setVisibility(View.VISIBLE);
            rightb.setVisibility(View.GONE);
            righta.setText("支付尾款");
            // rightb is hidden here, yet its text is still set, so tvB below holds this label.
            rightb.setText("申请退款");
        } else if ("2".equals(bean.getStatus())) {
            type_s.setText("已付全款");
            righta.setVisibility(View.VISIBLE);
            rightb.setVisibility(View.VISIBLE);
            righta.setText("确认到店");
            rightb.setText("申请退款");
        } else if ("3".equals(bean.getStatus())) {
            type_s.setText("待发货");
            righta.setVisibility(View.VISIBLE);
            rightb.setVisibility(View.VISIBLE);
            righta.setText("确认收货");
            rightb.setText("申请退款");
        } else if ("4".equals(bean.getStatus())) {
            type_s.setText("已发货");
            righta.setVisibility(View.VISIBLE);
            rightb.setVisibility(View.VISIBLE);
            righta.setText("确认收货");
            rightb.setText("申请退款");
        } else if ("5".equals(bean.getStatus()) || "11".equals(bean.getStatus())) {
            type_s.setText("订单完成");
            righta.setVisibility(View.GONE);
            rightb.setVisibility(View.GONE);
        } else if ("6".equals(bean.getStatus())) {
            type_s.setText("退款中");
            righta.setVisibility(View.VISIBLE);
            rightb.setVisibility(View.GONE);
            righta.setText("撤销退款");
        } else if ("7".equals(bean.getStatus())) {
            type_s.setText("请退货");
            righta.setVisibility(View.VISIBLE);
            rightb.setVisibility(View.VISIBLE);
            righta.setText("撤销退款");
            rightb.setText("退货");
        } else if ("9".equals(bean.getStatus())) {
            type_s.setText("退款中");
            righta.setVisibility(View.VISIBLE);
            rightb.setVisibility(View.GONE);
            righta.setText("撤销退款");
        } else if ("10".equals(bean.getStatus())) {
            type_s.setText("退款成功");
            righta.setVisibility(View.GONE);
            rightb.setVisibility(View.GONE);
        } else {
            type_s.setVisibility(View.GONE);
            righta.setVisibility(View.GONE);
            rightb.setVisibility(View.GONE);
        }
        // Labels are read after the status ladder, so each click passes the text the button shows
        // for this bind; for example, with status "2" clickA receives the text set on righta in
        // that branch.
        final String tvA = righta.getText().toString();
        final String tvB = rightb.getText().toString();
        // The position is captured at bind time and is not looked up again when the click happens.
        final int pos = holder.getPosition();
        righta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickA(tvA, bean, pos);
            }
        });
        rightb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickB(tvB, bean, pos);
            }
        });
        shop_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.clickGoShop(bean);
            }
        });
    }
}
