/*
 * Holds the order detail shown before paying, together with the coupons usable on it. Scalar
 * fields are set one by one through setters, and couponReceiveList is stored and returned as the
 * same ArrayList reference, so changes made through the getter's result show up in this object.
 * The outer class does not implement Serializable but its coupon type does, so only the list, not
 * the whole DTO, can go through Java serialization.
 */
package com.app.ruilanshop.bean;

import java.util.ArrayList;

/**
 * 新建订单详情 (GET /api/app/order/getDetail). Amounts in fen.
 */
public class CreadOrderInfoDto {
	private int id;
	private int payType;
	private String consigneeAddress;
	private String consigneeName;
	private String consigneePhone;
	private int deliveryType;
	private String goodsCover;
	private String goodsName;
	private String goodsSpecs;
	private int goodsCnt;
	private int goodsPoints;
	private int customerPoints;
	private int goodsPrice;
	private int goodsOriPrice;
	private int orderAmount;
	private int orderDeposit;
	/**
	 * orderPoints and couponReceiveList have no counterpart in OrderInfoDto, which instead carries
	 * a single couponId and couponAmount; copying between the two classes has to handle these
	 * fields by hand.
	 */
	private int orderPoints;
	/**
	 * Declared as ArrayList rather than List because an Intent's Serializable extra needs a
	 * Serializable value: ArrayList implements it, and so does each element. It stays null until
	 * set, so callers check it before iterating.
	 */
	private ArrayList<CouponReceiveListBean> couponReceiveList;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getPayType() { return payType; }
	public void setPayType(int payType) { this.payType = payType; }
	public String getConsigneeAddress() { return consigneeAddress; }
	public void setConsigneeAddress(String consigneeAddress) { this.consigneeAddress = consigneeAddress; }
	public String getConsigneeName() { return consigneeName; }
	public void setConsigneeName(String consigneeName) { this.consigneeName = consigneeName; }
	public String getConsigneePhone() { return consigneePhone; }
	public void setConsigneePhone(String consigneePhone) { this.consigneePhone = consigneePhone; }
	public int getDeliveryType() { return deliveryType; }
	public void setDeliveryType(int deliveryType) { this.deliveryType = deliveryType; }
	public String getGoodsCover() { return goodsCover; }
	public void setGoodsCover(String goodsCover) { this.goodsCover = goodsCover; }
	public String getGoodsName() { return goodsName; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public String getGoodsSpecs() { return goodsSpecs; }
	public void setGoodsSpecs(String goodsSpecs) { this.goodsSpecs = goodsSpecs; }
	public int getGoodsCnt() { return goodsCnt; }
	public void setGoodsCnt(int goodsCnt) { this.goodsCnt = goodsCnt; }
	public int getGoodsPoints() { return goodsPoints; }
	public void setGoodsPoints(int goodsPoints) { this.goodsPoints = goodsPoints; }
	public int getCustomerPoints() { return customerPoints; }
	public void setCustomerPoints(int customerPoints) { this.customerPoints = customerPoints; }
	public int getGoodsPrice() { return goodsPrice; }
	public void setGoodsPrice(int goodsPrice) { this.goodsPrice = goodsPrice; }
	public int getGoodsOriPrice() { return goodsOriPrice; }
	public void setGoodsOriPrice(int goodsOriPrice) { this.goodsOriPrice = goodsOriPrice; }
	public int getOrderAmount() { return orderAmount; }
	public void setOrderAmount(int orderAmount) { this.orderAmount = orderAmount; }
	public int getOrderDeposit() { return orderDeposit; }
	public void setOrderDeposit(int orderDeposit) { this.orderDeposit = orderDeposit; }
	public int getOrderPoints() { return orderPoints; }
	public void setOrderPoints(int orderPoints) { this.orderPoints = orderPoints; }
	public ArrayList<CouponReceiveListBean> getCouponReceiveList() { return couponReceiveList; }
	public void setCouponReceiveList(ArrayList<CouponReceiveListBean> couponReceiveList) { this.couponReceiveList = couponReceiveList; }

	/** Usable coupon of the order; the list travels to CouponActivity in an Intent. */
	public static class CouponReceiveListBean implements java.io.Serializable {
		/**
		 * Every field here is an int or a String, which keeps the class serializable; adding a
		 * field of a non-serializable type would make writing the list throw
		 * NotSerializableException. No serialVersionUID is declared, so the runtime derives one
		 * from the class shape.
		 */
		private int couponId;
		private int couponPrice;
		private String title;
		private String goodsName;
		private int minPrice;
		/**
		 * Held as text, unlike the long endTime of CouponBean, so it is passed through without
		 * parsing.
		 */
		private String endTime;
		private int status;

		public int getCouponId() { return couponId; }
		public void setCouponId(int couponId) { this.couponId = couponId; }
		public int getCouponPrice() { return couponPrice; }
		public void setCouponPrice(int couponPrice) { this.couponPrice = couponPrice; }
		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getGoodsName() { return goodsName; }
		public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
		public int getMinPrice() { return minPrice; }
		public void setMinPrice(int minPrice) { this.minPrice = minPrice; }
		public String getEndTime() { return endTime; }
		public void setEndTime(String endTime) { this.endTime = endTime; }
		public int getStatus() { return status; }
		public void setStatus(int status) { this.status = status; }
	}
}
