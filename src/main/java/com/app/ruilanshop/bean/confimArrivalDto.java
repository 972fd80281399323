/*
 * Summarises one order: goods cover, name and spec text, creation time as text, and orderAmount as
 * an int whose unit is not set here.
 */
package com.app.ruilanshop.bean;

public class confimArrivalDto {
	private String goodsCover;
	private String createTime;
	private String goodsName;
	private String goodsSpecs;
	private int orderAmount;

	public String getGoodsCover() { return goodsCover; }
	public void setGoodsCover(String goodsCover) { this.goodsCover = goodsCover; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
	public String getGoodsName() { return goodsName; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public String getGoodsSpecs() { return goodsSpecs; }
	public void setGoodsSpecs(String goodsSpecs) { this.goodsSpecs = goodsSpecs; }
	public int getOrderAmount() { return orderAmount; }
	public void setOrderAmount(int orderAmount) { this.orderAmount = orderAmount; }
}
