/*
 * Shows an order confirmation screen, sends the chosen payment or points exchange through the
 * presenter, and reacts to the results. toActivity passes id, type, deposit and ifPoints as
 * extras. lazyLoad reads them and asks the presenter for data: type 1 is answered by
 * showCreadOrderInfo and type 2 by showOrderInfo. Both fill the views and set the payType,
 * couponId and couponPrice fields, which onClick later reads to build a weixinDto or weikuanDto.
 * The EventBus subscriber methods take coupon and address picks from other screens, and Alipay
 * results come back from a worker thread through mHandler.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.imageloader.GlideImageLoader;
import cn.com.velveno.core.utils.ButCommonUtils;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.alipay.sdk.app.PayTask;
import com.app.ruilanshop.R;
import com.app.ruilanshop.alipay.sdk.pay.demo.AuthResult;
import com.app.ruilanshop.alipay.sdk.pay.demo.PayResult;
import com.app.ruilanshop.alipay.sdk.pay.demo.util.OrderInfoUtil2_0;
import com.app.ruilanshop.bean.CreadOrderInfoDto;
import com.app.ruilanshop.bean.OrderInfoDto;
import com.app.ruilanshop.bean.PayDto;
import com.app.ruilanshop.bean.weikuanDto;
import com.app.ruilanshop.bean.weixinDto;
import com.app.ruilanshop.event.CouponEvent;
import com.app.ruilanshop.ui.address.addressActivity;
import com.app.ruilanshop.ui.coupon.CouponActivity;
import com.app.ruilanshop.util.AmountUtils;
import com.app.ruilanshop.util.GpsUtils;
import com.app.ruilanshop.util.ImageUtils;
import com.app.ruilanshop.util.TitleLayoutUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's OrderPayView and as the single click listener for every tappable view;
 * onClick tells them apart by view id.
 */
