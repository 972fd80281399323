/*
 * Binds each PartnerBean to an item_shop row in a list, as a two-column-style card. convert() runs
 * for each visible row. It sizes the image, loads the cover with a placeholder, sets the title and
 * shows the first spec's price, hiding the count, type and original-price views. The adapter also
 * keeps a share listener set from outside.
 */
package com.app.ruilanshop.ui.partner;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.LoggerUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.DisplayUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PartnerAdapter extends BaseQuickAdapter<PartnerBean, BaseViewHolder> {

    private PartnerItemAdapter mAdapter;

    /**
     * A null list is passed straight to the base adapter, which then starts with no rows.
     */
    public PartnerAdapter(@Nullable List<PartnerBean> data) {
        super(R.layout.item_shop, data);
    }

    /**
     * Set by the hosting screen through setListener(). It stays null until that call.
     */
    private OnButClickListener listener;

    public void setListener(OnButClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerBean item) {
        // Any exception while binding is caught and logged, so one bad item leaves its row partly
        // filled instead of stopping the list. A host that is not an Activity fails the cast on
        // the next line and lands here too.
        try {
            ImageView imageView = helper.getView(R.id.iv_img);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Width is half the screen width in pixels. For example, a 1080 px wide screen gives a
            // 540 px wide image.
            params.width = DisplayUtils.getScreenWidth((Activity) mContext) / 2;
            // Height is taken from the item's scale value as is, in pixels. Each item can
            // therefore set its own image aspect.
            params.height = item.getScale();
            imageView.setLayoutParams(params);
            RequestOptions options = GlideImageLoader.defaultRequestOptions();
            options.placeholder(R.drawable.bg_big_weitu);
            // A null or empty cover loads nothing, so the row shows the placeholder rather than the
            // picture a reused row still holds.
            if (item.getCover() != null && !"".equals(item.getCover())) {
                GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getCover()), imageView, options);
            } else {
                GlideImageLoader.load(mContext, null, imageView, options);
            }
            helper.setText(R.id.tv_j_name, item.getTitle());
            helper.getView(R.id.tv_num).setVisibility(View.GONE);
            TextView moneyTextView = helper.getView(R.id.tv_money);
            TextView tvYuanMoney = helper.getView(R.id.tv_yuan_money);
            // Made visible here and hidden again a few lines below, so the row ends with the
            // original-price view gone.
            tvYuanMoney.setVisibility(View.VISIBLE);
            moneyTextView.setVisibility(View.VISIBLE);
            // Only the first spec's price is shown. An empty or null props list shows no price.
            moneyTextView.setText(item.getProps() == null || item.getProps().isEmpty() ? "" : "¥" + AmountUtils.changeF2Y(item.getProps().get(0).getPrice() + ""));
            helper.getView(R.id.tv_yuan_money).setVisibility(View.GONE);
            helper.getView(R.id.tv_type1).setVisibility(View.GONE);
        } catch (Exception e) {
            LoggerUtil.e("mjq", "aaaa===" + e.getMessage());
            e.printStackTrace();
        }

    }


    /**
     * Callback for sharing an item, given the bean and its row position.
     */
    public interface OnButClickListener {
        void share(PartnerBean partnerBean, int position);
    }
}
