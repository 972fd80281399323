/*
 * Holds one goods list row, and it is not Serializable. Prices are mixed: minPrice is an int while
 * originalPrice is a String. Comparing or formatting them together therefore needs a parse first.
 */
package com.app.ruilanshop.bean;

/**
 * 商品 row. scale is the image height the list computes, not sent by the server.
 */
public class ShopBean {
	private int id;
	private String cover;
	private String title;
	private int salesVolume;
	/**
	 * Kept apart from salesVolume; nothing here adds the two, so a displayed total must combine
	 * them explicitly.
	 */
	private int virtualSalesVolume;
	private int minPrice;
	/**
	 * A String here, unlike the int originalPrice in ShopInfoDto.
	 */
	private String originalPrice;
	private int points;
	private int stock;
	private String cname;
	/**
	 * Defaults to 0 until the list stores its computed height, so 0 means not yet set.
	 */
	private int scale;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getCover() { return cover; }
	public void setCover(String cover) { this.cover = cover; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public int getSalesVolume() { return salesVolume; }
	public void setSalesVolume(int salesVolume) { this.salesVolume = salesVolume; }
	public int getVirtualSalesVolume() { return virtualSalesVolume; }
	public void setVirtualSalesVolume(int virtualSalesVolume) { this.virtualSalesVolume = virtualSalesVolume; }
	public int getMinPrice() { return minPrice; }
	public void setMinPrice(int minPrice) { this.minPrice = minPrice; }
	public String getOriginalPrice() { return originalPrice; }
	public void setOriginalPrice(String originalPrice) { this.originalPrice = originalPrice; }
	public int getPoints() { return points; }
	public void setPoints(int points) { this.points = points; }
	public int getStock() { return stock; }
	public void setStock(int stock) { this.stock = stock; }
	public String getCname() { return cname; }
	public void setCname(String cname) { this.cname = cname; }
	public int getScale() { return scale; }
	public void setScale(int scale) { this.scale = scale; }
}
