package com.app.ruilanshop.ui.userinfo;

import cn.com.velveno.core.base.mvp.BaseView;

/**.
 * 性别View层
 */
public interface SexView extends BaseView {
}
