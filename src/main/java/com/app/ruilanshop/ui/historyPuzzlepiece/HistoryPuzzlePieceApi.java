/*
 * Contract for fetching one page of joined members for an assembleId; results come through the
 * observer, not as a return value.
 */
package com.app.ruilanshop.ui.historyPuzzlepiece;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.HistoryPuzzlePiceDto;
import com.app.ruilanshop.response.UnionAppResponse;

public interface HistoryPuzzlePieceApi {
    /**
     * 根据拼团id获取拼团人员列表
     * @param assembleId
     * @param page
     * @param size
     * @param observer
     */
    void getHistoryPuzzlePieceList(String assembleId,int page,int size, BaseObserver<UnionAppResponse<BasePageDataBean<HistoryPuzzlePiceDto>>> observer);
}
