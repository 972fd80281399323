/*
 * RecyclerView adapter for the SeckillBean list. Each row shows a cover, title, stock and sold
 * counts, a live countdown to the end time, a nested list of specs and a share icon. Taps on
 * nested specs open the item detail, and share taps go to the OnButClickListener the activity
 * sets.
 */
package com.app.ruilanshop.ui.seckill;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.ScreenUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.SeckillBean;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.view.CountdownTextView;
import com.app.ruilanshop.view.ResizableImageView;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SeckillAdapter extends BaseQuickAdapter<SeckillBean, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it only refers to the nested adapter of the row bound last.
     */
    private SeckillItemAdapter mAdapter;

    public SeckillAdapter(@Nullable List<SeckillBean> data) {
        super(R.layout.item_new_seckill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final SeckillBean bean) {
        ResizableImageView iv_img = helper.getView(R.id.iv_img);
        // The cover loads only when non-empty, at screen width in both dimensions, with a
        // placeholder.
        if (bean.getCover() != null && !"".equals(bean.getCover())) {
            RequestOptions options = GlideImageLoader.SchoolCardRequestOptions();
            options.placeholder(R.drawable.wtt);
            options.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
            GlideImageLoader.load(mContext, ImageUtils.getImageUrl(bean.getCover()), iv_img, options);

        }
        helper.setText(R.id.title, bean.getTitle());
        TextView tv_ms_all_num = helper.getView(R.id.tv_ms_all_num);
        // A purchase limit of 0 hides the stock suffix. Otherwise the suffix is "/" followed by
        // getStockSy(), e.g. "/12".
        if (bean.getPurchaseLimit() == 0) {
            tv_ms_all_num.setText("");
        } else {
            tv_ms_all_num.setText("/" + bean.getStockSy());
        }

        // If both getters return numbers, Java adds them before the empty string turns the sum
        // into text, e.g. 5 sold and 3 joined show 8.
        helper.setText(R.id.tv_ms_num, bean.getSalesVolume() + bean.getJoinNumber() + "");
        CountdownTextView tv_ms_time = helper.getView(R.id.tv_ms_time);

        // Milliseconds until the end time. For example, an end 90,500 ms away starts the countdown
        // at 90 seconds by integer division and ticks every 1000 ms.
        long time = Long.valueOf(bean.getEndTime()) - System.currentTimeMillis();
        if (time > 0) {
            // Stops any countdown left on this recycled view before starting the new one.
            tv_ms_time.close();
            tv_ms_time.init("", time / 1000);
            tv_ms_time.start(1000);
        } else {
            // A countdown left from an earlier bind would overwrite the label on its next tick.
            tv_ms_time.close();
            tv_ms_time.setText("已结束");
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // Each row gets a fresh nested adapter for its spec list.
        mAdapter = new SeckillItemAdapter(bean.getPropertyVOS());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!ButCommonUtils.isFastDoubleClick()) {
                    ShopInfoActivity.toActivity(mContext, 2, "" + bean.getGoodsId(), "" + bean.getId(), null);
                }
            }
        });
        ImageView shareImg = helper.getView(R.id.img_fenxiang);
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is always 0 here. setListener must have run before a share tap, as the
                // activity ensures when it builds this adapter.
                listener.share(bean,0);
            }
        });
    }

    private OnButClickListener listener;

    public void setListener(OnButClickListener listener) {
        this.listener = listener;
    }

    public interface OnButClickListener {
        void share(SeckillBean itemBean, int position);
    }
}
