/*
 * Drives the order list and the order actions for OrderView through OrderModel. The list is paged
 * ten at a time. Refresh asks for page 1 and replaces the rows, while load-more asks for the page
 * after the last one that loaded and appends it. Each success updates pageIndex and whether more
 * can load. Action methods each send one order request and forward the server's string to a
 * matching view callback while a view is attached; on failure they toast the message.
 */
package com.app.ruilanshop.ui.order;

import android.content.Context;

import cn.com.velveno.core.base.mvp.BasePresenter;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.utils.ToastUtil;

import com.app.ruilanshop.bean.OrderBean;
import com.app.ruilanshop.response.UnionAppResponse;

public class OrderPresenter extends BasePresenter<OrderModel, OrderView> {
    /**
     * Used both as the request page size and in the has-more test below.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * 当前的分页页码
     */
    public int pageIndex;
    private String sStatus;

    OrderPresenter(Context context) {
        super(context);
    }

    @Override
    public OrderModel bindModel() {
        return new OrderModel();
    }

    public void getOrderList(String title, String timeType, int page, String status) {
        mModel.getOrderList(title, timeType, page, PAGE_SIZE, status, new BaseObserver<UnionAppResponse<BasePageDataBean<OrderBean>>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<BasePageDataBean<OrderBean>> data) {
                // pageIndex moves only on success, so after a failed load-more the next attempt
                // asks for the same page again.
                pageIndex = page;
                if (mView != null) {
                    // Page 1 replaces the list; any other page is appended.
                    if (page == 1) {
                        mView.showOrderList(data.getData().getRecords());
                    } else {
                        mView.appendOrderList(data.getData().getRecords());
                    }
                    // More can load while total exceeds the rows asked for so far. For example, a
                    // total of 23 gives true at page 2 (23 > 20) and false at page 3 (23 > 30
                    // fails).
                    mView.setCanLoadMore(Integer.valueOf(data.getData().getTotal()) > page * PAGE_SIZE);
                }
            }

            @Override
            protected void onError(String code, String msg) {
                // A failed list load only calls showerror; msg is not shown.
                if (mView != null) {
                    mView.showerror();
                }
            }
        });
    }

    public void loadMoreOrderList(String title, String timeType, String status) {
        // pageIndex starts at 0, so a load-more before any successful load asks for page 1 and
        // replaces the list.
        getOrderList(title, timeType, pageIndex + 1, status);
    }

    public void refreshOrderList(String title, String timeType, String status) {
        // Always restarts at page 1, whatever pageIndex holds.
        getOrderList(title, timeType, 1, status);
    }

    public void refundTip() {
        mModel.refundTip(new BaseObserver<UnionAppResponse<String>>(mContext, false) {
            @Override
            public void onSuccess(UnionAppResponse<String> data) {
                if (mView != null) {
                    mView.refundTipInfo(data.getData());
                }
            }

            @Override
            protected void onError(String code, String msg) {
                // Shows "" + msg, so a null message appears as the text null.
                ToastUtil.show("" + msg);
            }
        });
    }

    public void applyRefund(String orderId) {
        mModel.applyRefund(orderId, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> data) {
                // As with the other actions, the view callback receives data.getData() as is, null
                // included.
                if (mView != null) {
                    mView.applyRefundOk(data.getData());
                }
            }

            @Override
            protected void onError(String code, String msg) {
                ToastUtil.show("" + msg);
            }
        });
    }

    /**
     * Success goes to the view's applyRefundOnlyMoney, not to applyRefundOk.
     */
    public void applyRefundOnlyMoney(String orderId) {
        mModel.applyRefundOnlyMoney(orderId, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> data) {
                if (mView != null) {
                    mView.applyRefundOnlyMoney(data.getData());
                }
            }

            @Override
            protected void onError(String code, String msg) {
                ToastUtil.show("" + msg);
            }
        });
    }

    public void confimArrival(String companyId, String orderId) {
        mModel.confimArrival(companyId, orderId, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> data) {
                if (mView != null) {
                    mView.confimArrivalOk(data.getData());
                }
            }

            @Override
            protected void onError(String code, String msg) {
                ToastUtil.show("" + msg);
            }
        });
    }

    public void confimArrivalInfos(String orderNo, String arrivalCode, BaseObserver<UnionAppResponse<String>> observer) {

    }

    public void confimRece(String orderId) {
        mModel.confimRece(orderId, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> data) {
                if (mView != null) {
                    mView.confimReceOk(data.getData());
                }
            }

            @Override
            protected void onError(String code, String msg) {
                ToastUtil.show("" + msg);
            }
        });
    }

    public void revokeRefund(String orderId) {
        mModel.revokeRefund(orderId, new BaseObserver<UnionAppResponse<String>>(mContext) {
            @Override
            public void onSuccess(UnionAppResponse<String> data) {
                if (mView != null) {
                    mView.revokeRefundOk(data.getData());
                }
            }

            @Override
            protected void onError(String code, String msg) {
                ToastUtil.show("" + msg);
            }
        });
    }
}
