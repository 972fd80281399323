/*
 * Drives paging for the Seckill list. It fetches pages of PAGE_SIZE items through SeckillModel,
 * sends page 1 to showSeckillList and later pages to appendSeckillList, then tells the view
 * whether another page exists. pageIndex holds the last page that loaded successfully, and
 * loadMoreSeckillList builds on it. getBindInfo forwards only non-null binding data to
 * showBindInfo.
 */
package com.app.ruilanshop.ui.seckill;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.SeckillBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class SeckillPresenter extends BasePresenter<SeckillModel, SeckillView> {
    private static final int PAGE_SIZE = 10;

    SeckillPresenter(Context context) {
        super(context);
    }

    @Override
    public SeckillModel bindModel() {
        return new SeckillModel();
    }

    /**
     * Set only in onSuccess, so a failed load-more leaves it unchanged and the next attempt asks
     * for the same page.
     */
    private int pageIndex;


    public void getSeckillList(final int pageIndex) {
        mModel.getSeckillList(pageIndex, PAGE_SIZE, new BaseObserver<UnionAppResponse<BasePageDataBean<SeckillBean>>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<SeckillBean>> response) {
                SeckillPresenter.this.pageIndex = pageIndex;
                if (mView != null) {
                    if (pageIndex == 1) {
                        mView.showSeckillList(response.getData().getRecords());
                    } else {
                        mView.appendSeckillList(response.getData().getRecords());
                    }
                    // More pages exist while the total exceeds the items loaded so far. With a
                    // total of 25, page 2 gives 25 > 20 and keeps loading on, while page 3 gives
                    // 25 > 30 and turns it off.
                    mView.setCanLoadMore(Integer.valueOf(response.getData().getTotal()) > pageIndex * PAGE_SIZE);

                }
            }

            @Override
            protected void onError(String code, String msg) {
                // Keeps the base observer's error handling, then lets the view stop its spinners.
                super.onError(code, msg);
                if (mView != null) {
                    mView.onErrorData(msg);
                }
            }
        });
    }

    public void loadMoreSeckillList() {
        getSeckillList(pageIndex + 1);
    }

    public void loadSeckillList() {
        getSeckillList(1);
    }

    public void getBindInfo(String companyId) {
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
