/*
 * Declares the request for one page of distribution records, filtered by time range and title
 * text, with the response delivered to the given observer.
 */
package com.app.ruilanshop.ui.partner;

import cn.com.velveno.core.base.response.BasePageDataBean;
import cn.com.velveno.core.http.observer.BaseObserver;

import com.app.ruilanshop.bean.PartnerNotesBean;
import com.app.ruilanshop.response.UnionAppResponse;

public interface PartnerNotesApi {
    void getPartnerNotesList(String timeType, String title, int pageIndex, int pageSize,
                             BaseObserver<UnionAppResponse<BasePageDataBean<PartnerNotesBean>>> observer);

}
