/*
 * Holds one coupon row as a mutable bean with a getter and setter per field and no logic. Every
 * field starts at its Java default (0, 0L or null) until a setter runs, so a value that was never
 * set reads as 0 rather than as absent.
 */
package com.app.ruilanshop.bean;

/**
 * 优惠券 row of the coupon centre / my coupons lists. endTime is epoch ms, 0 = none.
 */
public class CouponBean {
	private int id;
	private String title;
	private int couponPrice;
	private int minPrice;
	/**
	 * This is a long, whereas CreadOrderInfoDto.CouponReceiveListBean holds endTime as a String,
	 * so moving a date between the two coupon types needs a conversion step.
	 */
	private long endTime;
	private int stock;
	private int receivedNumber;
	private String goodsName;
	/**
	 * Typed as a String rather than a boolean, so callers compare its text; it stays null until
	 * set.
	 */
	private String isUserReceived;
	private int userReceivedNumber;
	private int couponType;
	private int goodsId;
	private int status;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public int getCouponPrice() { return couponPrice; }
	public void setCouponPrice(int couponPrice) { this.couponPrice = couponPrice; }
	public int getMinPrice() { return minPrice; }
	public void setMinPrice(int minPrice) { this.minPrice = minPrice; }
	public long getEndTime() { return endTime; }
	public void setEndTime(long endTime) { this.endTime = endTime; }
	public int getStock() { return stock; }
	public void setStock(int stock) { this.stock = stock; }
	public int getReceivedNumber() { return receivedNumber; }
	public void setReceivedNumber(int receivedNumber) { this.receivedNumber = receivedNumber; }
	public String getGoodsName() { return goodsName; }
	public void setGoodsName(String goodsName) { this.goodsName = goodsName; }
	public String getIsUserReceived() { return isUserReceived; }
	public void setIsUserReceived(String isUserReceived) { this.isUserReceived = isUserReceived; }
	public int getUserReceivedNumber() { return userReceivedNumber; }
	public void setUserReceivedNumber(int userReceivedNumber) { this.userReceivedNumber = userReceivedNumber; }
	public int getCouponType() { return couponType; }
	public void setCouponType(int couponType) { this.couponType = couponType; }
	public int getGoodsId() { return goodsId; }
	public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
}
