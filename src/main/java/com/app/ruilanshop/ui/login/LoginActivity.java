/*
 * Phone-number and SMS-code login screen. Tapping the code button checks that a phone was entered,
 * disables the button and asks LoginPresenter for a code. Tapping login checks both fields and
 * passes them to the presenter. The presenter answers through showMms and loginState, which either
 * hand the button to the resend helper, restore it, show the error text, or close the screen. Each
 * tap handler first drops rapid repeat taps.
 */
package com.app.ruilanshop.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.velveno.basebusiness.utils.CheckNumTools;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.utils.ButCommonUtils;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.ui.webview.webViewActivity;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView, View.OnClickListener {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.rt_yzm)
    EditText rtYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_xy)
    TextView tvXy;
    @BindView(R.id.xy_layout)
    LinearLayout xyLayout;
    @BindView(R.id.img_weixin)
    ImageView imgWeixin;

    public static final String path = "/Login/LoginActivity";
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * Activity, which Android otherwise rejects; MainActivity opens it this way when it receives
     * the remote-login message.
     */
    public static void toActivity(Context context) {
        Intent navIntent = new Intent(context, LoginActivity.class);
        navIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(navIntent);
    }
    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public void onBindView() {

    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        // Only these three views get click handling here; the other bound views are never given a
        // listener in this class.
        tvLogin.setOnClickListener(this);
        tvYzm.setOnClickListener(this);
        tvXy.setOnClickListener(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_yzm:
                if (!ButCommonUtils.isFastDoubleClick()){
                    // Only emptiness is checked, so any non-empty text, such as "12", is sent to
                    // the server unchanged, and the server's error comes back through showMms.
                    if (TextUtils.isEmpty(etPhone.getText().toString())){
                        ToastUtil.show("请输入手机号码");
                        return;
                    }
                    // The button is disabled before the request so that a second request cannot
                    // start while one is pending; showMms re-enables it only on failure.
                    tvYzm.setEnabled(false);
                    mPresenter.getMms(etPhone.getText().toString());
                }

                break;
            case R.id.tv_login:
                if (!ButCommonUtils.isFastDoubleClick()){
                    if (TextUtils.isEmpty(etPhone.getText().toString())){
                        ToastUtil.show("请输入手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(rtYzm.getText().toString())){
                        ToastUtil.show("请输验证码");
                        return;
                    }
                    // The company id is not entered on this screen; LoginPresenter adds it from
                    // AccountHelper.
                    mPresenter.login(etPhone.getText().toString(),rtYzm.getText().toString());
                }

                break;
            //用户隐私协议
            case R.id.tv_xy:
                if (!ButCommonUtils.isFastDoubleClick()){
                    // Opens the agreement address from ApiCreator in the web view screen, with the
                    // Chinese privacy-policy title.
                    webViewActivity.toActivity(this, ApiCreator.agreement,"用户隐私协议");
                }

                break;
        }
    }

    @Override
    public void showMms(boolean success,String info) {
        if (success){
            ToastUtil.show("验证码已发生成功,请查收");
            // On success the button is passed to CheckNumTools, and this class does not re-enable
            // it itself.
            CheckNumTools.instance().showButtonNum(tvYzm);
        }else {
            // The button comes back so the user can retry, and the server's error text is shown.
            tvYzm.setEnabled(true);
            ToastUtil.show(info);
        }
    }

    @Override
    public void loginState(boolean success,String info) {
        if (success){
            // The presenter has already stored the access token and user id before it calls this,
            // so whatever screen resumes next can read them.
            finish();
        }else {
            ToastUtil.show(info);

        }
    }
}
