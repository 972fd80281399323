/*
 * RecyclerView item decoration whose dividers are supplied per position by a DividerLookup
 * callback.
 */
package cn.com.velveno.core.divider;

import android.support.v7.widget.RecyclerView;

/**
 * 按位置绘制分割线的ItemDecoration，分割线由DividerLookup提供
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * 按位置返回分割线，返回null表示该位置不画
     */
    public interface DividerLookup {
        Divider getHorizontalDivider(int position);

        Divider getVerticalDivider(int position);
    }
}
