/*
 * Main screen. It hosts a FragmentTabHost whose tabs come from the list the presenter passes to
 * showMainTab, and it also runs the app-update flow and some navigation between screens. lazyLoad
 * asks for the tabs, checks the version once per process, and reads intent extras to pick a tab or
 * open a product detail screen. showVersionWindow stores the package address, asks for storage
 * permission, and then starts the presenter's download behind a progress dialog. EventBus messages
 * switch tabs or open the login screen. The static flags ifHomeTop and ifShopTop are set when
 * their tabs are selected.
 */
package com.app.ruilanshop.ui.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.velveno.basebusiness.dialog.StandardDialog;
import cn.com.velveno.core.base.mvp.BaseSupportMvpActivity;
import cn.com.velveno.core.http.HttpResponseCode;
import cn.com.velveno.core.utils.ScreenUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.MainTabBean;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.event.showItemEvent;
import com.app.ruilanshop.ui.home.HomeFragment;
import com.app.ruilanshop.ui.login.LoginActivity;
import com.app.ruilanshop.ui.shopinfo.ShopInfoActivity;
import com.app.ruilanshop.util.AccountHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * desc   : 主页面
 */

@Route(path = MainActivity.path)
public class MainActivity extends BaseSupportMvpActivity<MainPresenter> implements MainView,
        TabHost.OnTabChangeListener, EasyPermissions.PermissionCallbacks {
    /**
     * onActivityResult matches this code to recheck the overlay permission after the settings
     * screen returns.
     */
    private static final int CHAT_LOGIN_ALERT = 10086;//申请悬浮窗权限的请求码
    @BindView(android.R.id.tabhost)
    FragmentTabHost mFthMain;
    @BindView(android.R.id.tabcontent)
    FrameLayout mFlMainContent;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.ll_version)
    LinearLayout mLlVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_update_date)
    TextView tvUpdateDate;
    @BindView(R.id.tv_update_info)
    TextView tvUpdateInfo;
    @BindView(R.id.tv_no_remind)
    TextView tvNoRemind;
    @BindView(R.id.tv_update)
    TextView tvUpdate;

    @BindView(android.R.id.tabs)
    TabWidget tabs;
    /**
     * Each tab's view, keyed by its newsCode, which is also that tab's tag.
     */
    private HashMap<Integer, View> mTabViewMap = new HashMap<>();
    private long exitTime;//退出时间
    private TextView mTvLoading;//显示进度
    /**
     * Read in lazyLoad as an int extra; the value 1 selects the tab at index 1.
     */
    private int type;
    private AlertDialog progressDialog;
    /**
     * The package URL from the last showVersionWindow, downloaded once storage access is granted.
     */
    private String apkUrl;
    /**
     * These static flags are set to true in onTabChanged and never reset in this class.
     */
    public static boolean ifHomeTop;
    public static boolean ifShopTop;
    private StandardDialog dialog;
    private boolean canDismiss;
    /**
     * Because this flag is static, the version check runs on the first lazyLoad of the process and
     * not when the activity is recreated.
     */
    private static boolean ifVersion=true;
    public static final String path = "/Main/MainActivity";

    /**
     * onTabChanged sets this to -1 when the "125" tab is selected and HomeFragment.ifItem is
     * false.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    private List<classifyDto> classifyList;

    public List<classifyDto> getClassifyList() {
        return classifyList;
    }

    public void setClassifyList(List<classifyDto> classifyList) {
        this.classifyList = classifyList;
    }
    /**
     * Puts type as an int; lazyLoad reads it with getIntExtra, and only 1 changes the tab.
     */
    public static void toActivity(Context context,int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * Puts type as a String under the same key as the int overload. getIntExtra then returns its
     * default 0 for it, so only the goodId branch of lazyLoad acts on this intent.
     */
    public static void toActivity(Context context,String goodsId,String specsMappingId,String promotionId,String type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("goodId",goodsId);
        intent.putExtra("id",specsMappingId);
        intent.putExtra("referenceId",promotionId);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void onBindView() {
        initTab();
    }


    /**
     * <b>功能描述：</b> 1.初始化tab
     * 2.设置tab监听
     */
    private void initTab() {
        // setup must run before any addTab, and tab fragments are placed in mFlMainContent.
        mFthMain.setup(this,
                getSupportFragmentManager(),
                mFlMainContent.getId());
        mFthMain.getTabWidget().setDividerDrawable(null);//去掉tab间隔
        mFthMain.setOnTabChangedListener(this);
    }

    @Override
    public void lazyLoad() {
        mPresenter.initMainTabData();
        type = getIntent().getIntExtra("type", 0);
        if (ifVersion) {
            // The flag is cleared right after the first call, so later lazyLoad calls in the same
            // process skip the check.
            mPresenter.checkVersion();
            ifVersion=false;
        }
        if(type==1){
            mFthMain.setCurrentTab(1);
        }
        // Integer.valueOf throws NumberFormatException when type is missing or not numeric; the
        // catch logs it, and no detail screen opens.
        try {
            String goodId=getIntent().getStringExtra("goodId");
            if (!TextUtils.isEmpty(goodId)) {
                String id=getIntent().getStringExtra("id");
                String referenceId=getIntent().getStringExtra("referenceId");
                String type=getIntent().getStringExtra("type");
                // With type "3", specsMappingId goes in ShopInfoActivity's second id argument and
                // goodsId in the third; any other type, for example "1", passes goodsId first and
                // then id.
                if("3".equals(type)){
                    ShopInfoActivity.toActivity(this,Integer.valueOf(type),id,goodId,referenceId);
                }else{
                    ShopInfoActivity.toActivity(this,Integer.valueOf(type),goodId,id,referenceId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTabChanged(String tabId) {
        // Selecting "125" while HomeFragment.ifItem is false resets position to -1. Selecting
        // "125" while ifItem is true keeps position and clears ifItem, and any other tab also
        // clears ifItem.
        if (tabId.equals("125")&&!HomeFragment.ifItem){
            setPosition(-1);
        }else{
            HomeFragment.ifItem=false;
        }
        if(tabId.equals("125")){
            ifShopTop=true;
        }
        if(tabId.equals("124")){
            ifHomeTop=true;
        }
        // Without a stored access token, the "126" tab cannot stay selected and the host switches
        // back to tab 0.
        if("126".equals(tabId)&& TextUtils.isEmpty(AccountHelper.getInstance().getAccessToken())){
            mFthMain.setCurrentTab(0);
        }
    }


    /**
     * EasyPermissions calls this method again once request 3 is fully granted. That lets a grant
     * requested here or in showVersionWindow start the download, which is why it reads the stored
     * apkUrl rather than taking an argument.
     */
    @AfterPermissionGranted(3)
    private void checkPermissions() {
        String[] perms = {
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"
        };
        if (EasyPermissions.hasPermissions(this, perms)) {
            // 如果有权限
            showProgressDialog();
            mPresenter.download(apkUrl);
        } else {
            // 申请权限
            EasyPermissions.requestPermissions(MainActivity.this, "需要使用文件存储权限",
                    3, perms);
        }
    }


    @Override
    public void dismissProgressDialog() {
        // The progress dialog is created lazily, so it may not exist when the download ends or the
        // activity is destroyed.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void setDialogProgress(int progress) {
        // mTvLoading exists only after showProgressDialog has run; progress values that arrive
        // earlier are dropped.
        if (mTvLoading != null) {
            mTvLoading.setText(progress + "%");
        }
    }

    /**
     * <b>功能描述：</b> 显示下载进度
     */
    private void showProgressDialog() {
        // One dialog is reused, but its content is inflated again on each show, so mTvLoading
        // always points at the view currently on screen.
        if (progressDialog == null) {
            progressDialog = new AlertDialog.Builder(MainActivity.this).create();
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_version_progress, null, false);
        mTvLoading = contentView.findViewById(R.id.tv_loading);
        // The content is set after show(), because the AlertDialog installs its own layout when
        // first shown and would otherwise replace this view.
        progressDialog.setContentView(contentView);
        // The dialog is a square a third of the screen width on each side; a 1080-pixel-wide
        // screen gives 360 by 360.
        progressDialog.getWindow().setLayout(ScreenUtil.getScreenWidth() / 3, ScreenUtil.getScreenWidth() / 3);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial sends the user to a dialog that opens the app's settings screen, where
        // storage access can be granted by hand.
        new AppSettingsDialog.Builder(this)
                .setRationale("没有读取文件权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限")
                .setTitle("必需权限")
                .build()
                .show();
    }

    /**
     * Calls Settings.canDrawOverlays by reflection. The result stays true below Android M, or if
     * the reflective call throws.
     */
    private boolean checkPermissions(Context context) {
        Boolean result = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class clazz = Settings.class;
                Method canDrawOverlays = clazz.getDeclaredMethod("canDrawOverlays", Context.class);
                result = (Boolean) canDrawOverlays.invoke(null, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private void applyPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                commonROMPermissionApplyInternal(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads Settings.ACTION_MANAGE_OVERLAY_PERMISSION by reflection and opens that settings page
     * for this package; the result comes back to onActivityResult under CHAT_LOGIN_ALERT.
     */
    public static void commonROMPermissionApplyInternal(Activity activity) throws NoSuchFieldException, IllegalAccessException {
        Class clazz = Settings.class;
        Field field = clazz.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
        Intent intent = new Intent(field.get(null).toString());
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, CHAT_LOGIN_ALERT);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CHAT_LOGIN_ALERT) {
            checkPermissions(this);
        } else {
            // 在fragment中使用 startForResult()，上面没拦截到该requestCode的话，就拿出当前fragment并且分发
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(mFthMain.getCurrentTabTag());
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     *
     *<b>功能描述：</b> 退出应用程序
     */
    @Override
    public void onBackPressedSupport() {
        long nowTime = new Date().getTime();
        // A second press within 2000 ms of the first exits the app. Presses at 0 and 1500 ms exit;
        // presses at 0 and 2500 ms only record the new time and show the prompt again.
        if (exitTime != 0 && nowTime - exitTime < 2000) {
            super.onBackPressedSupport();
        }
        exitTime = nowTime;
        showPromptMessage("再按一次退出程序");
    }

    @Override
    public void showMainTab(List<MainTabBean> tabList) {
        for (MainTabBean tabInfo : tabList) {
            View tabView = getTabView(tabInfo);
            // The tab tag is newsCode as text, which is what onTabChanged compares against "124",
            // "125" and "126". Tab indexes follow the order of tabList.
            TabHost.TabSpec tabSpec = mFthMain.newTabSpec(String.valueOf(tabInfo.newsCode)).setIndicator(tabView);
            mTabViewMap.put(tabInfo.newsCode, tabView);

            // 创建tab携带的数据
            Bundle data = new Bundle();
            // FragmentTabHost passes this bundle to the tab's fragment as its arguments when the
            // fragment is created.
            data.putString("title", tabInfo.tabText);
            mFthMain.addTab(tabSpec, tabInfo.fragmentClass, data);
        }
    }

    @Override
    public void startTimer(long countdownInterval) {
    }

    @Override
    public void showVersionWindow(String url) {
        // The address is stored so that checkPermissions can download it after a permission grant;
        // the confirm button below uses url directly.
        apkUrl = url;
        dialog = new StandardDialog(MainActivity.this)
                .setTitle("温馨提示", R.color.black)
                .setContent("检测到新版本，是否升级？")
                .setConfirmButton("升级", R.color.red, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        String[] perms = {
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                        };
                        if (EasyPermissions.hasPermissions(MainActivity.this, perms)) {
                            // 如果有权限
                            showProgressDialog();
                            // The request code 3 below matches @AfterPermissionGranted(3), so a
                            // grant re-runs checkPermissions, which downloads the stored apkUrl.
                            mPresenter.download(url);
                        } else {
                            // 申请权限
                            EasyPermissions.requestPermissions(MainActivity.this, "需要使用文件存储权限",
                                    3, perms);
                        }

                    }
                })
                .setCancelButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }).builder();
        dialog.show();

    }



    @OnClick({R.id.ll_version, R.id.tv_no_remind, R.id.tv_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_version:
                // Tapping the panel hides it only while canDismiss is true.
                if (canDismiss) {
                    mLlVersion.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_no_remind:
                mLlVersion.setVisibility(View.GONE);
                break;
            case R.id.tv_update:
                mLlVersion.setVisibility(View.GONE);
                // The panel is hidden first, then the same permission check and download path runs
                // with the stored apkUrl.
                checkPermissions();
                break;
        }
    }

    /**
     * 获取main tab 视图
     */
    private View getTabView(MainTabBean mainTabBean) {
        View v = LayoutInflater.from(this).inflate(R.layout.item_main_tab, null, false);
        TextView tvTitle = v.findViewById(R.id.tv_tab_text);
        tvTitle.setText(mainTabBean.tabText);
        // The tab icon is drawn above the text, at its own size.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, mainTabBean.tabImage, 0, 0);
        return v;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog windows from outliving the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        dismissProgressDialog();
    }

    //Event:切换tab
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowItem(showItemEvent event) {
        if (event != null) {
            // event.type is used as a tab index. Removing the sticky event stops it from being
            // delivered again to a later subscriber.
            mFthMain.setCurrentTab(event.type);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message message) {
        if (message != null) {
            // Only this message code is acted on here; it opens LoginActivity, and any other code
            // is ignored.
            if (message.what ==HttpResponseCode.REMOTE_LOGIN_OTHER){
                LoginActivity.toActivity(this);
            }
        }
    }
}
