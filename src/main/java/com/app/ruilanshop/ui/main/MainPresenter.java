/*
 * Drives the main screen. It builds the three-tab list for the view, asks the model whether a
 * newer version exists, and shows the update window with the returned URL. It also downloads the
 * new APK and starts its install. Download progress reaches the view through a Handler, with the
 * percentage carried in the message's what value. mModel, mView and mContext come from
 * BasePresenter.
 */
package com.app.ruilanshop.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.MainTabBean;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.ui.home.HomeFragment;
import com.app.ruilanshop.ui.mine.mineFragment;
import com.app.ruilanshop.ui.shop.shopFragment;
import com.app.ruilanshop.util.AccountHelper;
import com.app.ruilanshop.util.DownloadHelper;
import com.app.ruilanshop.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainModel, MainView> {

    /**
     * Public so the view side can read the tab entries. It is cleared and refilled on each
     * initMainTabData call, so repeated calls do not duplicate tabs.
     */
    public List<MainTabBean> mMainTabBeans = new ArrayList<>();

    private int getUserInfoNum = 0;


    MainPresenter(Context context) {
        super(context);
    }

    @Override
    public MainModel bindModel() {
        return new MainModel();
    }


    /**
     * 初始化分发Tab信息
     */
    public void initMainTabData() {
        // Any exception here is only printed, so showMainTab may never be called.
        try {
            mMainTabBeans.clear();
            mMainTabBeans.add(new MainTabBean(HomeFragment.class, mContext.getString(R.string.text), R.drawable.ic_tab_home_selector, 124));
            mMainTabBeans.add(new MainTabBean(shopFragment.class, mContext.getString(R.string.text), R.drawable.ic_tab_shop_selector, 125));
            mMainTabBeans.add(new MainTabBean(mineFragment.class, mContext.getString(R.string.text), R.drawable.ic_tab_mine_selector, 126));
            mView.showMainTab(mMainTabBeans);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测更新
     */
    public void checkVersion() {
        // Empty or null data means no update is available, so the window opens only when the
        // response carries text.
        mModel.checkVersion("" + AccountHelper.getInstance().getAppVersionCode(), new BaseObserver<UnionAppResponse<String>>(mContext, false) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                if (!TextUtils.isEmpty(response.getData())) {
                    mView.showVersionWindow(response.getData());
                }
            }
        });
    }


        /*
          下载新APP
         */
    public void download(String url) {
        // The URL goes through ImageUtils.getImageUrl before download, and the APK is saved under
        // FileUtil.APK.
        DownloadHelper.downloadFile(ImageUtils.getImageUrl(url), FileUtil.APK, AccountHelper.getInstance().getAppVersionCode()+1+".apk", new FileDownloadObserver<File>() {

            @Override
            public void onDownloadSuccess(File file) {
                Intent intent;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // From Android O on, installing packages needs a per-app permission, so it is
                    // checked before the install intent is sent.
                    boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                    if (haveInstallPermission) {
                        intent = FileUtil.getFileIntent(file.getAbsolutePath(), FileProviderUtil.FILE_PROVIDER);
                        mContext.startActivity(intent);
                    } else {
                        // Without the permission, the user is sent to the unknown-sources settings
                        // screen with request code 10086; this method does not retry the install.
                        intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        ((Activity) mContext).startActivityForResult(intent, 10086);
                    }
                } else {
                    intent = FileUtil.getFileIntent(file.getAbsolutePath(), FileProviderUtil.FILE_PROVIDER);
                    mContext.startActivity(intent);
                }
                // Runs after either branch, so the dialog closes whether or not installation
                // started.
                mView.dismissProgressDialog();
            }

            @Override
            public void onDownloadFail(Throwable e) {
                // On failure the exception's message is shown and the dialog is closed.
                mView.showPromptMessage(e.getMessage());
                mView.dismissProgressDialog();
            }

            @Override
            public void onProgress(long max, long val) {
                // The multiplication comes before the division, so the percentage stays exact: 512
                // of 2048 bytes gives 51200 / 2048 = 25.
                handler.sendEmptyMessage((int) (val * 100 / max));
            }
        });
    }


    /**
     * The no-argument constructor ties the handler to the looper of the thread that builds the
     * presenter, so setDialogProgress runs there and not on the download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.setDialogProgress(msg.what);
        }
    };

}
