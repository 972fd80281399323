/*
 * Holds the order and payment body: the consignee's address, phone and name, an optional coupon,
 * the delivery type, a description, the client ip, the order id, the amount, the pay type and a
 * source tag. The int fields are never null and go out as 0 when left unset. Only the boxed coupon
 * fields can be absent.
 */
package com.app.ruilanshop.bean;

/**
 * Unified-order request body (WeChat and Alipay). couponAmount/couponId stay null, and so out of
 * the JSON, when no coupon is used.
 */
public class weixinDto {
	private String consigneeAddress;
	private String consigneePhone;
	private String consigneeName;
	/**
	 * Integer rather than int is what lets these two fields be null.
	 */
	private Integer couponAmount;
	private Integer couponId;
	/**
	 * Defaults to 0 when never set, and 0 is then sent as a real value.
	 */
	private int deliveryType;
	private String des;
	private String ip;
	private int orderId;
	/**
	 * No check against the coupon amount happens here; any netting is the caller's job.
	 */
	private int amount;
	/**
	 * The value that picks each payment channel is not defined in this class.
	 */
	private int payType;
	private String source;

	public String getConsigneeAddress() { return consigneeAddress; }
	public void setConsigneeAddress(String consigneeAddress) { this.consigneeAddress = consigneeAddress; }
	public String getConsigneePhone() { return consigneePhone; }
	public void setConsigneePhone(String consigneePhone) { this.consigneePhone = consigneePhone; }
	public String getConsigneeName() { return consigneeName; }
	public void setConsigneeName(String consigneeName) { this.consigneeName = consigneeName; }
	public Integer getCouponAmount() { return couponAmount; }
	public void setCouponAmount(Integer couponAmount) { this.couponAmount = couponAmount; }
	public Integer getCouponId() { return couponId; }
	public void setCouponId(Integer couponId) { this.couponId = couponId; }
	public int getDeliveryType() { return deliveryType; }
	public void setDeliveryType(int deliveryType) { this.deliveryType = deliveryType; }
	public String getDes() { return des; }
	public void setDes(String des) { this.des = des; }
	public String getIp() { return ip; }
	public void setIp(String ip) { this.ip = ip; }
	public int getOrderId() { return orderId; }
	public void setOrderId(int orderId) { this.orderId = orderId; }
	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public int getPayType() { return payType; }
	public void setPayType(int payType) { this.payType = payType; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
}
