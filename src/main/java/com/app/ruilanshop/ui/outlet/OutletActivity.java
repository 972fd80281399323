/*
 * Shows a searchable, pull-to-refresh, paged list of outlets and lets the user pick one as the
 * current company. lazyLoad attaches the listeners and asks OutletPresenter for page 1. The
 * presenter calls back showOutletList for page 1, appendOutletList for later pages, and
 * setCanLoadMore after each response. mAdapter is built from the first page-1 result and reused on
 * refresh. A search clears it, so the next result builds a fresh adapter. Tapping a row saves the
 * outlet in AccountHelper, posts an OutletEvent and closes the screen.
 */
package com.app.ruilanshop.ui.outlet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.OutletBean;
import com.app.ruilanshop.event.OutletEvent;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.EmptyViewBuild;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OutletActivity extends BaseMvpActivity<OutletPresenter> implements OutletView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String path = "/Outlet/OutletActivity";

    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.img_ss)
    ImageView imgSs;

    @BindView(R.id.tv_yhj_ss)
    EditText tvYhjSs;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Null until the first page-1 result arrives. A search sets it back to null, so showOutletList
     * rebuilds it instead of calling setNewData.
     */
    OutletAdapter mAdapter;

    @Override
    protected OutletPresenter createPresenter() {
        return new OutletPresenter(this);
    }

    /**
     * Starts this screen with an Intent that carries no extras.
     */
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, OutletActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_outlet;
    }

    @Override
    public void onBindView() {

    }

    /**
     * Attaches the refresh, back, search-icon and text listeners, then requests page 1 with the
     * current box text. On first open that text is empty, so the model sends no name filter.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        swipeLayout.setOnRefreshListener(this);
        tvBack.setText(" ");
        tvBack.setOnClickListener(this);
        imgSs.setOnClickListener(this);
        mPresenter.loadOutletList(tvYhjSs.getText().toString());

        tvYhjSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box reloads page 1 unfiltered into the existing adapter. Non-empty
                // edits send nothing until a search is submitted.
                if (TextUtils.isEmpty(s.toString())) {
                    mPresenter.loadOutletList(tvYhjSs.getText().toString());
                }
            }
        });
        tvYhjSs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // leaves them to the widget's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(tvYhjSs);
                    if (TextUtils.isEmpty(tvYhjSs.getText().toString())) {
                        ToastUtil.show("请输入你要搜索的内容");
                        return true;
                    }
                    // With the adapter cleared, the result of this search builds a new adapter,
                    // layout manager and empty view.
                    mAdapter=null;
                    mPresenter.loadOutletList(tvYhjSs.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Flag 0 hides the keyboard with no extra conditions, using the window token of the given
     * view.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Receives every page-1 result. It stops the refresh spinner first. When no adapter exists it
     * builds one and wires load-more and item clicks; otherwise it only swaps the data.
     */
    @Override
    public void showOutletList(List<OutletBean> outletBeans) {
        swipeLayout.setRefreshing(false);
        if (mAdapter == null) {
            mAdapter = new OutletAdapter(outletBeans);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            // The empty view is attached only while the adapter is being built with a null or
            // zero-size list.
            if (outletBeans == null || outletBeans != null && outletBeans.size() <= 0) {
                EmptyViewBuild.build(recyclerView, mAdapter, "暂无门店");
            }
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The next page is filtered by whatever the box holds when load-more fires.
                    mPresenter.loadMoreOutletList(tvYhjSs.getText().toString());
                }
            }, recyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Read from the adapter that was tapped: a search sets mAdapter to null
                    // while the old list is still on screen.
                    OutletBean item = (OutletBean) adapter.getItem(position);
                    // Quick repeated taps are ignored, so the selection is saved and the event
                    // posted only once.
                    if (ButCommonUtils.isFastDoubleClick()) {
                        return;
                    }

                    // The numeric id is stored as a string through concatenation.
                    AccountHelper.getInstance().setcompanyId(item.getId() + "");
                    AccountHelper.getInstance().setData(AccountHelper.companyname, item.getName());
                    AccountHelper.getInstance().setData(AccountHelper.mobile, item.getMobile());
                    // The values are saved before posting, so subscribers to OutletEvent read the
                    // newly chosen outlet.
                    EventBus.getDefault().post(new OutletEvent());
                    finish();
                }
            });
        } else {
            mAdapter.setNewData(outletBeans);
        }
    }

    /**
     * Assumes mAdapter exists. The presenter calls this only after showOutletList or
     * appendOutletList.
     */
    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        mAdapter.setEnableLoadMore(canLoadMore);
    }

    /**
     * loadMoreComplete ends the current load-more state, so scrolling to the end can request the
     * next page.
     */
    @Override
    public void appendOutletList(List<OutletBean> outletBeans) {
        mAdapter.addData(outletBeans);
        mAdapter.loadMoreComplete();
    }


    /**
     * Pull-to-refresh reloads page 1 with the current text and keeps the existing adapter.
     */
    @Override
    public void onRefresh() {
        mPresenter.loadOutletList(tvYhjSs.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The search icon follows the keyboard search path: an empty box gets a toast,
            // otherwise the adapter is cleared and page 1 is loaded.
            case R.id.img_ss:
                if (ButCommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (TextUtils.isEmpty(tvYhjSs.getText().toString())) {
                    ToastUtil.show("请输入你要搜索的内容");
                    return;
                }
                mAdapter=null;
                mPresenter.loadOutletList(tvYhjSs.getText().toString());
                break;
            case R.id.tv_back:
                if (ButCommonUtils.isFastDoubleClick()) {
                    return;
                }
                finish();
                break;
            default:
                break;
        }
    }
}
