/*
 * Draws each classifyDto as a menu option that shows its name, with a style picked from its
 * isIfchoose flag.
 */
package com.app.ruilanshop.ui.shop;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.classifyDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class caidanAdapter extends BaseQuickAdapter<classifyDto, BaseViewHolder> {

    public caidanAdapter(@Nullable List<classifyDto> data) {
        super(R.layout.item_caidan, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, classifyDto item) {
        TextView textView = holder.getView(R.id.tv_option_text);
        textView.setText(item.getName());

        // Both branches set the background and the text colour, so a reused row never keeps the
        // style of its previous item.
        if (item.isIfchoose()) {
            textView.setBackgroundResource(R.drawable.rect_50_zi);
            textView.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            textView.setBackgroundResource(R.drawable.rect_50_null_hui);//改变背景图标
            textView.setTextColor(mContext.getResources().getColor(R.color.caidan));//改变文本颜色
        }


    }
}
