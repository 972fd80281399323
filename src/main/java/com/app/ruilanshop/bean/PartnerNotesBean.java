/*
 * Holds one record with the goods cover, name, specs and count, a customer name, an order amount,
 * a dist amount, an int status and a creation time kept as text.
 */
package com.app.ruilanshop.bean;

public class PartnerNotesBean {
	private String goodsCover;
	private String customerName;
	private String goodsName;
	private String goodsSpecs;
	private int goodsCnt;
	private int orderAmount;
	/**
	 * distAmt and orderAmount are separate ints; neither is computed from the other here.
	 */
	private int distAmt;
	/**
	 * An int, unlike OrderBean's String status, so the two cannot be compared directly.
	 */
	private int status;
	/**
	 * A String, so sorting or date arithmetic needs the caller to parse it first.
	 */
	private String createTime;

	public String getGoodsCover() { return goodsCover; }
	public void setGoodsCover(String goodsCover) { this.goodsCover = goodsCover; }
	public String getCustomerName() { return customerName; }
	public void setCustomerName(String customerName) { this.customerName = customerName; }
	public String getGoodsName() { return goodsName; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public String getGoodsSpecs() { return goodsSpecs; }
	public void setGoodsSpecs(String goodsSpecs) { this.goodsSpecs = goodsSpecs; }
	public int getGoodsCnt() { return goodsCnt; }
	public void setGoodsCnt(int goodsCnt) { this.goodsCnt = goodsCnt; }
	public int getOrderAmount() { return orderAmount; }
	public void setOrderAmount(int orderAmount) { this.orderAmount = orderAmount; }
	public int getDistAmt() { return distAmt; }
	public void setDistAmt(int distAmt) { this.distAmt = distAmt; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
}
