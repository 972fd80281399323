/*
 * Shows one product's detail page and routes the user on to ordering, sharing, history and
 * customer service. lazyLoad reads the launch extras, wires the click handlers and asks the
 * presenter for one of four payloads, chosen by the points flag and the numeric type. The
 * presenter answers through showShopInfo, showSeckillInfo or showAssembleInfo, or errInfo on
 * failure, and each stores its DTO in a field. The click handlers read those fields when tapped,
 * so they act on whatever payload has arrived by then. Each payload fills the same price, label
 * and button views, and its HTML body is resized by getNewContent before the WebView loads it.
 */
package com.app.ruilanshop.ui.shopinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.ButCommonUtils;
import cn.com.velveno.core.utils.DateUtil;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ScreenUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.AssembleInfoDto;
import com.app.ruilanshop.bean.DistAmtInfoDto;
import com.app.ruilanshop.bean.SeckillInfoDto;
import com.app.ruilanshop.bean.ShopInfoDto;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.ui.customerService.CustomerServiceActivity;
import com.app.ruilanshop.ui.historyPuzzlepiece.HistoryPuzzlePieceActivity;
import com.app.ruilanshop.ui.orderConfirmation.OrderConfirmationActivity;
import com.app.ruilanshop.ui.partner.PartnerSharActivityActivity;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.ConstantUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.util.countUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.reflect.Method;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Presenter-backed activity implementing the ShopInfoView callbacks; bean, seckillInfoDto and
 * assembleInfoDto are filled by those callbacks, and the handlers from lazyLoad read them.
 */
