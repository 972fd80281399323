/*
 * Declares the callbacks through which a partner screen receives partner list pages, a load-more
 * flag, binding information, distribution account data, classification lists and error messages,
 * each as a separate method so implementations can update those parts independently.
 */
package com.app.ruilanshop.ui.partner;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.PartnerBean;
import com.app.ruilanshop.bean.bindInfoDto;
import com.app.ruilanshop.bean.classifyDto;
import com.app.ruilanshop.bean.distAccountDto;

import java.util.List;

public interface PartnerView extends BaseView {
    void setCanLoadMore(boolean canLoadMore);
    void showPartnerList(List<PartnerBean> partnerList);
    void appendPartnerList(List<PartnerBean> partnerList);
    void showBindInfo(bindInfoDto bindInfoDto);
    void showDistAccount(distAccountDto distAccountDto);
    void showClassifyList(List<classifyDto> classifyDtos);
    void onErrorData(String msg);
}
