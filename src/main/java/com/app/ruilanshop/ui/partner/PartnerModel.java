/*
 * Forwards the partner screen's data requests to the platform service that ApiCreator provides,
 * one method per request declared in PartnerApi. Each method builds the request, applies the
 * RxScheduler.compose transformer to the returned stream and subscribes the caller's observer.
 * Nothing is returned and nothing is kept between calls: results and errors reach the caller only
 * through that observer's callbacks. Only getDistList builds a request body. The other calls pass
 * companyId directly or take no arguments.
 */
package com.app.ruilanshop.ui.partner;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.bean.distAccountDto;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;

import java.util.List;

public class PartnerModel extends BaseModel implements PartnerApi {
    @Override
    public void getClassify(String companyId, BaseObserver<UnionAppResponse<List<classifyDto>>> observer) {
        ApiCreator.getInstance().getPlatformService().getClassify(companyId)
                .compose(RxScheduler.<UnionAppResponse<List<classifyDto>>>compose())
                .subscribe(observer);
    }

    @Override
    public void getDistList(int page, int pageSize, String cid, String companyId, String orderStr, String title, BaseObserver<UnionAppResponse<BasePageDataBean<PartnerBean>>> observer) {
        // The page number and size are wrapped in a pageDto set as zbPage. cid, companyId, title
        // and orderStr are copied as given, so null filters reach the service unchanged. For
        // example, page 2 with size 10 sends zbPage(2, 10).
        postListDto postListDto = new postListDto();
        postListDto.setZbPage(new pageDto(page, pageSize));
        postListDto.setCid(cid);
        postListDto.setCompanyId(companyId);
        postListDto.setTitle(title);
        postListDto.setOrderStr(orderStr);
        ApiCreator.getInstance().getPlatformService().getDistList(postListDto)
                .compose(RxScheduler.<UnionAppResponse<BasePageDataBean<PartnerBean>>>compose())
                .subscribe(observer);
    }

    @Override
    public void getDistAccount(BaseObserver<UnionAppResponse<distAccountDto>> observer) {
        // Takes no parameters, so the service call alone decides which account is returned.
        ApiCreator.getInstance().getPlatformService().getDistAccount()
                .compose(RxScheduler.<UnionAppResponse<distAccountDto>>compose())
                .subscribe(observer);
    }

    @Override
    public void getBindInfo(String companyId, BaseObserver<UnionAppResponse<bindInfoDto>> observer) {
        ApiCreator.getInstance().getPlatformService().getBindInfo(companyId)
                .compose(RxScheduler.<UnionAppResponse<bindInfoDto>>compose())
                .subscribe(observer);
    }
}
