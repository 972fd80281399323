/*
 * Holds pixel sizes and a color for list dividers, read from the application's resources when the
 * class is first loaded, plus a marker size that turns a divider off.
 */
package cn.com.velveno.core.divider;

import android.support.v4.content.ContextCompat;

import cn.com.velveno.core.R;
import cn.com.velveno.core.app.AppConfig;

/**
 * Every field except NONE_DIVIDER is computed during static initialisation, so AppConfig must
 * already return a usable application context before any member of this class is first touched.
 */
public final class DividerConstants {
    /**
     * 线条宽度
     */
    public final static int LINE_DIVIDER_SIZE = AppConfig.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.divider_line_size);

    /**
     * 块宽度
     */
    public final static int BLOCK_DIVIDER_SIZE = AppConfig.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.divider_block_size);

    /**
     * 默认分割线大小
     */
    public final static int DIVIDER_SIZE = AppConfig.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.margin_size_32);

    /**
     * 默认分割线边框大小
     */
    public final static int DEFAULT_MARGIN_SIZE = AppConfig.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.margin_size_10);

    /**
     * 默认分割线颜色
     */
    public final static int DEFAULT_DIVIDER_COLOR = ContextCompat.getColor(AppConfig.getApplicationContext(), R.color.gray);

    /**
     * 跳过分割线
     */
    public final static int NONE_DIVIDER = -1;
}
