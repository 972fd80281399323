package com.app.ruilanshop.ui.userinfo;

import cn.com.velveno.core.base.mvp.BaseModel;

/**.
 *生日model层
 */
public class BirthdayModel extends BaseModel implements BirthdayApi {
}
