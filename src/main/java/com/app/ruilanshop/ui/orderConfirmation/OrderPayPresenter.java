/*
 * Presenter for the order payment screen, sitting between OrderPayModel and OrderPayView. Each
 * public method hands a request to the inherited mModel together with a BaseObserver. On success,
 * that observer passes the response data to the inherited mView only while mView is non-null, so a
 * view detached before the reply is skipped. Errors end in a toast, except one server code on the
 * two full-payment routes, which is sent to the view's payOk instead. No state is kept here beyond
 * what BasePresenter holds.
 */
package com.app.ruilanshop.ui.orderConfirmation;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.bean.CreadOrderInfoDto;
import com.app.ruilanshop.bean.OrderInfoDto;
import com.app.ruilanshop.bean.PayDto;
import com.app.ruilanshop.bean.weikuanDto;
import com.app.ruilanshop.bean.weixinDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class OrderPayPresenter extends BasePresenter<OrderPayModel, OrderPayView> {
    /**
     * Package-private, so only classes in this package can create the presenter.
     */
    OrderPayPresenter(Context context) {
        super(context);
    }

    @Override
    public OrderPayModel bindModel() {
        return new OrderPayModel();
    }


    /**
     * 订单详情
     *
     * @param orderId
     */
    public void getOrderInfo(String orderId) {
        // The reply arrives later through the observer, so this method returns before any view
        // callback runs.
        mModel.getOrderInfo(orderId, new BaseObserver<UnionAppResponse<OrderInfoDto>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<OrderInfoDto> response) {
                // A null response or null data is dropped without a toast, so the user sees
                // nothing happen in that case.
                if (mView != null && response != null && response.getData() != null) {
                    mView.showOrderInfo(response.getData());
                }
            }

            @Override
            protected void onError(String code, String message) {
                // The server's code and message are ignored; every failure shows the same fixed
                // text.
                ToastUtil.show("获取订单失败，请稍后重试");
            }
        });
    }


    /**
     * 创建订单信息
     *
     * @param orderId
     */
    public void getDetail(String orderId) {
        mModel.getDetail(orderId, new BaseObserver<UnionAppResponse<CreadOrderInfoDto>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<CreadOrderInfoDto> response) {
                if (mView != null && response != null && response.getData() != null) {
                    // Same pattern as getOrderInfo, but the created-order data goes to
                    // showCreadOrderInfo instead.
                    mView.showCreadOrderInfo(response.getData());
                }
            }

            @Override
            protected void onError(String code, String message) {
                ToastUtil.show("获取订单失败，请稍后重试");
            }
        });
    }


    public void payWeixin(weixinDto weixinDto) {
        mModel.wxUnifiedOrder(weixinDto, new BaseObserver<UnionAppResponse<PayDto>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<PayDto> response) {
                if (mView != null) {
                    // The data is passed on unchecked, so the view's payWeixin gets whatever the
                    // response holds, null included.
                    mView.payWeixin(response.getData());
                }
            }

            @Override
            protected void onError(String code, String message) {
                // The error code MBCM0029 does not toast; it calls payOk, so the view treats it
                // like a finished payment. Any other code shows the server's message.
                if("MBCM0029".equals(code)){
                    if (mView != null) {
                        mView.payOk();
                    }
                }else {
                ToastUtil.show("" + message);
            }}
        });
    }

    /**
     * The exchange result reaches the view as a plain String through payPoints. Errors only toast.
     */
    public void exchange(String consigneeAddress, String consigneeName, String consigneePhone, String deliveryType, String orderId) {
        mModel.exchange(consigneeAddress, consigneeName, consigneePhone, deliveryType, orderId, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                if (mView != null) {
                    mView.payPoints(response.getData());
                }
            }

            @Override
            protected void onError(String code, String message) {
                ToastUtil.show("" + message);
            }
        });
    }


    /**
     * The tail-payment request uses its own model call but reports through the same view callback
     * as payWeixin, so the view cannot tell the two results apart. It has no MBCM0029 branch.
     */
    public void payWeixinweikuan(weikuanDto dto) {
        mModel.wxTailMoney(dto, new BaseObserver<UnionAppResponse<PayDto>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<PayDto> response) {
                if (mView != null) {
                    mView.payWeixin(response.getData());
                }
            }

            @Override
            protected void onError(String code, String message) {
                ToastUtil.show("" + message);
            }
        });
    }

    public void payzhifubao(weixinDto weixinDto) {
        // This route returns a String rather than a PayDto, which goes to payzfb. Its error
        // handling matches payWeixin, including the MBCM0029 case.
        mModel.zfbUnifiedOrder(weixinDto, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                if (mView != null) {
                    mView.payzfb(response.getData());
                }
            }

            @Override
            protected void onError(String code, String message) {
                if("MBCM0029".equals(code)){
                    if (mView != null) {
                        mView.payOk();
                    }
                }else {
                ToastUtil.show("" + message);
            }}
        });
    }

    /**
     * Tail-payment counterpart of payzhifubao. It shares the payzfb callback and toasts every
     * error, with no special code.
     */
    public void payzfbkuan(weikuanDto dto) {
        mModel.zfbTailMoney(dto, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> response) {
                if (mView != null) {
                    mView.payzfb(response.getData());
                }
            }

            @Override
            protected void onError(String code, String message) {
                ToastUtil.show("" + message);
            }
        });
    }


}
