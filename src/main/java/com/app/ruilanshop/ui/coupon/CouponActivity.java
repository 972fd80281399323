/*
 * Shows a coupon list in one of three modes chosen by the integer "type" extra. In mode 1 the list
 * comes from the presenter's loadCouponList and rows can be claimed through getCoupon. In mode 2
 * it comes from getMyCouponList for the current company. In mode 3 a list passed in the intent is
 * shown directly and the search bar is hidden. The presenter reports back through showCouponList,
 * appendCouponList, setCanLoadMore and getCoupon. Picking a coupon in mode 3, or tapping no_sh,
 * posts a CouponEvent on the default EventBus and finishes the activity.
 */
package com.app.ruilanshop.ui.coupon;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.app.AppManager;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.CouponBean;
import com.app.ruilanshop.bean.CreadOrderInfoDto;
import com.app.ruilanshop.event.CouponEvent;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.ui.customerService.CustomerServiceActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.ConstantUtils;
import com.app.ruilanshop.util.EmptyViewBuild;
import com.app.ruilanshop.util.countUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CouponActivity extends BaseMvpActivity<CouponPresenter> implements CouponView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Mirrors whether the search field has focus, so that afterTextChanged reloads only when the
     * user clears the field, not when the text changes without focus.
     */
    private boolean bhasFocus;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_yhj_ss)
    EditText tvYhjSs;
    @BindView(R.id.img_ss)
    ImageView imgSs;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private CouponAdapter mAdapter;
    /**
     * Mode read in lazyLoad, defaulting to 0; with 0, none of the load branches run.
     */
    private int type;
    /**
     * The same list object given to CouponAdapter in showCouponList, so getCoupon edits the rows
     * the adapter draws.
     */
    private List<CouponBean> list;
    private MyCouponAdapter myCouponAdapter;
    @BindView(R.id.img_kf)
    ImageView imgKf;
    @BindView(R.id.editLayout)
    RelativeLayout editLayout;
    @BindView(R.id.no_sh)
    TextView noSh;
    /**
     * Mode 3 rows, deserialized from the "list" extra.
     */
    private ArrayList<CreadOrderInfoDto.CouponReceiveListBean> myList;
    @BindView(R.id.img_phone)
    ImageView imgPhone;

    /**
     * Puts the list in as a Serializable extra; lazyLoad reads it back only when type is 3.
     */
    public static void toActivity(Context mContext, int type, ArrayList<CreadOrderInfoDto.CouponReceiveListBean> list) {
        Intent intent = new Intent(mContext, CouponActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("list", list);
        mContext.startActivity(intent);
    }

    /**
     * Without a list, mode 3 finds nothing under "list" and leaves the RecyclerView empty.
     */
    public static void toActivity(Context mContext, int type) {
        Intent intent = new Intent(mContext, CouponActivity.class);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    public void onBindView() {
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected CouponPresenter createPresenter() {
        return new CouponPresenter(this);
    }

    /**
     * Runs setup and the first load, using the search field's current text as the keyword.
     */
    @Override
    public void lazyLoad() {
        type = getIntent().getIntExtra("type", 0);
        tvBack.setText("优惠券");
        tvBack.setOnClickListener(this);
        imgSs.setOnClickListener(this);
        imgKf.setOnClickListener(this);
        noSh.setOnClickListener(this);
        imgPhone.setOnClickListener(this);
        if (type == 1) {
            mPresenter.setType(1);
            mPresenter.loadCouponList(tvYhjSs.getText().toString());
        } else if (type == 2) {
            mPresenter.setType(2);
            // Asks for page 1 of the current account's coupons for its company id.
            mPresenter.getMyCouponList(tvYhjSs.getText().toString(), AccountHelper.getInstance().getcompanyId(), 1);
        } else if (type == 3) {
            // Mode 3 needs no server call, so search and pull-to-refresh are turned off and no_sh
            // is shown.
            editLayout.setVisibility(View.GONE);
            noSh.setVisibility(View.VISIBLE);
            swipeLayout.setEnabled(false);
            myList = (ArrayList<CreadOrderInfoDto.CouponReceiveListBean>) getIntent().getSerializableExtra("list");
            // For a null or empty list no adapter is set, so nothing is drawn.
            if (myList != null && myList.size() > 0) {
                myCouponAdapter = new MyCouponAdapter(myList, type);
                recyclerView.setLayoutManager(new LinearLayoutManager(this));
                recyclerView.setAdapter(myCouponAdapter);
                myCouponAdapter.setOnItemClick(new MyCouponAdapter.onitemClick() {
                    @Override
                    public void onClick(CreadOrderInfoDto.CouponReceiveListBean coupon, int pos) {

                    }

                    // Hands the chosen coupon to EventBus subscribers, then closes the screen.
                    @Override
                    public void onShiyong(CreadOrderInfoDto.CouponReceiveListBean citem, int position) {
                        EventBus.getDefault().post(new CouponEvent(citem));
                        finish();
                    }
                });
            }
        }

        tvYhjSs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                bhasFocus = hasFocus;

            }
        });
        tvYhjSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search text while focused reloads the unfiltered list. Because
                // mAdapter is not nulled here, showCouponList refreshes the existing adapter with
                // setNewData.
                if (TextUtils.isEmpty(s.toString()) && bhasFocus) {
                    if (type == 1) {
                        mPresenter.setType(1);
                        mPresenter.loadCouponList(tvYhjSs.getText().toString());
                    } else if (type == 2) {
                        mPresenter.setType(2);
                        mPresenter.getMyCouponList(tvYhjSs.getText().toString(), AccountHelper.getInstance().getcompanyId(), 1);
                    } else if (type == 3) {
                        editLayout.setVisibility(View.GONE);
                        swipeLayout.setEnabled(false);
                        myList = (ArrayList<CreadOrderInfoDto.CouponReceiveListBean>) getIntent().getSerializableExtra("list");
                        if (myList != null && myList.size() > 0) {
                            myCouponAdapter = new MyCouponAdapter(myList, type);
                            recyclerView.setLayoutManager(new LinearLayoutManager(CouponActivity.this));
                            recyclerView.setAdapter(myCouponAdapter);
                            myCouponAdapter.setOnItemClick(new MyCouponAdapter.onitemClick() {
                                @Override
                                public void onClick(CreadOrderInfoDto.CouponReceiveListBean coupon, int pos) {

                                }

                                @Override
                                public void onShiyong(CreadOrderInfoDto.CouponReceiveListBean citem, int position) {
                                    EventBus.getDefault().post(new CouponEvent(citem));
                                    finish();
                                }
                            });
                        }
                    }
                }

            }
        });
        tvYhjSs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed by returning true; any other
                // action returns false and keeps its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(tvYhjSs);
                    if (TextUtils.isEmpty(tvYhjSs.getText().toString())) {
                        ToastUtil.show("请输入您要搜索的内容");
                    } else {
                        // Nulling mAdapter makes showCouponList build a new adapter, layout
                        // manager and listeners for the search results instead of calling
                        // setNewData.
                        mAdapter = null;
                        if (type == 1) {
                            mPresenter.setType(1);
                            mPresenter.loadCouponList(tvYhjSs.getText().toString());
                        } else if (type == 2) {
                            mPresenter.setType(2);
                            mPresenter.getMyCouponList(tvYhjSs.getText().toString(), AccountHelper.getInstance().getcompanyId(), 1);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Hides the soft keyboard for the window that holds the given view.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_coupon;
    }

    @Override
    public void showCouponList(List<CouponBean> datas) {
        this.list = datas;
        swipeLayout.setRefreshing(false);
        LoggerUtil.e("mjq", "mAdapter====" + mAdapter);
        if (mAdapter == null) {
            mAdapter = new CouponAdapter(datas, type);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The empty view is attached only when the adapter is first built with null or zero
            // items.
            if (datas == null || (datas != null && datas.size() <= 0)) {
                EmptyViewBuild.build(recyclerView, mAdapter, "暂无优惠券");
            }
            recyclerView.setAdapter(mAdapter);
            // Each load-more request reads the search text at that moment, so editing the field
            // between pages changes the keyword.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPresenter.loadMoreCouponList(tvYhjSs.getText().toString());
                }
            }, recyclerView);

            mAdapter.setOnItemClick(new CouponAdapter.onitemClick() {
                @Override
                public void onClick(CouponBean citem, int pos) {
                    // Remembers the tapped row so that the getCoupon callback can update the same
                    // item.
                    CouponActivity.this.pos = pos;
                    mPresenter.getCoupon("" + citem.getId());
                }

                @Override
                public void onShiyong(CouponBean citem, int position) {
                    // A couponType of 1 opens ShopInfoActivity for the coupon's goods id. Any
                    // other value clears the whole activity stack through AppManager and opens
                    // MainActivity with 1.
                    if (citem.getCouponType() == 1) {
                        ShopInfoActivity.toActivity(CouponActivity.this, 0, "" + citem.getGoodsId(), false);
                    } else {
                        AppManager.getAppManager().finishAllActivity();
                        MainActivity.toActivity(CouponActivity.this, 1);
                    }

                }
            });
        } else {
            mAdapter.setNewData(datas);
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Must run after showCouponList has created mAdapter; otherwise mAdapter is null here.
        mAdapter.setEnableLoadMore(canLoadMore);
    }

    @Override
    public void appendCouponList(List<CouponBean> datas) {
        // Must follow showCouponList, which sets both list and mAdapter; list is the adapter's own
        // data list, so addData fills both.
        mAdapter.addData(datas);
        mAdapter.loadMoreComplete();
    }

    /**
     * Index of the row last tapped in mode 1, read by getCoupon.
     */
    private int pos;

    @Override
    public void getCoupon(boolean success) {
        if (success) {
            int num = list.get(pos).getReceivedNumber();
            list.get(pos).setReceivedNumber(num + 1);
            list.get(pos).setIsUserReceived("2");
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onRefresh() {
        // Reloads with the current search text through loadCouponList.
        mPresenter.loadCouponList(tvYhjSs.getText().toString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.img_ss:
                if (TextUtils.isEmpty(tvYhjSs.getText().toString())) {
                    ToastUtil.show("请输入您要搜索的内容");
                } else {
                    mAdapter = null;
                    if (type == 1) {
                        mPresenter.setType(1);
                        mPresenter.loadCouponList(tvYhjSs.getText().toString());
                    } else if (type == 2) {
                        mPresenter.setType(2);
                        mPresenter.getMyCouponList(tvYhjSs.getText().toString(), AccountHelper.getInstance().getcompanyId(), 1);
                    }
                }
                break;
            case R.id.img_kf:
                // isFastDoubleClick filters rapid repeat taps so the screen is not opened twice.
                if (!ButCommonUtils.isFastDoubleClick()) {
                    CustomerServiceActivity.toActivity(CouponActivity.this, 0);
                }
                break;

            case R.id.no_sh:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // Posts a CouponEvent holding null before finishing, so subscribers receive an
                    // explicit empty choice.
                    EventBus.getDefault().post(new CouponEvent(null));
                    finish();
                }
                break;
            case R.id.img_phone:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    ConstantUtils.callView(imgPhone,this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; they stay null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        // Resets the icon to img_kf on every resume before the count request, so a stale
        // highlighted icon does not remain if the request fails.
        super.onResume();
        imgKf.setBackgroundResource(R.drawable.img_kf);
        new countUtils().getCount(new BaseObserver<UnionAppResponse<String>>(this, false) {
            @Override
            public void onSuccess(UnionAppResponse<String> res) {
                // A positive numeric count shows img_kf_hd. For example, "3" highlights the icon,
                // while "0" or empty text keeps img_kf. Non-numeric data makes Integer.valueOf
                // throw, and the catch leaves the icon unchanged.
                try {
                    if (!TextUtils.isEmpty(res.getData()) && Integer.valueOf(res.getData()) > 0) {
                        imgKf.setBackgroundResource(R.drawable.img_kf_hd);
                    } else {
                        imgKf.setBackgroundResource(R.drawable.img_kf);
                    }

                    LoggerUtil.e("mjq", res.getData() + "======");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onError(String errorCode, String errorMsg) {

            }
        });
    }
}
