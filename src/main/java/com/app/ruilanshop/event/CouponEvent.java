/*
 * Carries one coupon entry from the order-info DTO as an event payload, returned unchanged by
 * getData.
 */
package com.app.ruilanshop.event;

import com.app.ruilanshop.bean.CreadOrderInfoDto;

public class CouponEvent {

    private CreadOrderInfoDto.CouponReceiveListBean bean;

    public CouponEvent(CreadOrderInfoDto.CouponReceiveListBean bean) {
        this.bean = bean;
    }

    public CreadOrderInfoDto.CouponReceiveListBean getData() {
        return bean;
    }


}
