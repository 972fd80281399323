/*
 * Holds the detail of one 秒杀 item. It carries the list row's fields plus status, buyNumber,
 * deliveryType and contents. Its specs add a propertyId, a stock count and an ifchoose flag. The
 * whole object and its specs are Serializable.
 */
package com.app.ruilanshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀详情 (GET /api/app/seckill/getInfo).
 */
public class SeckillInfoDto implements Serializable {
	private int id;
	private int goodsId;
	private String title;
	private String cover;
	private String endTime;
	private int salesVolume;
	private int joinNumber;
	/**
	 * A bare int code; its values are not defined in this class.
	 */
	private int status;
	private int purchaseLimit;
	/**
	 * Stored beside purchaseLimit with no check between them; any limit rule has to be applied by
	 * the caller.
	 */
	private int buyNumber;
	private int deliveryType;
	/**
	 * Free text kept as received, not parsed here.
	 */
	private String contents;
	private List<PropertyVOSBean> propertyVOS;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getGoodsId() { return goodsId; }
	public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getCover() { return cover; }
	public void setCover(String cover) { this.cover = cover; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public int getSalesVolume() { return salesVolume; }
	public void setSalesVolume(int salesVolume) { this.salesVolume = salesVolume; }
	public int getJoinNumber() { return joinNumber; }
	public void setJoinNumber(int joinNumber) { this.joinNumber = joinNumber; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public int getPurchaseLimit() { return purchaseLimit; }
	public void setPurchaseLimit(int purchaseLimit) { this.purchaseLimit = purchaseLimit; }
	public int getBuyNumber() { return buyNumber; }
	public void setBuyNumber(int buyNumber) { this.buyNumber = buyNumber; }
	public int getDeliveryType() { return deliveryType; }
	public void setDeliveryType(int deliveryType) { this.deliveryType = deliveryType; }
	public String getContents() { return contents; }
	public void setContents(String contents) { this.contents = contents; }
	public List<PropertyVOSBean> getPropertyVOS() { return propertyVOS; }
	public void setPropertyVOS(List<PropertyVOSBean> propertyVOS) { this.propertyVOS = propertyVOS; }

	/**
	 * A different type from SeckillBean.PropertyVOSBean despite the same simple name, so always
	 * qualify it by its outer class. This one adds propertyId, stock and ifchoose.
	 */
	public static class PropertyVOSBean implements Serializable {
		private int propertyId;
		private String name;
		private int price;
		private int originalPrice;
		private int stock;
		/**
		 * Starts false on every new instance. Nothing here keeps at most one spec marked; that is
		 * left to whoever sets it.
		 */
		private boolean ifchoose;

		public int getPropertyId() { return propertyId; }
		public void setPropertyId(int propertyId) { this.propertyId = propertyId; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getPrice() { return price; }
		public void setPrice(int price) { this.price = price; }
		public int getOriginalPrice() { return originalPrice; }
		public void setOriginalPrice(int originalPrice) { this.originalPrice = originalPrice; }
		public int getStock() { return stock; }
		public void setStock(int stock) { this.stock = stock; }
		public boolean isIfchoose() { return ifchoose; }
		public void setIfchoose(boolean ifchoose) { this.ifchoose = ifchoose; }
	}
}
