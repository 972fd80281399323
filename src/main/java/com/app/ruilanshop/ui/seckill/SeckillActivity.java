/*
 * Shows a paged list of SeckillBean items with pull-to-refresh and load-more, and acts as the view
 * for SeckillPresenter. lazyLoad asks for page 1. The presenter answers through showSeckillList
 * for page 1 or appendSeckillList for later pages, then calls setCanLoadMore. The adapter is built
 * on the first list and reused afterwards. A share tap from SeckillAdapter records the item, which
 * showBindInfo later reuses when it opens the share screen.
 */
package com.app.ruilanshop.ui.seckill;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.com.velveno.basebusiness.dialog.StandardDialog;
import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;

import com.app.ruilanshop.R;
import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.SeckillBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.ui.bindPay.BindPayActivity;
import com.app.ruilanshop.ui.partner.PartnerSharActivityActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.ui.webview.webViewActivity;
import com.app.ruilanshop.util.EmptyViewBuild;
import com.app.ruilanshop.util.TitleLayoutUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class SeckillActivity extends BaseMvpActivity<SeckillPresenter> implements SeckillView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, SeckillAdapter.OnButClickListener {
    public static final String path = "/Seckill/SeckillActivity";

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    SeckillAdapter mAdapter;
    /**
     * Item from the latest share tap. showBindInfo passes it to the share screen, so it stays null
     * until share has run.
     */
    private SeckillBean seckillBean;
    /**
     * Kept in a field because the button listeners are built before the dialog exists and read
     * this field when clicked to dismiss it.
     */
    private StandardDialog dialog;

    @Override
    protected SeckillPresenter createPresenter() {
        return new SeckillPresenter(this);
    }

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, SeckillActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_puzzle_piece;
    }

    @Override
    public void onBindView() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // A pull then calls onRefresh, which reloads page 1.
        swipeLayout.setOnRefreshListener(this);
        // Title bar whose right-hand link opens the ApiCreator.seckill page in a web view.
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "秒杀", "秒杀规则?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewActivity.toActivity(SeckillActivity.this, ApiCreator.seckill, "秒杀规则");
            }
        });
        // First fetch. Page 1 is what the presenter treats as a replacement of the list rather
        // than an append.
        mPresenter.getSeckillList(1);
    }

    @Override
    public void showSeckillList(List<SeckillBean> seckills) {
        swipeLayout.setRefreshing(false);
        // The first call builds and wires the adapter, so the listeners below are registered once.
        // Later calls only swap the data.
        if (mAdapter == null) {
            mAdapter = new SeckillAdapter(seckills);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setListener(this);
            // Checked only on this first call, so a later refresh that returns nothing does not
            // attach an empty view here.
            if (seckills == null || (seckills != null && seckills.size() <= 0)) {
                EmptyViewBuild.build(recyclerView, mAdapter, "暂无秒杀商品");
            }
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Asks for the page after the last one the presenter loaded successfully.
                    mPresenter.loadMoreSeckillList();
                }
            }, recyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    SeckillBean item = mAdapter.getItem(position);
                    // Guards against a double tap opening the detail screen twice.
                    if (!ButCommonUtils.isFastDoubleClick()) {
                        ShopInfoActivity.toActivity(SeckillActivity.this, 2, "" + item.getGoodsId(), "" + item.getId(), null);
                    }
                }
            });
        } else {
            // Replaces the whole list, as happens after a pull-to-refresh.
            mAdapter.setNewData(seckills);
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Relies on showSeckillList having built the adapter. The presenter calls this only after
        // showing or appending a page.
        mAdapter.setEnableLoadMore(canLoadMore);
    }

    @Override
    public void appendSeckillList(List<SeckillBean> seckills) {
        // Ending the load-more state lets the next scroll to the end trigger another page.
        mAdapter.addData(seckills);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onErrorData(String msg) {
        // A failed page stops the spinner and ends the load-more state, so the same page can be
        // asked for again.
        swipeLayout.setRefreshing(false);
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
    }


    @Override
    public void onRefresh() {
        mPresenter.loadSeckillList();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void share(SeckillBean itemBean, int position) {
        // Stored for showBindInfo before the share screen opens.
        this.seckillBean = itemBean;
        PartnerSharActivityActivity.toActivity(this, itemBean, 0);
    }

    @Override
    public void showBindInfo(bindInfoDto dto) {
        // If either payout flag equals 1, the item stored by share is shared at once. A null dto
        // does nothing.
        if (dto != null && (dto.getBindAlipay() == 1 || dto.getBindWechat() == 1)) {
            PartnerSharActivityActivity.toActivity(SeckillActivity.this, this.seckillBean, 0);
        } else if (dto != null) {
            // Otherwise a dialog offers the binding screen, and both buttons dismiss the dialog
            // first.
            dialog = new StandardDialog(this).setTitle("温馨提示", R.color.black).setContent("您还未绑定佣金的收款账号！")
                    .setConfirmButton("前往绑定", R.color.red, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            BindPayActivity.toActivity(SeckillActivity.this);
                        }
                    }).setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    }).builder();
            dialog.show();
        }
    }
}
