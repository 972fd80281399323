/*
 * Serializable data holder for one detail record, with plain getters and setters and a nested list
 * of PropertiesBean rows. Each row carries an id, a name, prices, stock and an app-side selection
 * flag. Nothing here checks or derives values, so a field never set keeps Java's default: 0 for
 * ints, false for ifchoose, and null for strings and the list.
 */
package com.app.ruilanshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团详情 (GET /api/app/assemble/detail). endTime is a date text or epoch ms as text.
 */
public class AssembleInfoDto implements Serializable {
	/**
	 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing
	 * or retyping a field makes earlier serialized copies unreadable.
	 */
	private int id;
	private int goodsId;
	private String title;
	private String cover;
	/**
	 * The record's price and oriPrice are separate from each row's own price and oriPrice, and
	 * nothing here keeps them in step.
	 */
	private int price;
	private int oriPrice;
	private int hasJoin;
	private int hasLinejoin;
	private int limitCnt;
	private int buyCnt;
	private String endTime;
	private int attendPeop;
	private int needPeop;
	private int serverPeop;
	private String content;
	private int deliveryType;
	/**
	 * May be null when absent; getProperties returns this same list, so changes a caller makes to
	 * it alter this object.
	 */
	private List<PropertiesBean> properties;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getGoodsId() { return goodsId; }
	public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getCover() { return cover; }
	public void setCover(String cover) { this.cover = cover; }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
	public int getOriPrice() { return oriPrice; }
	public void setOriPrice(int oriPrice) { this.oriPrice = oriPrice; }
	public int getHasJoin() { return hasJoin; }
	public void setHasJoin(int hasJoin) { this.hasJoin = hasJoin; }
	public int getHasLinejoin() { return hasLinejoin; }
	public void setHasLinejoin(int hasLinejoin) { this.hasLinejoin = hasLinejoin; }
	public int getLimitCnt() { return limitCnt; }
	public void setLimitCnt(int limitCnt) { this.limitCnt = limitCnt; }
	public int getBuyCnt() { return buyCnt; }
	public void setBuyCnt(int buyCnt) { this.buyCnt = buyCnt; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public int getAttendPeop() { return attendPeop; }
	public void setAttendPeop(int attendPeop) { this.attendPeop = attendPeop; }
	public int getNeedPeop() { return needPeop; }
	public void setNeedPeop(int needPeop) { this.needPeop = needPeop; }
	public int getServerPeop() { return serverPeop; }
	public void setServerPeop(int serverPeop) { this.serverPeop = serverPeop; }
	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public int getDeliveryType() { return deliveryType; }
	public void setDeliveryType(int deliveryType) { this.deliveryType = deliveryType; }
	public List<PropertiesBean> getProperties() { return properties; }
	public void setProperties(List<PropertiesBean> properties) { this.properties = properties; }

	/** ifchoose is set by the app for the chosen row, not sent by the server. */
	public static class PropertiesBean implements Serializable {
		/**
		 * Must stay Serializable: serializing the outer object also writes every row in
		 * properties, and a row that is not serializable would throw NotSerializableException.
		 */
		private int propertyId;
		private String name;
		private int price;
		private int oriPrice;
		private int stock;
		/**
		 * Setting one row does not clear the others, so keeping a single chosen row is up to the
		 * caller.
		 */
		private boolean ifchoose;

		public int getPropertyId() { return propertyId; }
		public void setPropertyId(int propertyId) { this.propertyId = propertyId; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getPrice() { return price; }
		public void setPrice(int price) { this.price = price; }
		public int getOriPrice() { return oriPrice; }
		public void setOriPrice(int oriPrice) { this.oriPrice = oriPrice; }
		public int getStock() { return stock; }
		public void setStock(int stock) { this.stock = stock; }
		public boolean isIfchoose() { return ifchoose; }
		public void setIfchoose(boolean ifchoose) { this.ifchoose = ifchoose; }
	}
}
