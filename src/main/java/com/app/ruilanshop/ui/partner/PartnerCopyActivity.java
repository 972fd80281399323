/*
 * Shows the distribution screen: account totals at the top and a list of distribution items below,
 * driven by a PartnerPresenter through the PartnerView callbacks. On lazyLoad it wires the
 * listeners and asks for the account totals. The presenter then calls back to show totals, replace
 * or append list pages, or report errors. Sharing takes two steps. share() stores the chosen item
 * and asks for the binding info. showBindInfo() then opens the share screen with that stored item,
 * or offers to bind a payout account. A dialog field lets onDestroy dismiss any prompt still on
 * screen.
 */
package com.app.ruilanshop.ui.partner;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.basebusiness.dialog.StandardDialog;
import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.bean.distAccountDto;
import com.app.ruilanshop.ui.bindPay.BindPayActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.EmptyViewBuild;
import com.app.ruilanshop.util.TitleLayoutUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 分销
 */
public class PartnerCopyActivity extends BaseMvpActivity<PartnerPresenter> implements PartnerView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PartnerAdapter.OnButClickListener {
    /**
     * A route string for this screen. It is not read within this class.
     */
    public static final String path = "/Partner/PartnerActivity";

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, PartnerCopyActivity.class));
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_js_money)
    TextView tvJsMoney;
    @BindView(R.id.draw_money_layout)
    LinearLayout drawMoneyLayout;
    @BindView(R.id.tv_yitixian)
    TextView tvYitixian;
    @BindView(R.id.tv_fenxiaojilu)
    TextView tvFenxiaojilu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.djs_layout)
    LinearLayout djsLayout;

    private PartnerAdapter mAdapter;

    @Override
    protected PartnerPresenter createPresenter() {
        // The presenter gets this activity as its PartnerView, which is how its results come back
        // to the show* methods below.
        return new PartnerPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_partner;
    }

    @Override
    public void onBindView() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        TitleLayoutUtil.loadDefaultTitleLayout(PartnerCopyActivity.this, rlTitle, "分销");
        swipeLayout.setOnRefreshListener(this);
        tvFenxiaojilu.setOnClickListener(this);
        drawMoneyLayout.setOnClickListener(this);
        djsLayout.setOnClickListener(this);
        mPresenter.getDistAccount();

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void showPartnerList(List<PartnerBean> list) {
        swipeLayout.setRefreshing(false);
        if (mAdapter == null) {
            mAdapter = new PartnerAdapter(list);
            mAdapter.setListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            if (list == null || (list != null && list.size() <= 0)) {
                EmptyViewBuild.build(recyclerView, mAdapter, "暂无分销商品");
            }
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                }
            }, recyclerView);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the bean before the double-click check. When the guard reports a rapid
                    // repeat, the tap does nothing. Otherwise the detail screen opens with mode 4,
                    // the goods id, the item id as text and the current user id.
                    PartnerBean partnerBean = mAdapter.getItem(position);
                    if (ButCommonUtils.isFastDoubleClick()) {
                    } else {
                        ShopInfoActivity.toActivity(PartnerCopyActivity.this, 4, partnerBean.getGoodId(),partnerBean.getId()+"", AccountHelper.getInstance().getData(AccountHelper.userId));
                    }
                }
            });
        } else {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mAdapter.setEnableLoadMore(canLoadMore);
    }

    @Override
    public void showClassifyList(List<classifyDto> list) {

    }

    @Override
    public void appendPartnerList(List<PartnerBean> list) {
        mAdapter.addData(list);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onErrorData(String msg) {
        // A failed page stops the spinner and ends the load-more state, so the same page can be
        // asked for again.
        swipeLayout.setRefreshing(false);
        if (mAdapter != null) {
            // The null check covers an error that arrives before the first list page created the
            // adapter.
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void showDistAccount(distAccountDto distAccountDto) {
        try {
            if (distAccountDto.getTotalRebate() == 0) {
                tvJsMoney.setText("¥" + 0);
            } else {
                tvJsMoney.setText("¥" + AmountUtils.changeF2Y(distAccountDto.getTotalRebate() + ""));
            }
            if (distAccountDto.getTotalUnrebate() == 0) {
                tvYitixian.setText("¥" + 0);
            } else {
                tvYitixian.setText("¥" + AmountUtils.changeF2Y(distAccountDto.getTotalUnrebate() + ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept as a field so the button handlers can dismiss it and onDestroy can close it if it is
     * still open.
     */
    private StandardDialog dialog;

    @Override
    public void showBindInfo(bindInfoDto bindInfoDto) {
        // Either bound account, with its flag equal to 1, is enough to share. The share screen
        // receives the item stored by share(), so this relies on share() having run first. A null
        // response does nothing.
        if (bindInfoDto != null && (bindInfoDto.getBindAlipay() == 1 || bindInfoDto.getBindWechat() == 1)) {
            PartnerSharActivityActivity.toActivity(PartnerCopyActivity.this, partnerBean, 0);
        } else if (bindInfoDto != null) {
            dialog = new StandardDialog(PartnerCopyActivity.this)
                    .setTitle("温馨提示", R.color.black)
                    .setContent("您还未绑定佣金的收款账号！")
                    .setConfirmButton("前往绑定", R.color.red, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            BindPayActivity.toActivity(PartnerCopyActivity.this);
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

    @Override
    public void onClick(View view) {
        // For djs_layout only the double-click guard runs, and nothing opens. The records text
        // opens the notes screen unless the tap is a rapid repeat. Other ids, such as the withdraw
        // layout, fall through with no action.
        switch (view.getId()) {
            case R.id.djs_layout:
                ButCommonUtils.isFastDoubleClick();
                break;
            case R.id.tv_fenxiaojilu:
                if (ButCommonUtils.isFastDoubleClick()) {

                } else {
                    PartnerNotesActivity.toActivity(PartnerCopyActivity.this);
                }
                break;
        }
    }

    /**
     * Written by share() and read when the binding answer comes back in showBindInfo(). A later
     * share() before that answer replaces it.
     */
    private PartnerBean partnerBean;

    @Override
    public void share(PartnerBean partnerBean, int position) {
        this.partnerBean = partnerBean;
        // The share itself waits for the binding answer, which arrives in showBindInfo().
        mPresenter.getBindInfo(AccountHelper.getInstance().getcompanyId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
