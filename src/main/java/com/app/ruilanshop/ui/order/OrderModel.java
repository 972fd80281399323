/*
 * Implements OrderApi by turning each call into a request on ApiCreator's platform service. Each
 * method that sends a request follows the same chain: build the service call, pass it through
 * RxScheduler.compose(), then subscribe the caller's observer. Results and errors therefore reach
 * that observer, and the model keeps no state between calls. Only getOrderList reshapes its
 * arguments, packing them into a postListDto before sending.
 */
package com.app.ruilanshop.ui.order;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.OrderBean;
import com.app.ruilanshop.bean.pageDto;
import com.app.ruilanshop.bean.postListDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class OrderModel extends BaseModel implements OrderApi {
    @Override
    public void getOrderList(String title, String timeType, int page, int pageSize, String status, BaseObserver<UnionAppResponse<BasePageDataBean<OrderBean>>> observer) {
        // A fresh request body is built per call, so no filter carries over between list loads.
        postListDto postListDto = new postListDto();
        // Status "0" leaves the status field unset. For example, "3" is set as "3", but "0" is
        // never set on the body.
        if (!"0".equals(status)) {
            postListDto.setStatus(status);
        }
        postListDto.setTitle(title);
        postListDto.setTimeType(timeType);
        // Paging goes in as one pageDto; for example, page 2 with size 10 builds pageDto(2, 10).
        postListDto.setZbPage(new pageDto(page, pageSize));
        ApiCreator.getInstance().getPlatformService().myOrderList(postListDto)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void applyRefund(String orderId, BaseObserver<UnionAppResponse<String>> observer) {
        ApiCreator.getInstance().getPlatformService().applyRefund(orderId)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    /**
     * companyId and orderId are passed through unchanged to the service.
     */
    @Override
    public void confimArrival(String companyId, String orderId, BaseObserver<UnionAppResponse<String>> observer) {
        ApiCreator.getInstance().getPlatformService().confimArrival(companyId, orderId)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void confimArrivalInfos(String orderNo, String arrivalCode, BaseObserver<UnionAppResponse<String>> observer) {

    }


    @Override
    public void refundTip(BaseObserver<UnionAppResponse<String>> observer) {
        // refundTip takes no arguments; its observer receives the service's string payload.
        ApiCreator.getInstance().getPlatformService().refundTip()
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void confimRece(String orderId, BaseObserver<UnionAppResponse<String>> observer) {
        ApiCreator.getInstance().getPlatformService().confimRece(orderId)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void revokeRefund(String orderId, BaseObserver<UnionAppResponse<String>> observer) {
        ApiCreator.getInstance().getPlatformService().revokeRefund(orderId)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }

    @Override
    public void applyRefundOnlyMoney(String orderId, BaseObserver<UnionAppResponse<String>> observer) {
        // Sends the id to applyRefundOnlyMoney, a separate service call from applyRefund above.
        ApiCreator.getInstance().getPlatformService().applyRefundOnlyMoney(orderId)
                .compose(RxScheduler.compose())
                .subscribe(observer);
    }
}
