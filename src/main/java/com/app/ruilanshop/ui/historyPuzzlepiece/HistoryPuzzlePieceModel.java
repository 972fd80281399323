/*
 * Builds the request body from assembleId plus a pageDto of page and size, sends it through the
 * platform service's joinList call, and subscribes the given observer. The caller receives the
 * result only through that observer's callbacks.
 */
package com.app.ruilanshop.ui.historyPuzzlepiece;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.HistoryPuzzlePiceDto;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class HistoryPuzzlePieceModel extends BaseModel implements HistoryPuzzlePieceApi {
    @Override
    public void getHistoryPuzzlePieceList(String assembleId, int page, int size, BaseObserver<UnionAppResponse<BasePageDataBean<HistoryPuzzlePiceDto>>> observer) {
        postListDto postListDto=new postListDto();
        postListDto.setAssembleId(assembleId);
        postListDto.setZbPage(new pageDto(page,size));
        // Subscribing here starts the request, so every call to this method sends one request, and
        // RxScheduler.compose is applied before the observer receives the result.
        ApiCreator.getInstance().getPlatformService().joinList(postListDto)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
