/*
 * View contract for the withdrawal screen; it adds no callbacks beyond BaseView.
 */
package com.app.ruilanshop.ui.drawMoney;

import cn.com.velveno.core.base.mvp.BaseView;

public interface DrawMoneyView extends BaseView {
}
