/*
 * Asynchronous operations for the payout-binding screen, each keyed by company id and delivering a
 * UnionAppResponse to the supplied BaseObserver. defaultShare's type uses the codes the activity
 * sends: "0" for WeChat and "1" for Alipay.
 */
package com.app.ruilanshop.ui.bindPay;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.bindWxDto;
import com.app.ruilanshop.response.UnionAppResponse;

public interface BindPayApi  {
    //得到支付宝签名
    void getZfbEncodeSign(String companyId, BaseObserver<UnionAppResponse<String>> observer);

    //得到微信签名
    void getWxEncodeSign(String companyId, BaseObserver<UnionAppResponse<bindWxDto>> observer);

    //获取绑定信息
    void getBindInfo(String companyId, BaseObserver<UnionAppResponse<bindInfoDto>> observer);

    //设为默认
    void defaultShare(String companyId,String type, BaseObserver<UnionAppResponse<String>> observer);

    //解绑微信
    void unBindWechat(String companyId, BaseObserver<UnionAppResponse<String>> observer);

    //解绑支付宝
    void unBindAlipay(String companyId, BaseObserver<UnionAppResponse<String>> observer);

}
