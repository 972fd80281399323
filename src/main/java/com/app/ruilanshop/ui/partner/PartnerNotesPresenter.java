/*
 * Loads partner notes ten at a time through the model and hands them to the view.
 * loadPartnerNotesList fetches page 1 and replaces the list. loadMorePartnerNotesList fetches the
 * page after the last one that loaded, and the view appends it. Each success also tells the view
 * whether more pages remain.
 */
package com.app.ruilanshop.ui.partner;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.PartnerNotesBean;
import com.app.ruilanshop.response.UnionAppResponse;

public class PartnerNotesPresenter extends BasePresenter<PartnerNotesModel, PartnerNotesView> {
    private static final int PAGE_SIZE = 10;
    /**
     * Last page that loaded successfully. It starts at 0 and changes only in onSuccess, so a
     * failed load-more asks for the same page again.
     */
    private int pageIndex;

    PartnerNotesPresenter(Context context) {
        super(context);
    }

    @Override
    public PartnerNotesModel bindModel() {
        return new PartnerNotesModel();
    }

    private void getPartnerNotesList(String timeType, int pageIndex, String title) {
        mModel.getPartnerNotesList(timeType, title, pageIndex, PAGE_SIZE, new BaseObserver<UnionAppResponse<BasePageDataBean<PartnerNotesBean>>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<PartnerNotesBean>> result) {
                PartnerNotesPresenter.this.pageIndex = pageIndex;
                if (mView != null) {
                    if (pageIndex == 1) {
                        mView.showPartnerNotesList(result.getData().getRecords());
                    } else {
                        mView.appendPartnerNotesList(result.getData().getRecords());
                    }
                    // More remain while the total exceeds the rows fetched so far. With 25 in
                    // total, page 2 gives 25 > 20 and stays open, while page 3 gives 25 > 30 and
                    // closes.
                    mView.setCanLoadMore(Integer.valueOf(result.getData().getTotal()) > pageIndex * PAGE_SIZE);
                }
            }
            @Override
            protected void onError(String code, String msg) {
                    if (mView != null) {
                        mView.onErrorData(msg);
                    }
            }
        });
    }

    public void loadMorePartnerNotesList(String timeType, String title) {
        getPartnerNotesList(timeType, pageIndex + 1, title);
    }

    public void loadPartnerNotesList(String timeType, String title) {
        getPartnerNotesList(timeType, 1, title);
    }


}
