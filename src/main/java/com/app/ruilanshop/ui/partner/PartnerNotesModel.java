/*
 * Implements that request by packing title, timeType and a pageDto built from the page index and
 * size into a postListDto. The body is posted through the platform service's getDisRecords. The
 * caller's observer is subscribed after the RxScheduler.compose transformer is applied.
 */
package com.app.ruilanshop.ui.partner;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.PartnerNotesBean;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class PartnerNotesModel extends BaseModel implements PartnerNotesApi {

    @Override
    public void getPartnerNotesList(String timeType, String title, int pageIndex, int pageSize,
                                    BaseObserver<UnionAppResponse<BasePageDataBean<PartnerNotesBean>>> observer) {
        // Only title, timeType and zbPage are set. Any other postListDto field, such as cid or
        // companyId, keeps the value the new instance starts with.
        postListDto postListDto = new postListDto();
        postListDto.setTitle(title);
        postListDto.setTimeType(timeType);
        postListDto.setZbPage(new pageDto(pageIndex, pageSize));
        ApiCreator.getInstance().getPlatformService().getDisRecords(postListDto)
                .compose(RxScheduler.<UnionAppResponse<BasePageDataBean<PartnerNotesBean>>>compose())
                .subscribe(observer);
    }

}
