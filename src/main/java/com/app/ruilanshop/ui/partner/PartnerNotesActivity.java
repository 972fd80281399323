/*
 * Shows a paged list of distribution records that can be filtered by a time-range chip and by
 * search text. lazyLoad wires the listeners, builds the chip models and starts the first load. The
 * presenter answers through showPartnerNotesList, appendPartnerNotesList, setCanLoadMore and
 * onErrorData. Every load sends the shared timeType and the current search text. Setting mAdapter
 * to null before a load makes the next result build a fresh adapter instead of replacing the data
 * in place. onResume separately refreshes the unread-message marker on the customer-service icon.
 */
package com.app.ruilanshop.ui.partner;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import butterknife.ButterKnife;

import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.divider.SpacesItemDecoration;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.PartnerNotesBean;
import com.app.ruilanshop.bean.seachBean;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.ui.customerService.CustomerServiceActivity;
import com.app.ruilanshop.ui.order.seachAdapter;
import com.app.ruilanshop.util.ConstantUtils;
import com.app.ruilanshop.util.EmptyViewBuild;
import com.app.ruilanshop.util.countUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class PartnerNotesActivity extends BaseMvpActivity<PartnerNotesPresenter> implements PartnerNotesView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String path = "/PartnerNotes/PartnerNotesActivity";
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_yhj_ss)
    EditText tvYhjSs;
    @BindView(R.id.img_ss)
    ImageView imgSs;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * A null value means the next showPartnerNotesList builds a new adapter and its listeners. A
     * non-null value means results replace its data through setNewData.
     */
    private PartnerNotesAdapter mAdapter;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.img_kf)
    ImageView imgKf;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    /**
     * The time filter sent with every load. It is the val of a chip as a string: "1" to "4" for
     * the first four chips, or the current year for the last. lazyLoad first sets it to the year.
     */
    private String timeType;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    /**
     * The chip models shared with seachAdapter. Their order follows rangeNames, so a tapped
     * position maps directly to an entry.
     */
    private ArrayList<seachBean> seachlist = new ArrayList<>();
    private String[] rangeNames = {"近7天", "1月内", "3月内", "6月内", "今年"};
    @BindView(R.id.shuaixuan)
    RecyclerView shuaixuan;
    private seachAdapter seachAdapter;
    private int sStatus = 0;
    /**
     * Tracks whether the chip row is visible. The imgSearch listener toggles it and swaps that
     * icon between img_sx and del_imgs to match.
     */
    private boolean chipsShown = false;
    /**
     * Mirrors the search field's focus. A cleared field triggers a reload only while the field is
     * focused.
     */
    private boolean bhasFocus;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, PartnerNotesActivity.class));
    }

    @Override
    protected PartnerNotesPresenter createPresenter() {
        return new PartnerNotesPresenter(this);
    }

    @Override
    public void onBindView() {

    }

    /**
     * timeType has to be set by the chip-building loop before the first loadPartnerNotesList,
     * because that call reads it. The seachAdapter null check keeps the layout manager and item
     * decoration from being added to shuaixuan a second time.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        tvBack.setText("分销记录");
        tvBack.setOnClickListener(this);
        imgSs.setOnClickListener(this);
        imgKf.setOnClickListener(this);
        imgPhone.setOnClickListener(this);
        swipeLayout.setOnRefreshListener(this);
        imgSearch.setBackgroundResource(R.drawable.img_sx);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the row clears every chip and sets timeType to the last chip's val (the
                // year), reloading the list when that changes its range. Closing only hides the
                // row and keeps timeType.
                if (!chipsShown) {
                    for (int i = 0; i < rangeNames.length; i++) {
                        seachlist.get(i).setIfselect(false);
                    }
                    String oldType = timeType;
                    // The last entry is the year chip, so timeType becomes that year as a string.
                    timeType = seachlist.get(seachlist.size() - 1).getVal() + "";
                    // timeType already holds the year from lazyLoad, so the first time the row
                    // opens nothing is reloaded. After the user picks the chip with val 2, opening
                    // the row again moves timeType from "2" back to the year and reloads.
                    if (!timeType.equals(oldType)) {
                        mAdapter = null;
                        mPresenter.loadPartnerNotesList(timeType, tvYhjSs.getText().toString());
                    }
                    seachAdapter.notifyDataSetChanged();
                    chipsShown = true;
                    shuaixuan.setVisibility(View.VISIBLE);
                    imgSearch.setBackgroundResource(R.drawable.del_imgs);
                } else {
                    chipsShown = false;
                    shuaixuan.setVisibility(View.GONE);
                    imgSearch.setBackgroundResource(R.drawable.img_sx);
                }
            }
        });
        // This loop appends to seachlist on every lazyLoad. The loops bounded by rangeNames.length
        // touch only the first five entries.
        for (int i = 0; i < rangeNames.length; i++) {
            seachBean seachBean = new seachBean();
            seachBean.setName(rangeNames[i]);
            seachBean.setIfselect(false);
            // Only the last index gets the current year, both as its val and as the starting
            // timeType. Index i below it gets i + 1, so the five chips carry 1, 2, 3, 4 and the
            // year.
            if (i == rangeNames.length - 1) {
                timeType = Calendar.getInstance().get(Calendar.YEAR) + "";
                seachBean.setVal(Calendar.getInstance().get(Calendar.YEAR));
            } else {
                seachBean.setVal(i + 1);
            }
            seachlist.add(seachBean);
        }
        mPresenter.loadPartnerNotesList(timeType, tvYhjSs.getText().toString());
        // The chip row starts hidden, which matches chipsShown being false and imgSearch showing
        // img_sx.
        shuaixuan.setVisibility(View.GONE);
        if (seachAdapter == null) {
            seachAdapter = new seachAdapter(seachlist);
            //设置列表
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            shuaixuan.setLayoutManager(linearLayoutManager);
            //设置分割线
            shuaixuan.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_4),
                    getResources().getDimensionPixelOffset(R.dimen.margin_size_4)));
            shuaixuan.setAdapter(seachAdapter);
        }
        // The listener is set on every lazyLoad, and each call replaces the one set before.
        seachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                for (int i = 0; i < rangeNames.length; i++) {
                    seachlist.get(i).setIfselect(false);
                }
                // Only the tapped chip stays selected. For example, tapping position 1 sets
                // timeType to "2" and reloads into a fresh adapter.
                seachlist.get(position).setIfselect(true);
                seachAdapter.notifyDataSetChanged();
                timeType = seachlist.get(position).getVal() + "";
                //刷新重新请求
                mAdapter = null;
                mPresenter.loadPartnerNotesList(timeType, tvYhjSs.getText().toString());
            }
        });
        tvYhjSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Reloads only when the text becomes empty while the field is focused, so clearing a
            // search by hand brings back the list for the current time range alone. mAdapter is
            // not cleared here, so the result replaces the current data through setNewData.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    if (bhasFocus) {
                        mPresenter.loadPartnerNotesList(timeType, tvYhjSs.getText().toString());
                    }
                }
            }
        });
        tvYhjSs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                bhasFocus = hasFocus;
            }
        });
        tvYhjSs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard's search action: it hides the keyboard, refuses empty
                // text with a toast, and otherwise reloads into a fresh adapter. Returning true
                // consumes the action. Any other action returns false and keeps its default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索方法;
                    hideKeyboard(tvYhjSs);
                    if (TextUtils.isEmpty(tvYhjSs.getText().toString())) {
                        ToastUtil.show("请输入您要搜索的内容");
                        return true;
                    }
                    mAdapter = null;
                    mPresenter.loadPartnerNotesList(timeType, tvYhjSs.getText().toString());
                    return true;
                } else {
                    return false;
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        imgKf.setBackgroundResource(R.drawable.img_kf);
        //获取所有未读消息
        new countUtils().getCount(new BaseObserver<UnionAppResponse<String>>(this, false) {
            @Override
            protected void onError(String errorCode, String errorMsg) {

            }

            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                try {
                    // The data is parsed as an integer, and only a value above 0 switches to
                    // img_kf_hd. Text that is not a number throws inside the try, which leaves the
                    // plain icon.
                    if (!TextUtils.isEmpty(response.getData()) && Integer.valueOf(response.getData()) > 0) {
                        imgKf.setBackgroundResource(R.drawable.img_kf_hd);
                    } else {
                        imgKf.setBackgroundResource(R.drawable.img_kf);
                    }
                    LoggerUtil.e("mjq", response.getData() + "======");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Hides the soft keyboard for the window that holds the given view, using no flags.
     */
    public void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views. They stay null until this has
        // run.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_coupon_notes;
    }

    /**
     * The refresh spinner is stopped first, on both paths.
     */
    @Override
    public void showPartnerNotesList(List<PartnerNotesBean> notesList) {
        swipeLayout.setRefreshing(false);
        if (mAdapter == null) {
            mAdapter = new PartnerNotesAdapter(notesList);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);
            // The empty view is attached only when a new adapter is built from a null or empty
            // list. When an existing adapter receives data, setNewData is used and no empty view
            // is added.
            if (notesList == null || (notesList != null && notesList.size() <= 0)) {
                EmptyViewBuild.build(recyclerView, mAdapter, "暂无分销记录");
            }
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Load-more reads timeType and the search text at the moment it fires, so the
                    // next page uses whichever filter is current.
                    mPresenter.loadMorePartnerNotesList(timeType, tvYhjSs.getText().toString());
                }
            }, recyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
        } else {
            mAdapter.setNewData(notesList);
        }
    }

    /**
     * The message is ignored and one fixed toast is shown. Both the refresh spinner and any
     * load-more in progress are ended so the user can try again.
     */
    @Override
    public void onErrorData(String errorMessage) {
        ToastUtil.show("网络异常,请稍后重试。");
        swipeLayout.setRefreshing(false);
        if (mAdapter != null) {
            mAdapter.loadMoreComplete();
        }

    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // The adapter is null while a chip or a search rebuilds the list.
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(canLoadMore);
        }
    }

    @Override
    public void appendPartnerNotesList(List<PartnerNotesBean> notesList) {
        // Appends a page to the current adapter and ends its load-more state. A page asked for
        // before a chip or a search dropped the adapter belongs to the old list.
        if (mAdapter == null) {
            return;
        }
        mAdapter.addData(notesList);
        mAdapter.loadMoreComplete();
    }

    /**
     * Pull-to-refresh keeps the adapter, so its result replaces the data in place.
     */
    @Override
    public void onRefresh() {
        mPresenter.loadPartnerNotesList(timeType, tvYhjSs.getText().toString());
    }

    /**
     * Each branch is skipped when isFastDoubleClick reports a quick repeat tap.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_phone:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    ConstantUtils.callView(imgPhone, this);
                }
                break;
            case R.id.img_kf:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    CustomerServiceActivity.toActivity(this, 0);
                }
                break;
            case R.id.tv_back:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    finish();
                }
                break;
            case R.id.img_ss:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // Works the same as the keyboard search action. Empty text is refused, and the
                    // return ends onClick before the reload.
                    if (TextUtils.isEmpty(tvYhjSs.getText().toString())) {
                        ToastUtil.show("请输入您要搜索的内容");
                        return;
                    }
                    mAdapter = null;
                    mPresenter.loadPartnerNotesList(timeType, tvYhjSs.getText().toString());
                }
                break;
        }
    }
}
