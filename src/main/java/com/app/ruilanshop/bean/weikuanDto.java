package com.app.ruilanshop.bean;

/**
 * 尾款 payment request body. couponAmount/couponId stay null, and so out of the JSON, when no
 * coupon is used.
 */
public class weikuanDto {
	private int amount;
	private Integer couponAmount;
	private Integer couponId;
	private int orderId;
	private String source;

	public int getAmount() { return amount; }
	public void setAmount(int amount) { this.amount = amount; }
	public Integer getCouponAmount() { return couponAmount; }
	public void setCouponAmount(Integer couponAmount) { this.couponAmount = couponAmount; }
	public Integer getCouponId() { return couponId; }
	public void setCouponId(Integer couponId) { this.couponId = couponId; }
	public int getOrderId() { return orderId; }
	public void setOrderId(int orderId) { this.orderId = orderId; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
}
