/*
 * Declares the requests of the mine screen: sigin check-in, redeeming a coupon by its number, and
 * fetching the user's account and distribution account data. Each call takes a BaseObserver typed
 * to the UnionAppResponse payload it expects, and results arrive only through that observer.
 */
package com.app.ruilanshop.ui.mine;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.bean.distAccountDto;
import com.app.ruilanshop.bean.siginDto;
import com.app.ruilanshop.response.UnionAppResponse;

public interface mineApi {
    /**
     * 签到
     *
     * @param observer
     */
    void sigin(BaseObserver<UnionAppResponse<siginDto>> observer);

    /**
     * 通过券码核销
     *
     * @param observer
     */
    void getCoupon(String couponNumber, BaseObserver<UnionAppResponse<String>> observer);
   /**
     * 获取用户账户信息
     *
     * @param observer
     */
    void getUserData(BaseObserver<UnionAppResponse<UserDto>> observer);
    /**
     * 获取分销账户信息
     *
     * @param observer
     */
    void getDistAccount(BaseObserver<UnionAppResponse<distAccountDto>> observer);

}
