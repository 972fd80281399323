package com.app.ruilanshop.ui.userinfo;

import cn.com.velveno.core.base.mvp.BaseView;

/**.
 * 生日View层
 */
public interface BirthdayView extends BaseView {
}
