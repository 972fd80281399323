/*
 * Reads the installed app's own versionCode and versionName from PackageManager, through a lazily
 * created process-wide instance. Each getter queries again and falls back to 0 or an empty string
 * if the lookup fails.
 */
package cn.com.velveno.basebusiness.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 已安装应用的版本信息
 */
public class AppVersion {
    private static AppVersion sInstance;
    private final Context mContext;

    private AppVersion(Context context) {
        // Keeps the application context, so the singleton holds no Activity.
        mContext = context.getApplicationContext();
    }

    /**
     * Not synchronized; the first caller's context is used and later arguments are ignored.
     */
    public static AppVersion getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppVersion(context);
        }
        return sInstance;
    }

    /**
     * 读取失败时返回null
     */
    private PackageInfo getPackageInfo() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }
}
