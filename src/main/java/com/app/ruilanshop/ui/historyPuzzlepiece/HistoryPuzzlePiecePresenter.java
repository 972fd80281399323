/*
 * Loads joined members in pages of PAGE_SIZE and sends each result to the view. Page 1 replaces
 * the list and any later page is appended. After each success it tells the view whether more pages
 * remain. pageIndex holds the last page that loaded successfully, so load-more asks for the
 * following page and a failed request leaves it unchanged, letting the same page be asked for
 * again.
 */
package com.app.ruilanshop.ui.historyPuzzlepiece;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.HistoryPuzzlePiceDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class HistoryPuzzlePiecePresenter extends BasePresenter<HistoryPuzzlePieceModel, HistoryPuzzlePieceView> {
    /**
     * 每页显示多少条数据
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 当前页码
     */
    private int pageIndex;

    HistoryPuzzlePiecePresenter(Context context) {
        super(context);
    }

    @Override
    public HistoryPuzzlePieceModel bindModel() {
        return new HistoryPuzzlePieceModel();
    }

    public void getHistoryPuzzlePieceList(String assembleId, final int page) {
        mModel.getHistoryPuzzlePieceList(assembleId, page, PAGE_SIZE, new BaseObserver<UnionAppResponse<BasePageDataBean<HistoryPuzzlePiceDto>>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<HistoryPuzzlePiceDto>> result) {
                // pageIndex moves only on success; a failed page 3 leaves it at 2, so the next
                // load-more asks for page 3 again.
                pageIndex = page;
                // When no view is attached the page is still recorded, but nothing is shown.
                if (mView != null) {
                    if (page == 1) {
                        mView.showPuzzlePieceList(result.getData().getRecords());
                    } else {
                        mView.appendPuzzlePieceList(result.getData().getRecords());
                    }

                    // total arrives as a string; with total "25", page 2 gives 25 > 20, so more is
                    // allowed, and page 3 gives 25 > 30, so load-more is switched off.
                    mView.setCanLoadMore(Integer.valueOf(result.getData().getTotal()) > page * PAGE_SIZE);
                }
            }

            @Override
            protected void onError(String code, String msg) {
                super.onError(code, msg);
                if (mView != null) {
                    mView.onErrorData(msg);
                }
            }
        });
    }

    public void loadMorePuzzlePieceList(String assembleId) {
        getHistoryPuzzlePieceList(assembleId, pageIndex + 1);
    }


    /**
     * A refresh asks for page 1; pageIndex only returns to 1 once that request succeeds.
     */
    public void loadPuzzlePieceList(String assembleId) {
        getHistoryPuzzlePieceList(assembleId, 1);
    }
}
