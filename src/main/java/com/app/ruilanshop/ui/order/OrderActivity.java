/*
 * Shows the user's order list with status tabs, a time-range filter row, keyword search,
 * pull-to-refresh and paged loading, and sends each row's buttons into refund, receipt, arrival,
 * return and navigation flows. lazyLoad builds the tab and filter rows and asks OrderPresenter for
 * page 1 using the keyword box, timeType and sStatus. The presenter answers through showOrderList,
 * appendOrderList and setCanLoadMore, which collect rows in allList. Most reloads first set
 * mAdapter to null and clear allList, so the next result builds a fresh adapter. Row buttons reach
 * clickA and clickB, which record butPos; the matching success callback then writes the returned
 * status into the row at that index.
 */
package com.app.ruilanshop.ui.order;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.velveno.basebusiness.dialog.StandardDialog;
import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.divider.SpacesItemDecoration;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.OrderBean;
import com.app.ruilanshop.bean.caidanOrderDto;
import com.app.ruilanshop.bean.rtnGoodsDto;
import com.app.ruilanshop.bean.seachBean;
import com.app.ruilanshop.event.rtnItemEvent;
import com.app.ruilanshop.ui.customerService.CustomerServiceActivity;
import com.app.ruilanshop.ui.orderConfirmation.OrderPayActivity;
import com.app.ruilanshop.ui.saoma.ShowSweepCodeActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.EmptyViewBuild;
import com.app.ruilanshop.util.GpsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表
 */
