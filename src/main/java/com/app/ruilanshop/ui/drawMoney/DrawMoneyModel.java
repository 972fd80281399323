/*
 * Model for the withdrawal screen; it adds nothing to BaseModel.
 */
package com.app.ruilanshop.ui.drawMoney;

import cn.com.velveno.core.base.mvp.BaseModel;

public class DrawMoneyModel extends BaseModel implements DrawMoneyApi{
}
