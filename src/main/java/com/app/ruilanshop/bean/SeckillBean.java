/*
 * Holds one 秒杀 list row as plain fields, with a nested list of per-spec prices. Both classes
 * implement Serializable, so a row can travel by Java serialization. That only works while every
 * type it reaches is also Serializable, as PropertyVOSBean is.
 */
package com.app.ruilanshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 秒杀 row (POST /api/app/seckill/list).
 */
public class SeckillBean implements Serializable {
	private int id;
	/**
	 * goodsId and goodId are two separate fields, each with its own getter and setter. Neither is
	 * filled from the other.
	 */
	private int goodsId;
	private int goodId;
	private String title;
	private String cover;
	private int purchaseLimit;
	private int stockSy;
	private int salesVolume;
	private int joinNumber;
	/**
	 * Kept as the server's text; nothing here parses or compares it.
	 */
	private String endTime;
	/**
	 * Stays null until set, so a row whose response lacks the array has no list at all rather than
	 * an empty one.
	 */
	private List<PropertyVOSBean> propertyVOS;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getGoodsId() { return goodsId; }
	public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
	public int getGoodId() { return goodId; }
	public void setGoodId(int goodId) { this.goodId = goodId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getCover() { return cover; }
	public void setCover(String cover) { this.cover = cover; }
	public int getPurchaseLimit() { return purchaseLimit; }
	public void setPurchaseLimit(int purchaseLimit) { this.purchaseLimit = purchaseLimit; }
	public int getStockSy() { return stockSy; }
	public void setStockSy(int stockSy) { this.stockSy = stockSy; }
	public int getSalesVolume() { return salesVolume; }
	public void setSalesVolume(int salesVolume) { this.salesVolume = salesVolume; }
	public int getJoinNumber() { return joinNumber; }
	public void setJoinNumber(int joinNumber) { this.joinNumber = joinNumber; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public List<PropertyVOSBean> getPropertyVOS() { return propertyVOS; }
	public void setPropertyVOS(List<PropertyVOSBean> propertyVOS) { this.propertyVOS = propertyVOS; }

	/**
	 * One spec of the item with its two prices as ints; nothing here converts or checks them.
	 */
	public static class PropertyVOSBean implements Serializable {
		private String name;
		private int originalPrice;
		private int price;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getOriginalPrice() { return originalPrice; }
		public void setOriginalPrice(int originalPrice) { this.originalPrice = originalPrice; }
		public int getPrice() { return price; }
		public void setPrice(int price) { this.price = price; }
	}
}
