/*
 * Shows the settings screen. It binds the title bar and the rows, shows the size of the app cache,
 * and sends taps to logout, the update check, cache clearing or the privacy agreement page. The
 * update path runs through the presenter. checkVersion leads the presenter to call
 * showVersionWindow with a URL. The confirm button starts download once storage permission is
 * held, and the presenter then drives setDialogProgress and finally dismissProgressDialog. The
 * dialog field is shared by the logout and version dialogs. The progress dialog and its label are
 * created on the first download and then reused.
 */
package com.app.ruilanshop.ui.setting;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.velveno.basebusiness.dialog.StandardDialog;
import cn.com.velveno.core.app.AppManager;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.utils.ButCommonUtils;
import cn.com.velveno.core.utils.ScreenUtil;

import com.app.ruilanshop.R;
import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.ui.login.LoginActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.ui.webview.webViewActivity;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.DataCleanManager;
import com.app.ruilanshop.util.TitleLayoutUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends BaseMvpActivity<SettingPresenter> implements SettingView, View.OnClickListener {
    public static final String path = "/Setting/SettingActivity";
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_view)
    TextView tvView;
    @BindView(R.id.right_name)
    TextView rightName;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_ver)
    TextView tvVer;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_updata)
    TextView tvUpdata;
    @BindView(R.id.tv_hc)
    TextView tvHc;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.r3)
    RelativeLayout r3;
    @BindView(R.id.zhuxiao)
    TextView zhuxiao;
    /**
     * Holds whichever confirm dialog was built last, so its button listeners can dismiss it; the
     * logout dialog and the version dialog overwrite each other in this field.
     */
    private StandardDialog dialog;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created lazily in showProgressDialog and null until that first runs, which is why
     * dismissProgressDialog checks it before use.
     */
    private AlertDialog progressDialog;
    /**
     * Percent label inside the current progress dialog content; it is replaced each time
     * showProgressDialog inflates a fresh layout, so updates always reach the visible one.
     */
    private TextView mTvLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window's decor view; until this call they are all
        // null.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    public void onBindView() {
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        TitleLayoutUtil.loadDefaultTitleLayout(this, rlTitle, "设置");
        // Listeners are attached here, since onBindView is empty; the four clickable views all go
        // to the onClick switch below.
        zhuxiao.setOnClickListener(this);
        tvUpdata.setOnClickListener(this);
        tvClear.setOnClickListener(this);
        r3.setOnClickListener(this);
        try {
            // getCacheSize can throw; the catch leaves the label with its layout text instead of
            // failing the screen.
            tvClear.setText("清除缓存 " + DataCleanManager.getCacheSize(getCacheDir()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter(this);
    }

    /**
     * 入口
     *
     * @param context
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.zhuxiao:
                // Logout asks for confirmation first; only the confirm button clears the account.
                dialog = new StandardDialog(this).setTitle("温馨提示", R.color.black).setContent("您确定需要退出登录吗")
                        .setConfirmButton("确认", R.color.red, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                AccountHelper.getInstance().logout();
                                // All activities, this one included, are finished before
                                // MainActivity and then LoginActivity are started, so the login
                                // screen ends up on top of a fresh main screen.
                                AppManager.getAppManager().finishAllActivity();
                                MainActivity.toActivity(SettingActivity.this, 0);
                                LoginActivity.toActivity(SettingActivity.this);
                            }
                        }).setCancelButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).builder();
                dialog.show();
                break;
            case R.id.tv_updata:
                // Rapid repeated taps are ignored, so one tap sends one version request.
                if (!ButCommonUtils.isFastDoubleClick()) {
                    mPresenter.checkVersion();
                }
                break;
            //清除缓存
            case R.id.tv_clear:
                DataCleanManager.cleanInternalCache(this);
                try {
                    // The label is set to 0M directly rather than measured again after cleaning.
                    tvClear.setText("清除缓存 " + "0M");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.r3:
                if (!ButCommonUtils.isFastDoubleClick()) {
                    // Opens the agreement URL from ApiCreator in the in-app web page under the
                    // given title, guarded against double taps like the update row.
                    webViewActivity.toActivity(this, ApiCreator.agreement, "用户隐私协议");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void dismissProgressDialog() {
        // Null until showProgressDialog has run once.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setDialogProgress(int progress) {
        if (mTvLoading != null) {
            // progress is a whole percentage computed by the presenter; for example, 25 shows as
            // "25%".
            mTvLoading.setText(progress + "%");
        }
    }

    @Override
    public void showVersionWindow(String apkUrl) {
        dialog= new StandardDialog(this).setTitle("温馨提示", R.color.black).setContent("检测到新版本，是否升级？")
                .setConfirmButton("升级", R.color.red, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                        // Both storage permissions must be held before the progress dialog is
                        // shown and the download starts; otherwise they are requested, and this
                        // tap does not start the download.
                        if (EasyPermissions.hasPermissions(SettingActivity.this, perms)) {
                            showProgressDialog();
                            mPresenter.download(apkUrl);
                        } else {
                            EasyPermissions.requestPermissions(SettingActivity.this, "需要使用文件存储权限", 3, perms);
                        }
                    }
                }).setCancelButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).builder();
        dialog.show();
    }
    private void showProgressDialog() {
        if (progressDialog == null) {
            // Built once and kept; it is not cancelable, so back presses or outside taps cannot
            // hide it while the download runs.
            progressDialog = new AlertDialog.Builder(this).create();
            progressDialog.setCancelable(false);
        }
        // show comes before setContentView because an AlertDialog installs its own content when
        // first shown, which would replace a view set earlier.
        progressDialog.show();
        View view = LayoutInflater.from(this).inflate(R.layout.popup_version_progress, null, false);
        mTvLoading = view.findViewById(R.id.tv_loading);
        progressDialog.setContentView(view);
        // The window is a square one third of the screen width on each side; for example, 360 by
        // 360 pixels on a 1080-pixel-wide screen.
        progressDialog.getWindow().setLayout(ScreenUtil.getScreenWidth() / 3, ScreenUtil.getScreenWidth() / 3);
    }
}
