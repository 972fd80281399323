/*
 * Screen callbacks for the chat list: replace the list, append a page, and turn load-more on or
 * off.
 */
package com.app.ruilanshop.ui.customerService;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.ServiceDto;

import java.util.List;

public interface CustomerServiceView extends BaseView {

    void showServiceList(List<ServiceDto> list);

    void appendServiceList(List<ServiceDto> list, int pageIndex);

    void setCanLoadMore(boolean canLoadMore);

}
