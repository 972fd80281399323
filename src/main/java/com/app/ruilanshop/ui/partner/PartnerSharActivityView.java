/*
 * View contract for the partner share screen that adds nothing to BaseView.
 */
package com.app.ruilanshop.ui.partner;

import cn.com.velveno.core.base.mvp.BaseView;

public interface PartnerSharActivityView extends BaseView {

}
