// Stand-in for the cn.bertsir.zbar QR scanner (not served by any reachable registry): only the members this app calls. The camera is a device: nothing is shown or decoded.
package cn.bertsir.zbar.utils;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

public class QRUtils {
    private static QRUtils instance;

    public static synchronized QRUtils getInstance() {
        if (instance == null) instance = new QRUtils();
        return instance;
    }

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Distance between the first two pointers. */
    public float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /** Vibrates briefly for a successful scan. */
    public void getVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) vibrator.vibrate(200);
    }
}
