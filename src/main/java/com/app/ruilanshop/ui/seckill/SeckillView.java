/*
 * Callbacks SeckillPresenter uses to update the Seckill screen: replace or append list pages,
 * toggle load-more, report errors and show binding info.
 */
package com.app.ruilanshop.ui.seckill;

import cn.com.velveno.core.base.mvp.BaseView;

import com.app.ruilanshop.bean.SeckillBean;
import com.app.ruilanshop.bean.bindInfoDto;

import java.util.List;

public interface SeckillView extends BaseView {
    void showSeckillList(List<SeckillBean> seckills);

    void setCanLoadMore(boolean canLoadMore);

    void appendSeckillList(List<SeckillBean> seckills);

    void showBindInfo(bindInfoDto bindInfo);

    void onErrorData(String msg);
}