public class OrderActivity extends BaseMvpActivity<OrderPresenter> implements OrderView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OrderAdapter.OnButClickListener {
    public static final String path = "/Order/OrderActivity";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.shuaixuan)
    RecyclerView shuaixuan;
    @BindView(R.id.tv_yhj_ss)
    EditText tvYhjSs;
    @BindView(R.id.img_ss)
    ImageView imgSs;

    /**
     * Null means the next showOrderList call creates and wires a new adapter; a non-null adapter
     * is refreshed with setNewData instead.
     */
    private OrderAdapter mAdapter;
    /**
     * Copies the search box's focus state from its focus listener, so the clear-to-empty reload in
     * afterTextChanged only runs while the user is editing.
     */
    private boolean bhasFocus;
    /**
     * Row index of the last button tap in clickA or clickB; every status callback writes into
     * allList at this index.
     */
    private int butPos;
    @BindView(R.id.caidan)
    RecyclerView caidan;
    private StandardDialog dialog;
    /**
     * Set only by the confirm-arrival button, and read and cleared in onResume.
     */
    private boolean ifDD = false;//是否点击到店
    /**
     * Rows collected across pages; showOrderList clears it for page 1 and appendOrderList adds to
     * it.
     */
    private List<OrderBean> allList = new ArrayList<>();

    private caidanOrderAdapter caidanOrderAdapter;
    /**
     * A tab's index doubles as the status code sent to the presenter, so tapping "待发货" at index 3
     * requests status "3".
     */
    private String[] classname = new String[]{"全部", "订金", "待核销", "待发货", "已核销", "退款"};
    private ArrayList<caidanOrderDto> cdList = new ArrayList<>();
    private seachAdapter seachAdapter;
    private ArrayList<seachBean> seachlist = new ArrayList<>();

    /**
     * Entries 0 to 3 get the values 1 to 4, and the last entry gets the current year number.
     */
    private String[] sseach = new String[]{"近7天", "1月内", "3月内", "6月内", "今年"};
    private int sStatus = 0;
    /**
     * Time filter sent with every list request as a string; lazyLoad sets it to the current year
     * before the first request.
     */
    private String timeType;
    private boolean ifselect = false;//是否选中时间筛选
    private rtnGoodsDto dto;

    /**
     * sStatus must be a tab index from 0 to 5, because lazyLoad uses it to index cdList.
     */
    public static void toActivity(Context context, int sStatus) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("sStatus", sStatus);
        context.startActivity(intent);
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_order;
    }

    @Override
    public void onBindView() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        swipeLayout.setOnRefreshListener(this);
        llLeft.setOnClickListener(this);
        // Starts the filter icon in its closed look; the click handler switches it between this
        // and del_imgs.
        imgSearch.setBackgroundResource(R.drawable.img_sx);
        //初始化时间筛选
        for (int i = 0; i < sseach.length; i++) {
            seachBean bean = new seachBean();
            bean.setName(sseach[i]);
            bean.setIfselect(false);
            // Only the last entry carries the year, so "1月内" at i = 1 gets the value 2 while "今年"
            // gets the current year number.
            if (i == sseach.length - 1) {
                timeType = Calendar.getInstance().get(Calendar.YEAR) + "";
                bean.setVal(Calendar.getInstance().get(Calendar.YEAR));
            } else {
                bean.setVal((i + 1));
            }

            seachlist.add(bean);
        }
        // The time row stays hidden until the filter icon opens it.
        shuaixuan.setVisibility(View.GONE);
        if (seachAdapter == null) {
            seachAdapter = new seachAdapter(seachlist);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            shuaixuan.setLayoutManager(linearLayoutManager);
            shuaixuan.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_4), getResources().getDimensionPixelOffset(R.dimen.margin_size_4)));
            shuaixuan.setAdapter(seachAdapter);
        }
        seachAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every highlight and then marks the tapped entry, so at most one time
                // range appears selected.
                for (int i = 0; i < sseach.length; i++) {
                    seachlist.get(i).setIfselect(false);
                }
                seachlist.get(position).setIfselect(true);
                seachAdapter.notifyDataSetChanged();
                // Tapping "3月内" sets timeType to "3", and the list reloads from page 1 with a new
                // adapter.
                timeType = seachlist.get(position).getVal() + "";
                mAdapter = null;
                allList.clear();
                mPresenter.getOrderList(tvYhjSs.getText().toString(), timeType, 1, sStatus + "");

            }
        });
        for (int i = 0; i < classname.length; i++) {
            caidanOrderDto dto = new caidanOrderDto();
            dto.setName(classname[i]);
            dto.setBgColor(getResources().getColor(R.color.white));
            dto.setTvColor(getResources().getColor(R.color.tvcd_color));
            dto.setIfchoose(false);
            cdList.add(dto);
        }

        // Read after cdList is filled and before the tab highlight and the first request, both of
        // which depend on it.
        sStatus = getIntent().getIntExtra("sStatus", 0);
        if (caidanOrderAdapter == null) {
            caidanOrderAdapter = new caidanOrderAdapter(cdList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            caidan.setLayoutManager(linearLayoutManager);
            caidan.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_4), getResources().getDimensionPixelOffset(R.dimen.margin_size_4)));
            // Marked before setAdapter so the incoming tab first renders as chosen.
            cdList.get(sStatus).setIfchoose(true);
            caidan.setAdapter(caidanOrderAdapter);
        }
        caidanOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same single-choice pattern as the time row; the tapped position becomes the new
                // sStatus.
                for (int i = 0; i < cdList.size(); i++) {
                    cdList.get(i).setIfchoose(false);
                }
                cdList.get(position).setIfchoose(true);
                caidanOrderAdapter.notifyDataSetChanged();
                sStatus = position;

                // Dropping the adapter makes showOrderList build a new one. That re-attaches the
                // listeners and the "暂无订单" empty view.
                mAdapter = null;
                allList.clear();
                mPresenter.getOrderList(tvYhjSs.getText().toString(), timeType, 1, sStatus + "");
            }
        });

        // First load uses the current year as timeType, even though no time entry is highlighted
        // yet.
        mPresenter.getOrderList(tvYhjSs.getText().toString(), timeType, 1, sStatus + "");
        // The presenter's answer arrives in refundTipInfo, which shows a dialog only for non-empty
        // text.
        mPresenter.refundTip();//退款提示
        //时间 筛选
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening clears every highlight and resets timeType to the year value without
                // reloading, so the change only reaches the server on the next request. Closing
                // hides the row but keeps whatever timeType was last chosen.
                if (!ifselect) {
                    for (int i = 0; i < sseach.length; i++) {
                        seachlist.get(i).setIfselect(false);
                    }
                    //默认选中最后一个变量
                    timeType = seachlist.get(seachlist.size() - 1).getVal() + "";
                    seachAdapter.notifyDataSetChanged();
                    ifselect = true;
                    shuaixuan.setVisibility(View.VISIBLE);
                    imgSearch.setBackgroundResource(R.drawable.del_imgs);
                } else {
                    ifselect = false;
                    shuaixuan.setVisibility(View.GONE);
                    imgSearch.setBackgroundResource(R.drawable.img_sx);
                }
            }
        });
        //输入框
        tvYhjSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only clearing the box reloads; non-empty text waits for the search action or the
                // search icon.
                if (TextUtils.isEmpty(s.toString())) {
                    // 当inputString为空的时候是空内容需要展示默认的数据
                    // 只有当他有焦点的时候才需要处理这个逻辑 其他情况下代表其不需要处理文字的改变监听
                    if (bhasFocus) {
                        // mAdapter is kept here, so the result goes through setNewData rather than
                        // building a new adapter.
                        allList.clear();
                        mPresenter.getOrderList(tvYhjSs.getText().toString(), timeType, 1, sStatus + "");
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
        //点击“搜索”
        tvYhjSs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true to consume the search action; any other IME action returns false
                // for default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //先隐藏键盘
                    hideKeyboard(tvYhjSs);
                    // An empty query only shows a toast and keeps the current list.
                    if (TextUtils.isEmpty(tvYhjSs.getText().toString())) {
                        ToastUtil.show("请输入搜索的内容");
                    } else {
                        mAdapter = null;
                        allList.clear();
                        mPresenter.getOrderList(tvYhjSs.getText().toString(), timeType, 1, sStatus + "");
                    }
                    return true;
                }
                return false;
            }
        });

        // Search icon runs the same check and reload as the keyboard's search action.
        imgSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(tvYhjSs.getText().toString())) {
                    ToastUtil.show("请输入搜索的内容");
                } else {
                    mAdapter = null;
                    allList.clear();
                    mPresenter.getOrderList(tvYhjSs.getText().toString(), timeType, 1, sStatus + "");
                }
            }
        });
    }

    //隐藏键盘
    public void hideKeyboard(View view) {
        // Hides the soft keyboard attached to the view's window, passing no extra flags.
        InputMethodManager imm = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),
                0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads once after returning from the arrival-code screen; clearing the flag first keeps
        // later resumes from reloading.
        if (ifDD) {
            ifDD = false;
            allList.clear();
            mPresenter.getOrderList(tvYhjSs.getText().toString(), timeType, 1, sStatus + "");
        }
    }

    @Override
    public void showerror() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showOrderList(List<OrderBean> list) {
        swipeLayout.setRefreshing(false);
        // Page 1 replaces the rows and later pages add to them, so a refresh result that reports
        // page 1 clears the old data even when the adapter is reused.
        if (mPresenter.pageIndex == 1) {
            allList.clear();
        }
        allList.addAll(list);
        // Listeners, layout manager and empty view are attached only when a new adapter is made.
        if (mAdapter == null) {
            mAdapter = new OrderAdapter(allList);
            mAdapter.setListener(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(mAdapter);

            // The empty view is attached whenever an adapter is created, so it shows whenever the
            // list is empty.
            EmptyViewBuild.build(recyclerView, mAdapter, "暂无订单");

            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Paging reads the filter values live, so a keyword typed but not yet searched
                    // still goes into the next page request.
                    mPresenter.loadMoreOrderList(tvYhjSs.getText().toString(), timeType, sStatus + "");
                }
            }, recyclerView);


            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    OrderBean item = mAdapter.getItem(position);
                    // Ignores a tap that comes too soon after the previous one, so the detail
                    // screen is not opened twice.
                    if (!ButCommonUtils.isFastDoubleClick()) {
                        // Order type picks the detail mode: "2" passes goodsId and businessId, "3"
                        // passes only businessId, "4" passes goodsId, "5" opens mode 1 with true,
                        // and any other type opens mode 0 with false.
                        if ("2".equals(item.getOrderType())) {
                            ShopInfoActivity.toActivity(OrderActivity.this, 2, item.getGoodsId() + "", item.getBusinessId() + "", null);
                        } else if ("3".equals(item.getOrderType())) {
                            ShopInfoActivity.toActivity(OrderActivity.this, 3, item.getBusinessId() + "", "", null);
                        } else if ("4".equals(item.getOrderType())) {
                            ShopInfoActivity.toActivity(OrderActivity.this, 4, item.getGoodsId() + "", "", null);
                        } else if ("5".equals(item.getOrderType())) {
                            ShopInfoActivity.toActivity(OrderActivity.this, 1, item.getGoodsId() + "", true);
                        } else {
                            ShopInfoActivity.toActivity(OrderActivity.this, 0, item.getGoodsId() + "", false);
                        }

                    }


                }
            });
        } else {
            mAdapter.setNewData(allList);
        }
    }

    @Override
    public void setCanLoadMore(boolean onoff) {
        mAdapter.setEnableLoadMore(onoff);
    }

    @Override
    public void appendOrderList(List<OrderBean> list) {

        allList.addAll(list);
        mAdapter.setNewData(allList);
        mAdapter.loadMoreComplete();
    }

    @Override
    public void applyRefundOk(String status) {
        ToastUtil.show("申请退款成功");
        if (!TextUtils.isEmpty(status)) {
            // The returned value is the order's new status. butPos is the row recorded at the button
            // tap, so it assumes the list was not reloaded in between.
            allList.get(butPos).setStatus(status);
            mAdapter.notifyDataSetChanged();
        }
        // Each new dialog replaces the reference in the field, so onDestroy can only dismiss the
        // last one shown.
        dialog = new StandardDialog(this)
                .setTitle("温馨提示", R.color.black)
                .setContent("您的申请已提交，我们会在 3 个工作日内审核，通过后钱款会原路退回。")
                .setConfirmButton("确认", R.color.red, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setCancelButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .builder();
        dialog.show();
    }

    @Override
    public void confimArrivalOk(String status) {
        ToastUtil.show("确认到店成功");
        if (!TextUtils.isEmpty(status)) {
            allList.get(butPos).setStatus(status);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void confimReceOk(String status) {
        ToastUtil.show("确认收货成功");
        if (!TextUtils.isEmpty(status)) {
            allList.get(butPos).setStatus(status);
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void revokeRefundOk(String status) {
        ToastUtil.show("撤销退款成功");
        if (!TextUtils.isEmpty(status)) {
            allList.get(butPos).setStatus(status);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void applyRefundOnlyMoney(String status) {
        ToastUtil.show("申请退款成功");
        if (!TextUtils.isEmpty(status)) {
            allList.get(butPos).setStatus(status);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refundTipInfo(String info) {
        if (!TextUtils.isEmpty(info)) {
            dialog = new StandardDialog(this)
                    .setTitle("温馨提示", R.color.black)
                    .setContent(info)
                    .setConfirmButton("联系客服", R.color.red, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            CustomerServiceActivity.toActivity(OrderActivity.this, 0);
                        }
                    })
                    .setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .builder();
            dialog.show();
        }
    }

    /**
     * Used only by onShowItem; unlike the other status callbacks it shows no toast.
     */
    public void rtnGoodsOk(String status) {
        if (!TextUtils.isEmpty(status)) {

            allList.get(butPos).setStatus(status);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        mPresenter.refreshOrderList(tvYhjSs.getText().toString(), timeType, sStatus + "");
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener; the other controls use their own
        // anonymous listeners.
        switch (v.getId()) {
            case R.id.ll_left:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void clickA(String label, OrderBean bean, int pos) {
        // Records the row before dispatching, for the success callbacks that follow.
        butPos = pos;
        if ("支付尾款".equals(label)) {//支付尾款
            // Opens payment for the order id with the arguments 2, 0 and false.
            OrderPayActivity.toActivity(this, bean.getId() + "", 2, 0, false);
        } else if ("确认到店".equals(label)) {//确认到店
            // The flag is set before leaving so onResume reloads the list when the user comes
            // back.
            ifDD = true;
            ShowSweepCodeActivity.toActivity(this, bean.getCompanyId(), bean.getId());
        } else if ("确认收货".equals(label)) {//确认收货
            // The presenter is called only from the confirm button; cancel just closes the dialog.
            dialog = new StandardDialog(this)
                    .setTitle("温馨提示", R.color.black)
                    .setContent("您确定需要收货吗")
                    .setConfirmButton("确认", R.color.red, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            mPresenter.confimRece(bean.getId() + "");
                        }
                    })
                    .setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .builder();
            dialog.show();


        } else if ("撤销退款".equals(label)) {//撤销退款

            dialog = new StandardDialog(this)
                    .setTitle("温馨提示", R.color.black)
                    .setContent("您确定需要撤销退款吗")
                    .setConfirmButton("确认", R.color.red, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            mPresenter.revokeRefund(bean.getId() + "");
                        }
                    })
                    .setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .builder();
            dialog.show();


        }
    }

    @Override
    public void clickB(String label, OrderBean bean, int pos) {
        // Records the row the same way as clickA.
        butPos = pos;
        if ("申请退款".equals(label)) {//申请退款
            // For status "4" the dialog's two buttons are two refund kinds: the confirm button
            // "退货退款" calls applyRefund and the cancel button "仅退款" calls applyRefundOnlyMoney, so
            // this dialog cannot be closed without a request.
            if ("4".equals(bean.getStatus())) {//已发货
                dialog = new StandardDialog(this)
                        .setTitle("温馨提示", R.color.black)
                        .setContent("您的订单已发货")
                        .setConfirmButton("退货退款", R.color.red, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.applyRefund(bean.getId() + "");
                                dialog.dismiss();

                            }
                        })
                        .setCancelButton("仅退款", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPresenter.applyRefundOnlyMoney(bean.getId() + "");
                                dialog.dismiss();

                            }
                        })
                        .builder();
                dialog.show();

            } else {
                // For any other status a plain confirmation leads to applyRefund.
                dialog = new StandardDialog(this)
                        .setTitle("温馨提示", R.color.black)
                        .setContent("您确定需要申请退款吗")
                        .setConfirmButton("确认", R.color.red, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                mPresenter.applyRefund(bean.getId() + "");
                            }
                        })
                        .setCancelButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .builder();
                dialog.show();
            }
        } else if ("退货".equals(label)) {//退货
            // After confirmation it opens the return screen with the whole bean; a status for the
            // row can later arrive through onShowItem.
            dialog = new StandardDialog(this)
                    .setTitle("温馨提示", R.color.black)
                    .setContent("您确定需要退货吗")
                    .setConfirmButton("确认", R.color.red, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            RtnGoodsActivityActivity.toActivity(OrderActivity.this, bean);
                        }
                    })
                    .setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    })
                    .builder();
            dialog.show();
        }
    }

    /**
     * 导航到店
     */
    @Override
    public void clickGoShop(OrderBean bean) {
        // Expects two numbers split by a comma, each parsed whole. A location without a comma makes
        // the substring end negative and throws; a non-numeric part throws NumberFormatException.
        double lat = Double.valueOf(bean.getLocation().substring(0, bean.getLocation().indexOf(",")));
        double lot = Double.valueOf(bean.getLocation().substring(bean.getLocation().indexOf(",") + 1));
        // Map apps are tried in a fixed order: Gaode first, then Baidu, then Google, and a toast
        // appears if none is installed.
        if (GpsUtils.isInstallPackage("com.autonavi.minimap")) {
            //已安装高德地图
            GpsUtils.openGaoDeMap(this, lat, lot, bean.getAddress());
        } else if (GpsUtils.isInstallPackage("com.baidu.BaiduMap")) {
            // Baidu also gets the origin from AccountHelper, reading the stored LOT value before
            // the stored LAT value.
            GpsUtils.openBaiduMap(this, Double.valueOf(AccountHelper.getInstance().getData(AccountHelper.LOT)), Double.valueOf(AccountHelper.getInstance().getData(AccountHelper.LAT)), lat, lot, bean.getAddress());
        } else if (GpsUtils.isInstallPackage("com.google.android.apps.maps")) {
            //已安装谷歌地图
            GpsUtils.startNaviGoogle(this, lot, lat);
        } else {
            ToastUtil.show("请安装高德或百度地图");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowItem(rtnItemEvent event) {
        rtnGoodsOk(event.data);
        // Removing the sticky event keeps EventBus from delivering the same status again to a
        // later subscriber.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the last dialog shown so its window does not outlive the destroyed activity.
        if (dialog != null)
            dialog.dismiss();
    }
}
