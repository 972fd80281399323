package com.app.ruilanshop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.ui.bindPay.BindPayActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BindPayTest {

    /** MainActivity on the Mine tab (tab 2, as its tab's tap selects it: its indicator views are not in the TabWidget here). */
    static MainActivity mine() {
        MainActivity main = AppRun.home();
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        AppRun.idleUntil(() -> main.findViewById(R.id.tv_fw_b) != null);
        later();   // past the double-click guard of the sign-in's last tap
        return main;
    }

    /** The activity the last click started, built as Android would (checks its class). */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        return Robolectric.buildActivity(cls, started(from, cls)).setup();
    }

    /** The latest start of cls (starts are queued app-wide, e.g. the sign-in's own start of Main comes before). */
    static Intent started(Activity from, Class<?> cls) {
        Intent i;
        do {
            i = shadowOf(from).getNextStartedActivity();
        } while (i != null && !cls.getName().equals(i.getComponent().getClassName()));
        assertNotNull(cls.getName() + " not started", i);
        return i;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static boolean toast(String s) {
        return AppRun.idleUntil(() -> s.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The double-click guards keep their last tap in a static field while the clock starts again each test: forget it. */
    @Before
    public void before() throws Exception {
        AppRun.resetClickGuards();
    }

    /** A second later on the looper's clock, which the double-click guards read. */
    static void later() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** What WeChat hands WXEntryActivity after a SendAuth request: the response bundle with its message checksum. */
    static Intent wechatAnswer(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "none";
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=" + BindPayActivity.WXAPPID;
        return new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D00, "com.tencent.mm"));
    }

    /** J20: Mine → 收款; WeChat not installed → 请安装微信; WeChat's auth answer binds through the server; set default; unbind by the swipe menu. */
    @Test
    public void bindSetDefaultAndUnbind() {
        AppRun.signIn("13700137020");
        MainActivity main = mine();
        main.findViewById(R.id.tv_fw_b).performClick();
        ActivityController<BindPayActivity> c = next(main, BindPayActivity.class);
        BindPayActivity a = c.get();
        a.findViewById(R.id.bind_wx).performClick();
        assertTrue(toast("请安装微信"));

        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_OK, "wx-code-1")).setup().get();
        assertTrue(toast("授权成功"));
        assertTrue(wx.isFinishing());
        c.pause().resume();
        assertTrue(AppRun.idleUntil(() -> "微信用户7020".equals(text(a, R.id.wx_name)) && shown(a, R.id.wx_mr)));

        // Alipay bound as BindPayActivity does after an authorised AuthTask (9000/200)
        ApiCreator.getInstance().getPlatformService().alipayZfbBind("ali-code-1", "1").blockingFirst();
        c.pause().resume();
        assertTrue(AppRun.idleUntil(() -> "设为默认".equals(text(a, R.id.bind_zfb))));
        later();
        a.findViewById(R.id.bind_zfb).performClick();
        assertTrue(AppRun.idleUntil(() -> shown(a, R.id.zfb_mr) && "设为默认".equals(text(a, R.id.bind_wx)) && !shown(a, R.id.wx_mr)));

        later();
        a.findViewById(R.id.zfb_delete).performClick();
        assertTrue(AppRun.idleUntil(() -> "绑定".equals(text(a, R.id.bind_zfb)) && shown(a, R.id.wx_mr)));
        c.pause().resume();   // the server's state: Alipay unbound, WeChat default again
        assertTrue(text(a, R.id.bind_zfb) + shown(a, R.id.wx_mr) + shown(a, R.id.zfb_name), AppRun.idleUntil(() -> "绑定".equals(text(a, R.id.bind_zfb)) && shown(a, R.id.wx_mr) && !shown(a, R.id.zfb_name)));
    }

    /** Rows follow the store's payType; Alipay's auth without the app → 授权失败; a cancelled WeChat answer → 发送取消, nothing bound. */
    @Test
    public void storeRowsAndSignInAnswersThatBindNothing() {
        AppRun.signIn("13700137021");
        MainActivity main = mine();
        AccountHelper.getInstance().setcompanyId("2");   // 越秀店 pays out by WeChat only
        main.findViewById(R.id.tv_fw_b).performClick();
        ActivityController<BindPayActivity> c = next(main, BindPayActivity.class);
        BindPayActivity a = c.get();
        assertTrue(AppRun.idleUntil(() -> !shown(a, R.id.zfbMenuLayout) && shown(a, R.id.wxMenuLayout)));

        AccountHelper.getInstance().setcompanyId("1");
        c.pause().resume();
        assertTrue(AppRun.idleUntil(() -> shown(a, R.id.zfbMenuLayout)));
        a.findViewById(R.id.bind_zfb).performClick();
        assertTrue(toast("授权失败"));

        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, wechatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup().get();
        assertEquals("发送取消", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
        c.pause().resume();
        later();
        assertEquals("绑定", text(a, R.id.bind_wx));
        assertEquals("绑定", text(a, R.id.bind_zfb));
    }
}
