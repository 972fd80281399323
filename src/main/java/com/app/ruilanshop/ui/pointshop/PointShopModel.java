/*
 * Point shop model with no members of its own; all behaviour comes from BaseModel.
 */
package com.app.ruilanshop.ui.pointshop;

import cn.com.velveno.core.base.mvp.BaseModel;

public class PointShopModel extends BaseModel implements PointShopApi {
}
