/*
 * View contract for the point shop screen, adding nothing to BaseView.
 */
package com.app.ruilanshop.ui.pointshop;

import cn.com.velveno.core.base.mvp.BaseView;

public interface PointShopView extends BaseView {
}
