package com.app.ruilanshop.ui.confirmshop;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.confimArrivalDto;
import com.app.ruilanshop.response.UnionAppResponse;

/**
 * The parameter order is orderId, then companyId, and implementations pass it through unchanged.
 */
public interface ConfirmShopApi {

    void confimArrivalInfos(String orderId,String companyId,BaseObserver<UnionAppResponse<confimArrivalDto>> baseObserver);
    void confimArrival(String orderId,String companyId,BaseObserver<UnionAppResponse<String>> baseObserver);
}
