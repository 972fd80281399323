/*
 * Callbacks the notes presenter drives: a first page replaces the list, later pages append,
 * load-more is toggled, and errors pass the message.
 */
package com.app.ruilanshop.ui.partner;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.PartnerNotesBean;

import java.util.List;

public interface PartnerNotesView extends BaseView {
    void showPartnerNotesList(List<PartnerNotesBean> notesList);
    void appendPartnerNotesList(List<PartnerNotesBean> notesList);
    void setCanLoadMore(boolean canLoadMore);
    void onErrorData(String msg);
}
