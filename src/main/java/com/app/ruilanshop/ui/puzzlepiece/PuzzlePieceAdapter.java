/*
 * Renders each PuzzlePieceBean as a card with a cover image, title, joined and needed counts, end
 * time and a nested list of its props. Each bind builds a new PuzzlePieceItemAdapter for the
 * nested list and wires its taps to the product detail screen. The share icon passes the item to
 * the OnButClickListener that the owning activity sets.
 */
package com.app.ruilanshop.ui.puzzlepiece;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.DateUtil;
import cn.com.velveno.core.utils.ScreenUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.PuzzlePieceBean;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.view.CountdownTextView;
import com.app.ruilanshop.view.ResizableImageView;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PuzzlePieceAdapter extends BaseQuickAdapter<PuzzlePieceBean, BaseViewHolder> {
    private OnButClickListener listener;
    /**
     * Overwritten on every bind, so it holds only the nested adapter of the row bound most
     * recently.
     */
    private PuzzlePieceItemAdapter mAdapter;

    public PuzzlePieceAdapter(@Nullable List<PuzzlePieceBean> data) {
        super(R.layout.item_new_puzzlepiece, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PuzzlePieceBean item) {
        ResizableImageView imageView = helper.getView(R.id.iv_img);
        // No image request is made for a null or empty cover, so a recycled view can keep the
        // previous row's picture.
        if (item.getCover() != null && !"".equals(item.getCover())) {
            RequestOptions options = GlideImageLoader.SchoolCardRequestOptions();
            options.placeholder(R.drawable.wtt);
            // Decodes into a square the size of the screen width, for example 1080 by 1080 on a
            // screen 1080 pixels wide.
            options.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
            GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getCover()), imageView, options);
        }

        helper.setText(R.id.title, item.getTitle());
        TextView tv_ms_all_num = helper.getView(R.id.tv_ms_all_num);
        // The needed count is prefixed with a slash, for example "/5", while tv_ms_num gets the
        // joined count on its own.
        tv_ms_all_num.setText("/" + item.getNeedPeop());//所需人数
        helper.setText(R.id.tv_ms_num, item.getServerPeop() + "");//已拼人数

        CountdownTextView textView = helper.getView(R.id.tv_ms_time);
        // An end time containing '-' is shown as it is; any other non-null value must be a numeric
        // timestamp, because Long.valueOf throws NumberFormatException otherwise.
        if (item.getEndTime() != null && item.getEndTime().contains("-")) {
            textView.setText(item.getEndTime() + "");
        } else if (item.getEndTime() != null) {
            textView.setText(DateUtil.formatDate3(Long.valueOf(item.getEndTime())) + "");
        } else {
            textView.setText("");
        }

        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new nested adapter is built on every bind and fed with the item's props list.
        mAdapter = new PuzzlePieceItemAdapter(item.getProps());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击进入商品详情
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // Every nested row of a card opens the same detail screen for the card's id,
                    // whichever prop was tapped.
                    ShopInfoActivity.toActivity(mContext, 3, item.getId() + "", false);
                }
            }
        });

        ImageView img_fenxiang = helper.getView(R.id.img_fenxiang);
        img_fenxiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 0 as the position argument. The listener must be set through setListener
                // before rows are tapped.
                listener.share(item, 0);
            }
        });
    }

    /**
     * Set by the activity right after it creates the adapter.
     */
    public void setListener(OnButClickListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by PuzzlePieceActivity to receive taps on the share icon.
     */
    public interface OnButClickListener {
        void share(PuzzlePieceBean puzzlePieceBean, int position);
    }
}