public class OrderPayActivity extends BaseMvpActivity<OrderPayPresenter> implements OrderPayView, View.OnClickListener {
    public static final String path = "/OrderPay/OrderPayActivity";

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.right_name)
    TextView rightName;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.img_wx)
    ImageView imgWx;
    @BindView(R.id.img_weixin_selsect)
    ImageView imgWeixinSelsect;
    @BindView(R.id.weixinlayout)
    RelativeLayout weixinlayout;
    @BindView(R.id.img_zfb)
    ImageView imgZfb;
    @BindView(R.id.img_zhifubao_selsect)
    ImageView imgZhifubaoSelsect;
    @BindView(R.id.zhifubaolayout)
    RelativeLayout zhifubaolayout;
    @BindView(R.id.shop_info)
    RelativeLayout shopInfo;
    @BindView(R.id.pay_layout)
    LinearLayout payLayout;
    @BindView(R.id.zflayout)
    RelativeLayout zflayout;
    @BindView(R.id.zh_money)
    TextView zhMoney;
    //收货信息
    private int deposit;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_j_name)
    TextView tvJName;
    @BindView(R.id.img_bj)
    ImageView imgBj;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.dj_money)
    TextView djMoney;
    @BindView(R.id.djlayout)
    RelativeLayout djlayout;
    @BindView(R.id.tv_yuan_money)
    TextView tvYuanMoney;
    @BindView(R.id.jsuan)
    TextView jsuan;
    @BindView(R.id.js_money)
    TextView jsMoney;
    @BindView(R.id.address)
    RelativeLayout address;
    @BindView(R.id.okbuy)
    TextView okbuy;
    //优惠券
    @BindView(R.id.r)
    ImageView couponArrow;
    @BindView(R.id.r1)
    ImageView r1;
    @BindView(R.id.r2)
    ImageView r2;
    @BindView(R.id.yf_money)
    TextView yfMoney;
    @BindView(R.id.yf_layout)
    RelativeLayout yfLayout;
    @BindView(R.id.tv_a)
    TextView labelA;
    @BindView(R.id.tv_b)
    TextView labelB;
    @BindView(R.id.v_pt)
    View vPt;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.v_pt2)
    View vPt2;
    @BindView(R.id.tv_yongjinfanshi)
    TextView tvYongjinfanshi;
    @BindView(R.id.tv_yongjinfanshi1)
    TextView tvYongjinfanshi1;
    /**
     * Order or goods id read from the "id" extra and passed unchanged to the presenter call that
     * type selects.
     */
    private String id;
    /**
     * Set only by showOrderInfo and updated by onInputInfoMessage; it stays null until the
     * presenter answers, so onClick checks it before use.
     */
    private OrderInfoDto orderInfoDto;
    /**
     * Set only by showCreadOrderInfo; onCoupon, onClick and onInputInfoMessage read it for the
     * type 1 flow.
     */
    private CreadOrderInfoDto creadOrderInfoDto;
    /**
     * Flow selector from the "type" extra: 1 loads through getDetail and 2 through getOrderInfo;
     * with any other value lazyLoad requests nothing.
     */
    private int type;
    /**
     * Rebuilt on every non-points confirm click in the type 1 flow, then passed to payWeixin or
     * payzhifubao on the presenter.
     */
    private weixinDto wxDto;
    /**
     * Created again on each payWeixin call and registered with the appId the server returned.
     */
    private IWXAPI api;
    /**
     * Static and public, so the WeChat app id from the last payWeixin call can be read outside
     * this activity instance.
     */
    public static String WXAPPID;

    //1为微信，2为支付宝
    private int payType;
    /**
     * Request for the non-type-1 confirm path, built from orderInfoDto in onClick.
     */
    private weikuanDto wkDto;
    /**
     * From the "ifPoints" extra; true switches both show methods to the points layout and the
     * confirm button to the exchange call.
     */
    private boolean ifPoints;
    // 支付宝分配给开发者的应用ID
    public static final String APPID = "";
    public static final String PID = "";
    public static final String TARGET_ID = "";

    // 商户私钥
    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = "";

    /**
     * what codes that separate Alipay pay results from auth results in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;


    /**
     * The no-argument Handler binds to the Looper of the thread that creates it. This field is set
     * while the activity is built on the main thread, so the payV2 worker threads reach the UI
     * only through sendMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj is the map PayTask.payV2 returned. Only status "9000" shows the success
                // toast and opens payOkActivity; any other status is only logged and the screen
                // stays open.
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    LoggerUtil.e("mjq", "=zhif ==" + payResult.toString());

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.show("支付成功");
                        // Unlike payOk, this path does not call finish, so this screen stays on
                        // the back stack under the success screen.
                        payOkActivity.toActivity(OrderPayActivity.this);
                    }
                    break;
                // Nothing in this class posts SDK_AUTH_FLAG; if it arrives, the status is logged
                // and the matching branch does nothing.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus1 = authResult.getResultStatus();

                    LoggerUtil.e("mjq", "=zhif异常 ==" + resultStatus1);
                    // 判断resultStatus 为“9000”且result_code 为“200”
                    if (TextUtils.equals(resultStatus1, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // 授权成功，无后续处理
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * -1 means no coupon is chosen and couponPrice 0 means no discount. showOrderInfo, onCoupon
     * and onClick share both fields, and onClick sends coupon fields only when they differ from
     * these defaults.
     */
    private int couponId = -1;
    private int couponPrice = 0;

    /**
     * The extra keys must match the ones lazyLoad reads. A nonzero deposit makes the type 1
     * purchase charge the deposit instead of the full order amount.
     */
    public static void toActivity(Context activity, String id, int type, int deposit, boolean ifPoints) {
        Intent intent = new Intent(activity, OrderPayActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("deposit", deposit);
        intent.putExtra("ifPoints", ifPoints);
        intent.putExtra("type", type);
        activity.startActivity(intent);
    }


    @Override
    protected OrderPayPresenter createPresenter() {
        return new OrderPayPresenter(this);
    }

    @Override
    public void onBindView() {

    }

    @Override
    public void showOrderInfo(OrderInfoDto orderInfoDto) {
        this.orderInfoDto = orderInfoDto;
        if (TextUtils.isEmpty(orderInfoDto.getConsigneeAddress())) {
            if (orderInfoDto.getDeliveryType() == 0) {//虚拟地址
                address.setVisibility(View.GONE);
            } else {
                address.setVisibility(View.VISIBLE);
                tvUpdata.setText("添加地址");
                tvName.setText("");
                tvAddress.setText( "");
                tvPhone.setText( "");
            }
        } else {
            address.setVisibility(View.VISIBLE);
            tvName.setText(orderInfoDto.getConsigneeName());
            tvAddress.setText( orderInfoDto.getConsigneeAddress());
            tvPhone.setText( orderInfoDto.getConsigneePhone());
        }
        GlideImageLoader.load(this, ImageUtils.getImageUrl(orderInfoDto.getGoodsCover()), ivImg);
        tvJName.setText(orderInfoDto.getGoodsName());
        // Shows specs and count, e.g. specs "Red" and count 2 give "Red X2".
        tvShopName.setText(orderInfoDto.getGoodsSpecs() + " X" + orderInfoDto.getGoodsCnt());
        //积分兑换界面显示
        if (ifPoints) {
            yfLayout.setVisibility(View.GONE);
            tvYuanMoney.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.GONE);
            weixinlayout.setVisibility(View.GONE);
            zhifubaolayout.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            tvYuanMoney.setText(orderInfoDto.getGoodsPoints() + " 积分");
            zflayout.setVisibility(View.VISIBLE);
            jsuan.setText("消费积分");
            zhMoney.setText(orderInfoDto.getCustomerPoints() + " 积分");
        } else {
            payLayout.setVisibility(View.VISIBLE);
            weixinlayout.setVisibility(View.VISIBLE);
            zhifubaolayout.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            // Any exception from AmountUtils.changeF2Y is only printed, so the price rows keep
            // their earlier text.
            try {
                tvYuanMoney.setVisibility(View.VISIBLE);
                tvMoney.setText("¥" + AmountUtils.changeF2Y(orderInfoDto.getGoodsPrice() + ""));
                tvYuanMoney.setText("原价 ¥" + AmountUtils.changeF2Y(orderInfoDto.getGoodsOriPrice() + ""));
                //中划线
                tvYuanMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Sets the field onClick reads to pick the WeChat (1) or Alipay (2) presenter call, and
        // marks the matching selection icon.
        if (orderInfoDto.getPayType() == 1) {
            payType = 1;
            imgWeixinSelsect.setBackgroundResource(R.drawable.select_off);
            imgZhifubaoSelsect.setBackgroundResource(R.drawable.select_no);

        } else {
            payType = 2;
            imgWeixinSelsect.setBackgroundResource(R.drawable.select_no);
            imgZhifubaoSelsect.setBackgroundResource(R.drawable.select_off);

        }
        //有优惠券未使用的情况

        couponArrow.setVisibility(View.INVISIBLE);
        // One try covers the coupon, payable and deposit rows, so an exception partway leaves the
        // later rows as they were.
        try {
            // A zero coupon amount shows "无" and leaves couponId and couponPrice as they were.
            if (orderInfoDto.getCouponAmount() == 0) {
                couponArrow.setVisibility(View.INVISIBLE);

                yfMoney.setText("无");

            } else {
                yfLayout.setVisibility(View.VISIBLE);
                // Storing the order's coupon here makes onClick's type 2 branch subtract it and
                // send the coupon id.
                couponPrice = orderInfoDto.getCouponAmount();
                couponId = orderInfoDto.getCouponId();
                yfMoney.setText("- ¥" + AmountUtils.changeF2Y("" + orderInfoDto.getCouponAmount()));


            }

            if (ifPoints) {
                jsMoney.setText(orderInfoDto.getGoodsPoints() + " 积分");

            } else {
                // Both deposit branches compute the same value. For example, orderAmount 10000,
                // orderDeposit 3000 and couponPrice 500 give 6500, which goes through changeF2Y; a
                // result at or below 0 prints "¥0".
                if (deposit == 0) {
                    if (orderInfoDto.getOrderAmount() - orderInfoDto.getOrderDeposit() - couponPrice > 0) {
                        jsMoney.setText("¥" + AmountUtils.changeF2Y((orderInfoDto.getOrderAmount() - orderInfoDto.getOrderDeposit() - couponPrice) + ""));
                    } else {
                        jsMoney.setText("¥" + 0);
                    }
                } else {
                    if (orderInfoDto.getOrderAmount() - orderInfoDto.getOrderDeposit() - couponPrice > 0) {

                        jsMoney.setText("¥" + AmountUtils.changeF2Y((orderInfoDto.getOrderAmount() - orderInfoDto.getOrderDeposit() - couponPrice) + ""));
                    } else {
                        jsMoney.setText("¥" + 0);
                    }
                }
            }
            // The deposit row appears only for a nonzero orderDeposit.
            if (orderInfoDto.getOrderDeposit() == 0) {
                djlayout.setVisibility(View.GONE);
            } else {
                djlayout.setVisibility(View.VISIBLE);
                djMoney.setText("¥" + AmountUtils.changeF2Y(orderInfoDto.getOrderDeposit() + ""));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCoupon(CouponEvent couponEvent) {
        if (couponEvent != null) {
            try {
                if (couponEvent.getData() != null) {
                    couponId = couponEvent.getData().getCouponId();
                    couponPrice = couponEvent.getData().getCouponPrice();
                    yfLayout.setVisibility(View.VISIBLE);
                    yfMoney.setText("- ¥" + AmountUtils.changeF2Y(couponEvent.getData().getCouponPrice() + ""));
                    if (type == 1) {
                        if (creadOrderInfoDto.getOrderAmount() - couponPrice <= 0) {
                            jsMoney.setText("¥0");
                        } else {
                            jsMoney.setText("¥" + AmountUtils.changeF2Y((creadOrderInfoDto.getOrderAmount() - couponPrice) + ""));
                        }

                    } else {
                        if (orderInfoDto.getOrderAmount() - orderInfoDto.getOrderDeposit() - couponPrice <= 0) {
                            jsMoney.setText("¥0");

                        } else {
                            jsMoney.setText("¥" + AmountUtils.changeF2Y((orderInfoDto.getOrderAmount() - orderInfoDto.getOrderDeposit() - couponPrice) + ""));

                        }

                    }


                } else {
                    yfLayout.setVisibility(View.VISIBLE);
                    yfMoney.setText("");
                    jsMoney.setText("¥" + AmountUtils.changeF2Y(creadOrderInfoDto.getOrderAmount() + ""));
                    couponId = -1;
                    couponPrice = 0;

                }
            } catch (Exception e) {

                e.printStackTrace();
            }
        }
        // The sticky event is removed even when the handler threw, so the same coupon is not
        // delivered again on the next subscription.
        EventBus.getDefault().removeStickyEvent(couponEvent);
    }


    @Override
    public int getLayout() {
        return R.layout.activity_order_pay;
    }

    //刷新数据
    @Override
    public void lazyLoad() {
        super.lazyLoad();


        // Title text "确认" is set through the shared title helper.
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "确认");
        id = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 0);
        deposit = getIntent().getIntExtra("deposit", 0);
        ifPoints = getIntent().getBooleanExtra("ifPoints", false);
        // Only types 1 and 2 trigger a load; the presenter answers through showCreadOrderInfo or
        // showOrderInfo.
        if (type == 1) {
            mPresenter.getDetail(id);
        } else if (type == 2) {
            mPresenter.getOrderInfo(id);
        }

        // yfLayout opens the coupon picker and tvUpdata the address screen; both answers come back
        // through the EventBus methods below.
        tvUpdata.setOnClickListener(this);
        okbuy.setOnClickListener(this);
        weixinlayout.setOnClickListener(this);
        zhifubaolayout.setOnClickListener(this);
        yfLayout.setOnClickListener(this);

    }

    @Override
    public void showCreadOrderInfo(CreadOrderInfoDto creadOrderInfoDto) {
        this.creadOrderInfoDto = creadOrderInfoDto;
        //判断支付方式
        if (creadOrderInfoDto.getPayType() == 0) {
            weixinlayout.setVisibility(View.GONE);
            zhifubaolayout.setVisibility(View.GONE);
        } else if (creadOrderInfoDto.getPayType() == 1) {
            zhifubaolayout.setVisibility(View.GONE);
            weixinlayout.setVisibility(View.VISIBLE);
        } else if (creadOrderInfoDto.getPayType() == 2) {
            zhifubaolayout.setVisibility(View.VISIBLE);
            weixinlayout.setVisibility(View.GONE);

        } else if (creadOrderInfoDto.getPayType() == 3) {
            zhifubaolayout.setVisibility(View.VISIBLE);
            weixinlayout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(creadOrderInfoDto.getConsigneeAddress())) {
            if (creadOrderInfoDto.getDeliveryType() == 0) {//虚拟地址
                address.setVisibility(View.GONE);
            } else {
                address.setVisibility(View.VISIBLE);
                tvUpdata.setText("添加地址");
                tvName.setText("");
                tvAddress.setText( "");
                tvPhone.setText("");
            }
        } else {
            address.setVisibility(View.VISIBLE);
            tvName.setText( creadOrderInfoDto.getConsigneeName());
            tvAddress.setText(creadOrderInfoDto.getConsigneeAddress());
            tvPhone.setText(creadOrderInfoDto.getConsigneePhone());
        }
        // The cover image is loaded only for a non-null, non-empty value; otherwise ivImg keeps
        // its current content.
        if (creadOrderInfoDto.getGoodsCover() != null && !"".equals(creadOrderInfoDto.getGoodsCover())) {
            GlideImageLoader.load(this, ImageUtils.getImageUrl(creadOrderInfoDto.getGoodsCover()), ivImg);
        }
        tvJName.setText(creadOrderInfoDto.getGoodsName());
        tvShopName.setText(creadOrderInfoDto.getGoodsSpecs() + " X" + creadOrderInfoDto.getGoodsCnt());

        //积分兑换界面显示
        if (ifPoints) {
            yfLayout.setVisibility(View.GONE);
            tvYuanMoney.setVisibility(View.VISIBLE);
            payLayout.setVisibility(View.GONE);
            weixinlayout.setVisibility(View.GONE);
            zhifubaolayout.setVisibility(View.GONE);
            tvMoney.setVisibility(View.GONE);
            tvYuanMoney.setText(creadOrderInfoDto.getGoodsPoints() + " 积分");
            // The confirm button text follows ifPoints and is only set here, so in the type 2 flow
            // it keeps the layout text.
            okbuy.setText("确认兑换");
            zflayout.setVisibility(View.VISIBLE);
            jsuan.setText("消费积分");
            zhMoney.setText(creadOrderInfoDto.getCustomerPoints() + " 积分");
        } else {
            okbuy.setText("确认购买");
            payLayout.setVisibility(View.VISIBLE);
            tvMoney.setVisibility(View.VISIBLE);
            try {
                tvYuanMoney.setVisibility(View.VISIBLE);
                tvMoney.setText("¥" + AmountUtils.changeF2Y(creadOrderInfoDto.getGoodsPrice() + ""));
                tvYuanMoney.setText("原价 ¥" + AmountUtils.changeF2Y(creadOrderInfoDto.getGoodsOriPrice() + ""));
                //中划线
                tvYuanMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Maps 3 (both allowed) to 1 so WeChat starts selected; 1 and 2 pass through. With 0
        // neither icon is marked, and a confirm click matches neither presenter call.
        payType = creadOrderInfoDto.getPayType() == 3 ? 1 : creadOrderInfoDto.getPayType();
        imgWeixinSelsect.setBackgroundResource(payType == 1 ? R.drawable.select_off : R.drawable.select_no);
        imgZhifubaoSelsect.setBackgroundResource(payType == 2 ? R.drawable.select_off : R.drawable.select_no);
        //有优惠券未使用的情况
        if (deposit == 0) {
            // The coupon row is shown only for a full payment (deposit 0). A non-empty coupon list
            // leaves the amount blank and shows the arrow to pick one; otherwise the row shows
            // "无".
            yfLayout.setVisibility(View.VISIBLE);
            if (creadOrderInfoDto.getCouponReceiveList() != null && creadOrderInfoDto.getCouponReceiveList().size() > 0) {
                yfMoney.setText("");
                //显示箭头
                if (creadOrderInfoDto.getCouponReceiveList().size() > 0) {
                    couponArrow.setVisibility(View.VISIBLE);
                } else {
                    couponArrow.setVisibility(View.INVISIBLE);

                }

            } else {
                couponArrow.setVisibility(View.INVISIBLE);

                yfMoney.setText("无");

            }
        } else {
            yfLayout.setVisibility(View.GONE);
        }
        try {

            // Points orders show orderPoints. For a full payment, orderAmount minus couponPrice is
            // shown, floored at 0; e.g. 5000 - 0 shows 5000 through changeF2Y. A deposit payment
            // shows orderDeposit with no coupon subtracted.
            if (ifPoints) {
                jsMoney.setText(creadOrderInfoDto.getOrderPoints() + " 积分");
            } else {
                if (deposit == 0) {
                    if (creadOrderInfoDto.getOrderAmount() - couponPrice > 0) {
                        jsMoney.setText("¥" + AmountUtils.changeF2Y((creadOrderInfoDto.getOrderAmount() - couponPrice) + ""));
                    } else {
                        jsMoney.setText("¥" + 0);
                    }
                } else {
                    jsMoney.setText("¥" + AmountUtils.changeF2Y(creadOrderInfoDto.getOrderDeposit() + ""));

                }
            }
            // The deposit row is always hidden in this flow, even when a deposit is charged.
            djlayout.setVisibility(View.GONE);
        } catch (Exception e) {

            e.printStackTrace();
        }

    }


    @Override
    public void payWeixin(PayDto payDto) {

        WXAPPID = payDto.getAppId();
        api = WXAPIFactory.createWXAPI(this, payDto.getAppId(), false);
        api.registerApp(payDto.getAppId());
        if (payDto != null) {
            PayReq payReq = new PayReq();
            payReq.appId = payDto.getAppId();
            payReq.partnerId = payDto.getPartnerId();
            payReq.prepayId = payDto.getPackageStr();
            payReq.nonceStr = payDto.getNonceStr();
            payReq.timeStamp = payDto.getTimestamp();
            payReq.packageValue = payDto.getSignType();
            payReq.sign = payDto.getPaySign();
            payReq.extData = "app data";
            api.sendReq(payReq);

        }
    }

    @Override
    public void payzfb(String data) {
        payV2(data);
    }

    @Override
    public void payPoints(String data) {
        ToastUtil.show("兑换成功");
        payOkActivity.toActivity(this, ifPoints);
        finish();
    }

    @Override
    public void payOk() {
        ToastUtil.show("支付成功");
        payOkActivity.toActivity(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.okbuy:

                if (!ButCommonUtils.isFastDoubleClick()) {

                    // Type 1 sends either a points exchange or a new payment built in wxDto; other
                    // types settle the remaining balance through wkDto from orderInfoDto.
                    if (type == 1) {
                        //积分兑换
                        if (ifPoints) {
                            if (creadOrderInfoDto != null) {
                                // The exchange sends address, name, phone, delivery type and order
                                // id as strings, read from creadOrderInfoDto; the address rule
                                // below is not checked on this path.
                                mPresenter.exchange(creadOrderInfoDto.getConsigneeAddress(), creadOrderInfoDto.getConsigneeName(), creadOrderInfoDto.getConsigneePhone(), creadOrderInfoDto.getDeliveryType() + "", creadOrderInfoDto.getId() + "");

                            }

                        } else {
                            wxDto = new weixinDto();
                            if (orderInfoDto != null) {
                                // An address is required unless delivery type is 0; the check
                                // compares the displayed name text with an empty string and stops
                                // with a toast when no address has been added.
                                if (!"".equals(tvName.getText()) || orderInfoDto.getDeliveryType() == 0) {
                                    wxDto.setConsigneeAddress(orderInfoDto.getConsigneeAddress());
                                    wxDto.setConsigneePhone(orderInfoDto.getConsigneePhone());
                                    wxDto.setConsigneeName(orderInfoDto.getConsigneeName());
                                } else {
                                    ToastUtil.show("请添加收货地址");
                                    return;
                                }
                                if (couponPrice != 0) {
                                    wxDto.setCouponAmount(couponPrice);
                                }
                                if (couponId != -1) {
                                    wxDto.setCouponId(couponId);
                                }
                                wxDto.setDeliveryType(orderInfoDto.getDeliveryType());
                                wxDto.setDes("");
                                wxDto.setIp(GpsUtils.getIPAddress(this));
                                wxDto.setOrderId(orderInfoDto.getId());
                                // A deposit of 0 charges orderAmount minus couponPrice and marks
                                // dto payType 0; otherwise orderDeposit minus couponPrice with
                                // payType 1. Both are floored at 0, e.g. a deposit of 2000 with
                                // coupon 2500 sends 0.
                                if (deposit == 0) {
                                    if (orderInfoDto.getOrderAmount() - couponPrice > 0) {
                                        wxDto.setAmount(orderInfoDto.getOrderAmount() - couponPrice);
                                    } else {
                                        wxDto.setAmount(0);
                                    }

                                    wxDto.setPayType(0);
                                } else {
                                    if (orderInfoDto.getOrderDeposit() - couponPrice > 0) {
                                        wxDto.setAmount(orderInfoDto.getOrderDeposit() - couponPrice);
                                    } else {
                                        wxDto.setAmount(0);
                                    }

                                    wxDto.setPayType(1);
                                }

                            }
                            // When both DTOs are set, this block runs second, so its values
                            // overwrite those copied from orderInfoDto.
                            if (creadOrderInfoDto != null) {
                                if (!"".equals(tvName.getText()) || creadOrderInfoDto.getDeliveryType() == 0) {
                                    wxDto.setConsigneeAddress(creadOrderInfoDto.getConsigneeAddress());
                                    wxDto.setConsigneePhone(creadOrderInfoDto.getConsigneePhone());
                                    wxDto.setConsigneeName(creadOrderInfoDto.getConsigneeName());
                                } else {
                                    ToastUtil.show("请添加收货地址");
                                    return;
                                }
                                if (couponId != -1) {
                                    wxDto.setCouponId(couponId);

                                }
                                if (couponPrice != 0) {
                                    wxDto.setCouponAmount(couponPrice);
                                }
                                wxDto.setDeliveryType(creadOrderInfoDto.getDeliveryType());
                                wxDto.setDes("");
                                wxDto.setIp(GpsUtils.getIPAddress(this));
                                wxDto.setOrderId(creadOrderInfoDto.getId());
                                if (deposit == 0) {
                                    if (creadOrderInfoDto.getOrderAmount() - couponPrice > 0) {
                                        wxDto.setAmount(creadOrderInfoDto.getOrderAmount() - couponPrice);
                                    } else {
                                        wxDto.setAmount(0);
                                    }

                                    wxDto.setPayType(0);
                                } else {
                                    if (creadOrderInfoDto.getOrderDeposit() - couponPrice > 0) {
                                        wxDto.setAmount(creadOrderInfoDto.getOrderDeposit() - couponPrice);
                                    } else {
                                        wxDto.setAmount(0);
                                    }

                                    wxDto.setPayType(1);
                                }

                            }

                            // The dto's own payType (0 or 1, full or deposit) differs from the
                            // activity's payType field, which only picks WeChat (1) or Alipay (2)
                            // here.
                            wxDto.setSource("3");
                            if (payType == 1) {
                                mPresenter.payWeixin(wxDto);
                            } else if (payType == 2) {
                                mPresenter.payzhifubao(wxDto);
                            }

                        }
                    } else if (orderInfoDto != null) {
                        // Same address rule as above; the empty if-branch means the check passes.
                        if (!"".equals(tvName.getText()) || orderInfoDto.getDeliveryType() == 0) {
                        } else {
                            ToastUtil.show("请添加收货地址");

                            return;
                        }
                        wkDto = new weikuanDto();
                        // The amount is the order total less deposit less couponPrice, floored at
                        // 0, e.g. 10000 - 3000 - 0 = 7000.
                        if (orderInfoDto.getOrderAmount() - orderInfoDto.getOrderDeposit() - couponPrice > 0) {
                            wkDto.setAmount(orderInfoDto.getOrderAmount() - orderInfoDto.getOrderDeposit() - couponPrice);
                        } else {
                            wkDto.setAmount(0);
                        }
                        if (couponPrice != 0) {
                            // couponPrice and couponId only decide whether coupon fields are sent;
                            // the values come from orderInfoDto, not from a coupon chosen through
                            // onCoupon.
                            wkDto.setCouponAmount(orderInfoDto.getCouponAmount());
                        }
                        if (couponId != -1) {

                            wkDto.setCouponId(orderInfoDto.getCouponId());

                        }

                        wkDto.setOrderId(orderInfoDto.getId());
                        wkDto.setSource("3");
                        if (payType == 1) {
                            mPresenter.payWeixinweikuan(wkDto);
                        } else if (payType == 2) {
                            mPresenter.payzfbkuan(wkDto);
                        }

                    }
                }
                break;
            // Opens the address screen with mode 1; the chosen address returns through
            // onInputInfoMessage.
            case R.id.tv_updata:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    addressActivity.toActivity(this, 1);
                }
                break;
            // Only marks the choice; the payment starts when the confirm button is pressed.
            case R.id.weixinlayout:
                payType = 1;
                imgWeixinSelsect.setBackgroundResource(R.drawable.select_off);
                imgZhifubaoSelsect.setBackgroundResource(R.drawable.select_no);

                break;
            case R.id.zhifubaolayout:
                payType = 2;
                imgWeixinSelsect.setBackgroundResource(R.drawable.select_no);
                imgZhifubaoSelsect.setBackgroundResource(R.drawable.select_off);

                break;
            // The coupon picker opens only in the type 1 flow with a non-empty coupon list; the
            // pick returns through onCoupon.
            case R.id.yf_layout:
                if (!ButCommonUtils.isFastDoubleClick()) {

                    if (creadOrderInfoDto != null && creadOrderInfoDto.getCouponReceiveList() != null && creadOrderInfoDto.getCouponReceiveList().size() > 0) {

                        CouponActivity.toActivity(this, 3, creadOrderInfoDto.getCouponReceiveList());
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInputInfoMessage(OrderInfoDto orderInfoDto) {
        if (orderInfoDto != null) {
            if (type == 1) {
                creadOrderInfoDto.setConsigneeName(orderInfoDto.getConsigneeName());
                creadOrderInfoDto.setConsigneeAddress(orderInfoDto.getConsigneeAddress());
                creadOrderInfoDto.setConsigneePhone(orderInfoDto.getConsigneePhone());
            } else if (type == 2) {
                this.orderInfoDto.setConsigneeName(orderInfoDto.getConsigneeName());
                this.orderInfoDto.setConsigneeAddress(orderInfoDto.getConsigneeAddress());
                this.orderInfoDto.setConsigneePhone(orderInfoDto.getConsigneePhone());
            }
            address.setVisibility(View.VISIBLE);
            tvName.setText(orderInfoDto.getConsigneeName());
            tvAddress.setText(orderInfoDto.getConsigneeAddress());
            tvPhone.setText(orderInfoDto.getConsigneePhone());
            tvUpdata.setText("修改");

        }
        EventBus.getDefault().removeStickyEvent(orderInfoDto);
    }

    /**
     * Builds and signs an Alipay order string on the device from the class constants instead of
     * taking one from the server, then pays on a worker thread. It stops with a toast when APPID
     * is empty or both private keys are empty.
     */
    public void payV2(final PayDto payDto) {
        if (TextUtils.isEmpty(APPID) || (TextUtils.isEmpty(RSA2_PRIVATE) && TextUtils.isEmpty(RSA_PRIVATE))) {
            ToastUtil.show(getString(R.string.error_missing_appid_rsa_private));
            return;
        }

        // RSA2 is used whenever its key has any characters; otherwise the RSA key signs. The same
        // flag goes to both the param builder and the signer so their sign types agree.
        boolean rsa2 = RSA2_PRIVATE.length() > 0;
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(APPID, rsa2);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String privateKey = rsa2 ? RSA2_PRIVATE : RSA_PRIVATE;
        String sign = OrderInfoUtil2_0.getSign(params, privateKey, rsa2);
        // The request string is the encoded params, then "&", then the sign part returned by
        // getSign.
        final String orderInfo = orderParam + "&" + sign;

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread and the
        // result map reaches the main thread as an SDK_PAY_FLAG message.
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Pays with an order string that was already built and signed elsewhere, here the one payzfb
     * passes in. Only the blocking PayTask call runs on a new thread, and the result goes to
     * mHandler as in the overload above.
     */
    public void payV2(final String orderInfo) {

        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderPayActivity.this);
                // Passing true for the second argument of payV2 asks the Alipay SDK to show its
                // loading UI while the call blocks.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
