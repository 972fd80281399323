/*
 * Drives the settings screen's update flow. checkVersion asks the model for newer version data and
 * tells the view to offer it. download fetches the package, reports percent progress through a
 * handler, verifies the signature and starts installation. The view is called back through
 * showVersionWindow, setDialogProgress, showPromptMessage and dismissProgressDialog, and every
 * download outcome ends with the progress dialog dismissed.
 */
package com.app.ruilanshop.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.observer.FileDownloadObserver;
import cn.com.velveno.core.provider.FileProviderUtil;
import cn.com.velveno.core.utils.FileUtil;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.DownloadHelper;
import com.app.ruilanshop.util.ImageUtils;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class SettingPresenter extends BasePresenter<SettingModel, SettingView> {
    //记得在Presenter中写一个构造方法
    SettingPresenter(Context context) {
        super(context);
    }

    @Override
    public SettingModel bindModel() {
        return new SettingModel();
    }


    public void checkVersion() {
        // The version code is sent as a decimal string; for example, 12 becomes "12".
        mModel.checkVersion(AccountHelper.getInstance().getAppVersionCode()+"",new BaseObserver<UnionAppResponse<String>>(mContext,true){
            @Override
            public void onSuccess(UnionAppResponse<String> stringUnionAppResponse) {
                // Non-empty data is taken as the package URL and offered to the user; empty or
                // null data means no update.
                if(!TextUtils.isEmpty(stringUnionAppResponse.getData())){
                    mView.showVersionWindow(stringUnionAppResponse.getData());
                }else{
                    ToastUtil.show("暂无版本更新");
                }
            }

            @Override
            protected void onError(String msgCode, String errorMsg) {
                // Only this error code shows its message here; this override shows nothing for any
                // other code.
                if("MBCM0049".equals(msgCode)){
                    ToastUtil.show(errorMsg);
                }
            }
        });
    }

    /**
     * Built with the no-argument constructor, so it handles messages on the looper of the thread
     * that constructs the presenter; progress callbacks pass through it, with the percent carried
     * in msg.what.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.setDialogProgress(msg.what);
        }
    };

    public void download(String apkUrl){
        // The URL goes through ImageUtils.getImageUrl first, and the file is named one above the
        // current version code; for example, 12 gives "13.apk".
        DownloadHelper.downloadFile(ImageUtils.getImageUrl(apkUrl), FileUtil.APK,
                (AccountHelper.getInstance().getAppVersionCode()+1) + ".apk",
                new FileDownloadObserver<File>() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        // A package that fails the signature check is deleted and never offered
                        // for install.
                        if (!isSignedAsInstalled(file)) {
                            file.delete();
                            mView.showPromptMessage("安装包校验失败");
                            mView.dismissProgressDialog();
                            return;
                        }
                        Intent intent;
                        // From Android 8.0 the app needs permission to install unknown apps;
                        // without it the user is sent to that settings page instead, and the
                        // downloaded file is not opened on that path.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                            if (haveInstallPermission) {
                                intent = FileUtil.getFileIntent(file.getAbsolutePath(), FileProviderUtil.FILE_PROVIDER);
                                mContext.startActivity(intent);
                            } else {//请求安装未知应用来源的权限
                                // The startActivityForResult call below needs mContext to be an
                                // Activity, which the cast assumes.
                                intent=new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                                ((Activity)mContext).startActivityForResult(intent, 10086);
                            }
                        } else {
                            intent = FileUtil.getFileIntent(file.getAbsolutePath(), FileProviderUtil.FILE_PROVIDER);
                            mContext.startActivity(intent);
                        }
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onDownloadFail(Throwable throwable) {
                        mView.showPromptMessage(throwable.getMessage());
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onProgress(long total, long progress) {
                        // Percent of bytes received, computed in long before the cast; for
                        // example, 2,500,000 of 10,000,000 gives 25.
                        handler.sendEmptyMessage((int) (progress * 100 / total));
                    }
                });
    }

    /**
     * True only when the downloaded archive parses, carries at least one signature, has this app's
     * package name, and has the same signatures as the installed app. The signatures are compared
     * as sets, so order and repeats do not matter.
     */
    private boolean isSignedAsInstalled(File file) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !mContext.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && new HashSet<>(Arrays.asList(installed.signatures))
                    .equals(new HashSet<>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            // If the installed package's info cannot be read, the archive is rejected.
            return false;
        }
    }
}
