/*
 * Contract for the two return-goods network calls, each delivering its wrapped response to the
 * given observer.
 */
package com.app.ruilanshop.ui.order;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.rtnGoodsDto;
import com.app.ruilanshop.bean.rtnGoodsinfoDto;
import com.app.ruilanshop.response.UnionAppResponse;

public interface RtnGoodsActivityApi {
    void rtnGoods(rtnGoodsDto dto, BaseObserver<UnionAppResponse<String>> observer);
    /**
     * Looks up return info by company id, passed as a string.
     */
    void rtnGoodsInfos(String companyId, BaseObserver<UnionAppResponse<rtnGoodsinfoDto>> observer);
}
