/*
 * Screen for binding, unbinding and choosing the default between a WeChat and an Alipay payout
 * account for the current company. onResume asks BindPayPresenter for bind info, and showBindInfo
 * sets row visibility, swipe-to-delete, nicknames and button labels from it. The label text ("绑定"
 * or "设为默认") then decides what a tap on a row's button does. Binding Alipay fetches an auth
 * string, runs AuthTask on a worker thread and hands the result to mHandler on the main thread.
 * The handler posts the auth code to the server and reloads bind info. Binding WeChat fetches app
 * credentials and sends a SendAuth request. The wxMrb and zfbMrb flags track which account is
 * shown as default, so later callbacks can swap the markers without a reload.
 */
package com.app.ruilanshop.ui.bindPay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.velveno.basebusiness.utils.ButCommonUtils;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ToastUtil;
import cn.com.velveno.core.views.SwipeMenuLayout;

import com.alipay.sdk.app.AuthTask;
import com.app.ruilanshop.R;
import com.app.ruilanshop.alipay.sdk.pay.demo.AuthResult;
import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.bindWxDto;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.TitleLayoutUtil;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class BindPayActivity extends BaseMvpActivity<BindPayPresenter> implements BindPayView, View.OnClickListener {

    /**
     * The no-argument Handler uses the Looper of the thread that builds the activity, the main
     * thread, so handleMessage can touch views and start requests. It receives the Alipay result
     * that startAuthorization's worker thread posts.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // msg.obj is the Map returned by AuthTask.authV2; AuthResult reads the status,
                // result code and auth code from it.
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    LoggerUtil.e("mjq", "===" + resultStatus);
                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.show("授权成功");
                        // The auth code and company id are sent to the server to finish the
                        // binding. On success, bind info is reloaded so the Alipay row shows its
                        // nickname and new label. On failure the error is only logged.
                        ApiCreator.getInstance().getPlatformService().alipayZfbBind(authResult.getAuthCode(),
                                AccountHelper.getInstance().getcompanyId())
                                .compose(RxScheduler.compose())
                                .subscribe(new BaseObserver<UnionAppResponse<String>>(BindPayActivity.this, false) {
                                    @Override
                                    public void onSuccess(UnionAppResponse<String> response) {
                                        LoggerUtil.e("mjq", "==123=" + response.toString());
                                        mPresenter.getBindInfo(AccountHelper.getInstance().getcompanyId());
                                    }

                                    @Override
                                    protected void onError(String error, String errMessage) {
                                        LoggerUtil.e("mjq", error + "==onError=" + errMessage);
                                    }
                                });
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.show("授权失败");
                    }
                    break;
                }
                default:
                    break;

            }
        }
    };

    /**
     * The what value that marks Alipay auth results; the handler ignores every other value.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Filled from the bindWx response before the WeChat auth request is sent. Being static, these
     * keep the last values received after this activity instance is gone.
     */
    public static String WXAPPID;
    public static String WxAppSecret;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.right_name)
    TextView rightName;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.zfb_name)
    TextView zfbName;
    @BindView(R.id.bind_zfb)
    TextView bindZfb;
    @BindView(R.id.wx_name)
    TextView wxName;
    @BindView(R.id.bind_wx)
    TextView bindWx;
    @BindView(R.id.zfb_mr)
    TextView zfbMr;
    @BindView(R.id.wx_mr)
    TextView wxMr;
    @BindView(R.id.zfb_delete)
    TextView zfbDelete;
    @BindView(R.id.wx_delete)
    TextView wxDelete;
    @BindView(R.id.zfbMenuLayout)
    SwipeMenuLayout zfbMenuLayout;
    @BindView(R.id.wxMenuLayout)
    SwipeMenuLayout wxMenuLayout;
    @BindView(R.id.nullzh)
    TextView nullzh;
    /**
     * Created in isWXAppInstalledAndSupported and used right after by bindWx to send the auth
     * request; it stays null until the first WeChat bind attempt.
     */
    private IWXAPI msgApi;

    /**
     * 0 for WeChat, 1 for Alipay. Records which row asked to become default, so defaultShareOk
     * knows which markers to swap. defaultShare is sent the same codes as strings.
     */
    private int type;
    /**
     * True while that account is shown as default. Set by showBindInfo and the callbacks, and read
     * by defaultShareOk and the unbind callbacks to clear or set the other side.
     */
    private boolean wxMrb;
    private boolean zfbMrb;

    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, BindPayActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bind_wx://微信绑定
                // Taps that isFastDoubleClick flags as a repeat are dropped, so one tap cannot
                // fire two sign requests.
                if (ButCommonUtils.isFastDoubleClick()) {
                    return;
                }
                // The label acts as the row's state. "绑定" means unbound and starts binding; "设为默认"
                // means bound and requests default. Any other text does nothing.
                if ("绑定".equals(bindWx.getText())) {
                    //请求微信的签名
                    mPresenter.getWxEncodeSign(AccountHelper.getInstance().getcompanyId());
                } else if ("设为默认".equals(bindWx.getText())) {
                    type = 0;
                    mPresenter.defaultShare(AccountHelper.getInstance().getcompanyId(), "0");
                }
                break;
            case R.id.bind_zfb://支付宝绑定
                if (ButCommonUtils.isFastDoubleClick()) {
                    return;
                }
                if ("绑定".equals(bindZfb.getText())) {
                    //请求阿里支付的编码
                    mPresenter.getZfbEncodeSign(AccountHelper.getInstance().getcompanyId());
                } else if ("设为默认".equals(bindZfb.getText())) {
                    type = 1;
                    mPresenter.defaultShare(AccountHelper.getInstance().getcompanyId(), "1");
                }

                break;
            case R.id.wx_delete://解绑微信
                if (!ButCommonUtils.isFastDoubleClick()) {
                    mPresenter.unBindWechat(AccountHelper.getInstance().getcompanyId());
                }
                // The swipe menu closes even when the tap is dropped as a double click.
                wxMenuLayout.quickClose();
                break;
            case R.id.zfb_delete://解绑支付宝
                if (!ButCommonUtils.isFastDoubleClick()) {
                    mPresenter.unBindAlipay(AccountHelper.getInstance().getcompanyId());
                }
                zfbMenuLayout.quickClose();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayout() {
        return R.layout.activity_bindpay;
    }

    @Override
    public void onBindView() {

    }

    @Override
    protected BindPayPresenter createPresenter() {
        return new BindPayPresenter(this);
    }


    @Override
    public void lazyLoad() {
        super.lazyLoad();
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "收款");
        // The activity handles all four buttons itself, dispatching by view id in onClick.
        bindWx.setOnClickListener(this);
        bindZfb.setOnClickListener(this);
        zfbDelete.setOnClickListener(this);
        wxDelete.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bind info is reloaded on every resume, including after returning from another app, so
        // the rows reflect the server's current state.
        mPresenter.getBindInfo(AccountHelper.getInstance().getcompanyId());
    }

    @Override
    public void bindZfb(String authInfo) {
        // The string from getZfbEncodeSign goes unchanged to the Alipay auth flow.
        startAuthorization(authInfo);
    }

    @Override
    public void bindWx(bindWxDto data) {
        // Nothing happens unless the data is non-null and has a non-empty app id. Otherwise the
        // credentials are stored and a SendAuth request with scope snsapi_userinfo is sent; this
        // class does not handle the reply.
        if (data != null) {
            if (!TextUtils.isEmpty(data.getWxAppid())) {
                WXAPPID = data.getWxAppid();
                WxAppSecret = data.getWxAppSecret();
                // This call also creates and registers msgApi, which the next lines depend on.
                if (isWXAppInstalledAndSupported(data.getWxAppid())) {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "none";
                    msgApi.sendReq(req);
                } else {
                    ToastUtil.show("请安装微信");
                }
            }
        }
    }

    /**
     * Builds a new IWXAPI on each call, registers appId with it, and returns true only if WeChat
     * is installed and reports a supported API level of at least Build.MIN_SDK_INT. It replaces
     * msgApi as a side effect.
     */
    private boolean isWXAppInstalledAndSupported(String appId) {
        // IWXAPI 是第三方app和微信通信的openApi接口
        msgApi = WXAPIFactory.createWXAPI(this, null);
        // 将该app注册到微信
        msgApi.registerApp(appId);
        // 检查 微信是否安装
        boolean isWXAppInstalled = msgApi.isWXAppInstalled();
        boolean isWXAppSupportAPI = msgApi.getWXAppSupportAPI() >= Build.MIN_SDK_INT;
        //检测能不能打开微信
        if (isWXAppInstalled && isWXAppSupportAPI) {
            return true;
        }
        return false;
    }

    /**
     * Three independent steps run in order. First, payType picks the visible rows: 0 shows only
     * the empty placeholder, 1 only the WeChat row, 2 only the Alipay row and 3 both; any other
     * value leaves visibility as it was. Second, each bind flag sets the label, nickname and swipe
     * for its row. Third, isDefault 1 or 2 marks WeChat or Alipay as default by showing its marker
     * and hiding its button.
     */
    @Override
    public void showBindInfo(bindInfoDto data) {
        if (data != null) {
            if (data.getPayType() == 0) {
                nullzh.setVisibility(View.VISIBLE);
                zfbMenuLayout.setVisibility(View.GONE);
                wxMenuLayout.setVisibility(View.GONE);
            } else if (data.getPayType() == 1) {
                nullzh.setVisibility(View.GONE);
                zfbMenuLayout.setVisibility(View.GONE);
                wxMenuLayout.setVisibility(View.VISIBLE);
            } else if (data.getPayType() == 2) {
                nullzh.setVisibility(View.GONE);
                zfbMenuLayout.setVisibility(View.VISIBLE);
                wxMenuLayout.setVisibility(View.GONE);
            } else if (data.getPayType() == 3) {
                nullzh.setVisibility(View.GONE);
                zfbMenuLayout.setVisibility(View.VISIBLE);
                wxMenuLayout.setVisibility(View.VISIBLE);
            }

            // An unbound row gets the "绑定" label and cannot be swiped open to its delete button.
            if (data.getBindAlipay() == 0) {
                bindZfb.setText("绑定");
                zfbMenuLayout.setLeftSwipe(false);
            } else {
                zfbMenuLayout.setLeftSwipe(true);
                zfbName.setVisibility(View.VISIBLE);
                zfbName.setText(data.getAlipayNickname());
                bindZfb.setText("设为默认");
            }

            if (data.getBindWechat() == 0) {
                bindWx.setText("绑定");
                wxMenuLayout.setLeftSwipe(false);
            } else {
                wxMenuLayout.setLeftSwipe(true);
                wxName.setVisibility(View.VISIBLE);
                wxName.setText(data.getWechatNickname());
                bindWx.setText("设为默认");
            }


            // Only the chosen side's flag and marker are set here; the other side's flag keeps its
            // value. The else branch hides both markers but leaves the flags and buttons as they
            // were.
            if (data.getIsDefault() == 1) {
                wxMr.setVisibility(View.VISIBLE);
                bindWx.setVisibility(View.GONE);
                wxMrb = true;
            } else if (data.getIsDefault() == 2) {
                zfbMr.setVisibility(View.VISIBLE);
                bindZfb.setVisibility(View.GONE);
                zfbMrb = true;
            } else {
                wxMr.setVisibility(View.GONE);
                zfbMr.setVisibility(View.GONE);
            }


        }
    }


    /**
     * 设置默认
     */
    @Override
    public void defaultShareOk() {
        // type is the value stored when the default request was sent: 0 makes WeChat default, any
        // other value Alipay. For example, with Alipay default (zfbMrb true), a tap on WeChat's
        // "设为默认" sets type 0. Here the WeChat marker is shown and its button hidden, zfbMrb is
        // cleared, and the Alipay button returns with "设为默认".
        if (type == 0) {
            wxMr.setVisibility(View.VISIBLE);
            wxMrb = true;
            bindWx.setVisibility(View.GONE);
            if (zfbMrb) {
                zfbMrb = false;
                zfbMr.setVisibility(View.GONE);
                bindZfb.setVisibility(View.VISIBLE);
                bindZfb.setText("设为默认");
            }
        } else {
            zfbMr.setVisibility(View.VISIBLE);
            bindZfb.setVisibility(View.GONE);
            zfbMrb = true;
            if (wxMrb) {
                wxMrb = false;
                wxMr.setVisibility(View.GONE);
                bindWx.setVisibility(View.VISIBLE);
                bindWx.setText("设为默认");
            }
        }
    }

    /**
     * Resets the WeChat row to unbound locally from the success callback, with no reload.
     */
    @Override
    public void unBindWechat(String data) {
        bindWx.setVisibility(View.VISIBLE);
        wxMr.setVisibility(View.GONE);
        bindWx.setText("绑定");
        wxName.setVisibility(View.GONE);
        wxMenuLayout.setLeftSwipe(false);
        wxMrb = false;
        // The test relies on the label: any bound Alipay row ("设为默认") becomes the displayed
        // default, and no default request is sent.
        if ("设为默认".equals(bindZfb.getText().toString())) {

            bindZfb.setVisibility(View.GONE);
            zfbMr.setVisibility(View.VISIBLE);
            zfbMrb = true;

        }

    }

    /**
     * Mirror of unBindWechat for the Alipay row; a bound WeChat row is then shown as default.
     */
    @Override
    public void unBindAlipay(String data) {

        bindZfb.setVisibility(View.VISIBLE);
        zfbMr.setVisibility(View.GONE);
        bindZfb.setText("绑定");
        zfbName.setVisibility(View.GONE);
        zfbMenuLayout.setLeftSwipe(false);
        zfbMrb = false;

        if ("设为默认".equals(bindWx.getText().toString())) {
            bindWx.setVisibility(View.GONE);
            wxMr.setVisibility(View.VISIBLE);
            wxMrb = true;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields through BindPayActivity_ViewBinding. Every lookup is
        // required, so this must run after the content view exists.
        ButterKnife.bind(this);
    }


    //支付宝授权认证
    public void startAuthorization(final String authInfo) {

        // authV2 blocks while the Alipay flow runs, so it is called off the main thread. The
        // result returns through mHandler tagged with SDK_AUTH_FLAG.
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造AuthTask 对象
                AuthTask authTask = new AuthTask(BindPayActivity.this);
                // 调用授权接口，获取授权结果
                Map<String, String> result = authTask.authV2(authInfo, false);

                Message msg = new Message();
                msg.what = SDK_AUTH_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread authThread = new Thread(authRunnable);
        // A new thread is started on each call; the handler message is its only link back to the
        // activity.
        authThread.start();
    }

}
