/*
 * Issues the account screen's four network requests. Each method takes the platform service from
 * ApiCreator, applies RxScheduler.compose() and subscribes the caller's observer, so results and
 * errors reach only that observer; nothing is returned or kept here.
 */
package com.app.ruilanshop.ui.mine;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.bean.distAccountDto;
import com.app.ruilanshop.bean.siginDto;
import com.app.ruilanshop.response.UnionAppResponse;
import com.app.ruilanshop.util.AccountHelper;

public class mineModel extends BaseModel implements mineApi {
    @Override
    public void getUserData(BaseObserver<UnionAppResponse<UserDto>> observer) {
        ApiCreator.getInstance().getPlatformService()
                .getUserData()
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void getCoupon(String id,BaseObserver<UnionAppResponse<String>> observer) {
        ApiCreator.getInstance().getPlatformService()
                .getCoupon(id)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void sigin(BaseObserver<UnionAppResponse<siginDto>> observer) {
        ApiCreator.getInstance().getPlatformService()
                .sigin(AccountHelper.getInstance().getcompanyId())
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void getDistAccount(BaseObserver<UnionAppResponse<distAccountDto>> observer) {
        ApiCreator.getInstance().getPlatformService().getDistAccount()
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
