/*
 * Launch screen that takes a single device location, asks the server for a store list by that
 * location, and then hands off to the main screen. onCreate builds the location client, reads
 * deep-link query parameters and configures the client, which must exist before initOption runs.
 * Every onResume runs the permission check, which either requests the missing permissions or
 * starts locating. The location callback saves the address and coordinates to AccountHelper and
 * then queries the store list. Whether that query succeeds or fails, the activity opens
 * MainActivity, passing on any goodId link, and finishes.
 */
package com.app.ruilanshop.ui.splash;

import android.Manifest;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import cn.com.velveno.basebusiness.update.AppVersion;
import cn.com.velveno.core.base.mvp.BaseMvpActivity;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.HttpResponseCode;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;
import cn.com.velveno.core.utils.LoggerUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.app.ruilanshop.R;
import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.OutletBean;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.ui.login.LoginActivity;
import com.app.ruilanshop.ui.main.MainActivity;
import com.app.ruilanshop.util.AccountHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * @Description: 入口界面
 */
public class SplashActivity extends BaseMvpActivity<SplashPresenter> implements SplashView, EasyPermissions.PermissionCallbacks {
    /**
     * Created in onCreate and used by initOption, checkPermissions, the listener and onDestroy, so
     * none of those may run before onCreate has assigned it.
     */
    public AMapLocationClient mLocationClient = null;
    //定位监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {


        // Runs once per started location. Success, failure and a null result all end in the store
        // query, so the splash screen moves on even when locating fails.
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (location != null) {
                int errCode = location.getErrorCode();
                if (errCode == 0) {

                    //定位结果
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();

                    //地址信息,需要联网且设置需要才能获取
                    String province = location.getProvince();
                    String city = location.getCity();
                    String district = location.getDistrict();
                    String street = location.getStreet();
                    String address = location.getAddress();
                    // The street part is cut from the full address by length alone, not by
                    // matching the prefix. Example: parts of 2, 3 and 3 characters give a prefix
                    // of 8, so an address of 14 characters keeps its last 6. A city that is its
                    // own province (北京市) is written once in the address, so it counts once. A
                    // null part is concatenated as "null" and counts in the length.
                    String addressNoCity = (TextUtils.equals(province, city) ? "" : province) + city + district;
                    StringBuffer buffer = new StringBuffer();
                    if (!TextUtils.isEmpty(address)) {
                        if (address.length() > addressNoCity.length()) {
                            buffer.append(address.substring(addressNoCity.length()));
                        } else {
                            buffer.append(street);
                        }
                    } else {
                        buffer.append(street);
                    }

                    AccountHelper.getInstance().setData(AccountHelper.ADDRESS, buffer.toString());
                    AccountHelper.getInstance().setData(AccountHelper.LAT, latitude + "");
                    AccountHelper.getInstance().setData(AccountHelper.LOT, longitude + "");
                    // The coordinates are turned into strings with plain concatenation, for
                    // example 30.28 becomes "30.28".
                    LoggerUtil.e("mj", "定位地址: =" + latitude + "=" + longitude + "==" + buffer.toString());
                } else {
                    LoggerUtil.e("mj", "定位失败 errorCode: =" + errCode);
                }
            } else {
                LoggerUtil.e("mj", "没有定位到位置");
            }
            // The lat and lot fields are read only when one of them is empty. In that case both
            // are loaded from AccountHelper, which holds the values just saved on success or
            // whatever was stored before on failure.
            if (TextUtils.isEmpty(lot) || TextUtils.isEmpty(lat)){
                lot = AccountHelper.getInstance().getData(AccountHelper.LOT);
                lat = AccountHelper.getInstance().getData(AccountHelper.LAT);
            }
            // The location string puts longitude first: lot 120.15 and lat 30.28 give
            // "120.15,30.28".
            getMendian(lot + "," + lat);
            //停止定位
            if (mLocationClient != null) {
                // Stopping here stops the client until checkPermissions starts it again on a later
                // resume.
                mLocationClient.stopLocation();
            }


        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption locationOption = null;
    //纬度


    public String lat;
    //经度
    public String lot;
    //商品id，专区id，
    private String goodId, id, referenceId, type;

