package com.app.ruilanshop.ui.confirmshop;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.confimArrivalDto;
import com.app.ruilanshop.response.UnionAppResponse;

/**
 * The parameter order is companyId, then orderId, and implementations pass it through unchanged.
 */
public interface ConfirmShopApi {

    void confimArrivalInfos(String companyId,String orderId,BaseObserver<UnionAppResponse<confimArrivalDto>> baseObserver);
    void confimArrival(String companyId,String orderId,BaseObserver<UnionAppResponse<String>> baseObserver);
}
