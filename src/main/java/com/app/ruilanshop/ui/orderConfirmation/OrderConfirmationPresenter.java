/*
 * Handles order creation for the confirmation screen. It builds an OrderConfirmationModel,
 * forwards a creadOrderDto to it, and sends the reply either to the attached view or to a toast.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.bean.creadOrderDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class OrderConfirmationPresenter extends BasePresenter<OrderConfirmationModel, OrderConfirmationView> {
    OrderConfirmationPresenter(Context context) {
        super(context);
    }

    @Override
    public OrderConfirmationModel bindModel() {
        // Supplies the model that the base presenter keeps in mModel, which createOrder relies on.
        return new OrderConfirmationModel();
    }

    public void createOrder(creadOrderDto dto) {
        mModel.createOrder(dto, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> result) {
                // The view may have been detached before the reply arrived. In that case the
                // result is dropped.
                if (mView != null) {
                    mView.createOrderOk(result.getData());
                }
            }

            @Override
            protected void onError(String code, String message) {
                // Appending an empty string turns a null message into the text "null" rather than
                // passing null to the toast. The view is not told about the failure.
                ToastUtil.show(message+"");
            }
        });
    }
}