    @Override
    protected SplashPresenter createPresenter() {
        // The activity passes itself as the presenter's context.
        return new SplashPresenter(this);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_splash;
    }


    @Override
    public void onBindView() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Clears the window background before the base class sets up the layout.
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // Present only when the screen is opened from a link. Without a link, goodId stays null
        // and getMendian opens the default main tab.
        Uri uri = getIntent().getData();
        if (uri != null) {
            //解析跳转链接中的参数
            goodId = uri.getQueryParameter("goodId");
            id = uri.getQueryParameter("id");
            referenceId = uri.getQueryParameter("referenceId");
            type = uri.getQueryParameter("type");

            LoggerUtil.e("mjq", goodId + "===uri===" + uri);
            LoggerUtil.e("mjq", id + "===uri===" + uri);
            LoggerUtil.e("mjq", referenceId + "===uri===" + uri);
            LoggerUtil.e("mjq", type + "===uri===" + uri);
        }
        // Needs mLocationClient to exist, so it has to stay after the client is created.
        initOption();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings dialog. Each time all
        // permissions are already held, a new location is started.
        checkPermissions();
    }

    @Override
    public void lazyLoad() {
        // Copies the installed version name and code into AccountHelper so other screens can read
        // them.
        AppVersion appVersion = AppVersion.getInstance(this);
        AccountHelper.getInstance().setAppVersionName(appVersion.getVersionName());
        AccountHelper.getInstance().setAppVersionCode(appVersion.getVersionCode());
    }

    /**
     * Returns the ro.build.display.id system property, or an empty string when it cannot be read.
     */
    public static String getFlymeOSFlag() {
        return getSystemProperty("ro.build.display.id", "");
    }

    private static String getSystemProperty(String key, String defaultValue) {
        try {
            // android.os.SystemProperties is not part of the public SDK, so it is reached by
            // reflection. Any exception falls through to the default value.
            Class<?> clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);
            return (String) get.invoke(clz, key, defaultValue);
        } catch (Exception e) {
        }
        return defaultValue;
    }

    private void initOption() {
        LoggerUtil.e("mjq", "定位开始");
        if (null == locationOption) {
            locationOption = new AMapLocationClientOption();
        }
        //定位模式设为低功耗模式
        locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        //设置请求超时和定位间隔,单位毫秒
        locationOption.setHttpTimeOut(5000);
        locationOption.setInterval(2000);
        //设置定位参数
        locationOption.setNeedAddress(true);
        locationOption.setOnceLocation(true);
        // 单次定位,取最新结果
        locationOption.setOnceLocationLatest(true);
        // This setter is static, so the HTTP protocol applies to every location client in the
        // process and not only this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        //允许wifi扫描
        locationOption.setWifiScan(true);
        // The option is applied to the client here, and startLocation in checkPermissions then
        // uses it.
        mLocationClient.setLocationOption(locationOption);
    }

    @AfterPermissionGranted(2)
    @Override
    public void checkPermissions() {
        //需要校验的权限
        String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CALL_PHONE};
        // The list is copied into an ArrayList because the list from Arrays.asList is fixed-size,
        // and calling iterator.remove on it would throw.
        List<String> missingPermissions = new ArrayList<>(Arrays.asList(permissions));
        if (!EasyPermissions.hasPermissions(this, permissions)) {
            StringBuffer buffers = new StringBuffer();
            buffers.append("温馨提示示例商城\n需要");
            Iterator<String> iterator = missingPermissions.iterator();
            //清除已有权限
            while (iterator.hasNext()) {
                String permission = iterator.next();
                if (EasyPermissions.hasPermissions(this, permission)) {
                    iterator.remove();
                } else {
                    switch (permission) {
                        case Manifest.permission.ACCESS_COARSE_LOCATION:
                            buffers.append("定位,");
                            break;
                        case Manifest.permission.READ_EXTERNAL_STORAGE:
                            buffers.append("文件读,");
                            break;
                        case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                            buffers.append("文件写,");
                            break;
                        case Manifest.permission.CAMERA:
                            buffers.append("相机,");
                            break;
                        case Manifest.permission.CALL_PHONE:
                            buffers.append("通话,");
                            break;
                    }
                }
            }
            // This branch is reached only when at least one permission is missing, and each
            // missing permission adds a name followed by a comma. Trimming one character therefore
            // removes the trailing comma: location and camera missing gives "定位,相机".
            buffers.setLength(buffers.length() - 1);
            StringBuffer purpose = buffers.append("必要权限");
            // Only the permissions still missing are requested, so already granted ones are not
            // asked for again.
            String[] missing = new String[missingPermissions.size()];
            missingPermissions.toArray(missing);
            // Request code 2 matches @AfterPermissionGranted(2). Once every requested permission
            // is granted, EasyPermissions calls checkPermissions again, which then takes the else
            // branch and starts locating.
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 2, missing)
                    .setRationale(purpose.toString())
                    .setPositiveButtonText("确定")
                    .setNegativeButtonText("取消")
                    .setTheme(R.style.myDialog)
                    .build());
        } else {
            LoggerUtil.e("mj", "有权限了");
            // Starting location is what leads, through the listener and getMendian, to leaving
            // this screen.
            mLocationClient.startLocation();
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Only the first denied permission picks the message. The dialog sends the user to the app
     * settings screen, and the next onResume checks the permissions again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        String message = null;
        switch (perms.get(0)) {
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                message = "没有定位权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限";
                break;
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                message = "没有读取文件权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限";
                break;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                message = "没有写入文件权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限";
                break;
            case Manifest.permission.CAMERA:
                message = "没有相机权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限";
                break;
            case Manifest.permission.CALL_PHONE:
                message = "没有通话权限，此应用程序可能无法正常工作。打开应用设置屏幕以修改应用权限";
                break;
        }
        new AppSettingsDialog.Builder(this).setRationale(message)
                .setTitle("必需权限")
                .build().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied and
        // to the @AfterPermissionGranted method for this request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Posts the location with a page request to the company list endpoint. The second BaseObserver
     * argument is false, and both callbacks end the splash screen.
     */
    private void getMendian(String location) {
        postListDto paramsBean = new postListDto();
        pageDto pageDto = new pageDto(1, 10);
        paramsBean.setZbPage(pageDto);
        paramsBean.setLocations(location);
        ApiCreator.getInstance().getPlatformService().getCompanyList(paramsBean)
                .compose(RxScheduler.compose())
                .subscribe(new BaseObserver<UnionAppResponse<BasePageDataBean<OutletBean>>>(this, false) {
                    @Override
                    public void onSuccess(UnionAppResponse<BasePageDataBean<OutletBean>> response) {
                        if (response != null && response.getData() != null) {
                            if (response.getData().getRecords() != null && response.getData().getRecords().size() > 0) {
                                if (response.getData().getRecords() != null && response.getData().getRecords().size() > 0) {
                                   //保存门店信息
                                    AccountHelper.getInstance().setcompanyId(response.getData().getRecords().get(0).getId() + "");
                                    AccountHelper.getInstance().setData(AccountHelper.companyname, response.getData().getRecords().get(0).getName());
                                    AccountHelper.getInstance().setData(AccountHelper.mobile, response.getData().getRecords().get(0).getMobile());
                                }
                            }
                        }

                        // 如果有跳转goodinfo
                        if (TextUtils.isEmpty(goodId)) {
                            MainActivity.toActivity(SplashActivity.this, 0);
                        } else {
                            MainActivity.toActivity(SplashActivity.this, goodId, id, referenceId, type);
                        }
                        // Finishing removes the splash screen from the back stack once
                        // MainActivity has been started.
                        finish();
                    }

                    @Override
                    protected void onError(String code, String message) {
                        if (TextUtils.isEmpty(goodId)) {
                            MainActivity.toActivity(SplashActivity.this, 0);
                        } else {
                            MainActivity.toActivity(SplashActivity.this, goodId, id, referenceId, type);
                        }
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁定位客户端，连同它持有的监听器
        mLocationClient.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(Message msg) {
        if (msg != null) {
            if (msg.what == HttpResponseCode.REMOTE_LOGIN_OTHER) {
                LoginActivity.toActivity(this);
            }
        }
    }


}
