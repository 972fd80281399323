/*
 * List adapter for menu tabs; each row's label and underline colour depend on the item's ifchoose
 * flag.
 */
package com.app.ruilanshop.ui.order;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.caidanOrderDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

public class caidanOrderAdapter extends BaseQuickAdapter<caidanOrderDto, BaseViewHolder> {
    public caidanOrderAdapter(@Nullable ArrayList<caidanOrderDto> data) {
        super(R.layout.item_caidan_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, caidanOrderDto item) {
        TextView textView=helper.getView(R.id.tv_option_text);
        textView.setText(item.getName());
        ImageView lines=helper.getView(R.id.lines);
        // The flag is read on every bind, so after changing it the caller must refresh the adapter
        // for the colours to update.
        if (item.isIfchoose()){
            lines.setBackgroundResource(R.color.order_tv);
            // The selected row uses order_tv for both the underline and the text, so the two
            // always match.
            textView.setTextColor(mContext.getResources().getColor(R.color.order_tv));
        }else {
            // An unselected row gets a white underline and tvcd_color text.
            lines.setBackgroundResource(R.color.white);
            textView.setTextColor(mContext.getResources().getColor(R.color.tvcd_color));
        }
    }
}
