/*
 * Empty interface that the point shop model implements; it declares no methods.
 */
package com.app.ruilanshop.ui.pointshop;

public interface PointShopApi {

}
