/*
 * Declares an empty class with no fields, methods or behavior.
 */
package com.app.ruilanshop.ui.shopinfo;

public class ShopInfoActivity2 {
}
