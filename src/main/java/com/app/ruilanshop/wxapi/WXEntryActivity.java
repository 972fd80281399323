/*
 * Receives results from the WeChat SDK: on creation and on each new intent, the activity passes
 * its intent to an IWXAPI built for BindPayActivity.WXAPPID, which calls back onReq or onResp on
 * this activity. A successful response is read as an authorization, and its code is sent with the
 * account's company id to the platform's alipayBind call. Every branch of onResp finishes the
 * activity, and the success branch finishes only after that call reports back.
 */
package com.app.ruilanshop.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;
import cn.com.velveno.core.utils.LoggerUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.ui.bindPay.BindPayActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;
    private static final int TIMELINE_SUPPORTED_VERSION = 0x21020001;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The false argument turns off the SDK's app signature check for this API instance.
        api = WXAPIFactory.createWXAPI(this, BindPayActivity.WXAPPID, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the newest delivery when the
        // activity is reused instead of recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        LoggerUtil.e("mjq","openid = " + req.openId);
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        LoggerUtil.e("mjq","resp.errCode===" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes every successful response here comes from a SendAuth request;
                // the code it carries is the value the backend exchanges.
                SendAuth.Resp authResp = (SendAuth.Resp) resp;
                final String code = authResp.code;
                LoggerUtil.e("mjq","resp.code received");
                // Finishing is deferred to the observer callbacks, so the activity stays open
                // while the request runs on the scheduler set up by RxScheduler.
                ApiCreator.getInstance().getPlatformService().alipayBind(code, AccountHelper.getInstance().getcompanyId())
                        .compose(RxScheduler.<UnionAppResponse<String>>compose())
                        .subscribe(new BaseObserver<UnionAppResponse<String>>(this) {
                            @Override
                            public void onSuccess(UnionAppResponse<String> response) {
                                LoggerUtil.e("mjq","===" + response.toString());
                                ToastUtil.show("授权成功");
                                // The activity closes on success and on error alike.
                                WXEntryActivity.this.finish();
                            }

                            @Override
                            protected void onError(String reason, String code) {
                                LoggerUtil.e("mjq",reason + "==onError=" + code);
                                ToastUtil.show("授权失败");
                                WXEntryActivity.this.finish();
                            }
                        });

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show("发送取消");
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtil.show("发送被拒绝");
                finish();
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                ToastUtil.show("不支持错误");
                finish();
                break;
            // Any code not matched above, such as a failed send, gets a generic toast and closes
            // the activity.
            default:
                ToastUtil.show("未知错误");
                finish();
                break;
        }
    }
}
