/*
 * List adapter for search options; each option's name sits on a background chosen by its ifselect
 * flag.
 */
package com.app.ruilanshop.ui.order;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.seachBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class seachAdapter extends BaseQuickAdapter<seachBean, BaseViewHolder> {
    public seachAdapter(@Nullable ArrayList<seachBean> data) {
        super(R.layout.item_caidan_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, seachBean item) {
        TextView textView=helper.getView(R.id.tv);
        textView.setText(item.getName());
        // The flag decides the background on each bind: rect_6_red when selected, rect_6_hui
        // otherwise. A changed flag shows only after the adapter is refreshed.
        if (item.isIfselect()){
            textView.setBackgroundResource(R.drawable.rect_6_red);
        }else {
            textView.setBackgroundResource(R.drawable.rect_6_hui);
        }
    }
}
