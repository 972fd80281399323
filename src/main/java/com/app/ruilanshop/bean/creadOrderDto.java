/*
 * Mutable bean of order-creation fields. It holds the goods' identity, name, cover and specs, the
 * count, current and original prices, and points. It also holds the order amount, deposit, points
 * and type, a business id, a delivery type and a referenceId string. Nothing here derives
 * orderAmount from goodsPrice and goodsCnt, or orderPoints from goodsPoints, so callers must set
 * each value independently and keep them consistent themselves.
 */
package com.app.ruilanshop.bean;

public class  creadOrderDto {
	
	private int businessId;
	private int deliveryType;
	private int goodsCnt;
	private String goodsCover;
	private int goodsId;
	private String goodsName;
	private int goodsPoints;
	/**
	 * Prices are ints, so they carry no fractional part and cannot exceed Integer.MAX_VALUE;
	 * callers must pass whole units.
	 */
	private int goodsPrice;
	/**
	 * goodsOriPrice sits beside goodsPrice, and the bean does not tie either price to the
	 * isOriPrice field.
	 */
	private int goodsOriPrice;
	private int goodsPropertyId;
	private String goodsSpecs;
	private int orderAmount;
	private int orderDeposit;
	private int orderPoints;
	private int orderType;
	/**
	 * referenceId is the only identifier kept as a String; every other id here is an int.
	 */
	private String referenceId;
	/**
	 * isOriPrice is an int rather than a boolean and stays 0 until it is set.
	 */
	private int isOriPrice;
	
	

	
	public int getIsOriPrice() {
		return isOriPrice;
	}
	public void setIsOriPrice(int isOriPrice) {
		this.isOriPrice = isOriPrice;
	}
	
	public String getReferenceId() {
		return referenceId;
	}
	public void setReferenceId(String referenceId) {
		this.referenceId = referenceId;
	}
	public int getGoodsOriPrice() {
		return goodsOriPrice;
	}
	public void setGoodsOriPrice(int goodsOriPrice) {
		this.goodsOriPrice = goodsOriPrice;
	}
	public int getBusinessId() {
		return businessId;
	}
	public void setBusinessId(int businessId) {
		this.businessId = businessId;
	}
	public int getDeliveryType() {
		return deliveryType;
	}
	public void setDeliveryType(int deliveryType) {
		this.deliveryType = deliveryType;
	}
	public int getGoodsCnt() {
		return goodsCnt;
	}
	public void setGoodsCnt(int goodsCnt) {
		this.goodsCnt = goodsCnt;
	}
	public String getGoodsCover() {
		return goodsCover;
	}
	public void setGoodsCover(String goodsCover) {
		this.goodsCover = goodsCover;
	}
	public int getGoodsId() {
		return goodsId;
	}
	public void setGoodsId(int goodsId) {
		this.goodsId = goodsId;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public void setGoodsName(String goodsName) {
		this.goodsName = goodsName;
	}
	public int getGoodsPoints() {
		return goodsPoints;
	}
	public void setGoodsPoints(int goodsPoints) {
		this.goodsPoints = goodsPoints;
	}
	public int getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsPrice(int goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
	public int getGoodsPropertyId() {
		return goodsPropertyId;
	}
	public void setGoodsPropertyId(int goodsPropertyId) {
		this.goodsPropertyId = goodsPropertyId;
	}
	public String getGoodsSpecs() {
		return goodsSpecs;
	}
	public void setGoodsSpecs(String goodsSpecs) {
		this.goodsSpecs = goodsSpecs;
	}
	public int getOrderAmount() {
		return orderAmount;
	}
	public void setOrderAmount(int orderAmount) {
		this.orderAmount = orderAmount;
	}
	public int getOrderDeposit() {
		return orderDeposit;
	}
	public void setOrderDeposit(int orderDeposit) {
		this.orderDeposit = orderDeposit;
	}
	public int getOrderPoints() {
		return orderPoints;
	}
	public void setOrderPoints(int orderPoints) {
		this.orderPoints = orderPoints;
	}
	public int getOrderType() {
		return orderType;
	}
	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}
	
	
}
