package com.app.ruilanshop.ui.userinfo;

import cn.com.velveno.core.base.mvp.BaseModel;

/**
 *性别Model层
 */
public class SexModel extends BaseModel implements SexApi {
}
