/*
 * Implements addressApi by building a postAddressDto where needed and calling the matching
 * platform service method. The shared scheduler transformer is applied before the observer
 * subscribes.
 */
package com.app.ruilanshop.ui.address;

import cn.com.velveno.core.base.mvp.BaseModel;
import cn.com.velveno.core.http.observer.BaseObserver;
import cn.com.velveno.core.http.scheduler.RxScheduler;

import com.app.ruilanshop.api.ApiCreator;
import com.app.ruilanshop.bean.addressBean;
import com.app.ruilanshop.bean.postAddressDto;
import com.app.ruilanshop.response.UnionAppResponse;

public class addressModel extends BaseModel implements addressApi {
    @Override
    public void addAddress(String address, String phone, String userName, BaseObserver<UnionAppResponse<String>> observer) {

        // Add builds its DTO through the constructor, with a fixed "1" passed between name and
        // address, and no id.
        postAddressDto dto = new postAddressDto(phone,userName,"1",address);
        ApiCreator.getInstance().getPlatformService().addAddress(dto)
                .compose(RxScheduler.compose()).subscribe(observer);
    }

    @Override
    public void getAddress( BaseObserver<UnionAppResponse<addressBean>> observer) {

        ApiCreator.getInstance().getPlatformService().getAddress()
                .compose(RxScheduler.compose()).subscribe(observer);
    }

    @Override
    public void updateAddress(String address, String phone, String userName,String id, BaseObserver<UnionAppResponse<String>> observer) {
        // Update fills the DTO with setters, including the id as given ("0" when the screen had no
        // saved address) and isDefault fixed at "1".
        postAddressDto dto = new postAddressDto();
        dto.setAddress(address);
        dto.setId(id);
        dto.setIsDefault("1");
        dto.setMobile(phone);
        dto.setName(userName);
        ApiCreator.getInstance().getPlatformService().updateAddress(dto)
                .compose(RxScheduler.compose()).subscribe(observer);
    }
}
