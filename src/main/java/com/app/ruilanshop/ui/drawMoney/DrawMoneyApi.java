/*
 * Empty model contract for the withdrawal screen; it declares no requests.
 */
package com.app.ruilanshop.ui.drawMoney;

public interface DrawMoneyApi {
}
