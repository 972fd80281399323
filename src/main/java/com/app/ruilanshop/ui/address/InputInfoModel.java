/*
 * Implements InputInfoApi by sending the whole UserDto to the platform service's update call.
 */
package com.app.ruilanshop.ui.address;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class InputInfoModel extends BaseModel implements InputInfoApi {

    @Override
    public void updateUserInfo(UserDto userDto, BaseObserver<UnionAppResponse<String>> observer) {
        // The shared scheduler transformer is applied before the caller's observer subscribes and
        // receives the result.
        ApiCreator.getInstance().getPlatformService().updateUserData(userDto)
                .compose(RxScheduler.compose()).subscribe(observer);
    }
}
