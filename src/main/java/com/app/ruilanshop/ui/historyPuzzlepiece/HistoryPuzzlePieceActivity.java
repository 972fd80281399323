/*
 * Shows a paged list of the members who joined one group purchase, identified by assembleId, using
 * an MVP presenter. lazyLoad reads the id from the launching intent and asks the presenter for
 * page 1. The presenter answers through showPuzzlePieceList for page 1 or appendPuzzlePieceList
 * for later pages, then calls setCanLoadMore. The adapter is built on the first page and reused
 * afterwards. Pull-to-refresh asks for page 1 again, and scrolling to the list's end asks for the
 * next page.
 */
package com.app.ruilanshop.ui.historyPuzzlepiece;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.com.velveno.core.base.mvp.BaseMvpActivity;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.HistoryPuzzlePiceDto;
import com.app.ruilanshop.util.EmptyViewBuild;
import com.app.ruilanshop.util.TitleLayoutUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class HistoryPuzzlePieceActivity extends BaseMvpActivity<HistoryPuzzlePiecePresenter> implements HistoryPuzzlePieceView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    public static final String path = "/PuzzlePiece/PuzzlePieceActivity";
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    HistoryPuzzlePieceAdapter mAdapter;
    private String assembleId;

    /**
     * The id travels under the "assembleId" extra, the same key lazyLoad reads back, so both
     * strings must stay equal.
     */
    public static void toActivity(Context context, String assembleId) {
        Intent intent = new Intent(context, HistoryPuzzlePieceActivity.class);
        intent.putExtra("assembleId", assembleId);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_h_puzzle_piece;
    }

    @Override
    protected HistoryPuzzlePiecePresenter createPresenter() {
        return new HistoryPuzzlePiecePresenter(this);
    }

    @Override
    public void onBindView() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        swipeLayout.setOnRefreshListener(this);
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "历史拼团", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The id is kept in a field because refresh and load-more reuse it, so it has to be read
        // before either can fire.
        assembleId = getIntent().getStringExtra("assembleId");
        mPresenter.getHistoryPuzzlePieceList(assembleId,1);
    }


    @Override
    public void showPuzzlePieceList(List<HistoryPuzzlePiceDto> histories) {
        swipeLayout.setRefreshing(false);
        // The first result builds the adapter, layout manager, empty view and load-more listener;
        // later page-1 results, such as a refresh, only replace the data through setNewData.
        if (mAdapter == null) {
            mAdapter = new HistoryPuzzlePieceAdapter(histories);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            if (histories == null || (histories != null && histories.size() <= 0))
                EmptyViewBuild.build(recyclerView, mAdapter, "暂无历史拼团人员");

            // Binding the listener with recyclerView lets the adapter ask for the page after the
            // presenter's last loaded one when the list is scrolled to its end.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPresenter.loadMorePuzzlePieceList(assembleId);
                }
            }, recyclerView);

        } else {
            mAdapter.setNewData(histories);
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // The presenter calls this after every successful page, once show or append has run, so on
        // that path the adapter already exists.
        mAdapter.setEnableLoadMore(canLoadMore);
    }

    @Override
    public void onRefresh() {
        // A refresh restarts at page 1, and its result comes back through showPuzzlePieceList,
        // which replaces the rows instead of adding to them.
        mPresenter.loadPuzzlePieceList(assembleId);
    }

    @Override
    public void appendPuzzlePieceList(List<HistoryPuzzlePiceDto> histories) {
        // loadMoreComplete ends the footer's loading state, without which the adapter would not
        // ask for another page.
        mAdapter.addData(histories);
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
    public void onClick(View view) {

    }
}
