/*
 * Holds one order's detail: consignee, delivery type, goods, points, prices, payment type, the
 * chosen coupon and totals. It shares most field names with CreadOrderInfoDto, but holds a single
 * couponId and couponAmount instead of a coupon list and orderPoints. Every field is set
 * independently through its setter, and the class does not implement Serializable.
 */
package com.app.ruilanshop.bean;

/**
 * 订单详情 (GET /api/app/order/detail); also posted as the chosen-address event.
 */
public class OrderInfoDto {
	private int id;
	private String consigneeAddress;
	private String consigneeName;
	private String consigneePhone;
	private int deliveryType;
	private String goodsCover;
	private String goodsName;
	private String goodsSpecs;
	private int goodsCnt;
	/**
	 * goodsPoints and customerPoints are separate counts held as ints, 0 until set.
	 */
	private int goodsPoints;
	private int customerPoints;
	private int goodsPrice;
	private int goodsOriPrice;
	private int payType;
	/**
	 * couponAmount and couponId are independent ints; when no coupon is set, both read 0 by
	 * default, so a couponId of 0 cannot be told apart from one that was never set.
	 */
	private int couponAmount;
	private int couponId;
	/**
	 * orderAmount and orderDeposit are stored as given; nothing here derives them from goodsPrice,
	 * goodsCnt or couponAmount.
	 */
	private int orderAmount;
	private int orderDeposit;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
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
	public int getPayType() { return payType; }
	public void setPayType(int payType) { this.payType = payType; }
	public int getCouponAmount() { return couponAmount; }
	public void setCouponAmount(int couponAmount) { this.couponAmount = couponAmount; }
	public int getCouponId() { return couponId; }
	public void setCouponId(int couponId) { this.couponId = couponId; }
	public int getOrderAmount() { return orderAmount; }
	public void setOrderAmount(int orderAmount) { this.orderAmount = orderAmount; }
	public int getOrderDeposit() { return orderDeposit; }
	public void setOrderDeposit(int orderDeposit) { this.orderDeposit = orderDeposit; }
}
