/*
 * Binds each PartnerBean to an item_new_partner card: a cover with rounded top corners, a title, a
 * share icon and a nested list of its specs. For every bound row, convert() builds a fresh
 * PartnerItemAdapter over the item's props and sets its layout manager. The nested list's item
 * clicks open the detail screen. The share icon passes the row's item to the listener set through
 * setListener().
 */
package com.app.ruilanshop.ui.partner;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.imageloader.RoundCornersTransformation;
import cn.com.velveno.core.utils.ScreenUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.ImageUtils;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PartnerCopyAdapter extends BaseQuickAdapter<PartnerBean, BaseViewHolder> {

    /**
     * Reassigned on every convert(), so it holds only the nested adapter of the row bound last.
     */
    private PartnerItemAdapter mAdapter;

    public PartnerCopyAdapter(@Nullable List<PartnerBean> data) {
        super(R.layout.item_new_partner, data);
    }

    /**
     * Must be set before a share icon is tapped, since the click handler calls it without a null
     * check.
     */
    private OnButClickListener listener;

    public void setListener(OnButClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerBean item) {
        ImageView img_item = helper.getView(R.id.iv_img);
        RequestOptions options = GlideImageLoader.defaultRequestOptions();
        // The corner radius is 5 dp converted to pixels for this screen, and only the top corners
        // are rounded.
        options.transform(new RoundCornersTransformation(mContext, ScreenUtil.dip2px(mContext, 5), RoundCornersTransformation.CornerType.TOP));
        if (item.getCover() != null && !"".equals(item.getCover())) {
            GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getCover()), img_item, options);
        }
        helper.setText(R.id.title, item.getTitle());
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new nested adapter and layout manager are made on each bind. This way a reused row
        // shows only this item's specs.
        mAdapter = new PartnerItemAdapter(item.getProps());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mAdapter);
        ImageView imgFx = helper.getView(R.id.img_fenxiang);
        imgFx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is always passed as 0, not the row's index.
                listener.share(item, 0);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ButCommonUtils.isFastDoubleClick()) {
                } else {
                    ShopInfoActivity.toActivity(mContext, 4, item.getGoodId(), item.getId() + "", AccountHelper.getInstance().getData(AccountHelper.userId));
                }
            }
        });
    }


    public interface OnButClickListener {
        void share(PartnerBean partnerBean, int position);
    }
}
