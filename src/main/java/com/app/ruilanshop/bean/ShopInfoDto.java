/*
 * Holds the detail of one goods item, for both the normal and the points shop. It has header
 * fields, a media attachment list, price, points, stock and purchase counters, deposit and
 * delivery type. It also holds free-text contents and a list of specs. Each spec has its own
 * price, original price, points, stock, image and selection flag. Every class here is
 * Serializable, so the whole tree can be passed on as one object.
 */
package com.app.ruilanshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情 (GET /api/app/goods/getGoodsInfo, /api/app/points/getGoodsInfo).
 */
public class ShopInfoDto implements Serializable {
	private int id;
	private String title;
	private String cover;
	/**
	 * Stays null until set; a response without attachments leaves it null, not empty.
	 */
	private List<AttachmentsBean> attachments;
	/**
	 * Set on its own from the response; nothing here derives it from the specs' prices, so the two
	 * can disagree.
	 */
	private int minPrice;
	/**
	 * An int here, while ShopBean keeps originalPrice as a String.
	 */
	private int originalPrice;
	private int points;
	private int stock;
	private int salesVolume;
	private int virtualSalesVolume;
	private int purchaseLimit;
	/**
	 * Stored beside purchaseLimit with no check between them.
	 */
	private int buyNumber;
	/**
	 * An int with no unit set here.
	 */
	private int deposit;
	private int deliveryType;
	private String contents;
	private List<GoodsPropertysBean> goodsPropertys;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getCover() { return cover; }
	public void setCover(String cover) { this.cover = cover; }
	public List<AttachmentsBean> getAttachments() { return attachments; }
	public void setAttachments(List<AttachmentsBean> attachments) { this.attachments = attachments; }
	public int getMinPrice() { return minPrice; }
	public void setMinPrice(int minPrice) { this.minPrice = minPrice; }
	public int getOriginalPrice() { return originalPrice; }
	public void setOriginalPrice(int originalPrice) { this.originalPrice = originalPrice; }
	public int getPoints() { return points; }
	public void setPoints(int points) { this.points = points; }
	public int getStock() { return stock; }
	public void setStock(int stock) { this.stock = stock; }
	public int getSalesVolume() { return salesVolume; }
	public void setSalesVolume(int salesVolume) { this.salesVolume = salesVolume; }
	public int getVirtualSalesVolume() { return virtualSalesVolume; }
	public void setVirtualSalesVolume(int virtualSalesVolume) { this.virtualSalesVolume = virtualSalesVolume; }
	public int getPurchaseLimit() { return purchaseLimit; }
	public void setPurchaseLimit(int purchaseLimit) { this.purchaseLimit = purchaseLimit; }
	public int getBuyNumber() { return buyNumber; }
	public void setBuyNumber(int buyNumber) { this.buyNumber = buyNumber; }
	public int getDeposit() { return deposit; }
	public void setDeposit(int deposit) { this.deposit = deposit; }
	public int getDeliveryType() { return deliveryType; }
	public void setDeliveryType(int deliveryType) { this.deliveryType = deliveryType; }
	public String getContents() { return contents; }
	public void setContents(String contents) { this.contents = contents; }
	public List<GoodsPropertysBean> getGoodsPropertys() { return goodsPropertys; }
	public void setGoodsPropertys(List<GoodsPropertysBean> goodsPropertys) { this.goodsPropertys = goodsPropertys; }

	/**
	 * One media entry. attachmentType and isCover are int codes whose values this class does not
	 * define, so testing for the cover means comparing isCover against a server value.
	 */
	public static class AttachmentsBean implements Serializable {
		private String attachmentUrl;
		private int attachmentType;
		private int isCover;

		public String getAttachmentUrl() { return attachmentUrl; }
		public void setAttachmentUrl(String attachmentUrl) { this.attachmentUrl = attachmentUrl; }
		public int getAttachmentType() { return attachmentType; }
		public void setAttachmentType(int attachmentType) { this.attachmentType = attachmentType; }
		public int getIsCover() { return isCover; }
		public void setIsCover(int isCover) { this.isCover = isCover; }
	}

	/**
	 * One selectable spec. Its price, points and stock override nothing by themselves; the caller
	 * chooses which values to show.
	 */
	public static class GoodsPropertysBean implements Serializable {
		private int id;
		private String name;
		private int price;
		private int originalPrice;
		private int points;
		private int stock;
		/**
		 * May be null when the spec has no image of its own.
		 */
		private String imgUrl;
		/**
		 * Starts false on every new instance; nothing here limits how many specs are marked.
		 */
		private boolean ifchoose;

		public int getId() { return id; }
		public void setId(int id) { this.id = id; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getPrice() { return price; }
		public void setPrice(int price) { this.price = price; }
		public int getOriginalPrice() { return originalPrice; }
		public void setOriginalPrice(int originalPrice) { this.originalPrice = originalPrice; }
		public int getPoints() { return points; }
		public void setPoints(int points) { this.points = points; }
		public int getStock() { return stock; }
		public void setStock(int stock) { this.stock = stock; }
		public String getImgUrl() { return imgUrl; }
		public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
		public boolean isIfchoose() { return ifchoose; }
		public void setIfchoose(boolean ifchoose) { this.ifchoose = ifchoose; }
	}
}
