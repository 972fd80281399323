/*
 * Shows a searchable, category-tabbed two-column grid of distribution products with the user's
 * rebate totals, and sends clicks on to the detail, record, withdrawal and sharing screens.
 * lazyLoad reads cid and pos from the launching Intent. It fills the category tabs from
 * HomeFragment.classify, or asks the presenter for them, which answer in showClassifyList. It then
 * requests page 1 of the product list and the account totals. Every filter change (tab, search,
 * clearing the search, sort option, pull-to-refresh) clears listData and reloads page 1 with the
 * shared cid, companyId, orderStr and search text; the presenter answers through showPartnerList
 * for page 1 and appendPartnerList for later pages. Sharing takes two steps: share stores the
 * chosen item, and showBindInfo opens the share screen only once a payout account is bound.
 */
package com.app.ruilanshop.ui.partner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.velveno.basebusiness.dialog.StandardDialog;
import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.base.popup.BasePopupWindow;
import cn.com.velveno.core.divider.SpacesItemDecoration;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ScreenUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.bean.distAccountDto;
import com.app.ruilanshop.ui.bindPay.BindPayActivity;
import com.app.ruilanshop.ui.drawMoney.DrawMoneyActivity;
import com.app.ruilanshop.ui.home.HomeFragment;
import com.app.ruilanshop.ui.shop.caidanAdapter;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.DisplayUtils;
import com.app.ruilanshop.util.EmptyViewBuild;
import com.app.ruilanshop.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class PartnerActivity extends BaseMvpActivity<PartnerPresenter> implements PartnerView, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, PartnerAdapter.OnButClickListener {
    /**
     * Route string for this screen; nothing in this class reads it.
     */
    public static final String path = "/Partner/PartnerActivity";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 分销商品列表
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    //菜单
    @BindView(R.id.caidan)
    RecyclerView caidan;
    @BindView(R.id.img_ss)
    ImageView imgSs;
    @BindView(R.id.tv_js_money)
    TextView tvJsMoney;
    @BindView(R.id.tv_yitixian)
    TextView tvYitixian;
    @BindView(R.id.djs_layout)
    LinearLayout djsLayout;
    @BindView(R.id.draw_money_layout)
    LinearLayout drawMoneyLayout;
    @BindView(R.id.tv_fenxiaojilu)
    TextView tvFenxiaojilu;
    /**
     * Grid adapter; it is set to null on a search so that the next showPartnerList builds a fresh
     * adapter and layout manager instead of reusing the old one.
     */
    private PartnerAdapter mAdapter;
    /**
     * Single backing list shared with the adapter; every reload clears it before requesting page
     * 1, and both result callbacks append to it.
     */
    private List<PartnerBean> listData = new ArrayList<>();
    /**
     * Sort code sent with every list request: "0" default, "1"/"2" sales ascending/descending,
     * "3"/"4" price ascending/descending, as set by the popup options.
     */
    private String orderStr;

    /**
     * Index of the tab currently highlighted, kept so that the next tab click can clear its
     * ifchoose flag before setting the new one.
     */
    private int oldPos;
    private List<classifyDto> classifyList;
    private caidanAdapter mOptionAdapter;
    @BindView(R.id.tv_yhj_ss)
    EditText tvYhjSs;
    @BindView(R.id.topp)
    RelativeLayout topp;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_type)
    TextView tvType;

    /**
     * Sort popup, built on the first showChooseWindow call and reused afterwards.
     */
    private BasePopupWindow mPopupWindow;
    /**
     * Held in a field so the dialog's own buttons and onDestroy can dismiss it.
     */
    private StandardDialog dialog;
    /**
     * Item whose share button was pressed, kept until the bind-info answer arrives in
     * showBindInfo.
     */
    private PartnerBean partnerBean;

    /**
     * Category id sent with list requests, as a string; it comes from the Intent or from the
     * selected tab.
     */
    private String cid;
    private int selectedPos;

    private String companyId;
    /**
     * Last search text read on a search action; only used to reject an empty query.
     */
    private String title;
    /**
     * Mirrors the search field's focus so that the TextWatcher reloads only when the user empties
     * the field while it is focused.
     */
    private boolean bhasFocus;
    /**
     * Tab index passed by the caller; -2 means none was passed.
     */
    private int pos;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Starts the screen on a given category id and tab index; pos must be a valid index into the
     * tab list built from "全部" plus the categories.
     */
    public static void toActivity(Context context, String cid, int pos) {
        Intent intent = new Intent(context, PartnerActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with no cid and no pos, so lazyLoad falls back to the first tab and
     * getIntExtra returns -2.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, PartnerActivity.class));
    }

    @Override
    protected PartnerPresenter createPresenter() {
        return new PartnerPresenter(this);
    }

    /**
     * Sets up listeners and the tab bar, then issues the first list and account requests.
     * companyId and orderStr are assigned only after the tab code, but the tab click listener
     * reads them only later, so they are set by then.
     */
    @Override
    public void lazyLoad() {
        super.lazyLoad();
        cid = getIntent().getStringExtra("cid");
        pos = getIntent().getIntExtra("pos", -2);
        swipeLayout.setOnRefreshListener(this);
        tvFenxiaojilu.setOnClickListener(this);
        drawMoneyLayout.setOnClickListener(this);
        djsLayout.setOnClickListener(this);
        tvType.setOnClickListener(this);
        selectedPos = 0;
        oldPos = selectedPos;
        classifyList = new ArrayList<>();
        //判断homeFragment的分类是否为空，如果为空就请求刷新
        List<classifyDto> tempList = HomeFragment.classify;
        // With cached categories the tab list is built here at once; otherwise it stays empty and
        // is built when showClassifyList is called.
        if (tempList != null && tempList.size() > 0) {
            classifyList.add(new classifyDto(0, "全部"));
            if (tempList != null) {
                classifyList.addAll(tempList);
            }
            // selectedPos is still 0 at this point, so a missing cid becomes the id of "全部", which
            // is 0, giving cid "0".
            if (TextUtils.isEmpty(cid)) {
                cid = classifyList.get(selectedPos).getId() + "";
            }
        } else {
            mPresenter.getClassify(AccountHelper.getInstance().getcompanyId());
        }
        LoggerUtil.e("mj", "possion===" + selectedPos);
        if (classifyList != null && classifyList.size() > 0) {
            for (int i = 0; i < classifyList.size(); i++) {
                classifyList.get(i).setIfchoose(false);
            }
            // pos must be a valid index into classifyList, or the get below throws
            // IndexOutOfBoundsException.
            if (pos != -2) {
                selectedPos = pos;
                oldPos = selectedPos;
            }
            // Exactly one tab is flagged as chosen after the loop above cleared them all.
            classifyList.get(selectedPos).setIfchoose(true);
            // The tab adapter is created only once; a later pass just hands it the list again.
            if (mOptionAdapter == null) {
                mOptionAdapter = new caidanAdapter(classifyList);
                LinearLayoutManager lm = new LinearLayoutManager(PartnerActivity.this);
                lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                caidan.setLayoutManager(lm);
                caidan.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_6),
                        getResources().getDimensionPixelOffset(R.dimen.margin_size_6)));
                mOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A click moves the highlight from oldPos to the clicked tab, switches cid
                        // to that category and reloads page 1; the existing grid adapter stays and
                        // is refilled by showPartnerList.
                        classifyList.get(oldPos).setIfchoose(false);
                        oldPos = position;
                        classifyList.get(position).setIfchoose(true);
                        mOptionAdapter.setNewData(classifyList);
                        cid = classifyList.get(position).getId() + "";
                        listData.clear();
                        mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
                    }
                });
                caidan.setAdapter(mOptionAdapter);
            } else {
                mOptionAdapter.setNewData(classifyList);
            }
        }
        companyId = AccountHelper.getInstance().getcompanyId();
        orderStr = "0";
        title = tvYhjSs.getText().toString();
        // First page of products for the chosen category, default sort and current search text.
        mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
        // Requests the rebate totals, which come back through showDistAccount.
        mPresenter.getDistAccount();

        //点x号的时候清楚输入框数据从新请求
        tvYhjSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // An empty field alone is not enough: it must also have focus, so the list reloads
                // with no search term when the user clears the text.
                if (TextUtils.isEmpty(str) && bhasFocus) {
                    listData.clear();
                    mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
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
                // The keyboard's search action hides the keyboard and searches. An empty query
                // only shows a toast. Returning true consumes the action, while other actions fall
                // through with false.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        hideKeyboard(tvYhjSs);
                        title = tvYhjSs.getText().toString();
                        if (TextUtils.isEmpty(title)) {
                            ToastUtil.show("请输入搜索的内容");
                        } else {
                            // Dropping the adapter makes showPartnerList build a new one, and
                            // appendPartnerList ignores pages still in flight for the old list.
                            mAdapter = null;
                            listData.clear();
                            mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
                        }
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        // Search icon; it runs the same check and reload as the keyboard search action, without
        // hiding the keyboard.
        imgSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title = tvYhjSs.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.show("请输入搜索的内容");
                } else {
                    mAdapter = null;
                    listData.clear();
                    mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
                }
            }
        });
        // Back button in the title bar closes the screen.
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Handles page 1 of a load: stops the refresh spinner, appends the page to the cleared
     * listData, starts height requests for items with no scale, then either builds the grid
     * adapter or refills the existing one.
     */
    @Override
    public void showPartnerList(List<PartnerBean> list) {
        swipeLayout.setRefreshing(false);
        //获取高度去适配比例
        try {
            listData.addAll(list);
            // Every item whose scale is still 0 gets a Glide bitmap request; items that already
            // have a scale are skipped.
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getScale() == 0) {
                    final int index = i;
                    final PartnerBean bean = listData.get(i);
                    Glide.with(this)
                            .asBitmap()
                            .load(ImageUtils.getImageUrl(listData.get(i).getCover()))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int required = 0;
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    // Height for a half-screen-wide column at the image's aspect
                                    // ratio, in integer maths; for a 1080 px screen and a 400x600
                                    // image: 1080/2 = 540, 540*600/400 = 810.
                                    required = DisplayUtils.getScreenWidth(PartnerActivity.this)/2 * height / width;
                                    Log.e("mjq", index + "===width " + width);
                                    Log.e("mjq", required + "=height " + height);
                                    // The image arrives asynchronously. A reload may have cleared
                                    // or refilled listData in the meantime, so the height goes to
                                    // the item it was asked for, while the index is still there.
                                    if (listData.size() > index) {
                                        bean.setScale(required);
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }

                                }
                            });
                }

            }
        } catch (Exception e) {

        }

        // No adapter yet, either on the first load or after a search: build a two-column vertical
        // staggered grid around listData.
        if (mAdapter == null) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            mAdapter = new PartnerAdapter(listData);
            mAdapter.setListener(this);
            recyclerView.setAdapter(mAdapter);
            // The empty view is attached only when the adapter is created over an empty list; an
            // empty refill later only shows the toast below.
            if (listData == null || (listData != null && listData.size() <= 0)) {
                EmptyViewBuild.build(recyclerView, mAdapter, "暂无分销商品");
            }
            // Scrolling to the end asks the presenter for the next page with the same filters; the
            // result arrives in appendPartnerList.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPresenter.loadMorePartnerList(cid, companyId, orderStr, tvYhjSs.getText().toString());
                }
            }, recyclerView);
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PartnerBean partnerBean = mAdapter.getItem(position);
                    // A fast double tap is ignored, so only one detail screen opens; the call
                    // passes type 4, the goods id, the item id as text and the stored user id.
                    if (!ButCommonUtils.isFastDoubleClick()) {
                        ShopInfoActivity.toActivity(PartnerActivity.this, 4, partnerBean.getGoodId(), partnerBean.getId() + "", AccountHelper.getInstance().getData(AccountHelper.userId));
                    }
                }
            });
        } else {
            // listData was already cleared and refilled above, so a size of 0 means page 1 came
            // back empty.
            if (listData.size() == 0) {
                ToastUtil.show("暂无商品");
            }
            mAdapter.setNewData(listData);
        }
    }

    /**
     * Hides the soft keyboard for the window that holds v.
     */
    public void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Lets the presenter turn load-more on or off; before the first page builds the adapter this
     * does nothing.
     */
    @Override
    public void setCanLoadMore(boolean flag) {
        if (mAdapter != null) {
            mAdapter.setEnableLoadMore(flag);
        }
    }

    @Override
    public void appendPartnerList(List<PartnerBean> list) {
        // A page asked for before a search dropped the adapter belongs to the old list and is
        // not added to the new one.
        if (mAdapter == null) {
            return;
        }
        //获取高度去适配比例
        try {
            // Same as the first-page path: append the page and fetch heights for items still at
            // scale 0, whichever page they came from.
            listData.addAll(list);
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getScale() == 0) {
                    final int index = i;
                    final PartnerBean bean = listData.get(i);
                    Glide.with(this)
                            .asBitmap()
                            .load(ImageUtils.getImageUrl(listData.get(i).getCover()))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int required = 0;
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    required = DisplayUtils.getScreenWidth(PartnerActivity.this)/2 * height / width;
                                    Log.e("mjq", index + "===width " + width);
                                    Log.e("mjq", required + "=height " + height);
                                    if (listData.size() > index) {
                                        bean.setScale(required);
                                        if (mAdapter != null) {
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            });
                }

            }
        } catch (Exception e) {

        }
        // Redraws the grid with the appended items and ends the load-more state so the next page
        // can be requested.
        mAdapter.notifyDataSetChanged();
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

    /**
     * Shows the two rebate totals; a total of 0 is shown as "¥0" directly, and any other value is
     * passed as a string to AmountUtils.changeF2Y and prefixed with "¥". An exception, including a
     * null dto, is caught and only printed.
     */
    @Override
    public void showDistAccount(distAccountDto distAccountDto) {
        try {
            if (distAccountDto.getTotalRebate() == 0) {
                tvJsMoney.setText("¥0");
            } else {
                tvJsMoney.setText("¥" + AmountUtils.changeF2Y(distAccountDto.getTotalRebate() + ""));
            }
            if (distAccountDto.getTotalUnrebate() == 0) {
                tvYitixian.setText("¥0");
            } else {
                tvYitixian.setText("¥" + AmountUtils.changeF2Y(distAccountDto.getTotalUnrebate() + ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the presenter returns the categories asked for in lazyLoad; it builds the tab
     * list as "全部" plus the returned categories and sets up the tab bar the same way lazyLoad
     * does.
     */
    @Override
    public void showClassifyList(List<classifyDto> list) {
        classifyList.add(new classifyDto(0, "全部"));
        if (list != null) {
            classifyList.addAll(list);
        }
        // A passed pos chooses its tab and a passed cid is kept, as in lazyLoad. Without them
        // selectedPos is still 0 after lazyLoad, so "全部" is selected and cid becomes its id.
        if (pos != -2) {
            selectedPos = pos;
            oldPos = selectedPos;
        }
        if (TextUtils.isEmpty(cid)) {
            cid = classifyList.get(selectedPos).getId() + "";
        }
        if (classifyList != null && classifyList.size() > 0) {
            for (int i = 0; i < classifyList.size(); i++) {
                classifyList.get(i).setIfchoose(false);
            }
            classifyList.get(selectedPos).setIfchoose(true);
            // Same one-time setup as in lazyLoad: a horizontal tab bar whose click moves the
            // highlight, switches cid and reloads page 1.
            if (mOptionAdapter == null) {
                mOptionAdapter = new caidanAdapter(classifyList);
                LinearLayoutManager lm = new LinearLayoutManager(PartnerActivity.this);
                lm.setOrientation(LinearLayoutManager.HORIZONTAL);
                caidan.setLayoutManager(lm);
                caidan.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_6),
                        getResources().getDimensionPixelOffset(R.dimen.margin_size_6)));
                mOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        classifyList.get(oldPos).setIfchoose(false);
                        oldPos = position;
                        classifyList.get(position).setIfchoose(true);
                        mOptionAdapter.setNewData(classifyList);
                        cid = classifyList.get(position).getId() + "";
                        listData.clear();
                        mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
                    }
                });
                caidan.setAdapter(mOptionAdapter);
            } else {
                mOptionAdapter.setNewData(classifyList);
            }
        }
    }

    /**
     * Called after share; if either the Alipay or the WeChat binding flag is 1, the stored item
     * opens in the share screen. Otherwise a dialog offers to open the binding screen, and a null
     * answer does nothing.
     */
    @Override
    public void showBindInfo(bindInfoDto bindInfoDto) {
        if (bindInfoDto != null && (bindInfoDto.getBindAlipay() == 1 || bindInfoDto.getBindWechat() == 1)) {
            PartnerSharActivityActivity.toActivity(PartnerActivity.this, partnerBean, 0);
        } else if (bindInfoDto != null) {
            dialog = new StandardDialog(PartnerActivity.this)
                    .setTitle("温馨提示", R.color.black)
                    .setContent("您还未绑定佣金的收款账号！")
                    .setConfirmButton("前往绑定", R.color.red, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            //跳转绑定收款账号
                            BindPayActivity.toActivity(PartnerActivity.this);
                        }
                    })
                    .setCancelButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    }).builder();
            dialog.show();
        }
    }

    /**
     * Pull-to-refresh reloads page 1 with the current category, sort and search text, keeping the
     * existing adapter.
     */
    @Override
    public void onRefresh() {
        listData.clear();
        mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Dismisses a bind dialog that is still shown when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_new_partner;
    }

    @Override
    public void onBindView() {

    }

    /**
     * Routes clicks on the record link, the withdraw area and the sort label; opening the record
     * screen is guarded against fast double taps.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fenxiaojilu:
                //防止快速点击
                if (!ButCommonUtils.isFastDoubleClick()) {
                    PartnerNotesActivity.toActivity(PartnerActivity.this);
                }
                break;
            case R.id.djs_layout:
                ButCommonUtils.isFastDoubleClick();
                break;
            case R.id.draw_money_layout:
                DrawMoneyActivity.toActivity(this);
                break;
            case R.id.tv_type:
                //显示筛选
                showChooseWindow();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the sort popup under the sort label. Each option sets the label and orderStr, clears
     * the list, reloads page 1 and closes the popup.
     */
    public void showChooseWindow() {
        if (mPopupWindow == null) {
            mPopupWindow = new BasePopupWindow.Builder(this)
                    .setContentViewId(R.layout.popupwindow_item)
                    .setBackgroundDim(false)
                    .setWidth((int) (ScreenUtil.getScreenWidth() * 0.35f))
                    .setHeight((int) (ScreenUtil.getScreenHeight() * 0.3f))
                    .build();
        }
        // The option listeners are set again on every open; they replace the earlier ones, so a
        // tap still triggers only one reload.
        View tv1 = mPopupWindow.getView(R.id.t1);
        View tv2 = mPopupWindow.getView(R.id.t2);
        View tv3 = mPopupWindow.getView(R.id.t3);
        View tv4 = mPopupWindow.getView(R.id.t4);
        View tv5 = mPopupWindow.getView(R.id.t5);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvType.setText("默认");
                orderStr = "0";
                listData.clear();
                mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
                mPopupWindow.dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvType.setText("销量升序");
                orderStr = "1";
                listData.clear();
                mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
                mPopupWindow.dismiss();
            }
        });

        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvType.setText("销量降序");
                orderStr = "2";
                listData.clear();
                mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
                mPopupWindow.dismiss();
            }
        });

        tv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderStr = "3";
                listData.clear();
                mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
                tvType.setText("价格升序");
                mPopupWindow.dismiss();
            }
        });

        tv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                orderStr = "4";
                listData.clear();
                mPresenter.loadPartnerList(1, cid, companyId, orderStr, tvYhjSs.getText().toString());
                tvType.setText("价格降序");
                mPopupWindow.dismiss();
            }
        });
        // Dropped below tvType, shifted right by 35% of the screen width and down by 4 px; the
        // popup is 35% of the screen wide and 30% high.
        mPopupWindow.showAsDropDown(tvType, (int) (ScreenUtil.getScreenWidth() * 0.35f), 4);
    }

    /**
     * Called from the adapter's share button; the share itself waits for the bind-info answer in
     * showBindInfo.
     */
    @Override
    public void share(PartnerBean partnerBean, int pos) {
        this.partnerBean = partnerBean;
        mPresenter.getBindInfo(AccountHelper.getInstance().getcompanyId());
    }
}
