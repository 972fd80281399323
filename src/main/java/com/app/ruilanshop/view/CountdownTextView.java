/*
 * Counts seconds down in a TextView by reposting one Runnable on the view's handler. init stores
 * the prefix and the starting seconds. start cancels any pending tick and runs the first one at
 * once; each tick then draws the text and schedules the next tick while seconds remain. close
 * removes the pending tick.
 */
package com.app.ruilanshop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文本：init 设前缀和剩余秒数，start 按间隔刷新，显示“前缀[d天]HH:mm:ss”，结束后显示“已结束”
 */
public class CountdownTextView extends TextView {
    private String mPrefix = "";
    private long mSeconds;
    private int mInterval = 1000;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            show();
            if (mSeconds > 0) {
                // The interval is turned into whole seconds by integer division, so 1000 ms
                // subtracts 1 and 2500 ms subtracts 2.
                mSeconds -= mInterval / 1000;
                postDelayed(this, mInterval);
            }
        }
    };

    public CountdownTextView(Context context) {
        super(context);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String prefix, long seconds) {
        mPrefix = prefix;
        mSeconds = seconds;
    }

    public void start(int intervalMs) {
        // Clearing first stops two tick chains from running at once when start is called again.
        close();
        mInterval = intervalMs;
        mTick.run();
    }

    /**
     * 停止倒计时
     */
    public void close() {
        removeCallbacks(mTick);
    }

    private void show() {
        if (mSeconds <= 0) {
            setText("已结束");
            return;
        }
        long days = mSeconds / 86400;
        // Example: 90061 s is 1 day plus 3661 s, shown as the prefix followed by 1天01:01:01.
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", mSeconds % 86400 / 3600, mSeconds % 3600 / 60, mSeconds % 60);
        setText(mPrefix + (days > 0 ? days + "天" : "") + time);
    }
}
