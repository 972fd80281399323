package com.app.ruilanshop.ui.pointshop;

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

import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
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
import com.app.ruilanshop.ui.home.HomeFragment;
import com.app.ruilanshop.ui.shop.ShopAdapter;
import com.app.ruilanshop.ui.shop.caidanAdapter;
import com.app.ruilanshop.ui.shop.shopPresenter;
import com.app.ruilanshop.ui.shop.shopView;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.ConstantUtils;
import com.app.ruilanshop.util.DisplayUtils;
import com.app.ruilanshop.util.EmptyViewBuild;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.util.countUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */

public class PointShopActivity extends BaseMvpActivity<shopPresenter> implements shopView,SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public static final String path = "/PointShop/PointShopActivity";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.topp)
    RelativeLayout topp;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_yhj_ss)
    EditText tvYhjSs;
    @BindView(R.id.img_ss)
    ImageView imgSs;
    private StaggeredGridLayoutManager layoutManager;
    private List<ShopBean> listData = new ArrayList<>();
    ShopAdapter mAdapter;//商品adapter
    private String cid;
    private String companyId;
    private String orderStr,title;
    private BasePopupWindow mPopupWindow;

    private List<classifyDto> classifyList;//菜单数据
    @BindView(R.id.caidan)
    RecyclerView caidan;
    private caidanAdapter mOptionAdapter;//菜单Adapter

    private int oldPos;
    @BindView(R.id.img_kf)
    ImageView imgKf;
    @BindView(R.id.img_phone)
    ImageView imgPhone;

    private int categoryIndex;
    private int pos;//从其他界面跳过来时的界面

    //跳转到普通的
    public static void toActivity(Context context) {
        Intent intent = new Intent(context, PointShopActivity.class);
        context.startActivity(intent);
    }

    //跳转到某一个界面的
    public static void toActivity(Context context,String cid,int pos) {
        Intent intent = new Intent(context, PointShopActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("pos", pos);
        context.startActivity(intent);
    }

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.ll_left)
    LinearLayout llLeft;

    @Override
    protected shopPresenter createPresenter() {
        return new shopPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_point_shop;
    }

    @Override
    public void onBindView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    private boolean bhasFocus;


    @Override
    public void onResume() {
        super.onResume();
        //根据未读消息数量刷新客服图标
        imgKf.setBackgroundResource(R.drawable.img_kf);
        new countUtils().getCount(new BaseObserver<UnionAppResponse<String>>(PointShopActivity.this, false) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                try {
                    //未读消息数量
                    if(!TextUtils.isEmpty(response.getData()) && Integer.valueOf(response.getData()) >0){
                        imgKf.setBackgroundResource(R.drawable.img_kf_hd);
                    }else {
                        imgKf.setBackgroundResource(R.drawable.img_kf);
                    }
                    LoggerUtil.e("mjq",response.getData()+"======");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            protected void onError(String errorCode, String msg) {
            }
        });
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        LoggerUtil.e("mj","possion=111=="+categoryIndex);

            cid =getIntent().getStringExtra("cid");
            // -2 means no tab position was passed; the check below only overrides the default
            // selection when a position was given.
            pos =getIntent().getIntExtra("pos",-2);

        swipeLayout.setOnRefreshListener(this);
        tvType.setOnClickListener(this);
        imgKf.setOnClickListener(this);
        imgPhone.setOnClickListener(this);


        categoryIndex =0;
        oldPos = categoryIndex;

        classifyList = new ArrayList<>();

        List<classifyDto> cachedClassify= HomeFragment.classify;
        if(cachedClassify!=null&& cachedClassify.size()>0) {
            // The "全部" entry with id 0 always sits at index 0, so every server category is shifted
            // one place, and a passed pos must count this entry.
            classifyList.add(new classifyDto(0,"全部"));
            if (cachedClassify != null) {
                classifyList.addAll(cachedClassify);
            }

            if (TextUtils.isEmpty(cid)) {
                // The cid is only defaulted when none was passed; at position 0 this is the id 0
                // of "全部".
                cid = "" + classifyList.get(categoryIndex).getId();
            }
        }else{
            // With no cached categories, classifyList stays empty and the block below is skipped;
            // showClassifyList builds the tabs once the server answers.
            mPresenter.getClassify(AccountHelper.getInstance().getcompanyId());
        }

        LoggerUtil.e("mj","possion==="+ categoryIndex);
        if (classifyList != null && classifyList.size() > 0) {
            /**
             * 处理显示选中
             */
            for (int i = 0; i < classifyList.size(); i++) {
                classifyList.get(i).setIfchoose(false);
            }
            if(pos !=-2){
                categoryIndex =pos;
                oldPos = categoryIndex;
                }
            // categoryIndex must be a valid index into classifyList, which includes the "全部" entry.
            classifyList.get(categoryIndex).setIfchoose(true);

            if (mOptionAdapter == null) {
                mOptionAdapter = new caidanAdapter(classifyList);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                caidan.setLayoutManager(manager);
                caidan.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_6),
                        getResources().getDimensionPixelOffset(R.dimen.margin_size_6)));
                mOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // oldPos holds the previously highlighted tab, so it is cleared before the
                        // new one is marked, keeping exactly one tab chosen.
                        classifyList.get(oldPos).setIfchoose(false);
                        oldPos = position;
                        classifyList.get(position).setIfchoose(true);
                        mOptionAdapter.setNewData(classifyList);
                        cid = ""+classifyList.get(position).getId();
                        // Results are appended in showShopList, so the old items are dropped
                        // before the new request.
                        listData.clear();
                        mPresenter.getPointsList(1,cid,companyId, orderStr,tvYhjSs.getText().toString(),true);
                    }
                });
                caidan.setAdapter(mOptionAdapter);
            } else {
                mOptionAdapter.setNewData(classifyList);
            }
        }
        // The tab click listener reads companyId and orderStr when it fires, so assigning them
        // after registering it still takes effect.
        companyId =AccountHelper.getInstance().getcompanyId();
        orderStr ="0";
        title = tvYhjSs.getText().toString();
        if (mAdapter != null) {
            mAdapter.setIfPoints(true);
        }
        mPresenter.getPointsList(1,cid,companyId, orderStr,title,false);
        /**
         * 输入监视
         */
        tvYhjSs.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An emptied search box reloads the unfiltered list, but only while the field has
                // focus, so text changes made while it is unfocused do not trigger a request.
                if(TextUtils.isEmpty(editable.toString()) && bhasFocus) {
                    listData.clear();
                    mPresenter.getPointsList(1, cid, companyId, orderStr, tvYhjSs.getText().toString(), false);
                }
            }
        });
        /**
         * 搜索框的焦点监听，清空输入后据此刷新列表
         */
        tvYhjSs.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                bhasFocus = hasFocus;
            }
        });

        /**
         * 回车进行商品搜索
         */
        tvYhjSs.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    //隐藏键盘
                    hideKeyboard(tvYhjSs);
                    // An empty query only shows a toast and sends no request.
                    title = tvYhjSs.getText().toString();
                    if(TextUtils.isEmpty(title)){
                        ToastUtil.show("请输入搜索的内容");
                    }else {
                        // Dropping the adapter makes showShopList build a new adapter and layout
                        // manager, and it can then attach the empty view if the search finds
                        // nothing.
                        mAdapter =null;
                        listData.clear();
                        mPresenter.getPointsList(1,cid,companyId, orderStr,title,true);
                    }
                    return true;
                }
                return false;
            }
        });

        /**
         * 搜搜按钮
         */
        imgSs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                title = tvYhjSs.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    ToastUtil.show("请输入搜索的内容");
                } else {
                    // Same as the keyboard search: the adapter is rebuilt for the new result.
                    mAdapter =null;
                    listData.clear();
                    mPresenter.getPointsList(1,cid,companyId, orderStr,title,true);
                }
            }
        });
        /**
         * 左上角返回
         */
        llLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

    }

    //隐藏键盘
    public void hideKeyboard(View view) {
        // The keyboard is closed through the window token of the given view, so the view must be
        // attached to a window.
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    @Override
    public void showShopList(List<ShopBean> list) {
        listData.addAll(list);
        try {
            // Covers are requested for every item in listData, not only the new ones, because
            // callers clear the list before a fresh request.
            for(int i = 0 ;i < listData.size();i ++){
                int finalI = i;
                ShopBean shopBean = listData.get(i);
                Glide.with(this).asBitmap().load(ImageUtils.getImageUrl(listData.get(i).getCover())).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int width = resource.getWidth();
                        int height = resource.getHeight();
                        int columnWidth =DisplayUtils.getScreenWidth(PointShopActivity.this)/2;
                        // Scales the cover to a half-screen-wide column while keeping its aspect
                        // ratio. For example, a 400×600 cover on a 1080 px screen gives columnWidth =
                        // 540 and scaledHeight = 600 × 540 / 400 = 810. The division is integer
                        // division.
                        int scaledHeight = height * columnWidth / width;
                        // The image loads asynchronously, so the list may have been cleared,
                        // shortened or refilled by a newer request in the meantime; the scale is
                        // written only while the index still holds the same item.
                        if(listData.size()> finalI && listData.get(finalI) == shopBean){
                            listData.get(finalI).setScale(scaledHeight);
                        }
                        if(mAdapter!=null){
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        swipeLayout.setRefreshing(false);

        // The adapter, layout manager and listeners are created only on the first result after the
        // adapter was cleared; later results just refresh the shared listData.
        if (mAdapter == null) {
            mAdapter = new ShopAdapter(listData,true);
            mAdapter.setIfPoints(true);
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);//设置manager
            // GAP_HANDLING_NONE stops the staggered grid from moving items between columns when
            // their heights change after covers load.
            layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.setLayoutManager(layoutManager);
            // The empty view is attached only when the adapter is built from an empty result; an
            // empty reload on an existing adapter shows the toast below instead.
            if(list ==null ||(list !=null && list.size() <=0)){
                EmptyViewBuild.build(recyclerView,mAdapter,"暂无积分商品");
            }
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {//加载更多
                @Override
                public void onLoadMoreRequested() {
                    mPresenter.loadMoreList(cid,companyId, orderStr,tvYhjSs.getText().toString(),true);
                }
            }, recyclerView);

            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // 跳转到商品详情页
                    ShopBean shopBean = mAdapter.getItem(position);
                    // Fast repeated taps are ignored so the detail page is not opened twice.
                    if (!ButCommonUtils.isFastDoubleClick())
                        ShopInfoActivity.toActivity(PointShopActivity.this, 1,shopBean.getId()+"",true);
                }

            });

        } else {
            if (listData.size() == 0) {
                ToastUtil.show("暂无商品");
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void showErrShopList() {
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void setCanLoadMore(boolean isLoadMore) {
        // This assumes showShopList has already created the adapter.
        mAdapter.setEnableLoadMore(isLoadMore);
    }

    @Override
    public void appendShopList(List<ShopBean> list) {
        try {
            listData.addAll(list);

            for (int i = 0; i < listData.size(); i++) {
                // Only items whose scale is still 0 are loaded, so covers from earlier pages that
                // were already measured are not requested again.
                if(listData.get(i).getScale() ==0){
                    int finalI = i;
                    ShopBean shopBean = listData.get(i);
                    Glide.with(this).asBitmap().load(ImageUtils.getImageUrl(listData.get(i).getCover())).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            int columnWidth =DisplayUtils.getScreenWidth(PointShopActivity.this)/2;
                            int scaledHeight = height * columnWidth / width;
                            Log.e("mjq",finalI+"===width "+width);
                            Log.e("mjq",scaledHeight+"=height "+height);

                            if(listData.size()> finalI && listData.get(finalI) == shopBean){
                                listData.get(finalI).setScale(scaledHeight);
                                if(mAdapter!=null){
                                    mAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }
        // loadMoreComplete ends the adapter's loading state so the next load more can fire.
        mAdapter.notifyDataSetChanged();
        mAdapter.loadMoreComplete();
    }

    @Override
    public void showClassifyList(List<classifyDto> list) {
        // The "全部" entry is added first, at index 0, as in lazyLoad, so categoryIndex keeps the same
        // meaning here.
        classifyList.add(new classifyDto(0,"全部"));
        if(list!=null){
            classifyList.addAll(list);
        }

        // A passed pos chooses its tab and a passed cid is kept, as in lazyLoad; otherwise the cid
        // follows the tab at categoryIndex, which is 0 when this runs after lazyLoad.
        if(pos !=-2){
            categoryIndex =pos;
            oldPos = categoryIndex;
        }
        if (TextUtils.isEmpty(cid)) {
            cid =""+classifyList.get(categoryIndex).getId();
        }
        if (classifyList != null && classifyList.size() > 0) {
            /**
             * 处理显示选中
             */
            for (int i = 0; i < classifyList.size(); i++) {
                classifyList.get(i).setIfchoose(false);
            }
            classifyList.get(categoryIndex).setIfchoose(true);

            if (mOptionAdapter == null) {
                mOptionAdapter = new caidanAdapter(classifyList);
                LinearLayoutManager manager = new LinearLayoutManager(this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                caidan.setLayoutManager(manager);
                caidan.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_6),
                        getResources().getDimensionPixelOffset(R.dimen.margin_size_6)));
                mOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        classifyList.get(oldPos).setIfchoose(false);
                        oldPos = position;
                        classifyList.get(position).setIfchoose(true);
                        mOptionAdapter.setNewData(classifyList);
                        cid = ""+classifyList.get(position).getId();
                        listData.clear();
                        mPresenter.getPointsList(1,cid,companyId, orderStr,tvYhjSs.getText().toString(),true);
                    }
                });
                caidan.setAdapter(mOptionAdapter);
            } else {
                mOptionAdapter.setNewData(classifyList);
            }
        }
    }

    @Override
    public void onRefresh() {
        // The list is cleared because the refreshed results are appended to listData.
        listData.clear();
        mPresenter.loadList(cid,companyId, orderStr,tvYhjSs.getText().toString(),true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_type:
                showChooseWindow();
                break;
            case R.id.img_kf://客服
                if(!ButCommonUtils.isFastDoubleClick())
                CustomerServiceActivity.toActivity(this,0);
                break;
            case R.id.img_phone://电话
                if(!ButCommonUtils.isFastDoubleClick())
                ConstantUtils.callView(imgPhone,this);
                break;
        }
    }

    /**
     * 显示排序popupWindow
     */
    public void showChooseWindow() {
        // The popup is built once and reused; the item listeners below are set again on every
        // show.
        if (mPopupWindow == null) {
            mPopupWindow = new BasePopupWindow.Builder(this)
                    .setContentViewId(R.layout.popupwindow_item)
                    .setBackgroundDim(false)
                    .setWidth((int) (ScreenUtil.getScreenWidth() * 0.35f))
                    .setHeight((int) (ScreenUtil.getScreenHeight() *0.3f))
                    .build();
        }

        // orderStr codes are "0" for default, "1" for sales ascending, "2" for sales descending,
        // "3" for price ascending and "4" for price descending.
        mPopupWindow.getView(R.id.t1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tvType.setText("默认");
                orderStr = "0";
                listData.clear();
                mPresenter.getPointsList(1,cid,companyId, orderStr,tvYhjSs.getText().toString(),true);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.getView(R.id.t2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("销量升序");
                orderStr = "1";
                listData.clear();
                mPresenter.getPointsList(1,cid,companyId, orderStr,tvYhjSs.getText().toString(),true);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.getView(R.id.t3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvType.setText("销量降序");
                orderStr = "2";
                listData.clear();
                mPresenter.getPointsList(1,cid,companyId, orderStr,tvYhjSs.getText().toString(),true);
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.getView(R.id.t4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderStr = "3";
                listData.clear();
                mPresenter.getPointsList(1,cid,companyId, orderStr,tvYhjSs.getText().toString(),true);
                tvType.setText("价格升序");
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.getView(R.id.t5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderStr="4";
                listData.clear();
                mPresenter.getPointsList(1,cid,companyId, orderStr,tvYhjSs.getText().toString(),true);
                tvType.setText("价格降序");
                mPopupWindow.dismiss();
            }
        });

        // The x offset equals the popup's width, 35% of the screen width.
        mPopupWindow.showAsDropDown(tvType, (int) (ScreenUtil.getScreenWidth() * 0.35f), 4);
    }

}
