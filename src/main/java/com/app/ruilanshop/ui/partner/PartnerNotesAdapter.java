/*
 * Binds each PartnerNotesBean to an item_partnernotes row. convert fills in the cover image,
 * customer and goods names, a commission label chosen from the status code, the order and
 * commission amounts, and the creation time. The adapter keeps no state of its own: every value
 * comes from the item, and the image, amount and label branches set a value in all cases so that
 * reused rows are fully rewritten.
 */
package com.app.ruilanshop.ui.partner;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.DateUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.PartnerNotesBean;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PartnerNotesAdapter extends BaseQuickAdapter<PartnerNotesBean, BaseViewHolder> {

    public PartnerNotesAdapter(@Nullable List<PartnerNotesBean> data) {
        super(R.layout.item_partnernotes, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerNotesBean item) {
        ImageView iv_img = helper.getView(R.id.iv_img);
        // A cover is loaded only when one is set. Without one, the image a reused row still holds
        // is cleared.
        if (!TextUtils.isEmpty(item.getGoodsCover())) {
            GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getGoodsCover()), iv_img);
        } else {
            GlideImageLoader.load(mContext, null, iv_img);
        }
        helper.setText(R.id.tv_name, item.getCustomerName());
        helper.setText(R.id.tv_j_name, item.getGoodsName());
        // Status codes fall into four groups, each with its own label: 8; -1, 0, 3 and 7; 1, 4 and
        // 6; and 2. Any other code, such as 5, gets the plain label with no qualifier.
        if (item.getStatus() == 8) {
            helper.setText(R.id.tv_yongjinfanshi, "佣金（已退款）");
        } else if (item.getStatus() == -1 || item.getStatus() == 0 || item.getStatus() == 3 || item.getStatus() == 7) {
            //佣金（待解冻）
            helper.setText(R.id.tv_yongjinfanshi, "佣金（待解冻）");
        } else if (item.getStatus() == 1 || item.getStatus() == 4 || item.getStatus() == 6) {
            //佣金（失效）
            helper.setText(R.id.tv_yongjinfanshi, "佣金（失效）");
        } else if (item.getStatus() == 2) {
            //佣金（待核销）
            helper.setText(R.id.tv_yongjinfanshi, "佣金（待核销）");
        } else {
            helper.setText(R.id.tv_yongjinfanshi, "佣金 ");
        }
        // Amounts go to changeF2Y as strings. If a conversion throws, the row shows no amounts
        // rather than those of the record it showed before.
        try {
            // The goods line joins the specs, an "X" count and the converted order amount. For
            // example, specs "L", count 2 and an order amount of 1500 show as "L  X2  ¥" followed
            // by changeF2Y("1500").
            helper.setText(R.id.tv_shop_name, item.getGoodsSpecs() + "  X" + item.getGoodsCnt() + "  ¥" + AmountUtils.changeF2Y(item.getOrderAmount() + ""));
            helper.setText(R.id.tv_money, "¥" + AmountUtils.changeF2Y(item.getDistAmt() + ""));
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tv_shop_name, item.getGoodsSpecs() + "  X" + item.getGoodsCnt());
            helper.setText(R.id.tv_money, "");
        }
        // createTime goes through Long.valueOf before formatting, so it must hold decimal digits
        // that fit in a long.
        helper.setText(R.id.tv_time, DateUtil.formatDate2(Long.valueOf(item.getCreateTime())));
    }

}
