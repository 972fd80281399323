/*
 * Renders each goods property bean as an option chip in item_caidan. The chip shows the bean's
 * name, styled by its isIfchoose flag with the same drawables and colours as SeckillAdapter.
 * Selection lives in the bean, so changing it needs an adapter refresh before the chip updates.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.ShopInfoDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class typeAdapter extends BaseQuickAdapter<ShopInfoDto.GoodsPropertysBean,BaseViewHolder> {

    public typeAdapter(@Nullable List<ShopInfoDto.GoodsPropertysBean> data) {
        super(R.layout.item_caidan,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopInfoDto.GoodsPropertysBean bean) {
        TextView textView = holder.getView(R.id.tv_option_text);

      textView.setText(bean.getName());
      // Setting both the background and the colour in each branch stops a recycled holder from
      // showing stale selected styling.
      if(bean.isIfchoose()){
          textView.setBackgroundResource(R.drawable.rect_50_zi);
          textView.setTextColor(mContext.getResources().getColor(R.color.white));
      }else {
          textView.setBackgroundResource(R.drawable.rect_50_null_hui);
          textView.setTextColor(mContext.getResources().getColor(R.color.caidan));

        }
    }


}
