/*
 * Runs a 60-second countdown on a verification-code button: it disables the button, shows the
 * seconds left on each tick, then restores the original text and enables it.
 */
package cn.com.velveno.basebusiness.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮倒计时
 */
public class CheckNumTools {
    private static final int COUNT_SECONDS = 60;
    private static CheckNumTools sInstance;

    public static CheckNumTools instance() {
        if (sInstance == null) {
            sInstance = new CheckNumTools();
        }
        return sInstance;
    }

    /**
     * 按钮不可点击并显示剩余秒数，倒计时结束后恢复原文字并可再次点击
     */
    public void showButtonNum(final TextView button) {
        // Captured before the first tick overwrites it, so onFinish can put it back.
        final CharSequence text = button.getText();
        button.setEnabled(false);
        new CountDownTimer(COUNT_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so 59,999 ms left shows 60 rather than 59.
                button.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                button.setText(text);
                button.setEnabled(true);
            }
        }.start();
    }
}
