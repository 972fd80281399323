package com.app.ruilanshop.ui.userinfo;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.response.UnionAppResponse;

import java.io.File;

/**
 * Avatar upload. The observer receives a response whose data the presenter passes on as the new
 * avatar url.
 */
public interface UserInfoApi {

    /**
     * 上传头像
     *
     * @param file     文件
     * @param observer 回调
     */
    void uploadAvatar(File file, BaseObserver<UnionAppResponse<String>> observer);


}
