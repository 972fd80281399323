/*
 * Holds one order list row: ids linking to company, goods and business, the order type and status
 * as text, goods details, delivery details and the amount. It implements Serializable and holds
 * only int and String fields, so the whole row can be written as one object through Java
 * serialization.
 */
package com.app.ruilanshop.bean;

import java.io.Serializable;

/**
 * 我的订单 row (POST /api/app/order/list).
 */
public class OrderBean implements Serializable {
	/**
	 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
	 * removing a field changes it, and previously serialized rows then fail to read back.
	 */
	private int id;
	private int companyId;
	private int goodsId;
	private int businessId;
	/**
	 * orderType and status are Strings, unlike the int status of CouponBean and PartnerNotesBean,
	 * so comparisons go through equals, not ==.
	 */
	private String orderType;
	private String status;
	/**
	 * An int kept apart from the String status field.
	 */
	private int assembleStatus;
	private String goodsCover;
	private String goodsName;
	private String goodsSpecs;
	private int goodsCnt;
	/**
	 * These text fields and the storeName, location and address fields below stay null until set,
	 * so callers check each one before display.
	 */
	private String expressCompany;
	private String expressNo;
	private String storeName;
	private int orderAmount;
	/**
	 * The accessors keep the payimeTime spelling, so getPayimeTime and setPayimeTime are the names
	 * to call.
	 */
	private String payimeTime;
	private String location;
	private String address;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getCompanyId() { return companyId; }
	public void setCompanyId(int companyId) { this.companyId = companyId; }
	public int getGoodsId() { return goodsId; }
	public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
	public int getBusinessId() { return businessId; }
	public void setBusinessId(int businessId) { this.businessId = businessId; }
	public String getOrderType() { return orderType; }
	public void setOrderType(String orderType) { this.orderType = orderType; }
	public String getStatus() { return status; }
	public void setStatus(String status) { this.status = status; }
	public int getAssembleStatus() { return assembleStatus; }
	public void setAssembleStatus(int assembleStatus) { this.assembleStatus = assembleStatus; }
	public String getGoodsCover() { return goodsCover; }
	public void setGoodsCover(String goodsCover) { this.goodsCover = goodsCover; }
	public String getGoodsName() { return goodsName; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public String getGoodsSpecs() { return goodsSpecs; }
	public void setGoodsSpecs(String goodsSpecs) { this.goodsSpecs = goodsSpecs; }
	public int getGoodsCnt() { return goodsCnt; }
	public void setGoodsCnt(int goodsCnt) { this.goodsCnt = goodsCnt; }
	public String getExpressCompany() { return expressCompany; }
	public void setExpressCompany(String expressCompany) { this.expressCompany = expressCompany; }
	public String getExpressNo() { return expressNo; }
	public void setExpressNo(String expressNo) { this.expressNo = expressNo; }
	public String getStoreName() { return storeName; }
	public void setStoreName(String storeName) { this.storeName = storeName; }
	public int getOrderAmount() { return orderAmount; }
	public void setOrderAmount(int orderAmount) { this.orderAmount = orderAmount; }
	public String getPayimeTime() { return payimeTime; }
	public void setPayimeTime(String payimeTime) { this.payimeTime = payimeTime; }
	public String getLocation() { return location; }
	public void setLocation(String location) { this.location = location; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
}
