/*
 * Callbacks the presenter drives: a first or refreshed page, appended later pages, the load-more
 * switch, and request errors.
 */
package com.app.ruilanshop.ui.historyPuzzlepiece;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.HistoryPuzzlePiceDto;

import java.util.List;

public interface HistoryPuzzlePieceView extends BaseView {

    void showPuzzlePieceList(List<HistoryPuzzlePiceDto> histories);

    void setCanLoadMore(boolean canLoadMore);

    void appendPuzzlePieceList(List<HistoryPuzzlePiceDto> histories);

    void onErrorData(String msg);

}
