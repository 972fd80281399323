/*
 * Runs the user-info update through InputInfoModel and reports the outcome to the bound view.
 */
package com.app.ruilanshop.ui.address;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.bean.UserDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class InputInfoPresenter extends BasePresenter<InputInfoModel, InputInfoView> {

    InputInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public InputInfoModel bindModel() {
        return new InputInfoModel();
    }

    /**
     * The observer is built with mContext; on success the server's data string goes to showInfo,
     * which closes the screen.
     */
    public void updateUserInfo(UserDto userDto) {
        mModel.updateUserInfo(userDto, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                // Skips the callback if the view has been detached meanwhile.
                if (mView != null) {
                    mView.showInfo(response.getData());
                }
            }

            @Override
            protected void onError(String code, String message) {
                // On failure only a toast is shown; the error code and message are dropped and the
                // screen stays open.
                ToastUtil.show("添加失败,请稍后重试");
            }
        });
    }

}
