/*
 * Renders the props of one PuzzlePieceBean as rows showing a name, an original price and a price.
 */
package com.app.ruilanshop.ui.puzzlepiece;

import android.support.annotation.Nullable;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.PuzzlePieceBean;
import com.app.ruilanshop.util.AmountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PuzzlePieceItemAdapter extends BaseQuickAdapter<PuzzlePieceBean.PropsBean, BaseViewHolder> {

    public PuzzlePieceItemAdapter(@Nullable List<PuzzlePieceBean.PropsBean> data) {
        super(R.layout.item_new_partner_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PuzzlePieceBean.PropsBean item) {
        helper.setText(R.id.gg, item.getName());
        try {
            // Both prices go through AmountUtils.changeF2Y and get a ¥ prefix; if a conversion
            // throws, the trace is printed and any price text not yet set keeps its old value.
            helper.setText(R.id.jg, "¥" + AmountUtils.changeF2Y(item.getOriPrice() + ""));
            helper.setText(R.id.yj, "¥" + AmountUtils.changeF2Y(item.getPrice() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
