/*
 * Lets the presenter start activities for a result and hand back the uploaded avatar URL.
 */
package com.app.ruilanshop.ui.userinfo;

import android.content.Intent;

import cn.com.velveno.core.base.mvp.BaseView;

public interface UserInfoView extends BaseView {
    void startActivityForResult(Intent intent, int requestCode);
    void showTx(String url);
}
