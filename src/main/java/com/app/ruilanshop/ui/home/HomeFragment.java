/*
 * Builds the home screen as one two-column staggered product list whose header is a separately
 * inflated layout holding a banner carousel, a horizontal category menu, seckill and assemble
 * sub-lists, and a recommend block of left and right image tiles. onBindView wires the header and
 * asks HomePresenter for home data, categories and the first product page; the presenter answers
 * through the HomeView callbacks, which fill each section and the product list. homeDto caches the
 * last home data: onResume and the company-switch click use it to decide whether to reload, and
 * the tile click handlers read it at tap time. The static classify list maps recommend business
 * ids to category indices, and the static IFSHOWDIAL flag limits the popup banner dialog to one
 * showing while the class stays loaded. The header fields must be bound in onBindView before any
 * presenter callback runs, because each callback dereferences them without a null check.
 */
package com.app.ruilanshop.ui.home;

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
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.base.fragments.BaseMvpFragment;
import cn.com.velveno.core.base.popup.BasePopupWindow;
import cn.com.velveno.core.divider.SpacesItemDecoration;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ScreenUtil;
import cn.com.velveno.core.views.TitleLayout;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.HomeDto;
import com.app.ruilanshop.bean.ShopBean;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.event.OutletEvent;
import com.app.ruilanshop.event.showItemEvent;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.ui.coupon.CouponActivity;
import com.app.ruilanshop.ui.customerService.CustomerServiceActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.outlet.OutletActivity;
import com.app.ruilanshop.ui.partner.PartnerActivity;
import com.app.ruilanshop.ui.pointshop.PointShopActivity;
import com.app.ruilanshop.ui.puzzlepiece.PuzzlePieceActivity;
import com.app.ruilanshop.ui.saoma.SweepCodeActivity;
import com.app.ruilanshop.ui.seckill.SeckillActivity;
import com.app.ruilanshop.ui.shop.ShopAdapter;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.ui.webview.webViewActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.ConstantUtils;
import com.app.ruilanshop.util.DisplayUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.util.StatusBarUtil;
import com.app.ruilanshop.util.countUtils;
import com.app.ruilanshop.view.CountdownTextView;
import com.app.ruilanshop.view.myDialog;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */

public class HomeFragment extends BaseMvpFragment<HomePresenter> implements HomeView, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Cleared by showDialog on its first run and never set back to true in this class, so the
     * popup dialog shows at most once while the class stays loaded, even across new fragment
     * instances.
     */
    public static boolean IFSHOWDIAL = true;
    /**
     * Set to true just before each showItemEvent(1) post that follows a MainActivity.setPosition
     * call; this class only writes it and never resets it.
     */
    public static boolean ifItem;

    /**
     * Only views that sit directly in fragment_home are bound by ButterKnife; the header views
     * declared below live in a separately inflated layout and are assigned by findViewById in
     * onBindView.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.img_kf)
    ImageView imgKf;
    @BindView(R.id.img_phone)
    ImageView imgPhone;

    /**
     * All header fields from here down stay null until onBindView runs, so no presenter callback
     * may arrive before it.
     */
    LinearLayout pingtuanLayout;
    LinearLayout tuangouLayout;
    LinearLayout qiangguoLayout;
    ImageView imgLefta;
    ImageView imgLeftba;
    ImageView imgLeftbb;
    ImageView imgLeftca;
    ImageView imgLeftcb;
    ImageView imgLeftcc;
    ImageView imgLeftda;
    ImageView imgLeftdb;
    ImageView imgLeftdc;
    ImageView imgLeftdd;
    ImageView imgRighta;
    ImageView imgRightba;
    ImageView imgRightbb;
    ImageView imgRightca;
    ImageView imgRightcb;
    ImageView imgRightcc;
    ImageView imgRightda;
    ImageView imgRightdb;
    ImageView imgRightdc;
    ImageView imgRightdd;
    ImageView imgSousuo;
    TextView tvQiehuan;
    TextView tvShopname;
    Banner mCbBanner;
    FrameLayout frameLayout;
    ImageView imgQgSp;
    TextView tvQgName;
    TextView tvQgMore;
    TextView tvJxTime;
    CountdownTextView tvDjs;
    TextView tvMoney;
    TextView tvYuanMoney;
    TextView tvNum;
    RelativeLayout qiangguoBut;
    RecyclerView rcvCaidan;
    ImageView tvOptionImg;
    TextView tvOptionText;
    RelativeLayout yfjLayout;
    RelativeLayout newLayout;
    RelativeLayout classLayout;

    /**
     * Countdown for the left recommend block; besides showing time, its current text is checked in
     * onClick to decide whether left tiles react to taps.
     */
    CountdownTextView lefttime;
    TextView lefttv;
    TextView righttv;
    TextView ms;
    TextView ms2;

    /**
     * gglayout and ggimglayout are hidden by guanggao when there is no recommend data; the
     * imgLeftb..imgRightd containers are the two-, three- and four-tile groups guanggao switches
     * between.
     */
    LinearLayout gglayout;
    LinearLayout ggimglayout;
    LinearLayout imgLeftb;
    LinearLayout imgLeftc;
    LinearLayout imgLeftd;
    LinearLayout imgRightb;
    LinearLayout imgRightc;
    LinearLayout imgRightd;

    TextView tvPtMore;
    ImageView imgPtSp;
    TextView tvPtName;
    TextView tvPtJxTime;
    CountdownTextView tvPtDjs;
    TextView tvKtRs;
    TextView tvPtRs;
    TextView tvPtMoney;
    TextView tvPtYuanMoney;
    TextView tvAddPt;
    RelativeLayout pingtuanlayout;
    RecyclerView miaosha;
    RecyclerView pingtuan;
    View vPt;

    private TitleLayout titleLayout;
    /**
     * Backing list of shopAdapter: showNewList clears and refills this same instance and hands it
     * back with setNewData, and the Glide callbacks write scaled heights into its items by index.
     */
    private List<ShopBean> list = new ArrayList<>();
    /**
     * Header layout added to shopAdapter, so it scrolls as the first row of the product list.
     */
    View view; // 头部添加layout
    private CBViewHolderCreator cbViewHolderCreator;// Banner View创建器
    private ShopAdapter shopAdapter;
    private HomeOptionAdapter mAdapter;

    private myDialog mFmpAlertDialog;
    private BasePopupWindow mPopupWindow;
    private BannerViewHolder bannerViewHolder;
    /**
     * Last non-null home data. A null value means nothing has loaded yet or the company was just
     * switched; onResume reloads when it is null, and showHomeData compares incoming data against
     * it to skip repeat renders.
     */
    private HomeDto homeDto;
    /**
     * Kept as a field so the banner click listener reads the list that was current when the banner
     * was last filled.
     */
    private List<HomeDto.BannersBean> bannerList;
    private HomeSeckillAdapter seckillAdapter;
    private HomeAssembleAdapter assembleAdapter;

    /**
     * Static and replaced only when a non-empty category list arrives; butClick1 and butClick2
     * search it by id to turn a recommend businessId into a category index.
     */
    public static List<classifyDto> classify = new ArrayList<>();
    private StaggeredGridLayoutManager layoutManager;

    /**
     * Besides building the presenter, this tints the status bar with the blue title drawable
     * against mActivity; the presenter is given the fragment's context.
     */
    @Override
    protected HomePresenter createPresenter() {
        StatusBarUtil
                .with(mActivity)
                .setDrawable(getResources().getDrawable(R.drawable.bg_title_blue))
                .init();
        return new HomePresenter(getContext());
    }

    /**
     * Left empty: the first loads are started from onBindView and onResume instead.
     */
    @Override
    public void onLazyInitData() {

    }

    /**
     * Binds the header, registers this fragment as the click listener for every header control,
     * configures the product list, and only then fires the three presenter requests, since their
     * callbacks write into the header fields assigned here.
     */
    @Override
    public void onBindView(@Nullable Bundle savedInstanceState, @NonNull View rootView) {
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; it joins the view hierarchy only when
        // shopAdapter.setHeaderView adds it below.
        view = mInflater.inflate(R.layout.fragment_home_top_item, null);
        miaosha = view.findViewById(R.id.rcv_miaosha);
        pingtuan = view.findViewById(R.id.rcv_pingtuan);
        lefttime = view.findViewById(R.id.left_time);
        lefttv = view.findViewById(R.id.left_tv);
        ms = view.findViewById(R.id.ms);
        ms2 = view.findViewById(R.id.ms2);
        righttv = view.findViewById(R.id.right_tv);
        imgLeftb = view.findViewById(R.id.img_left_b);
        imgLeftc = view.findViewById(R.id.img_left_c);
        imgLeftd = view.findViewById(R.id.img_left_d);
        imgRightb = view.findViewById(R.id.img_right_b);
        imgRightc = view.findViewById(R.id.img_right_c);
        imgRightd = view.findViewById(R.id.img_right_d);
        gglayout = view.findViewById(R.id.gglayout);
        ggimglayout = view.findViewById(R.id.ggimglayout);

        imgLefta = view.findViewById(R.id.img_left_a);
        imgLeftba = view.findViewById(R.id.img_left_ba);
        imgLeftbb = view.findViewById(R.id.img_left_bb);
        imgLeftca = view.findViewById(R.id.img_left_ca);
        imgLeftcb = view.findViewById(R.id.img_left_cb);
        imgLeftcc = view.findViewById(R.id.img_left_cc);
        imgLeftda = view.findViewById(R.id.img_left_da);
        imgLeftdb = view.findViewById(R.id.img_left_db);
        imgLeftdc = view.findViewById(R.id.img_left_dc);
        imgLeftdd = view.findViewById(R.id.img_left_dd);
        // Every left tile in all four layouts routes to onClick, which maps its id to an index 0–3
        // in the mode11 list.
        imgLefta.setOnClickListener(this);
        imgLeftba.setOnClickListener(this);
        imgLeftbb.setOnClickListener(this);
        imgLeftca.setOnClickListener(this);
        imgLeftcb.setOnClickListener(this);
        imgLeftcc.setOnClickListener(this);
        imgLeftda.setOnClickListener(this);
        imgLeftdb.setOnClickListener(this);
        imgLeftdc.setOnClickListener(this);
        imgLeftdd.setOnClickListener(this);

        imgRighta = view.findViewById(R.id.img_right_a);
        imgRightba = view.findViewById(R.id.img_right_ba);
        imgRightbb = view.findViewById(R.id.img_right_bb);
        imgRightca = view.findViewById(R.id.img_right_ca);
        imgRightcb = view.findViewById(R.id.img_right_cb);
        imgRightcc = view.findViewById(R.id.img_right_cc);
        imgRightda = view.findViewById(R.id.img_right_da);
        imgRightdb = view.findViewById(R.id.img_right_db);
        imgRightdc = view.findViewById(R.id.img_right_dc);
        imgRightdd = view.findViewById(R.id.img_right_dd);
        // The right tiles do the same for the mode12 list through butClick2.
        imgRighta.setOnClickListener(this);
        imgRightba.setOnClickListener(this);
        imgRightbb.setOnClickListener(this);
        imgRightca.setOnClickListener(this);
        imgRightcb.setOnClickListener(this);
        imgRightcc.setOnClickListener(this);
        imgRightda.setOnClickListener(this);
        imgRightdb.setOnClickListener(this);
        imgRightdc.setOnClickListener(this);
        imgRightdd.setOnClickListener(this);

        imgSousuo = view.findViewById(R.id.img_sousuo);
        tvQiehuan = view.findViewById(R.id.tv_qiehuan);
        tvShopname = view.findViewById(R.id.tv_shopname);
        mCbBanner = view.findViewById(R.id.cb_banner);
        frameLayout = view.findViewById(R.id.frame_layout);
        imgQgSp = view.findViewById(R.id.img_qg_sp);
        tvQgName = view.findViewById(R.id.tv_qg_name);
        tvQgMore = view.findViewById(R.id.tv_qg_more);
        tvJxTime = view.findViewById(R.id.tv_jx_time);
        tvDjs = view.findViewById(R.id.tv_djs);
        tvMoney = view.findViewById(R.id.tv_money);
        tvYuanMoney = view.findViewById(R.id.tv_yuan_money);
        tvNum = view.findViewById(R.id.tv_num);
        qiangguoBut = view.findViewById(R.id.qiangguo_but);
        qiangguoLayout = view.findViewById(R.id.miaoshaLayout);
        rcvCaidan = view.findViewById(R.id.rcv_caidan);
        tvOptionImg = view.findViewById(R.id.tv_option_img);
        tvOptionText = view.findViewById(R.id.tv_option_text);
        yfjLayout = view.findViewById(R.id.yfj_layout);
        classLayout = view.findViewById(R.id.class_layout);

        tvPtMore = view.findViewById(R.id.tv_pt_more);
        // pingtuanLayout and tuangouLayout both look up R.id.tuangouLayout, so they refer to the
        // same view; showAssemble toggles it through tuangouLayout.
        pingtuanLayout = view.findViewById(R.id.tuangouLayout);
        imgPtSp = view.findViewById(R.id.img_pt_sp);
        tvPtName = view.findViewById(R.id.tv_pt_name);
        tvPtJxTime = view.findViewById(R.id.tv_pt_jx_time);
        tvPtDjs = view.findViewById(R.id.tv_pt_djs);
        tvKtRs = view.findViewById(R.id.tv_kt_rs);
        tvPtRs = view.findViewById(R.id.tv_pt_rs);
        tvPtMoney = view.findViewById(R.id.tv_pt_money);
        tvPtYuanMoney = view.findViewById(R.id.tv_pt_yuan_money);
        tvAddPt = view.findViewById(R.id.tv_add_pt);
        pingtuanlayout = view.findViewById(R.id.pingtuanlayout);
        newLayout = view.findViewById(R.id.new_layout);
        // Same lookup as pingtuanLayout above, so both fields point at the same view.
        tuangouLayout = view.findViewById(R.id.tuangouLayout);

        tvQiehuan.setOnClickListener(this);
        tvPtMore.setOnClickListener(this);
        qiangguoLayout.setOnClickListener(this);
        imgSousuo.setOnClickListener(this);
        tvQgMore.setOnClickListener(this);
        yfjLayout.setOnClickListener(this);
        qiangguoBut.setOnClickListener(this);
        // Pull-to-refresh calls onRefresh; the spinner is cleared only by showNewList or
        // showErrNewList.
        swipeLayout.setOnRefreshListener(this);
        imgKf.setOnClickListener(this);
        imgPhone.setOnClickListener(this);
        tvAddPt.setOnClickListener(this);

        // The adapter is created over the same list instance that showNewList later clears and
        // refills, so changes to list and the adapter's data stay in step.
        shopAdapter = new ShopAdapter(list, false);
        shopAdapter.setHeaderView(view);
        //瀑布流
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // 设置样式 防止列表item切换
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        //重新布局
        layoutManager.invalidateSpanAssignments();
        recyclerView.setLayoutManager(layoutManager);
        // Both spacings use margin_size_0, so items in the staggered grid sit with no gap.
        recyclerView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_0), getResources().getDimensionPixelOffset(R.dimen.margin_size_0)));
        recyclerView.setAdapter(shopAdapter);
        // Scrolling near the end asks the presenter for the next page; results return through
        // appendNewList, and setCanLoadMore turns the trigger off or on.
        shopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPresenter.loadMoreNewList();
            }
        }, recyclerView);
        shopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter at tap time, so it reflects any refresh since
                // the listener was set.
                ShopBean item = shopAdapter.getItem(position);
                // The same double-tap guard wraps every navigation in this class: a second tap
                // inside the helper's window is dropped so only one screen opens.
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // Opens the product detail in mode 0 with the bean's id turned into a string.
                    ShopInfoActivity.toActivity(getActivity(), 0, item.getId() + "", false);
                }
            }
        });



        // The three requests run independently and may complete in any order; each has its own
        // callback that fills only its own section.
        mPresenter.getHomeData(AccountHelper.getInstance().getcompanyId());
        mPresenter.getClassify(AccountHelper.getInstance().getcompanyId());
        mPresenter.getNewList(1);
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Runs on every return to the screen: refreshes the company name, reloads everything when
     * homeDto is null, and updates the customer-service icon from a server count.
     */
    @Override
    public void onResume() {
        super.onResume();
        String companyname = AccountHelper.getInstance().getData(AccountHelper.companyname);
        // An empty stored name leaves whatever text the header already shows.
        if (!TextUtils.isEmpty(companyname)) {
            tvShopname.setText(companyname);
        }
        // Only clears the MainActivity flag; nothing else on this screen depends on it here.
        if (MainActivity.ifHomeTop) { // 从其他页面先到首页
            MainActivity.ifHomeTop = false;
        }
        LoggerUtil.e("mjq", "homeDto === " + homeDto);
        // homeDto is null on the first resume if the request from onBindView has not answered yet,
        // or after the company-switch click cleared it; in the first case the same three requests
        // go out a second time.
        if (null == homeDto) {
            mPresenter.getHomeData(AccountHelper.getInstance().getcompanyId());
            mPresenter.getClassify(AccountHelper.getInstance().getcompanyId());
            mPresenter.getNewList(1);
        }
        // Reset to the default icon before the asynchronous count returns, so a failed or erroring
        // call leaves the plain icon.
        imgKf.setBackgroundResource(R.drawable.img_kf);

        countUtils count = new countUtils();
        count.getCount(new BaseObserver<UnionAppResponse<String>>(getContext(), false) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                try {
                    // The count arrives as text and is parsed with Integer.valueOf: "3" selects
                    // the highlighted icon, "0" or an empty string keeps the default, and
                    // non-numeric text throws into the catch below and keeps the default.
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

            // Errors are ignored; the icon keeps the default set just before the call.
            @Override
            protected void onError(String errorCode, String msg) {

            }
        });
    }


    /**
     * For a non-empty result this shows the menu, replaces the static classify copy, passes the
     * list to MainActivity and fills the adapter; a null or empty result hides the menu and passes
     * null to MainActivity but leaves the static classify entries from the last non-empty result.
     */
    @Override
    public void showClassifyList(List<classifyDto> list) {
        if (list != null && list.size() > 0) {
            classLayout.setVisibility(View.VISIBLE);
            classify.clear();
            classify.addAll(list);
            ((MainActivity) getActivity()).setClassifyList(list);
            // Layout manager, spacing decoration and click listener are set only once; adding the
            // decoration again on every result would stack the item spacing.
            if (mAdapter == null) {
                mAdapter = new HomeOptionAdapter(list);
                LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rcvCaidan.setLayoutManager(manager);
                rcvCaidan.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelOffset(R.dimen.margin_size_6), getResources().getDimensionPixelOffset(R.dimen.margin_size_6)));
                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // A menu tap tells MainActivity which category index was chosen, flags
                        // ifItem and posts showItemEvent(1) for a subscriber outside this class to
                        // act on.
                        if (!ButCommonUtils.isFastDoubleClick()) {
                            ((MainActivity) getActivity()).setPosition(position);
                            ifItem = true;
                            EventBus.getDefault().post(new showItemEvent(1));
                        }
                    }
                });
                rcvCaidan.setAdapter(mAdapter);
            } else {
                mAdapter.setNewData(list);
            }
        } else {
            ((MainActivity) getActivity()).setClassifyList(null);
            classLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Example: the first call with data D stores and renders it; a later call with data equal to D
     * returns at once; a call with null renders the cached homeDto again.
     */
    @Override
    public void showHomeData(HomeDto dto) {
        // Equality is whatever HomeDto.equals defines; skipping an equal result avoids restarting
        // the banner and countdown on an unchanged refresh.
        if (null != this.homeDto && this.homeDto.equals(dto)) {
            return;
        }
        if (null != dto) {
            this.homeDto = dto;
        }
        if (null != homeDto) {
            // The popup is considered only when the banner has a non-empty cover; showDialog then
            // applies the once-only flag.
            if (null != homeDto.getBanner() && null != homeDto.getBanner().getCover()
                    && !"".equals(homeDto.getBanner().getCover())) {
                showDialog(homeDto.getBanner());
            }

            showBannerList(homeDto.getBanners());
            showAssemble(homeDto.getAssembles());
            showSeckill(homeDto.getSeckills());
            guanggao(homeDto.getRecommend());

        }
    }


    /**
     * Fills the recommend block: titles first, then exactly one of the four left layouts chosen by
     * the size of mode11 and one of the four right layouts by the size of mode12, then the left
     * countdown. A null list, or one whose size is not 1 to 4, changes neither the visibility nor
     * the images of that side.
     */
    private void guanggao(HomeDto.RecommendBean dto) {
        if (null != dto) {
            lefttv.setText(dto.getModel1Title());
            righttv.setText(dto.getModel2Subtitle());
            ms2.setText(dto.getModel2Label());
            ms.setText(dto.getModel2Title());
            // Target size is a quarter of the screen width in both directions, e.g. 1080 px gives
            // 270 × 270; it is applied only to the four-tile layouts.
            RequestOptions options = GlideImageLoader.SchoolCardRequestOptions(ScreenUtil.getScreenWidth() / 4, ScreenUtil.getScreenWidth() / 4);
            // Example: a mode11 list with two entries shows imgLeftb, hides the other three
            // groups, and loads entries 0 and 1 into imgLeftba and imgLeftbb.
            if (null != dto.getMode11() && dto.getMode11().size() == 1) {
                imgLefta.setVisibility(View.VISIBLE);
                imgLeftb.setVisibility(View.GONE);
                imgLeftc.setVisibility(View.GONE);
                imgLeftd.setVisibility(View.GONE);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode11().get(0).getCover()), imgLefta);
            } else if (null != dto.getMode11() && dto.getMode11().size() == 2) {
                imgLefta.setVisibility(View.GONE);
                imgLeftb.setVisibility(View.VISIBLE);
                imgLeftc.setVisibility(View.GONE);
                imgLeftd.setVisibility(View.GONE);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode11().get(0).getCover()), imgLeftba);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode11().get(1).getCover()), imgLeftbb);
            } else if (null != dto.getMode11() && dto.getMode11().size() == 3) {
                imgLefta.setVisibility(View.GONE);
                imgLeftb.setVisibility(View.GONE);
                imgLeftc.setVisibility(View.VISIBLE);
                imgLeftd.setVisibility(View.GONE);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode11().get(0).getCover()), imgLeftca);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode11().get(1).getCover()), imgLeftcb);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode11().get(2).getCover()), imgLeftcc);
            } else if (null != dto.getMode11() && dto.getMode11().size() == 4) {
                imgLefta.setVisibility(View.GONE);
                imgLeftb.setVisibility(View.GONE);
                imgLeftc.setVisibility(View.GONE);
                imgLeftd.setVisibility(View.VISIBLE);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode11().get(0).getCover()), imgLeftda, options);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode11().get(1).getCover()), imgLeftdb, options);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode11().get(2).getCover()), imgLeftdc, options);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode11().get(3).getCover()), imgLeftdd, options);
            }

            // The right side follows the same size-to-layout rule with mode12 and the imgRight
            // views.
            if (null != dto.getMode12() && dto.getMode12().size() == 1) {
                imgRighta.setVisibility(View.VISIBLE);
                imgRightb.setVisibility(View.GONE);
                imgRightc.setVisibility(View.GONE);
                imgRightd.setVisibility(View.GONE);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode12().get(0).getCover()), imgRighta);
            } else if (null != dto.getMode12() && dto.getMode12().size() == 2) {
                imgRighta.setVisibility(View.GONE);
                imgRightb.setVisibility(View.VISIBLE);
                imgRightc.setVisibility(View.GONE);
                imgRightd.setVisibility(View.GONE);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode12().get(0).getCover()), imgRightba);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode12().get(1).getCover()), imgRightbb);
            } else if (null != dto.getMode12() && dto.getMode12().size() == 3) {
                imgRighta.setVisibility(View.GONE);
                imgRightb.setVisibility(View.GONE);
                imgRightc.setVisibility(View.VISIBLE);
                imgRightd.setVisibility(View.GONE);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode12().get(0).getCover()), imgRightca);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode12().get(1).getCover()), imgRightcb);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode12().get(2).getCover()), imgRightcc);
            } else if (null != dto.getMode12() && dto.getMode12().size() == 4) {
                imgRighta.setVisibility(View.GONE);
                imgRightb.setVisibility(View.GONE);
                imgRightc.setVisibility(View.GONE);
                imgRightd.setVisibility(View.VISIBLE);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode12().get(0).getCover()), imgRightda, options);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode12().get(1).getCover()), imgRightdb, options);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode12().get(2).getCover()), imgRightdc, options);
                GlideImageLoader.load(getContext(), ImageUtils.getImageUrl(dto.getMode12().get(3).getCover()), imgRightdd, options);
            }

            // Remaining time is the end time minus the current clock in milliseconds: an end ten
            // minutes away gives 600000 ms, and an end already passed gives a negative value.
            Long leftMillis = Long.valueOf(dto.getModel1EndTime()) - System.currentTimeMillis();
            // The running countdown is closed before it is set up again, because guanggao runs on
            // every home data render, including refresh and showErrNewList.
            lefttime.close();
            // Integer division hands init whole seconds; 600999 ms becomes 600.
            lefttime.init("", leftMillis / 1000);
            lefttime.start(1000);
        } else {
            // Without recommend data both the title row and the tile area are hidden.
            gglayout.setVisibility(View.GONE);
            ggimglayout.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the popup banner at most once per class load; the positive button routes by bannerType
     * (0 web page with getBannerUrl, 1 product detail with getBusinessId, 2 coupon list), and
     * either button dismisses the dialog. Any other bannerType just dismisses.
     */
    private void showDialog(HomeDto.BannerBean dto) {
        if (!IFSHOWDIAL) {
            return;
        }
        // The flag is cleared before the dialog is built, so another showHomeData call while this
        // dialog is open does not open a second one.
        IFSHOWDIAL = false;
        mFmpAlertDialog = new myDialog(getContext(),dto.getCover());
        mFmpAlertDialog.setOnClickBottomListener(new myDialog.OnClickBottomListener() {

            @Override
            public void onPositiveClick() {
                if(dto.getBannerType()==0){
                    webViewActivity.toActivity(getActivity(), dto.getBannerUrl(), "详情");
                }else if(dto.getBannerType()==1){
                    ShopInfoActivity.toActivity(getActivity(), 0, "" + dto.getBusinessId(), false);
                }else if(dto.getBannerType()==2){
                    CouponActivity.toActivity(getActivity(), 1);
                }
                mFmpAlertDialog.dismiss();
            }

            @Override
            public void onNegativeClick() {
                mFmpAlertDialog.dismiss();
            }
        }).show();
    }




    /**
     * Hides the section when the list is null, empty or starts with a null entry; otherwise the
     * adapter, layout manager and click listener are created on the first call and later calls
     * only swap the data.
     */
    public void showAssemble(List<HomeDto.AssemblesBean> dto) {
        if (null != dto && dto.size() > 0 && null != dto.get(0)) {

            tuangouLayout.setVisibility(View.VISIBLE);
            if (assembleAdapter == null) {
                assembleAdapter = new HomeAssembleAdapter(dto);
                pingtuan.setLayoutManager(new LinearLayoutManager(getContext()));
                pingtuan.setAdapter(assembleAdapter);
                assembleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeDto.AssemblesBean item = assembleAdapter.getItem(position);

                        if (!ButCommonUtils.isFastDoubleClick()) {
                            // Detail mode 3 receives the item's id first and its goodsId second.
                            ShopInfoActivity.toActivity(getContext(), 3, item.getId() + "",
                                    "" + item.getGoodsId(), null);
                        }

                    }
                });
            } else {
                assembleAdapter.setNewData(dto);
            }
        } else {
            tuangouLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same show, hide and reuse rules as showAssemble, applied to the seckill section.
     */
    public void showSeckill(List<HomeDto.SeckillsBean> dto) {
        if (null != dto && dto.size() > 0 && null != dto.get(0)) {

            qiangguoLayout.setVisibility(View.VISIBLE);
            if (seckillAdapter == null) {
                seckillAdapter = new HomeSeckillAdapter(dto);
                miaosha.setLayoutManager(new LinearLayoutManager(getContext()));
                miaosha.setAdapter(seckillAdapter);
                seckillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        HomeDto.SeckillsBean item = seckillAdapter.getItem(position);
                        if (!ButCommonUtils.isFastDoubleClick()) {
                            // Detail mode 2 receives the goodsId first and the item's id second,
                            // the reverse of the assemble order.
                            ShopInfoActivity.toActivity(getContext(), 2, "" + item.getGoodsId(),
                                    "" + item.getId(), null);
                        }

                    }
                });
            } else {
                seckillAdapter.setNewData(dto);
            }
        } else {
            qiangguoLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Clears the refresh spinner first so it stops even when the method returns early. A page-1
     * result replaces the list, later pages append to it; then every item gets an asynchronous
     * image load that records a display height, and the adapter is handed the list.
     */
    @Override
    public void showNewList(List<ShopBean> show) {
        swipeLayout.setRefreshing(false);
        // List equality is element by element, so a result with the same items in the same order
        // as the current list changes nothing.
        if (this.list != null && this.list.equals(show)) {
            return;
        }
        // The presenter's pageIndex decides replace versus append: page 1 clears the old items
        // first.
        if (mPresenter.pageIndex == 1) {
            list.clear();
        }
        list.addAll(show);
        // The product section header is shown only while the list holds at least one item.
        if (list.size() > 0) {
            newLayout.setVisibility(View.VISIBLE);
        } else {
            newLayout.setVisibility(View.GONE);
        }

        // Loads are issued for every item in the list, not only the ones just added.
        for (int i = 0; i < list.size(); i++) {
            final int position = i;
            Glide.with(getContext())
                    .asBitmap()
                    .load(ImageUtils.getImageUrl(list.get(i).getCover()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            // 按半屏宽度等比计算图片高度
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // Height keeps the image's aspect ratio at half the screen width: on a
                            // 1080 px screen newWidth is 540, and a 400 × 600 image gives 540 ×
                            // 600 / 400 = 810 (integer division truncates).
                            int newWidth = DisplayUtils.getScreenWidth(((Activity) getContext())) / 2;
                            int newHeight = newWidth * height / width;

                            // The list may have been cleared by a page-1 result since this load
                            // started, so the index is checked before writing.
                            if (list.size() > position) {
                                list.get(position).setScale(newHeight);
                            }

                            // Each finished image redraws the whole list so the new height takes
                            // effect.
                            shopAdapter.notifyDataSetChanged();
                        }
                    });
        }

        shopAdapter.setNewData(list);
    }

    /**
     * When the product list fails, the spinner stops and the cached home sections are redrawn; the
     * product list keeps its current items.
     */
    @Override
    public void showErrNewList() {
        swipeLayout.setRefreshing(false);
        if (null != homeDto) {
            showBannerList(homeDto.getBanners());
            showAssemble(homeDto.getAssembles());
            showSeckill(homeDto.getSeckills());
            guanggao(homeDto.getRecommend());
        }
    }

    @Override
    public void setCanLoadMore(boolean canLoadMore) {
        // Turns the adapter's scroll-to-end trigger on or off as the presenter reports whether
        // more pages exist.
        shopAdapter.setEnableLoadMore(canLoadMore);
    }

    /**
     * Each bean of the new page gets a height from its image the same way as in showNewList; the
     * beans added to the adapter are these same objects, so writing setScale on them changes the
     * items being shown.
     */
    @Override
    public void appendNewList(final List<ShopBean> show) {
        for (int i = 0; i < show.size(); i++) {
            final int position = i;
            Glide.with(getContext())
                    .asBitmap()
                    .load(ImageUtils.getImageUrl(show.get(i).getCover()))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource,
                                                    @Nullable Transition<? super Bitmap> transition) {
                            // 按半屏宽度等比计算图片高度
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            int newWidth = DisplayUtils.getScreenWidth(((Activity) getContext())) / 2;
                            int newHeight = newWidth * height / width;

                            // Bounds check before writing the height, matching the one in
                            // showNewList.
                            if (show.size() > position) {
                                show.get(position).setScale(newHeight);
                            }
                            if (null != shopAdapter) {
                                shopAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
        shopAdapter.addData(show);
        // Ends the adapter's loading state so the next scroll to the end can request another page.
        shopAdapter.loadMoreComplete();
    }

    //刷新
    @Override
    public void onRefresh() {
        // Reloads home data, categories and the presenter's partner list; the staggered product
        // list is not reloaded from page 1 here.
        mPresenter.getHomeData(AccountHelper.getInstance().getcompanyId());
        mPresenter.getClassify(AccountHelper.getInstance().getcompanyId());
        mPresenter.loadPartnerList();

    }

    /**
     * 显示Banner列表
     *
     * @param dto
     */
    public void showBannerList(List<HomeDto.BannersBean> dto) {
        // Stored only when the banner is refilled with it: the click handler reads this field at
        // click time, so an empty or null list keeps the list of the images still shown.
        if (null != mCbBanner && null != dto && dto.size() > 0 && null != dto.get(0)) {
            bannerList = dto;
            List<String> titles = new ArrayList<>();
            List<String> images = new ArrayList<String>();
            // One empty title is added per image so the title list has the same length as the
            // image list.
            for (int i = 0; i < bannerList.size(); i++) {
                images.add(ImageUtils.getImageUrl(bannerList.get(i).getCover()));
                titles.add("");
            }
            // CircleIndicator 原点指示器
            mCbBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
            // 设置图片加载器
            mCbBanner.setImageLoader(new GlideImageLoaders());
            // 设置图片网址或地址的集合
            mCbBanner.setImages(images)
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            LoggerUtil.e("mjq", "ssssssssssss");
                            // position indexes bannerList in the same order the images were added,
                            // and the type selects web page (0), product detail (1) or coupon list
                            // (2); any other type does nothing.
                            if (bannerList.get(position).getBannerType() == 0) {
                                // The URL is trimmed before the web page opens.
                                webViewActivity.toActivity(getActivity(), bannerList.get(position).getBannerUrl().trim(), "详情");
                            } else if (bannerList.get(position).getBannerType() == 1) {
                                ShopInfoActivity.toActivity(getActivity(), 0, "" + bannerList.get(position).getBusinessId(), false);
                            } else if (bannerList.get(position).getBannerType() == 2) {
                                CouponActivity.toActivity(getActivity(), 1);
                            }
                        }
                    });
            // Pages turn with a depth animation every 3500 ms while autoplay is on, and the dot
            // indicator sits at the right.
            mCbBanner.setBannerAnimation(Transformer.DepthPage);
            mCbBanner.setBannerTitles(titles);
            mCbBanner.isAutoPlay(true);
            mCbBanner.setDelayTime(3500);
            mCbBanner.setIndicatorGravity(BannerConfig.RIGHT);
            //banner设置方法全部调用完毕时最后调用
            mCbBanner.start();
        }
    }

    @Override
    public void onPause() {
        // Only forwards to the base class.
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Only forwards to the base class.
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Only forwards to the base class.
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Left tile ids map to an index in mode11 by their slot in whichever layout is visible: a,
        // ba, ca, da give 0; bb, cb, db give 1; cc, dc give 2; dd gives 3. For example, in the
        // three-tile layout img_left_cb opens mode11 entry 1. Right tiles map to mode12 the same
        // way.
        switch (v.getId()) {
            //客服
            case R.id.img_kf:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // Opens customer service in mode 0.
                    CustomerServiceActivity.toActivity(getActivity(), 0);
                }
                break;
            //拨打电话
            case R.id.img_phone:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // The phone view and the context are handed to the helper that places the
                    // call.
                    ConstantUtils.callView(imgPhone, getContext());
                }
                break;
            //切换公司
            case R.id.tv_qiehuan:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // homeDto is cleared before the company picker opens so the next onResume
                    // reloads the home data and showHomeData does not skip the new company's
                    // result as equal.
                    homeDto = null;
                    OutletActivity.toActivity(getActivity());
                }
                break;
            //优惠劵
            case R.id.yfj_layout:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // Opens the coupon list in mode 1, the same mode the banner routes use.
                    CouponActivity.toActivity(getActivity(), 1);
                }
                break;
            //拼团
            case R.id.tv_pt_more:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // The assemble section's "more" link opens the full assemble list.
                    PuzzlePieceActivity.toActivity(getActivity());
                }
                break;
            //更多
            case R.id.tv_qg_more:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // The seckill section's "more" link opens the full seckill list.
                    SeckillActivity.toActivity(getActivity());
                }
                break;
            case R.id.img_sousuo:
                //扫码
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // The search icon opens the code-scanning screen.
                    SweepCodeActivity.toActivity(getActivity());
                }
                break;
            case R.id.img_left_a:
            case R.id.img_left_ba:
            case R.id.img_left_ca:
            case R.id.img_left_da:
                // Left tiles react only when home and recommend data exist, model1Lock is 0 or is
                // 1 with model1Status 1, and the countdown does not currently show that exact
                // literal text; right tiles have no such condition.
                if (!ButCommonUtils.isFastDoubleClick() && null != homeDto && null != homeDto.getRecommend() &&
                        (homeDto.getRecommend().getModel1Lock() == 0 || (homeDto.getRecommend().getModel1Lock() == 1 && homeDto.getRecommend().getModel1Status() == 1))
                        && !"已结束".equals(lefttime.getText())) {
                    butClick1(0);
                }
                break;
            case R.id.img_left_bb:
            case R.id.img_left_cb:
            case R.id.img_left_db:
                if (!ButCommonUtils.isFastDoubleClick() && null != homeDto && null != homeDto.getRecommend() &&
                        (homeDto.getRecommend().getModel1Lock() == 0 || (homeDto.getRecommend().getModel1Lock() == 1 && homeDto.getRecommend().getModel1Status() == 1))
                        && !"已结束".equals(lefttime.getText())) {
                    butClick1(1);
                }
                break;
            case R.id.img_left_cc:
            case R.id.img_left_dc:
                if (!ButCommonUtils.isFastDoubleClick() && null != homeDto && null != homeDto.getRecommend() &&
                        (homeDto.getRecommend().getModel1Lock() == 0 || (homeDto.getRecommend().getModel1Lock() == 1 && homeDto.getRecommend().getModel1Status() == 1))
                        && !"已结束".equals(lefttime.getText())) {
                    butClick1(2);
                }
                break;
            case R.id.img_left_dd:
                if (!ButCommonUtils.isFastDoubleClick() && null != homeDto && null != homeDto.getRecommend() &&
                        (homeDto.getRecommend().getModel1Lock() == 0 || (homeDto.getRecommend().getModel1Lock() == 1 && homeDto.getRecommend().getModel1Status() == 1))
                        && !"已结束".equals(lefttime.getText())) {
                    butClick1(3);
                }
                break;
            case R.id.img_right_a:
            case R.id.img_right_ba:
            case R.id.img_right_ca:
            case R.id.img_right_da:
                // Right tiles only apply the double-tap guard before routing.
                if (!ButCommonUtils.isFastDoubleClick()) {
                    butClick2(0);
                }
                break;
            case R.id.img_right_bb:
            case R.id.img_right_cb:
            case R.id.img_right_db:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    butClick2(1);
                }
                break;
            case R.id.img_right_cc:
            case R.id.img_right_dc:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    butClick2(2);
                }
                break;
            case R.id.img_right_dd:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    butClick2(3);
                }
                break;
        }
    }

    /**
     * Opens the target of right-side tile position. RecommendType 1 opens a detail page chosen by
     * BusinessCid 1–5. RecommendType 2 opens a section. RecommendType 3 opens getBannerUrl in the
     * web view when it is non-empty. Any other type or cid does nothing.
     */
    private void butClick2(int position) {
        if (null != homeDto && null != homeDto.getRecommend() && null != homeDto.getRecommend().getMode12()) {
            if (null != homeDto.getRecommend().getMode12().get(position) && homeDto.getRecommend().getMode12().get(position).getRecommendType() == 1) {
                if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 1) {
                    ShopInfoActivity.toActivity(getActivity(), 0, "" + homeDto.getRecommend().getMode12().get(position).getBusinessId(), false);
                } else if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 2) {
                    ShopInfoActivity.toActivity(getContext(), 2, "",
                            "" + homeDto.getRecommend().getMode12().get(position).getBusinessId(), null);
                } else if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 3) {
                    ShopInfoActivity.toActivity(getContext(), 3, "" + homeDto.getRecommend().getMode12().get(position).getBusinessId(),
                            "", null);
                } else if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 4) {
                    ShopInfoActivity.toActivity(getActivity(), 1, "" + homeDto.getRecommend().getMode12().get(position).getBusinessId(), true);
                } else if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 5) {
                    ShopInfoActivity.toActivity(getActivity(), 4, "" + homeDto.getRecommend().getMode12().get(position).getGoodsId(),
                            "" + homeDto.getRecommend().getMode12().get(position).getBusinessId(), AccountHelper.getInstance().getData(AccountHelper.userId));
                }
            } else if (null != homeDto.getRecommend().getMode12().get(position) && homeDto.getRecommend().getMode12().get(position).getRecommendType() == 2) {
                // Type 2 opens a section by businessCid: 1 posts the menu event with position -1,
                // 2 to 5 open fixed screens, and 6 to 8 look up businessId in classify.
                if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 1) {
                    ((MainActivity) getActivity()).setPosition(-1);
                    ifItem = true;
                    EventBus.getDefault().post(new showItemEvent(1));
                } else if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 2) {
                    SeckillActivity.toActivity(getActivity());
                } else if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 3) {
                    PuzzlePieceActivity.toActivity(getActivity());
                } else if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 4) {
                    PointShopActivity.toActivity(getContext());
                } else if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 5) {
                    PartnerActivity.toActivity(getActivity());
                } else if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 6) {
                    // The matching category index is passed one-based (i + 1); when no category id
                    // matches, the loop ends and nothing opens.
                    for (int i = 0; i < classify.size(); i++) {
                        if (homeDto.getRecommend().getMode12().get(position).getBusinessId() == classify.get(i).getId()) {
                            PartnerActivity.toActivity(getContext(), "" + homeDto.getRecommend().getMode12().get(position).getBusinessId(), i + 1);
                            break;
                        }
                    }
                } else if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 7) {
                    // Here the zero-based index goes to MainActivity, followed by the same ifItem
                    // flag and showItemEvent(1) post as a menu tap.
                    for (int i = 0; i < classify.size(); i++) {
                        if (homeDto.getRecommend().getMode12().get(position).getBusinessId() == classify.get(i).getId()) {
                            ((MainActivity) getActivity()).setPosition(i);
                            ifItem = true;
                            EventBus.getDefault().post(new showItemEvent(1));
                            break;
                        }
                    }
                } else if (homeDto.getRecommend().getMode12().get(position).getBusinessCid() == 8) {
                    // Also passes the matching index one-based, like the cid 6 branch.
                    for (int i = 0; i < classify.size(); i++) {
                        if (homeDto.getRecommend().getMode12().get(position).getBusinessId() == classify.get(i).getId()) {
                            PointShopActivity.toActivity(getContext(), "" + homeDto.getRecommend().getMode12().get(position).getBusinessId(), i + 1);
                            break;
                        }
                    }
                }
            } else if (null != homeDto.getRecommend().getMode12().get(position) &&
                    homeDto.getRecommend().getMode12().get(position).getRecommendType() == 3 && !TextUtils.isEmpty(homeDto.getRecommend().getMode12().get(position).getBannerUrl())) {
                // Opens the recommend entry's URL in the web page with the same title as the
                // banner routes.
                webViewActivity.toActivity(getActivity(), homeDto.getRecommend().getMode12().get(position).getBannerUrl(), "详情");
            }
        }
    }

    /**
     * Routes a tap on left tile position through the mode11 list with the same type and
     * businessCid table as butClick2; onClick applies the lock, status and countdown checks before
     * calling it.
     */
    private void butClick1(int position) {
        if (null != homeDto && null != homeDto.getRecommend() && null != homeDto.getRecommend().getMode11()) {
            if (null != homeDto.getRecommend().getMode11().get(position) && homeDto.getRecommend().getMode11().get(position).getRecommendType() == 1) {
                if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 1) {
                    ShopInfoActivity.toActivity(getActivity(), 0, "" + homeDto.getRecommend().getMode11().get(position).getBusinessId(), false);
                } else if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 2) {
                    ShopInfoActivity.toActivity(getContext(), 2, "",
                            "" + homeDto.getRecommend().getMode11().get(position).getBusinessId(), null);
                } else if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 3) {
                    ShopInfoActivity.toActivity(getContext(), 3, "" + homeDto.getRecommend().getMode11().get(position).getBusinessId(),
                            "", null);
                } else if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 4) {
                    ShopInfoActivity.toActivity(getActivity(), 1, "" + homeDto.getRecommend().getMode11().get(position).getBusinessId(), true);
                } else if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 5) {
                    ShopInfoActivity.toActivity(getActivity(), 4, "" + homeDto.getRecommend().getMode11().get(position).getGoodsId(),
                            "" + homeDto.getRecommend().getMode11().get(position).getBusinessId(), AccountHelper.getInstance().getData(AccountHelper.userId));
                }
            } else if (null != homeDto.getRecommend().getMode11().get(position) && homeDto.getRecommend().getMode11().get(position).getRecommendType() == 2) {
                // Type 2 branch matches butClick2: cid 1 posts the menu event with position -1, 2
                // to 5 open fixed screens, 6 to 8 look up classify.
                if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 1) {
                    ((MainActivity) getActivity()).setPosition(-1);
                    ifItem = true;
                    EventBus.getDefault().post(new showItemEvent(1));
                } else if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 2) {
                    SeckillActivity.toActivity(getActivity());
                } else if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 3) {
                    PuzzlePieceActivity.toActivity(getActivity());
                } else if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 4) {
                    PointShopActivity.toActivity(getContext());
                } else if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 5) {
                    PartnerActivity.toActivity(getActivity());

                } else if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 6) {
                    // One-based index of the matching category; no match opens nothing.
                    for (int i = 0; i < classify.size(); i++) {
                        if (homeDto.getRecommend().getMode11().get(position).getBusinessId() == classify.get(i).getId()) {
                            PartnerActivity.toActivity(getContext(), "" + homeDto.getRecommend().getMode11().get(position).getBusinessId(), i + 1);
                            break;
                        }
                    }
                } else if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 7) {
                    // Zero-based index to MainActivity, then the same flag and event post as a
                    // menu tap.
                    for (int i = 0; i < classify.size(); i++) {
                        if (homeDto.getRecommend().getMode11().get(position).getBusinessId() == classify.get(i).getId()) {
                            ((MainActivity) getActivity()).setPosition(i);
                            ifItem = true;
                            EventBus.getDefault().post(new showItemEvent(1));
                            break;
                        }
                    }
                } else if (homeDto.getRecommend().getMode11().get(position).getBusinessCid() == 8) {
                    // One-based index, as in the cid 6 branch.
                    for (int i = 0; i < classify.size(); i++) {
                        if (homeDto.getRecommend().getMode11().get(position).getBusinessId() == classify.get(i).getId()) {
                            PointShopActivity.toActivity(getContext(), "" + homeDto.getRecommend().getMode11().get(position).getBusinessId(), i + 1);
                            break;
                        }
                    }
                }
            } else if (null != homeDto.getRecommend().getMode11().get(position) &&
                    homeDto.getRecommend().getMode11().get(position).getRecommendType() == 3 && !TextUtils.isEmpty(homeDto.getRecommend().getMode11().get(position).getBannerUrl())) {
                // Type 3 with a non-empty URL opens it in the web page; type 3 with an empty URL
                // and any other type do nothing.
                webViewActivity.toActivity(getActivity(), homeDto.getRecommend().getMode11().get(position).getBannerUrl(), "详情");
            }
        }
    }

    /**
     * Runs on the main thread when an OutletEvent arrives and reloads home data, categories and
     * the first product page for the company AccountHelper now holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowItem(OutletEvent event) {

        mPresenter.getHomeData(AccountHelper.getInstance().getcompanyId());
        mPresenter.getClassify(AccountHelper.getInstance().getcompanyId());
        mPresenter.getNewList(1);

        // The event is dropped from EventBus's sticky cache so a subscriber that registers later
        // does not receive it again and reload a second time.
        EventBus.getDefault().removeStickyEvent(event);
    }

}
