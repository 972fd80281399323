/*
 * Keeps account and app settings in two preference stores, one for app info and one for user info,
 * behind a singleton made on first use. Tokens, company id, version data, the upgrade flag and tls
 * are cached in fields. Getters read the store only while the cached value still looks unset, and
 * setters write both the field and the store. Free-form user values go through setData and getData
 * with no caching. logout empties both stores but writes back the company id, company name and
 * mobile.
 */
package com.app.ruilanshop.util;

import android.content.Context;
import android.text.TextUtils;

import cn.com.velveno.core.app.BaseApplication;

/**
 * 用户账户信息辅助类
 */

public class AccountHelper {

    /**
     * mAppsInfo holds company id, tokens and version data; mUserData holds tls, push data and the
     * setData keys.
     */
    private MySpHelper mAppsInfo; //用户应用信息
    private MySpHelper mUserData; //用户信息
    /**
     * These strings are keys for setData and getData in the user store.
     */
    public static String LAT = "lat";
    public static String LOT = "lot";
    public static String userId = "userId";
    public static String mobile = "mobile";
    public static String headurl = "headurl";
    public static String companyname = "companyname";
    public static String ADDRESS = "address";

    /**
     * 构造方法私有化
     */
    private AccountHelper(Context context) {
        // Both stores are opened on the application context, so the singleton never keeps the
        // passed context itself.
        mAppsInfo = new MySpHelper(context.getApplicationContext(), ConstantUtils.APPS_INFO);
        mUserData = new MySpHelper(context.getApplicationContext(), ConstantUtils.USER_INFO);
    }

    /**
     * 获取单一实例
     */
    public static AccountHelper getInstance() {
        // The holder class is initialised on first access, which creates the single instance once;
        // the application object must exist by then.
        return AccountHelperHolder.mInstance;
    }

    /**
     * AccountHelper单例类
     */
    public static class AccountHelperHolder {
        private static AccountHelper mInstance = new AccountHelper(BaseApplication.getInstance().getApplicationContext());
    }

    /**
     * 公司id
     */
    private String companyId;

    public void setcompanyId(String companyId) {
        this.companyId = companyId;
        mAppsInfo.putString("companyId", companyId);
    }

    public String getcompanyId() {
        // Both null and empty count as unset, so an empty id is read from the store again on every
        // call.
        if (TextUtils.isEmpty(companyId)) {
            companyId = mAppsInfo.getString("companyId");
        }
        return companyId;
    }

    /**
     * 应用版本号
     */
    private int appVersionCode;

    public int getAppVersionCode() {
        // Zero counts as unset, so a stored code of 0 is reread on each call.
        if (appVersionCode == 0) {
            appVersionCode = mAppsInfo.getInt(ConstantUtils.APPS_VERSION_CODE, 0);
        }

        return appVersionCode;
    }

    public void setAppVersionCode(int appVersionCode) {
        this.appVersionCode = appVersionCode;
        mAppsInfo.putInt(ConstantUtils.APPS_VERSION_CODE, appVersionCode);
    }

    /**
     * 应用版本名称
     */
    private String appVersionName;

    public String getAppVersionName() {
        if (appVersionName == null) {
            appVersionName = mAppsInfo.getString(ConstantUtils.APPS_VERSION_NAME);
        }

        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
        mAppsInfo.putString(ConstantUtils.APPS_VERSION_NAME, appVersionName);
    }

    /**
     * 应用版本更新提醒
     */
    private boolean versionUpgradeRemind;

    public void setVersionUpgradeRemind(boolean versionUpgradeRemind) {
        this.versionUpgradeRemind = versionUpgradeRemind;
        mAppsInfo.putBoolean(ConstantUtils.APPS_VERSION_UPGRADE_REMIND, versionUpgradeRemind);
    }

    public boolean getVersionUpgradeRemind() {
        // Only a cached false triggers a read, with true as default: a never-set flag returns
        // true, while a stored false is reread on every call and returns false.
        if (!versionUpgradeRemind) {
            versionUpgradeRemind = mAppsInfo.getBoolean(ConstantUtils.APPS_VERSION_UPGRADE_REMIND, true);
        }

        return versionUpgradeRemind;
    }

    /**
     * 用户accessToken
     */
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        mAppsInfo.putString(ConstantUtils.APPS_ACCESS_TOKEN, accessToken);
    }

    public String getAccessToken() {
        // Only null triggers a read; an empty cached token is returned as is.
        if (accessToken == null) {
            accessToken = mAppsInfo.getString(ConstantUtils.APPS_ACCESS_TOKEN);
        }

        return accessToken;
    }

    /**
     * 用户refreshToken
     */
    private String refreshToken;

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        mAppsInfo.putString(ConstantUtils.APPS_REFRESH_TOKEN, refreshToken);
    }

    public String getRefreshToken() {
        if (refreshToken == null) {
            refreshToken = mAppsInfo.getString(ConstantUtils.APPS_REFRESH_TOKEN);
        }

        return refreshToken;
    }


    public void setData(String key, String value) {
        mUserData.putString(key, value);
    }

    public String getData(String key) {
        return mUserData.getString(key);
    }

    /**
     * 推送数据
     */
    public void setPushData(String data) {
        mUserData.putString(ConstantUtils.RECEIVER_DATA, data);
    }

    public String getPushData() {
        return mUserData.getString(ConstantUtils.RECEIVER_DATA);
    }

    private String tls;

    public String getTls() {
        if (tls == null) {
            tls = mUserData.getString(ConstantUtils.TLS);
        }
        return tls;
    }

    public void setTls(String tls) {
        this.tls = tls;
        this.mUserData.putString(ConstantUtils.TLS, tls);
    }

    /**
     * 清除用户信息
     */
    public void logout() {
        // Both preference files are emptied, but the store in use (id, name, phone) is kept; only
        // the two token caches are reset in memory.
        accessToken = null;
        refreshToken = null;
        // These are read before the wipe; getcompanyId may itself fetch the id from the store.
        String id = getcompanyId(), name = getData(companyname), phone = getData(mobile);
        mUserData.removeAll();
        mAppsInfo.removeAll();
        setcompanyId(id);
        setData(companyname, name);
        setData(mobile, phone);
    }
}
