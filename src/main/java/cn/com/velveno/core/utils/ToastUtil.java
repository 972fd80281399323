/*
 * Keeps one static Toast; each show cancels the current one before creating a new short toast from
 * the application context.
 */
package cn.com.velveno.core.utils;

import android.widget.Toast;

import cn.com.velveno.core.app.AppConfig;

/**
 * 吐司：同一时间只显示一条，新的替换旧的
 */
public class ToastUtil {
    private static Toast sToast;

    public static void show(String msg) {
        dismiss();
        sToast = Toast.makeText(AppConfig.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }

    /**
     * 取消正在显示的吐司
     */
    public static void dismiss() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
