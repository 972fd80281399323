/*
 * Turns each joined-member record into one item_history_pp row, showing the avatar, a display
 * name, the join time and an info label that is visible only for invited members.
 */
package com.app.ruilanshop.ui.historyPuzzlepiece;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.velveno.core.imageloader.GlideImageLoader;

import com.app.ruilanshop.R;
import com.app.ruilanshop.bean.HistoryPuzzlePiceDto;
import com.app.ruilanshop.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HistoryPuzzlePieceAdapter extends BaseQuickAdapter<HistoryPuzzlePiceDto, BaseViewHolder> {

    public HistoryPuzzlePieceAdapter(@Nullable List<HistoryPuzzlePiceDto> data) {
        super(R.layout.item_history_pp, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryPuzzlePiceDto item) {
        ImageView imgTx= helper.getView(R.id.img_tx);
        // An empty headPic loads nothing, which clears the avatar a reused row may still show.
        GlideImageLoader.load(mContext, ImageUtils.getImageUrl(item.getHeadPic()), imgTx);

        // When the nickname is null or empty the mobile number is shown instead, so the name line
        // is not left blank while a number exists.
        if (TextUtils.isEmpty(item.getNickname()))
            helper.setText(R.id.name, item.getMobile());
        else
            helper.setText(R.id.name, item.getNickname());
        helper.setText(R.id.time,item.getJoinTime());

        TextView info= helper.getView(R.id.info);
        // Both branches set visibility because rows are recycled; setting only VISIBLE would leave
        // the label on rows whose records are not invites.
        if(item.isInvite()){
            info.setVisibility(View.VISIBLE);
        }else{
            info.setVisibility(View.GONE);
        }

    }
}
