/*
 * Issues the platform requests behind the list screen. The list request sends the current
 * account's company id with a page number and page size. Both requests apply RxScheduler.compose
 * and subscribe the caller's observer, so results reach the presenter only through that observer.
 */
package com.app.ruilanshop.ui.puzzlepiece;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.PuzzlePieceBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.util.AccountHelper;

public class PuzzlePieceModel extends BaseModel implements PuzzlePieceApi{

    @Override
    public void getPuzzlePieceList(int currentPage, int pageSize, BaseObserver<UnionAppResponse<BasePageDataBean<PuzzlePieceBean>>> observer) {
        postListDto postDto = new postListDto();
        postDto.setCompanyId(AccountHelper.getInstance().getcompanyId());
        // The presenter passes 1 for the first page and a fixed page size of 10.
        postDto.setZbPage(new pageDto(currentPage, pageSize));

        ApiCreator.getInstance().getPlatformService()
                .getAssembleList(postDto)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void getBindInfo(String companyId, BaseObserver<UnionAppResponse<bindInfoDto>> observer) {
        // Bind info is queried by company id, with the same scheduler transform as the list
        // request, and delivered to the observer.
        ApiCreator.getInstance().getPlatformService()
                .getBindInfo(companyId)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
