/*
 * Shows a paged list of PuzzlePieceBean items with pull-to-refresh and load-more, driven by
 * PuzzlePiecePresenter. lazyLoad wires the refresh listener and title bar and requests page 1. The
 * presenter answers page 1 through showPuzzlePieceList and later pages through
 * appendPuzzlePieceList, then calls setCanLoadMore. The adapter is built on the first page result
 * and reused afterwards. Tapping a row opens the product detail screen; the share icon opens the
 * partner share screen, and showBindInfo either opens that screen or prompts the user to bind a
 * payout account.
 */
package com.app.ruilanshop.ui.puzzlepiece;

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
import com.app.ruilanshop.bean.PuzzlePieceBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.ui.bindPay.BindPayActivity;
import com.app.ruilanshop.ui.partner.PartnerSharActivityActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.ui.webview.webViewActivity;
import com.app.ruilanshop.util.EmptyViewBuild;
import com.app.ruilanshop.util.TitleLayoutUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PuzzlePieceActivity extends BaseMvpActivity<PuzzlePiecePresenter> implements PuzzlePieceView,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PuzzlePieceAdapter.OnButClickListener {
    public static final String path = "/PuzzlePiece/PuzzlePieceActivity";
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Null until the first page result arrives; setCanLoadMore and appendPuzzlePieceList assume it
     * is already set.
     */
    PuzzlePieceAdapter mAdapter;
    /**
     * The item last passed to share, which showBindInfo reuses when the account counts as bound.
     */
    private PuzzlePieceBean puzzlePieceBean;
    /**
     * Kept in a field so the button callbacks can dismiss the dialog they belong to.
     */
    private StandardDialog dialog;

    public static void toActivity(Context context) {
        Intent intent = new Intent(context, PuzzlePieceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected PuzzlePiecePresenter createPresenter() {
        return new PuzzlePiecePresenter(this);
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

        swipeLayout.setOnRefreshListener(this);
        // The title's right-hand action opens the rules page in a web view, using the
        // ApiCreator.group address.
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "拼团", "拼团规则?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webViewActivity.toActivity(PuzzlePieceActivity.this, ApiCreator.group, "拼团规则");
            }
        });
        // Page 1 is answered through showPuzzlePieceList, which builds the adapter on this first
        // call.
        mPresenter.getPuzzlePieceList(1);
    }

    @Override
    public void showPuzzlePieceList(List<PuzzlePieceBean> list) {
        // Stops the spinner whether this result came from a refresh or from the first load.
        swipeLayout.setRefreshing(false);
        // The first result builds and wires the adapter; every later page-1 result only replaces
        // its data.
        if (mAdapter == null) {
            mAdapter = new PuzzlePieceAdapter(list);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            mAdapter.setListener(this);
            // The empty view is set only when this first result is null or empty.
            if (list == null || (list != null && list.size() <= 0)) {
                EmptyViewBuild.build(recyclerView, mAdapter, "暂无拼团商品");
            }
            // Load-more asks the presenter for the page after the last one that loaded.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPresenter.loadMorePuzzlePieceList();
                }
            }, recyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PuzzlePieceBean data = mAdapter.getItem(position);
                    // The detail screen opens only when ButCommonUtils.isFastDoubleClick returns
                    // false; the id and goods id are passed as strings.
                    if (!ButCommonUtils.isFastDoubleClick()) {
                        ShopInfoActivity.toActivity(PuzzlePieceActivity.this, 3, data.getId() + "", data.getGoodsId() + "", null);
                    }
                }
            });
        } else {
            // Later page-1 results, such as those from pull-to-refresh, replace the whole list.
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setCanLoadMore(boolean canLoad) {
        // Called after each successful page, so mAdapter must already exist by then.
        mAdapter.setEnableLoadMore(canLoad);
    }

    @Override
    public void appendPuzzlePieceList(List<PuzzlePieceBean> list) {
        // Adds the new rows after the current ones, then ends the load-more state so the next
        // scroll to the bottom can request again.
        mAdapter.addData(list);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onErrorData(String msg) {
        // A failed page stops the spinner and ends the load-more state, so the same page can be
        // asked for again.
        swipeLayout.setRefreshing(false);
        // The adapter does not exist yet if the very first request fails.
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1.
        mPresenter.loadPuzzlePieceList();
    }

    @Override
    public void share(PuzzlePieceBean puzzlePieceBean, int position) {
        // Remembers the item for showBindInfo, then opens the share screen right away with
        // position 0.
        this.puzzlePieceBean = puzzlePieceBean;
        PartnerSharActivityActivity.toActivity(this, puzzlePieceBean, 0);
    }

    @Override
    public void showBindInfo(bindInfoDto data) {
        // Either payout flag equal to 1 counts as bound; puzzlePieceBean is null here unless share
        // has run before.
        if (data != null && (data.getBindAlipay() == 1 || data.getBindWechat() == 1)) {
            PartnerSharActivityActivity.toActivity(this, puzzlePieceBean, 0);
        } else if (data != null) {
            // When the account is not bound, the confirm button dismisses the dialog and opens the
            // account binding screen; cancel only dismisses it.
            dialog = new StandardDialog(PuzzlePieceActivity.this).setTitle("温馨提示", R.color.black)
                    .setContent("您还未绑定佣金的收款账号！")
                    .setConfirmButton("前往绑定", R.color.red, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            BindPayActivity.toActivity(PuzzlePieceActivity.this);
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
