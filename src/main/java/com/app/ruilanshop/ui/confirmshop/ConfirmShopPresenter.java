/*
 * Sits between the screen and the model. Each public method passes both ids to the model with an
 * observer of its own. That observer forwards the response data to the view on success and shows
 * the error message as a toast on failure.
 */
package com.app.ruilanshop.ui.confirmshop;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.bean.confimArrivalDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class ConfirmShopPresenter extends BasePresenter<ConfirmShopModel, ConfirmShopView> {

    ConfirmShopPresenter(Context context) {
        super(context);
    }

    @Override
    public ConfirmShopModel bindModel() {
        return new ConfirmShopModel();
    }

    public void confimArrivalInfos(String companyId,String orderId){
        mModel.confimArrivalInfos(companyId, orderId, new BaseObserver<UnionAppResponse<confimArrivalDto>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<confimArrivalDto> response) {
                // Skips the callback once the view is gone. The data passed on may be null, which
                // the activity checks for.
                if (mView!=null)
                    mView.confimArrivalInfoOk(response.getData());
            }

            @Override
            protected void onError(String code, String msg) {
                // The empty-string concatenation turns a null message into the text "null" instead
                // of failing.
                ToastUtil.show(""+msg);
            }
        });
    }

    public void confimArrival(String companyId,String orderId){
        mModel.confimArrival(companyId, orderId, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                if (mView!=null)
                    mView.confimArrivalOk(response.getData());
            }

            @Override
            protected void onError(String code, String msg) {
                ToastUtil.show(""+msg);
            }
        });

    }
}
