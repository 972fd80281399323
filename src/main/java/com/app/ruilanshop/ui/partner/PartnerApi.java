/*
 * Declares the network calls of the partner screens. Each call takes a BaseObserver that receives
 * the wrapped response asynchronously, instead of returning a value. The four calls fetch the
 * account totals, a paged item list, the categories and the payout binding state.
 */
package com.app.ruilanshop.ui.partner;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.bean.distAccountDto;
import com.app.ruilanshop.response.UnionAppResponse;

import java.util.List;

public interface PartnerApi {

    void getDistAccount(BaseObserver<UnionAppResponse<distAccountDto>> observer);

    /**
     * page and pageSize select the slice. cid, orderStr and title narrow and order the results,
     * and companyId scopes them. The result arrives as a page bean of PartnerBean.
     */
    void getDistList(int page,
                     int pageSize, String cid, String companyId, String orderStr,String title,
                     BaseObserver<UnionAppResponse<BasePageDataBean<PartnerBean>>> observer);
    void getClassify(String companyId, BaseObserver<UnionAppResponse<List<classifyDto>>> observer);

    /**
     * Answers whether payout accounts are bound for the given company. PartnerCopyActivity reads
     * this before it lets a user share.
     */
    void getBindInfo(String companyId, BaseObserver<UnionAppResponse<bindInfoDto>> observer);
}
