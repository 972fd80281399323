/*
 * Contract for sending an edited UserDto to the server, with the result delivered to a
 * BaseObserver.
 */
package com.app.ruilanshop.ui.address;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.response.UnionAppResponse;

public interface InputInfoApi {
    void updateUserInfo(UserDto userDto, BaseObserver<UnionAppResponse<String>> observer);
}