public class ShopInfoActivity extends BaseMvpActivity<ShopInfoPresenter> implements ShopInfoView {
    public static final String path = "/ShopInfo/ShopInfoActivity";
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.shop_img)
    ImageView shopImg;
    @BindView(R.id.tv_shar)
    TextView tvShar;
    @BindView(R.id.yuding)
    TextView yuding;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.yuan)
    TextView yuan;
    @BindView(R.id.tv_jiesun)
    TextView tvJiesun;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.cy_num)
    TextView cyNum;
    @BindView(R.id.cy_a)
    TextView cyA;
    @BindView(R.id.cy_chai_num)
    TextView cyChaiNum;
    @BindView(R.id.cy_b)
    TextView cyB;
    @BindView(R.id.cy_c)
    TextView cyC;
    @BindView(R.id.tv_lishi)
    TextView tvLishi;
    @BindView(R.id.cy_d)
    TextView cyD;
    @BindView(R.id.tv_buy_num)
    TextView tvBuyNum;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.cb_banner)
    ConvenientBanner mCbBanner;
    @BindView(R.id.ll)
    RelativeLayout ll;
    @BindView(R.id.img_back)
    LinearLayout imgBack;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.img_kf)
    ImageView imgKf;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.tv_ck)
    TextView tvCk;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;
    /**
     * True for points-priced goods; set from the intent and forced to true when type is 1, before
     * the load request is chosen.
     */
    private boolean ifPoints;
    /**
     * Passed unchanged to the order confirmation screen by both the buy and the reserve handlers.
     */
    private String referenceId;
    /**
     * Selects the data source and the button routing: 2 loads the seckill payload, 3 the group
     * payload, and 0, 1 and 4 the plain goods payload; 4 also fetches partner amounts.
     */
    private int type;
    private String id;
    /**
     * Needed for type 2, where it goes with id to getSeckillInfo, and for type 4, where it keys
     * getdistAmtInfos and is passed on to sharing and ordering.
     */
    private String seckillId;
    /**
     * Each of the three DTO fields stays null until its own show callback runs; handlers
     * null-check bean and the group DTO, while the seckill DTO is passed on as it is.
     */
    private SeckillInfoDto seckillInfoDto;
    private AssembleInfoDto assembleInfoDto;
    private ShopInfoDto bean;
    /**
     * True while the video player is the square, width-high size; the fullscreen toggle and
     * onAutoComplete keep it in step with the player's layout.
     */
    private boolean squareSize = true;

    @Override
    protected ShopInfoPresenter createPresenter() {
        return new ShopInfoPresenter(this);
    }


    /**
     * 商城商品点击事件
     * @param id
     */
    public static void toActivity(Context context, int type, String id, boolean ifPoints) {
        // Launcher for plain and points goods; it puts no seckillId or referenceId, so lazyLoad
        // reads both as null.
        Intent intent = new Intent(context, ShopInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("ifPoints", ifPoints);
        context.startActivity(intent);
    }
    /**
     * 秒杀商品点击事件
     * @param id
     */
    public static void toActivity(Context context, int type, String id,String seckillId,String referenceId) {
        // Launcher for seckill and similar entries; it puts no ifPoints extra, so lazyLoad reads
        // it as false and picks the loader from type alone.
        Intent intent = new Intent(context, ShopInfoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("seckillId", seckillId);
        intent.putExtra("referenceId", referenceId);
        context.startActivity(intent);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_shop_info;
    }

    @Override
    public void onBindView() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // The screen width is used as both banner and player height, giving a square box; on a
        // 1080-pixel-wide screen each is 1080 by 1080.
        int width= ScreenUtil.getScreenWidth();
        mCbBanner.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
        videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width));
        // Missing string extras come back as null; type falls back to 0 (plain goods) and ifPoints
        // to false.
        id = getIntent().getStringExtra("id");
        seckillId = getIntent().getStringExtra("seckillId");
        type = getIntent().getIntExtra("type", 0);
        ifPoints = getIntent().getBooleanExtra("ifPoints", false);
        referenceId = getIntent().getStringExtra("referenceId");
        imgPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phone icon hands itself and this activity to ConstantUtils.callView, which
                // does the actual calling work.
                ConstantUtils.callView(imgPhone, ShopInfoActivity.this);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ButCommonUtils.isFastDoubleClick filters rapid repeat taps, here and in every
                // other handler, so one tap starts at most one action or screen.
                if (!ButCommonUtils.isFastDoubleClick()) {
                    finish();
                }
            }
        });
        tvLishi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // The history screen needs the group DTO's id, so the tap does nothing until
                    // showAssembleInfo has stored it.
                    if (assembleInfoDto != null) {
                        HistoryPuzzlePieceActivity.toActivity(ShopInfoActivity.this,assembleInfoDto.getId()+"");
                    }
                }
            }
        });
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // Routing follows the launch type: 2 and 3 hand their own DTOs to dedicated
                    // order entry points, and any other type needs the plain bean to be loaded
                    // first.
                    if (type == 2) {
                        OrderConfirmationActivity.toMsActivity(ShopInfoActivity.this, seckillInfoDto,referenceId,false);
                    } else if (type == 3) {
                        OrderConfirmationActivity.toPtActivity(ShopInfoActivity.this, assembleInfoDto,referenceId,false);
                    } else if(bean!=null){
                        // The 0 here is the amount argument; the reserve button passes the deposit
                        // in the same slot.
                        OrderConfirmationActivity.toActivity(ShopInfoActivity.this, bean, 0, ifPoints,type, referenceId,seckillId);
                    }
                }
            }
        });
        yuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // Same routing as the buy button, except the last flag is true and the plain
                    // path carries bean.getDeposit() instead of 0.
                    if (type == 2) {
                        OrderConfirmationActivity.toMsActivity(ShopInfoActivity.this, seckillInfoDto,referenceId,true);
                    } else if (type == 3) {
                        OrderConfirmationActivity.toPtActivity(ShopInfoActivity.this, assembleInfoDto,referenceId,true);
                    } else if(bean!=null){
                        OrderConfirmationActivity.toActivity(ShopInfoActivity.this, bean,bean.getDeposit(), ifPoints,type, referenceId,seckillId);
                    }
                }
            }
        });
        tvShar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // Share routing uses the same type split; type 4 also passes type and
                    // seckillId, so the share screen knows the partner context.
                    if (type == 2) {
                        PartnerSharActivityActivity.toActivity(ShopInfoActivity.this, seckillInfoDto);
                    } else if (type == 3) {
                        PartnerSharActivityActivity.toActivity(ShopInfoActivity.this, assembleInfoDto);
                    } else if(type==4){
                        PartnerSharActivityActivity.toActivity(ShopInfoActivity.this, bean,type,seckillId);
                    } else {
                        // Plain goods pass 1 to the share screen for points goods and 0 otherwise.
                        if (ifPoints) {
                            PartnerSharActivityActivity.toActivity(ShopInfoActivity.this, bean, 1);
                        } else {
                            PartnerSharActivityActivity.toActivity(ShopInfoActivity.this, bean, 0);
                        }
                    }
                }
            }
        });


        // Type 1 means points goods even when the ifPoints extra was not set, so the points loader
        // below wins for it.
        if (type == 1) {
            ifPoints = true;
        }
        // Exactly one request is sent; a type outside 0 to 4 with ifPoints false sends none and
        // the page stays blank.
        if(ifPoints){
            mPresenter.getPointsInfo(id);
        }else if (type == 0 || type == 1 || type==4) {
            mPresenter.getGoodInfo(id);
        } else if (type == 2) {
            mPresenter.getSeckillInfo(id, seckillId);
        } else if (type == 3) {
            mPresenter.getAssembleInfo(id);
        }

        imgKf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // Each non-null DTO opens customer service with its goods id; normally only
                    // one is loaded, since each type fills one field.
                    if (bean != null) {
                        CustomerServiceActivity.toActivity(ShopInfoActivity.this, bean.getId());
                    }
                    if (seckillInfoDto != null) {
                        CustomerServiceActivity.toActivity(ShopInfoActivity.this, seckillInfoDto.getGoodsId());
                    }
                    if (assembleInfoDto != null) {
                        CustomerServiceActivity.toActivity(ShopInfoActivity.this, assembleInfoDto.getGoodsId());
                    }
                }
            }
        });
        // This replaces the player's own fullscreen handling. The view switches between screen
        // height and the square width height; squareSize tells which of the two is in use.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (squareSize) {
                    squareSize = false;
                    videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getScreenHeight()));
                } else {
                    squareSize = true;
                    videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
                }
            }
        });
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override

            public void onClickStartIcon(String url, Object... objects) {

            }

            @Override

            public void onClickStartError(String url, Object... objects) {

            }

            @Override

            public void onClickStop(String url, Object... objects) {

            }

            @Override

            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override

            public void onClickResume(String url, Object... objects) {

            }

            @Override

            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override

            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override

            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override

            public void onAutoComplete(String url, Object... objects) {
                // On playback end the player is hidden and put back to the square size with the
                // flag reset, so the next play and the next toggle start from the square state.
                videoPlayer.setVisibility(View.GONE);
                videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,width));
                squareSize = true;
            }

            @Override

            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override

            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override

            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override

            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override

            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override

            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override

            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override

            public void onPlayError(String url, Object... objects) {

            }

            @Override

            public void onClickStartThumb(String url, Object... objects) {

            }

            @Override

            public void onClickBlank(String url, Object... objects) {

            }

            @Override

            public void onClickBlankFullscreen(String url, Object... objects) {

            }

        });

    }

    @Override
    public void showShopInfo(ShopInfoDto bean) {
        // A null payload is ignored; otherwise the page is set up for plain or points goods, with
        // the banner shown and the single cover image hidden.
        if (bean != null) {
            // The partner amount request for type 4 is sent before rendering, and its answer
            // arrives later in showdistAmtInfos or showerrdistAmtInfos.
            if(type==4){
                mPresenter.getdistAmtInfos(""+seckillId);
            }
            // Any exception in this block, such as a null attachment list, is printed, and the
            // remaining views are left as they were.
            try {
                this.bean = bean;
                mCbBanner.setVisibility(View.VISIBLE);
                shopImg.setVisibility(View.GONE);
                tvType.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                // Cover attachments are removed from the bean's own list; the i-- makes the index
                // step back, so the item that shifts into the freed slot is checked too. With
                // [cover, cover, image], both covers go and only the image is left.
                for (int i = 0; i < bean.getAttachments().size(); i++) {
                    if (bean.getAttachments().get(i).getIsCover() == 1) {
                        bean.getAttachments().remove(i--);
                    }
                }
                // The banner receives the attachment list that is left after the covers were taken
                // out.
                showBannerList(bean.getAttachments());
                if (ifPoints) {
                    tvYuan.setVisibility(View.VISIBLE);
                    // The points figure is shown only when the goods have at least one property
                    // entry; otherwise the label appears without a number.
                    if(bean.getGoodsPropertys()!=null&&bean.getGoodsPropertys().size()>0) {
                        yuan.setText(bean.getPoints()+" 积分");
                    }else{
                        yuan.setText(" 积分");
                    }
                    // Points goods always show the struck-through original price, even when it is
                    // 0, unlike the plain branch below.
                    tvYuan.setText("原价 ¥" + AmountUtils.changeF2Y(bean.getOriginalPrice() + ""));
                    //设置中划线并加清晰
                    tvYuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    tvCk.setVisibility(View.VISIBLE);
                    tvCk.setText("库存:" + bean.getStock());
                } else {
                    tvYuan.setVisibility(View.VISIBLE);
                    yuan.setText("¥" + AmountUtils.changeF2Y(bean.getMinPrice() + ""));
                    if (bean.getOriginalPrice() != 0) {
                        tvYuan.setText("原价 ¥" + AmountUtils.changeF2Y(bean.getOriginalPrice() + ""));
                        //设置中划线并加清晰
                        tvYuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        tvYuan.setText("");
                    }
                }

                // The saving is the original price minus the minimum price, in the units the DTO
                // holds; with 12900 and 9900, 3000 goes to changeF2Y, and a difference of zero or
                // less hides the saving label.
                if ((bean.getOriginalPrice() - bean.getMinPrice()) <= 0) {
                    tvJiesun.setVisibility(View.INVISIBLE);
                } else {
                    tvJiesun.setText("立省 ¥" + AmountUtils.changeF2Y((bean.getOriginalPrice() - bean.getMinPrice()) + ""));
                }

                tvTime.setVisibility(View.INVISIBLE);
                tvBuyNum.setVisibility(View.VISIBLE);
                tvLishi.setVisibility(View.GONE);
                // The displayed sales count adds the real and virtual volumes, so 10 and 5 show as
                // 15, inside coloured font tags rendered by Html.fromHtml.
                int count=bean.getSalesVolume()+bean.getVirtualSalesVolume();
                tvBuyNum.setText(Html.fromHtml("<html><body><font color=\"#9DA6B3\">已销售</font><font color=\"#FF5C77\">" + count + "</font><font color=\"#9DA6B3\">人</font></body></html>"));
                name.setText(bean.getTitle());
                // Group-progress views belong only to the group layout and are hidden for plain
                // goods.
                cyA.setVisibility(View.GONE);
                cyNum.setVisibility(View.GONE);
                cyB.setVisibility(View.GONE);
                cyC.setVisibility(View.GONE);
                cyChaiNum.setVisibility(View.GONE);
                cyD.setVisibility(View.GONE);
                tvShar.setText("分享");
                buy.setVisibility(View.VISIBLE);
                if (ifPoints) {
                    // A purchase limit above zero locks the button only when the bought number
                    // equals the limit; a limit of zero or below always leaves it clickable.
                    if(bean.getPurchaseLimit() > 0){
                        if(bean.getPurchaseLimit()==bean.getBuyNumber()){
                            // Clearing clickable after the listener from lazyLoad was set stops
                            // taps from reaching it, so the button stays visible but inert.
                            buy.setClickable(false);
                            buy.setText(bean.getPoints() + "\n已兑换");
                        }else{
                            buy.setClickable(true);
                            buy.setText(bean.getPoints() + "\n兑换");
                        }
                    }else{
                        buy.setClickable(true);
                        buy.setText(bean.getPoints() + "\n兑换");
                    }

                    yuding.setVisibility(View.GONE);
                } else {
                    // Button text is the amount, then a line break, then the action label, so it
                    // shows on two lines.
                    buy.setText("¥" + AmountUtils.changeF2Y(bean.getMinPrice() + "") + "\n购买");
                    // The reserve button appears only for a positive deposit, which is also what
                    // its handler passes on as the amount.
                    if (bean.getDeposit() > 0) {
                        yuding.setVisibility(View.VISIBLE);
                        yuding.setText("¥" + AmountUtils.changeF2Y(bean.getDeposit() + "") + "\n预订");
                    } else {
                        yuding.setVisibility(View.GONE);
                    }
                }
                // JavaScript is enabled and the page is fitted to the view width in one column
                // with zoom buttons hidden; the same setup is repeated in the other two show
                // methods.
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setBuiltInZoomControls(false);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
                webSettings.setTextSize(WebSettings.TextSize.LARGEST);
                webView.setWebViewClient(new WebViewClient());
                // The body is wrapped in html and body tags before getNewContent rewrites the
                // image sizes.
                String html = getNewContent("<html><body>" + bean.getContents() + "</body></html>");
                // Loaded with a base URL, so the HTML is taken as it is and not as a URL: a '#' or
                // '%' in it (inline colours, the 100% width above) is neither cut nor decoded.
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 合伙人分润价格
     * @param beans
     */
    @Override
    public void showdistAmtInfos(List<DistAmtInfoDto> beans) {
        // An empty or null list hides the partner amount list; otherwise a fresh adapter and
        // layout manager are set on each call.
        if(beans!=null&&beans.size()>0){
            recyclerView.setVisibility(View.VISIBLE);
            ShopPartnerItemAdapter adapter = new ShopPartnerItemAdapter(beans);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }else{
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }
    @Override
    public void showerrdistAmtInfos() {
        // A failed partner amount request leaves the list invisible, but it keeps its space in the
        // layout.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAssembleInfo(AssembleInfoDto assembleInfoDto) {
        // The group payload replaces the banner with a single cover image and adds end time,
        // progress and history views.
        if (assembleInfoDto != null) {
            try {
                this.assembleInfoDto = assembleInfoDto;
                mCbBanner.setVisibility(View.GONE);
                shopImg.setVisibility(View.VISIBLE);
                buy.setVisibility(View.VISIBLE);
                // The cover loads only for a non-empty path, sized to a screen-width square with a
                // placeholder; otherwise shopImg keeps whatever it showed before.
                if (assembleInfoDto.getCover() != null && !"".equals(assembleInfoDto.getCover())) {
                    RequestOptions requestOptions = GlideImageLoader.SchoolCardRequestOptions();
                    requestOptions.placeholder(R.drawable.wtt);
                    requestOptions.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
                    GlideImageLoader.load(this, ImageUtils.getImageUrl(assembleInfoDto.getCover()), shopImg, requestOptions);
                }
                // A group price of 0 shows a blank price and a locked "¥0" button. Any other price
                // makes the button clickable with the group label, unless the user has joined.
                if (assembleInfoDto.getPrice() != 0) {
                    yuan.setText("¥" + AmountUtils.changeF2Y(assembleInfoDto.getPrice() + ""));
                    buy.setClickable(true);
                    buy.setText("¥" + AmountUtils.changeF2Y(assembleInfoDto.getPrice() + "") + "\n拼团");
                } else {
                    yuan.setText("  ");
                    buy.setText("¥0" + "\n拼团");
                    buy.setClickable(false);
                }
                // A joined user sees the joined label with the button locked when the limit is
                // reached or when the second join flag is 1; limit 1 with 1 bought locks it. This
                // overrides the label set just above.
                if(assembleInfoDto.getHasJoin()==1){
                    if(assembleInfoDto.getLimitCnt()<=assembleInfoDto.getBuyCnt()){
                        buy.setText("¥" + AmountUtils.changeF2Y(assembleInfoDto.getPrice() + "") + "\n已加入");
                        buy.setClickable(false);
                    }else if(assembleInfoDto.getHasLinejoin()==1){
                        buy.setText("¥" + AmountUtils.changeF2Y(assembleInfoDto.getPrice() + "") + "\n已加入");
                        buy.setClickable(false);
                    }
                }
                name.setText(assembleInfoDto.getTitle());
                // An original price of 0 clears the struck-through label instead of showing a
                // zero.
                if (assembleInfoDto.getOriPrice() != 0) {
                    tvYuan.setText("原价 ¥" + AmountUtils.changeF2Y(assembleInfoDto.getOriPrice() + ""));
                    //设置中划线并加清晰
                    tvYuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                } else {
                    tvYuan.setText("");
                }
                // Same saving rule as for plain goods, but using the group price; with 5000 and
                // 3500, 1500 is shown.
                if ((assembleInfoDto.getOriPrice() - assembleInfoDto.getPrice()) <= 0) {
                    tvJiesun.setVisibility(View.INVISIBLE);
                } else {
                    tvJiesun.setText(  "立省 ¥" + AmountUtils.changeF2Y((assembleInfoDto.getOriPrice() - assembleInfoDto.getPrice()) + ""));
                }
                // With an original price the reserve button becomes a buy-at-original-price
                // option, and its handler still goes through the group order entry with the final
                // flag true.
                if (assembleInfoDto.getOriPrice()>0) {
                    yuding.setVisibility(View.VISIBLE);
                    yuding.setText("¥" + AmountUtils.changeF2Y(assembleInfoDto.getOriPrice() + "") + "\n原价购买");
                } else {
                    yuding.setVisibility(View.GONE);
                }
                // An end time containing '-' is shown as it is; any other value must parse as a
                // long for DateUtil.formatDate2, or the exception ends rendering in the catch
                // below.
                if (!TextUtils.isEmpty(assembleInfoDto.getEndTime())) {
                    if(assembleInfoDto.getEndTime().contains("-")){
                        tvTime.setText("拼团结束时间：" + assembleInfoDto.getEndTime());
                    }else{
                        tvTime.setText("拼团结束时间：" + DateUtil.formatDate2(Long.valueOf(assembleInfoDto.getEndTime())));
                    }
                } else {
                    tvTime.setVisibility(View.INVISIBLE);
                }

                // All six progress views are hidden first; the branch below hides some of them
                // again, so none are shown afterwards in either case.
                cyA.setVisibility(View.GONE);
                cyNum.setVisibility(View.GONE);
                cyB.setVisibility(View.GONE);
                cyC.setVisibility(View.GONE);
                cyChaiNum.setVisibility(View.GONE);
                cyD.setVisibility(View.GONE);
                tvBuyNum.setVisibility(View.GONE);
                tvLishi.setVisibility(View.VISIBLE);
                // The participant count is written even though its view was just hidden.
                cyNum.setText(assembleInfoDto.getAttendPeop() + "");
                // The remaining count is needed minus attended, for example 5 minus 3 gives 2; it
                // is written only when positive.
                if(assembleInfoDto.getNeedPeop()-assembleInfoDto.getAttendPeop()>0){
                    cyChaiNum.setText((assembleInfoDto.getNeedPeop()-assembleInfoDto.getAttendPeop())+"");
                }else{
                    cyC.setVisibility(View.GONE);
                    cyChaiNum.setVisibility(View.GONE);
                    cyD.setVisibility(View.GONE);
                }
                // The history entry shows the server-side participant total and opens
                // HistoryPuzzlePieceActivity when tapped.
                tvLishi.setText("历史参与" + assembleInfoDto.getServerPeop() + "人");
                tvType.setVisibility(View.VISIBLE);
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setBuiltInZoomControls(false);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
                webSettings.setTextSize(WebSettings.TextSize.LARGEST);
                webView.setWebViewClient(new WebViewClient());
                String html = getNewContent("<html><body>" + assembleInfoDto.getContent() + "</body></html>");
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showSeckillInfo(SeckillInfoDto seckillInfoDto) {
        // The seckill payload uses the first property entry for every price and gives the button a
        // status-dependent label.
        if (seckillInfoDto != null) {
            try {
                name.setText(seckillInfoDto.getTitle());
                this.seckillInfoDto = seckillInfoDto;
                mCbBanner.setVisibility(View.GONE);
                shopImg.setVisibility(View.VISIBLE);
                if (seckillInfoDto.getCover() != null && !"".equals(seckillInfoDto.getCover())) {
                    RequestOptions requestOptions = GlideImageLoader.SchoolCardRequestOptions();
                    requestOptions.placeholder(R.drawable.wtt);
                    requestOptions.override(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth());
                    GlideImageLoader.load(this, ImageUtils.getImageUrl(seckillInfoDto.getCover()), shopImg, requestOptions);
                }
                //秒杀商品
                tvType.setBackgroundResource(R.drawable.bg_red);
                tvType.setText("秒杀");
                // The end time is always parsed as a long here, so a null or non-numeric value
                // throws and the catch skips the rest of the rendering.
                tvTime.setText("秒杀结束时间：" + DateUtil.formatDate2(Long.valueOf(seckillInfoDto.getEndTime())));
                cyA.setVisibility(View.GONE);
                cyNum.setVisibility(View.GONE);
                cyB.setVisibility(View.GONE);
                cyC.setVisibility(View.GONE);
                cyChaiNum.setVisibility(View.GONE);
                cyD.setVisibility(View.GONE);
                tvBuyNum.setVisibility(View.VISIBLE);
                tvLishi.setVisibility(View.GONE);
                // The sales figure adds the sales volume and the join number, unlike the plain
                // goods, which add a virtual volume.
                int count=seckillInfoDto.getSalesVolume()+seckillInfoDto.getJoinNumber();
                tvBuyNum.setText(Html.fromHtml("<html><body><font color=\"#9DA6B3\">已销售</font><font color=\"#FF5C77\">" + count + "</font><font color=\"#9DA6B3\">人</font></body></html>"));
                tvShar.setText("分享秒杀");
                // The price and saving come from the first property only; with no properties the
                // price, saving and original-price views keep what they held before.
                if (seckillInfoDto.getPropertyVOS() != null && seckillInfoDto.getPropertyVOS().size() > 0) {
                    yuan.setText("¥" + AmountUtils.changeF2Y(seckillInfoDto.getPropertyVOS().get(0).getPrice() + ""));
                    if ((seckillInfoDto.getPropertyVOS().get(0).getOriginalPrice() - seckillInfoDto.getPropertyVOS().get(0).getPrice()) <= 0) {
                        tvJiesun.setVisibility(View.INVISIBLE);
                    } else {
                        tvJiesun.setText(  "立省 ¥" + AmountUtils.changeF2Y((seckillInfoDto.getPropertyVOS().get(0).getOriginalPrice() - seckillInfoDto.getPropertyVOS().get(0).getPrice()) + ""));
                    }
                    if (seckillInfoDto.getPropertyVOS().get(0).getOriginalPrice() != 0) {
                        tvYuan.setText("原价 ¥" + AmountUtils.changeF2Y(seckillInfoDto.getPropertyVOS().get(0).getOriginalPrice() + ""));
                        //设置中划线并加清晰
                        tvYuan.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    } else {
                        tvYuan.setText("");
                    }
                }
                buy.setVisibility(View.VISIBLE);
                // Status 3, 0 and 1 each lock the button with their own label; any other status
                // allows buying, subject to the purchase limit.
                if (seckillInfoDto.getStatus() == 3) {
                    // This reads the first property without the size check above, so with an empty
                    // list the exception goes to the catch and the rest is left unrendered.
                    buy.setText("¥" + AmountUtils.changeF2Y(seckillInfoDto.getPropertyVOS().get(0).getPrice() + "") + "\n已结束");
                    buy.setClickable(false);
                } else if (seckillInfoDto.getStatus() == 0) {
                    buy.setText("¥" + AmountUtils.changeF2Y(seckillInfoDto.getPropertyVOS().get(0).getPrice() + "") + "\n已下架");
                    buy.setClickable(false);
                } else if (seckillInfoDto.getStatus() == 1) {
                    buy.setText("¥" + AmountUtils.changeF2Y(seckillInfoDto.getPropertyVOS().get(0).getPrice() + "") + "\n未开始");
                    buy.setClickable(false);
                } else {
                    // The same equality rule as for points goods: only a bought number equal to a
                    // positive limit locks the button.
                    if(seckillInfoDto.getPurchaseLimit() > 0){
                        if(seckillInfoDto.getPurchaseLimit()==seckillInfoDto.getBuyNumber()){
                            buy.setText("¥" + AmountUtils.changeF2Y(seckillInfoDto.getPropertyVOS().get(0).getPrice() + "") + "\n已参与");
                            buy.setClickable(false);
                        }else{
                            buy.setClickable(true);
                            buy.setText("¥" + AmountUtils.changeF2Y(seckillInfoDto.getPropertyVOS().get(0).getPrice() + "") + "\n秒杀");
                        }
                    }else{
                        buy.setClickable(true);
                        buy.setText("¥" + AmountUtils.changeF2Y(seckillInfoDto.getPropertyVOS().get(0).getPrice() + "") + "\n秒杀");
                    }
                }
                // A positive original price on the first property offers buying at that price
                // through the reserve button.
                if (seckillInfoDto.getPropertyVOS().get(0).getOriginalPrice() > 0) {
                    yuding.setVisibility(View.VISIBLE);
                    yuding.setText("¥" + AmountUtils.changeF2Y(seckillInfoDto.getPropertyVOS().get(0).getOriginalPrice() + "") + "\n原价购买");
                } else {
                    yuding.setVisibility(View.GONE);
                }
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                webSettings.setBuiltInZoomControls(false);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setDisplayZoomControls(false);//是否显示缩放按钮
                webView.setWebViewClient(new WebViewClient());
                webSettings.setTextSize(WebSettings.TextSize.LARGEST);
                String html = getNewContent("<html><body>" + seckillInfoDto.getContents() + "</body></html>");
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void errInfo(String msg) {
        // Any load error shows the message and closes the screen, so no partly filled page
        // remains.
        ToastUtil.show(msg);
        finish();
    }

    private void addImageClickListener() {

        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        if (webView != null) {
            // Runs a script in the loaded page that goes through every img element and attaches a
            // function passing the image's src to openImage on window.imagelistner.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName(\"img\"); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "    objs[i].οnclick=function()  " +
                    "    {  " +
                    "        window.imagelistner.openImage(this.src);  " +
                    "    }  " +
                    "}" +
                    "})()");
        }
    }

    private void imgReset() {
        // Sets each image's inline style to at most the page width with automatic height, while
        // the page is shown, as a runtime counterpart of getNewContent.
        LoggerUtil.e("mjq", "webView===" + webView);
        if (webView != null) {
            //js方法体
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];       " +
                    "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                    "}" +
                    "})()");
        }
    }

    //替换  img中的width="xx" height="xx" 样式 然后让img 宽度全屏＝100% 高度自动自适应
    public static String getNewContent(String htmltext) {
        // Jsoup parses the fragment into a full document, and each img gets width 100% and height
        // auto as attributes, which replaces any earlier size attributes.
        try {
            Document doc = Jsoup.parse(htmltext);
            Elements elements = doc.getElementsByTag("img");
            for (Element element : elements) {
                element.attr("width", "100%").attr("height", "auto");
            }

            // toString serialises the whole document that Jsoup built, including the head it adds;
            // if parsing throws, the input is returned unchanged.
            return doc.toString();
        } catch (Exception e) {

            return htmltext;
        }
    }

    /**
     * Zoom gestures stay enabled while the on-screen zoom buttons are hidden on API 11 and up;
     * older versions go through getControls.
     */
    private void disableControls(WebView webView) {
        // Sets up zoomable, width-fitted content with plugins on API 8 and up and no scroll bars,
        // then chooses how to hide the zoom buttons by API level.
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            ws.setPluginState(WebSettings.PluginState.ON);
        }
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setBuiltInZoomControls(true); //显示缩放控件

            webView.getSettings().setDisplayZoomControls(false); //隐藏缩放控件

        } else {
            getControls();
        }
    }

    private void getControls() {
        try {
            // Looks up the public getZoomButtonsController method on WebView by reflection; any
            // lookup or invoke failure is printed and ignored.
            Class webViewClass = Class.forName("android.webkit.WebView");
            Method method = webViewClass.getMethod("getZoomButtonsController");
            //try to get the internal ZoomButtonsController
            ZoomButtonsController zoomButtonsController = (ZoomButtonsController) method.invoke(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds a context and exposes openImage to page scripts once registered on a WebView; the
     * annotation is what makes the method callable from JavaScript on API 17 and up.
     */
    public static class JavaScriptInterface {

        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        //与js交互时用到的方法，在js里直接调用的

        /**
         * 点击图片时调用
         */
        @JavascriptInterface
        public void openImage(String img) {
            // Only logs the tap; the image URL passed in is not used.
            Log.i("TAG", "响应点击事件!");
        }

    }

    public void showBannerList(List<ShopInfoDto.AttachmentsBean> beans) {
        // Nothing happens for a missing banner view or an empty list, which is the case after
        // every attachment was a cover.
        if (mCbBanner != null && beans != null && beans.size() > 0) {
            mCbBanner.setPages(new CBViewHolderCreator() {
                @Override
                public Holder createHolder(View itemView) {
                    // Each page gets a holder whose playing callback turns the banner tap into
                    // inline video playback.
                    BannerViewGoodInfoHolder holder = new BannerViewGoodInfoHolder(ShopInfoActivity.this, itemView);
                    holder.setListener(new BannerViewGoodInfoHolder.OnButClickListener() {
                        @Override
                        public void playing(ShopInfoDto.AttachmentsBean bean) {
                                //播放视频
                            videoPlayer.setVisibility(View.VISIBLE);
                            // The player is shown over the banner, loaded with the attachment URL
                            // resolved by ImageUtils.getImageUrl, its back button hidden, and
                            // started.
                            videoPlayer.setUp(ImageUtils.getImageUrl(bean.getAttachmentUrl()), true, "");
                            videoPlayer.getBackButton().setVisibility(View.GONE);
                            videoPlayer.startPlayLogic();
                        }
                    });
                    return holder;
                }

                @Override
                public int getLayoutId() {
                    return R.layout.item_home_banner;
                }
            }, beans);
            // With more than one page the banner shows indicator dots, centred, and turns
            // automatically every 3000 ms.
            if (beans.size() > 1) {
                mCbBanner.setPointViewVisible(true);
                // 开始自动翻页
                mCbBanner.startTurning(3000);
                mCbBanner.setPageIndicator(new int[]{R.drawable.ic_ponit_normal, R.drawable.ic_point_select});
                mCbBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                // A single page shows no dots and does not loop, so it cannot be swiped around to
                // itself.
                mCbBanner.setPointViewVisible(false);
                mCbBanner.setCanLoop(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the annotated views up in the activity's content, so every bound
        // field is null until this line runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is paused and resumed with the activity, so video stops while the screen is
        // in the background.
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
        // The default icon is restored first, so it shows if the count request fails, since
        // onError does nothing.
        imgKf.setBackgroundResource(R.drawable.img_kf);
        new countUtils().getCount(new BaseObserver<UnionAppResponse<String>>(this, false) {
            @Override
            protected void onError(String code, String msg) {

            }

            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                try {
                    if (!TextUtils.isEmpty(response.getData())) {
                        // A count above zero swaps in the alternate icon; an empty response keeps
                        // the default, and a non-numeric one throws and is printed.
                        if (Integer.valueOf(response.getData()) > 0) {
                            imgKf.setBackgroundResource(R.drawable.img_kf_hd);
                        } else {
                            imgKf.setBackgroundResource(R.drawable.img_kf);
                        }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
