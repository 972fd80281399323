/*
 * Renders each seckill property bean as an option chip in item_caidan. The chip shows the bean's
 * name, with its background and text colour picked from the bean's isIfchoose flag. The selection
 * state lives only in the bean, so whatever changes the flag must refresh the adapter for the new
 * look to show.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.SeckillInfoDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SeckillAdapter extends BaseQuickAdapter<SeckillInfoDto.PropertyVOSBean,BaseViewHolder> {

    public SeckillAdapter(@Nullable List<SeckillInfoDto.PropertyVOSBean> data) {
        super(R.layout.item_caidan,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SeckillInfoDto.PropertyVOSBean bean) {
        TextView textView = holder.getView(R.id.tv_option_text);

      textView.setText(bean.getName());
      // Both branches set the background and the colour. This matters because recycled holders
      // would otherwise keep the previous item's selected styling.
      if(bean.isIfchoose()){
          textView.setBackgroundResource(R.drawable.rect_50_zi);
          textView.setTextColor(mContext.getResources().getColor(R.color.white));
      }else {
          textView.setBackgroundResource(R.drawable.rect_50_null_hui);
          textView.setTextColor(mContext.getResources().getColor(R.color.caidan));

        }
    }


}
