/*
 * Callbacks the presenter uses on the list screen: replace or append a page, toggle load-more,
 * report errors and deliver payout binding info.
 */
package com.app.ruilanshop.ui.puzzlepiece;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.PuzzlePieceBean;
import com.app.ruilanshop.bean.bindInfoDto;

import java.util.List;

public interface PuzzlePieceView extends BaseView {
    void showPuzzlePieceList(List<PuzzlePieceBean> list);

    void setCanLoadMore(boolean can);

    void appendPuzzlePieceList(List<PuzzlePieceBean> records);

    void showBindInfo(bindInfoDto data);

    void onErrorData(String msg);
}
