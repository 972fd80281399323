/*
 * Uploads the avatar: wraps the file in a request body, sends it through the platform service's
 * uploadAvatar call, applies RxScheduler's composition and subscribes the caller's observer.
 */
package com.app.ruilanshop.ui.userinfo;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.response.UnionAppResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoModel extends BaseModel implements UserInfoApi {

    @Override
    public void uploadAvatar(File file, BaseObserver<UnionAppResponse<String>> observer) {
        // The whole file becomes the body, sent with media type image/png.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        ApiCreator.getInstance().getPlatformService().uploadAvatar(requestFile).compose(RxScheduler.<UnionAppResponse<String>>compose()).subscribe(observer);
    }
}
