/*
 * Renders a list of AssembleInfoDto.PropertiesBean entries as selectable text options, each
 * inflated from item_caidan. The adapter keeps no selection of its own. convert reads each item's
 * isIfchoose flag on every bind, so a caller that flips the flag must refresh the adapter before
 * the new styling shows.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.AssembleInfoDto;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssembleAdapter  extends BaseQuickAdapter<AssembleInfoDto.PropertiesBean, BaseViewHolder> {


    public AssembleAdapter(@Nullable List<AssembleInfoDto.PropertiesBean> data) {
        super(R.layout.item_caidan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssembleInfoDto.PropertiesBean item) {
        TextView text = helper.getView(R.id.tv_option_text);
        text.setText(item.getName());

        // Both branches set the background and the text colour together. Rows are recycled, so
        // setting only one would let a reused view keep the other style from its previous item.
        if (item.isIfchoose()){
            //已选中
            text.setBackgroundResource(R.drawable.rect_50_zi);
            text.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            //选择
            text.setBackgroundResource(R.drawable.rect_50_null_hui);
            text.setTextColor(mContext.getResources().getColor(R.color.caidan));
        }

    }
}
