/*
 * Drives paging for the list screen. Each successful request reports page 1 through
 * showPuzzlePieceList and later pages through appendPuzzlePieceList, then says whether more pages
 * remain. pageIndex records the last page that loaded, so load-more asks for the next page and
 * refresh starts again at 1.
 */
package com.app.ruilanshop.ui.puzzlepiece;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.PuzzlePieceBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class PuzzlePiecePresenter extends BasePresenter<PuzzlePieceModel, PuzzlePieceView> {
    private static final int PAGE_SIZE = 10;
    /**
     * Updated only on success, so after a failed load-more the same page is asked for again.
     */
    private int pageIndex;

    PuzzlePiecePresenter(Context context) {
        super(context);
    }

    @Override
    public PuzzlePieceModel bindModel() {
        return new PuzzlePieceModel();
    }

    public void getPuzzlePieceList(int pageIndex) {
        mModel.getPuzzlePieceList(pageIndex, PAGE_SIZE, new BaseObserver<UnionAppResponse<BasePageDataBean<PuzzlePieceBean>>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<PuzzlePieceBean>> response) {
                PuzzlePiecePresenter.this.pageIndex = pageIndex;
                if (mView != null) {
                    if (pageIndex == 1) {
                        mView.showPuzzlePieceList(response.getData().getRecords());
                    } else {
                        mView.appendPuzzlePieceList(response.getData().getRecords());
                    }
                    // More pages remain while the total exceeds the rows loaded so far: a total of
                    // 25 on page 2 gives 25 > 20, which is true; on page 3, 25 > 30 is false.
                    mView.setCanLoadMore(Integer.valueOf(response.getData().getTotal()) > pageIndex * PAGE_SIZE);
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

    public void loadMorePuzzlePieceList() {
        getPuzzlePieceList(pageIndex + 1);
    }

    public void loadPuzzlePieceList() {
        getPuzzlePieceList(1);
    }

    public void getBindInfo(String companyId) {
        // Only a non-null result reaches the view; no error callback is overridden for this
        // request.
        mModel.getBindInfo(companyId, new BaseObserver<UnionAppResponse<bindInfoDto>>(mContext, true) {
            @Override
            public void onSuccess(UnionAppResponse<bindInfoDto> response) {
                if (mView != null && response.getData() != null) {
                    mView.showBindInfo(response.getData());
                }
            }
        });
    }
}
