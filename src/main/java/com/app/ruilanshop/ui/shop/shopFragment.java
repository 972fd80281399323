/*
 * Shows a product grid in two staggered columns, filtered by a horizontal category strip, a search
 * box and a sort popup. onResume reads the selected category from MainActivity and builds
 * classifyList with a leading "全部" entry, using the activity's categories when it has them and
 * otherwise asking the presenter, whose reply lands in showClassifyList. onLazyInitData wires the
 * listeners and makes the first request. The presenter's page results reach showShopList and
 * appendShopList, which add to listData and measure cover images to store a display height.
 * Changing category, sort or search text clears listData before page 1 is requested again, and
 * setting mAdapter to null makes showShopList rebuild the grid.
 */
package com.app.ruilanshop.ui.shop;

import android.app.Activity;
import android.content.Context;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.base.fragments.BaseMvpFragment;
import cn.com.velveno.core.base.popup.BasePopupWindow;
import cn.com.velveno.core.divider.SpacesItemDecoration;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ScreenUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.ui.customerService.CustomerServiceActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.ConstantUtils;
import com.app.ruilanshop.util.DisplayUtils;
import com.app.ruilanshop.util.EmptyViewBuild;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.util.StatusBarUtil;
import com.app.ruilanshop.util.countUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

//商店页
public class shopFragment extends BaseMvpFragment<shopPresenter> implements shopView,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Chooses between the points list and the shop list requests, and is passed to the adapter and
     * to the detail screen; onResume sets it to false in both of its branches.
     */
    private boolean ifPoints = false;

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * A null value means the next showShopList builds a new layout manager and adapter; onResume
     * sets it to null on a category change, and a submitted search does the same.
     */
    ShopAdapter mAdapter;
    private StaggeredGridLayoutManager layoutManager;
    private List<classifyDto> classifyList;
    /**
     * Accumulates every page of results; it is handed to ShopAdapter when the adapter is built,
     * and each later change is followed by notifyDataSetChanged.
     */
    private List<ShopBean> listData = new ArrayList<>();
    @BindView(R.id.tv_type)
    TextView tvType;
    Unbinder unbinder;
    /**
     * cid is the id of the selected classifyList entry as a string, orderStr is the sort code "0"
     * to "4" set by the popup, and title is the last search text read from the box.
     */
    private String cid, companyId, orderStr, title;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.caidan)
    RecyclerView caidan;
    private caidanAdapter mOptionAdapter;
    /**
     * Index into classifyList, one more than MainActivity's position because slot 0 holds "全部";
     * for example, activity position 2 gives index 3, and -1 gives 0.
     */
    private int categoryIndex;
    @BindView(R.id.tv_yhj_ss)
    EditText tvYhjSs;
    @BindView(R.id.img_kf)
    ImageView imgKf;
    @BindView(R.id.img_ss)
    ImageView imgSs;


    @Override
    protected shopPresenter createPresenter() {
        // The status bar is set to white whenever the presenter is created.
        StatusBarUtil.with(mActivity).setColor(R.color.white).init();
        return new shopPresenter(getContext());
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_shop;
    }

    /**
     * Mirrors the search box's focus, so clearing the text only reloads while the user is editing
     * the box.
     */
    private boolean bhasFocus;

    /**
     * Kept so that onLazyInitData can remove the previous watcher before adding a new one, which
     * prevents two watchers from firing duplicate reloads.
     */
    private TextWatcher searchWatcher;

    /**
     * The category index seen on the last resume, or the strip entry last tapped; it detects
     * category changes and tells the click handler which entry to unmark.
     */
    private int oldPos;

    @Override
    public void onResume() {
        super.onResume();
        // The MainActivity flag is only cleared here; nothing else in this method reads it.
        if (MainActivity.ifShopTop) {
            MainActivity.ifShopTop = false;
        }
        categoryIndex = ((MainActivity) getActivity()).getPosition();

        // Non-negative positions are shifted past the "全部" slot, and -1 selects "全部" itself.
        if (categoryIndex >= 0) {
            categoryIndex++;
            ifPoints = false;
        } else if (categoryIndex == -1) {
            categoryIndex = 0;
            ifPoints = false;
        }
        LoggerUtil.e("mj", oldPos + "==possion=1122==" + categoryIndex);
        // On a category change the old data and adapter are dropped, so the next result rebuilds
        // the grid; onLazyInitData only requests page 1 while listData is empty.
        if (oldPos != categoryIndex) {
            mAdapter = null;
            listData.clear();
        }
        oldPos = categoryIndex;

        // The list is rebuilt on every resume, so selection flags start fresh, and an existing
        // strip adapter receives it through setNewData.
        classifyList = new ArrayList<>();
        List<classifyDto> mainClassifyList = ((MainActivity) getActivity()).getClassifyList();
        // With categories already held by MainActivity the list is built here; otherwise it stays
        // empty until showClassifyList fills it, so the selection block below is skipped.
        if (null != mainClassifyList && mainClassifyList.size() > 0) {
            classifyList.add(new classifyDto(0, "全部"));
            if (null != mainClassifyList) {
                classifyList.addAll(mainClassifyList);
            }
            // The "全部" entry is built with id 0, so choosing it gives cid "0".
            cid = "" + classifyList.get(categoryIndex).getId();
        } else {
            mPresenter.getClassify(AccountHelper.getInstance().getcompanyId());
        }
        if (null != classifyList && classifyList.size() > 0) {
            // Every flag is cleared before the chosen entry is marked, so exactly one chip shows
            // as selected.
            for (int i = 0; i < classifyList.size(); i++) {
                classifyList.get(i).setIfchoose(false);
            }
            classifyList.get(categoryIndex).setIfchoose(true);
            // The strip's layout manager and spacing decoration are created only once; later
            // resumes just swap the data, so decorations never stack.
            if (mOptionAdapter == null) {
                mOptionAdapter = new caidanAdapter(classifyList);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                caidan.setLayoutManager(linearLayoutManager);
                caidan.addItemDecoration(new SpacesItemDecoration(getResources()
                        .getDimensionPixelOffset(R.dimen.margin_size_6),
                        getResources().getDimensionPixelOffset(R.dimen.margin_size_6)));
                mOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping an entry unmarks the old one and stores the tap index, then
                        // saves position minus one in MainActivity; tapping index 3 saves 2, and
                        // the next resume turns it back into 3. mAdapter is kept, so showShopList
                        // only notifies.
                        classifyList.get(oldPos).setIfchoose(false);
                        oldPos = position;
                        ((MainActivity) getActivity()).setPosition(position - 1);
                        classifyList.get(position).setIfchoose(true);
                        mOptionAdapter.setNewData(classifyList);
                        cid = "" + classifyList.get(position).getId();
                        listData.clear();
                        mPresenter.getShopList(1, cid, companyId, orderStr, tvYhjSs.getText().toString(), true);
                    }
                });
                caidan.setAdapter(mOptionAdapter);
            } else {
                mOptionAdapter.setNewData(classifyList);
            }
        }
        // The plain icon is shown first; the count request then switches to the highlighted icon
        // when the server returns a positive number.
        imgKf.setBackgroundResource(R.drawable.img_kf);
        new countUtils().getCount(new BaseObserver<UnionAppResponse<String>>(getContext(), false) {
            @Override
            protected void onError(String errorCode, String errorMessage) {
            }

            @Override
            public void onSuccess(UnionAppResponse<String> stringUnionAppResponse) {
                try {
                    // "3" gives the highlighted icon, while "0" or an empty value gives the plain
                    // one; a non-numeric value makes Integer.valueOf throw, and the catch leaves
                    // the current icon.
                    if (TextUtils.isEmpty(stringUnionAppResponse.getData()) == false && Integer.valueOf(stringUnionAppResponse.getData()) > 0) {
                        imgKf.setBackgroundResource(R.drawable.img_kf_hd);
                    } else {
                        imgKf.setBackgroundResource(R.drawable.img_kf);
                    }
                    LoggerUtil.e("mjq", stringUnionAppResponse.getData() + "======");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onLazyInitData() {
        LoggerUtil.e("mj", "possion=111==" + categoryIndex);
        // Listeners are attached here, so this must run before the user can refresh, sort or
        // search.
        swipeLayout.setOnRefreshListener(this);
        tvType.setOnClickListener(this);
        imgKf.setOnClickListener(this);
        imgPhone.setOnClickListener(this);
        companyId = AccountHelper.getInstance().getcompanyId();
        // The sort code starts at "0", the default order, each time this method runs.
        orderStr = "0";
        title = tvYhjSs.getText().toString();
        if (null != mAdapter) {
            mAdapter.setIfPoints(ifPoints);
        }

        // The points list always reloads from page 1, while the shop list only loads when nothing
        // is held, so items survive a return to the same category.
        if (ifPoints) {
            listData.clear();
            mPresenter.getPointsList(1, cid, companyId, orderStr, title, false);
        } else {
            if (listData.size() <= 0) {
                mPresenter.getShopList(1, cid, companyId, orderStr, title, false);
            }
        }

        tvYhjSs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                bhasFocus = hasFocus;
            }
        });
        // On the first call searchWatcher is still null, so there is nothing to remove yet.
        tvYhjSs.removeTextChangedListener(searchWatcher);
        tvYhjSs.addTextChangedListener(searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box while it has focus reloads page 1 with empty search text, which
                // shows the unfiltered list again.
                if (TextUtils.isEmpty(s.toString()) && bhasFocus) {
                    LoggerUtil.e("mjq", "焦点触发");

                    if (ifPoints) {
                        listData.clear();
                        mPresenter.getPointsList(1, cid, companyId, orderStr, tvYhjSs.getText().toString(), false);
                    } else {
                        listData.clear();
                        mPresenter.getShopList(1, cid, companyId, orderStr, tvYhjSs.getText().toString(), false);
                    }
                }
            }
        });

        tvYhjSs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled, and it returns true to consume it; other
                // actions return false and keep their default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard(tvYhjSs);
                    title = tvYhjSs.getText().toString();
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.show("请输入搜索的内容");
                    } else {
                        // Clearing the adapter makes the result of the search rebuild the grid,
                        // which also attaches the empty view if nothing matched.
                        mAdapter = null;
                        if (ifPoints) {
                            listData.clear();
                            mPresenter.getPointsList(1, cid, companyId, orderStr, title, true);
                        } else {
                            listData.clear();
                            mPresenter.getShopList(1, cid, companyId, orderStr, title, true);
                        }
                    }
                    return true;
                }
                return false;
            }
        });


        // The search icon repeats the IME search path, except that it does not hide the keyboard.
        imgSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title = tvYhjSs.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.show("请输入搜索的内容");
                } else {
                    mAdapter = null;
                    if (ifPoints) {
                        listData.clear();
                        mPresenter.getPointsList(1, cid, companyId, orderStr, title, true);
                    } else {
                        listData.clear();
                        mPresenter.getShopList(1, cid, companyId, orderStr, title, true);
                    }
                }
            }
        });
    }

    /**
     * 隐藏键盘
     *
     * @param view 当前页面上任意view
     */
    public void hideKeyboard(View view) {
        // Any view attached to the window can be passed in, since only its context and window
        // token are used.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dismisses any toast still showing when the fragment stops.
        ToastUtil.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The selected category's flag is cleared, and ButterKnife is unbound afterwards, so the
        // bound views are not used past this point.
        if (null != classifyList && classifyList.size() > 0) {
            classifyList.get(categoryIndex).setIfchoose(false);
        }
        unbinder.unbind();
    }

    @Override
    public void showShopList(List<ShopBean> mlist) {
        // The page is appended, then every held item's cover is measured, not only the new ones.
        listData.addAll(mlist);
        if (listData.size() > 0) {
            try {
                for (int i = 0; i < listData.size(); i++) {
                    int finalI = i;
                    ShopBean shopBean = listData.get(i);
                    Glide.with(getContext()).asBitmap().load(ImageUtils.getImageUrl(listData.get(i).getCover())).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int outWidth = resource.getWidth();
                            int outHeight = resource.getHeight();
                            // The target height keeps the image's aspect at half the screen width;
                            // a 1080 px screen gives 540, and an 800x1200 image gives 540*1200/800
                            // = 810.
                            int screenWidth = DisplayUtils.getScreenWidth((Activity) getContext()) / 2;
                            int height = screenWidth * outHeight / outWidth;

                            Log.e("mjq", listData.size() + "===" + finalI + "===width " + outWidth);
                            Log.e("mjq", height + "=height " + outHeight);


                            // The list may have been cleared, shortened or refilled by a refresh
                            // before the image arrived, so the index and its item are checked first.
                            if (listData.size() > finalI && listData.get(finalI) == shopBean) {
                                listData.get(finalI).setScale(height);
                                if (mAdapter != null) {
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Stops the pull-to-refresh spinner once a result arrives.
        swipeLayout.setRefreshing(false);
        if (mAdapter == null) {
            // Two vertical columns; GAP_HANDLING_NONE keeps items from moving between columns
            // after layout.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            mAdapter = new ShopAdapter(listData, ifPoints);
            mAdapter.setIfPoints(ifPoints);
            // The empty view is attached only when a new adapter is built for an empty page; with
            // an existing adapter the else branch shows a toast instead.
            if (mlist == null || (mlist != null && mlist.size() <= 0)) {
                EmptyViewBuild.build(recyclerView, mAdapter, "暂无商品");
            }
            // The spacing decoration uses the margin_size_0 dimension for both of its values.
            recyclerView.addItemDecoration(new SpacesItemDecoration(getResources()
                    .getDimensionPixelOffset(R.dimen.margin_size_0),
                    getResources().getDimensionPixelOffset(R.dimen.margin_size_0)));
            recyclerView.setAdapter(mAdapter);
            // loadMoreList receives no page number, only the current category, sort code, search
            // text and ifPoints.
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    mPresenter.loadMoreList(cid, companyId, orderStr, tvYhjSs.getText().toString(), ifPoints);
                }
            }, recyclerView);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ShopBean shopBean = mAdapter.getItem(position);
                    // Guards against a fast double tap opening the detail screen twice; the item
                    // id is passed as a string together with ifPoints.
                    if (!ButCommonUtils.isFastDoubleClick()) {
                        ShopInfoActivity.toActivity(getActivity(), 0, shopBean.getId() + "", ifPoints);
                    }
                }
            });
        } else {
            // With an existing adapter a result that leaves the list empty only shows a toast,
            // then the grid redraws.
            if (null != listData && listData.size() == 0) {
                ToastUtil.show("暂无商品");
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showErrShopList() {
        // Only the spinner is stopped, so a list cleared before the request stays empty.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // mAdapter is dereferenced directly, so this needs a showShopList call that has already
        // built the adapter.
        mAdapter.setEnableLoadMore(canLoadMore);
    }

    @Override
    public void appendShopList(List<ShopBean> shopBeanList) {
        // Only items whose scale is still 0 are measured, meaning the new items plus any whose
        // earlier image load had not finished.
        listData.addAll(shopBeanList);
        for (int i = 0; i < listData.size(); i++) {
            if (listData.get(i).getScale() == 0) {
                int finalI = i;
                ShopBean shopBean = listData.get(i);
                Glide.with(getContext()).asBitmap().load(ImageUtils.getImageUrl(listData.get(i).getCover())).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int outWidth = resource.getWidth();
                        int outHeight = resource.getHeight();
                        int screenWidth = DisplayUtils.getScreenWidth((Activity) getContext()) / 2;
                        int height = screenWidth * outHeight / outWidth;
                        // The index and item are checked because a refresh may replace listData
                        // before the image arrives, but the grid is redrawn either way.
                        if (listData.size() > finalI && listData.get(finalI) == shopBean) {
                            listData.get(finalI).setScale(height);
                        }
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
        mAdapter.notifyDataSetChanged();
        // loadMoreComplete ends the loading footer so the adapter can ask for the next page.
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showClassifyList(List<classifyDto> datas) {
        // This needs the list created in onResume. The "全部" entry is added first so categoryIndex,
        // already shifted by one, lines up.
        classifyList.add(new classifyDto(0, "全部"));
        // This needs the list created in onResume, and the "全部" entry is added before the fetched
        // categories so that categoryIndex, already shifted by one, lines up.
        if (null != datas) {
            classifyList.addAll(datas);
        }
        // cid is chosen from the selected slot only after the list is filled.
        cid = "" + classifyList.get(categoryIndex).getId();
        // The strip setup and tap handling here match those in onResume.
        if (mOptionAdapter == null) {
            mOptionAdapter = new caidanAdapter(classifyList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            caidan.setLayoutManager(linearLayoutManager);
            caidan.addItemDecoration(new SpacesItemDecoration(getResources()
                    .getDimensionPixelOffset(R.dimen.margin_size_6),
                    getResources().getDimensionPixelOffset(R.dimen.margin_size_6)));
            mOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    classifyList.get(oldPos).setIfchoose(false);
                    oldPos = position;
                    ((MainActivity) getActivity()).setPosition(position - 1);
                    classifyList.get(position).setIfchoose(true);
                    mOptionAdapter.setNewData(classifyList);
                    cid = "" + classifyList.get(position).getId();
                    listData.clear();
                    mPresenter.getShopList(1, cid, companyId, orderStr, tvYhjSs.getText().toString(), true);
                }
            });
            caidan.setAdapter(mOptionAdapter);
        } else {
            mOptionAdapter.setNewData(classifyList);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh clears the held items and reloads with the current category, sort,
        // search text and ifPoints.
        listData.clear();
        mPresenter.loadList(cid, companyId, orderStr, tvYhjSs.getText().toString(), ifPoints);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type:
                showChooseWindow();
                break;
            case R.id.img_kf:
                // Both icon actions are guarded against fast double taps.
                if (!ButCommonUtils.isFastDoubleClick()) {
                    CustomerServiceActivity.toActivity(getActivity(), 0);
                }
                break;
            case R.id.img_phone:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    ConstantUtils.callView(imgPhone, getContext());
                }
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views are bound after the base class inflates the layout, and the unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private BasePopupWindow mPopupWindow;

    public void showChooseWindow() {
        // The popup is built once at 35% of the screen width and 30% of its height, without
        // dimming the background.
        if (mPopupWindow == null) {
            mPopupWindow = new BasePopupWindow.Builder(mActivity)
                    .setContentViewId(R.layout.popupwindow_item)
                    .setBackgroundDim(false)
                    .setWidth((int) (ScreenUtil.getScreenWidth() * 0.35f))
                    .setHeight((int) (ScreenUtil.getScreenHeight() * 0.3f))
                    .build();
        }

        // The listeners are reattached on each show; each option sets the label and its sort code,
        // clears the list and reloads page 1 through getShopList, whatever ifPoints holds.
        mPopupWindow.getView(R.id.t1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("默认");
                orderStr = "0";
                listData.clear();
                mPresenter.getShopList(1, cid, companyId, orderStr, tvYhjSs.getText().toString(), true);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.getView(R.id.t2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code "1" sorts by sales ascending and "2" by sales descending.
                tvType.setText("销量升序");
                orderStr = "1";
                listData.clear();
                mPresenter.getShopList(1, cid, companyId, orderStr, tvYhjSs.getText().toString(), true);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.getView(R.id.t3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("销量降序");
                orderStr = "2";
                listData.clear();
                mPresenter.getShopList(1, cid, companyId, orderStr, tvYhjSs.getText().toString(), true);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.getView(R.id.t4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code "3" sorts by price ascending and "4" by price descending.
                orderStr = "3";
                listData.clear();
                mPresenter.getShopList(1, cid, companyId, orderStr, tvYhjSs.getText().toString(), true);
                tvType.setText("价格升序");
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.getView(R.id.t5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderStr = "4";
                listData.clear();
                mPresenter.getShopList(1, cid, companyId, orderStr, tvYhjSs.getText().toString(), true);
                tvType.setText("价格降序");
                mPopupWindow.dismiss();
            }
        });

        // The popup drops below tvType, shifted right by 35% of the screen width and down by 4 px.
        mPopupWindow.showAsDropDown(tvType, (int) (ScreenUtil.getScreenWidth() * 0.35f), 4);
    }

    /**
     * Left empty; view binding happens in onCreateView instead.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View view) {
    }


}
