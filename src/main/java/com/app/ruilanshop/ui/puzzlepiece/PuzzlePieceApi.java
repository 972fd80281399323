/*
 * Model contract with one paged request for the list and one request for payout binding info by
 * company id; each delivers its response to a BaseObserver.
 */
package com.app.ruilanshop.ui.puzzlepiece;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.PuzzlePieceBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.response.UnionAppResponse;

public interface PuzzlePieceApi {

    void getPuzzlePieceList(int currentPage, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<PuzzlePieceBean>>> observer);

    void getBindInfo(String companyId,BaseObserver<UnionAppResponse<bindInfoDto>> observer);
}
