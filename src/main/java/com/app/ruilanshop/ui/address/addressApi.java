/*
 * Contract for fetching, adding and updating the user's address, with each result delivered to a
 * BaseObserver; update also takes the record id as a string.
 */
package com.app.ruilanshop.ui.address;

import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.addressBean;
import com.app.ruilanshop.response.UnionAppResponse;

public interface addressApi {

    void getAddress( BaseObserver<UnionAppResponse<addressBean>> observer);
    void addAddress(String address, String phone, String userName, BaseObserver<UnionAppResponse<String>> observer);
    void updateAddress(String address, String phone, String userName,String id, BaseObserver<UnionAppResponse<String>> observer);
}
