/*
 * Holds one row with an id, a goods id, a title, a cover, a list of props with prices and an int
 * scale, and the whole row is Serializable.
 */
package com.app.ruilanshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分销商品 (POST /api/app/dist/list). scale is the image height the list computes, not sent by the server.
 */
public class PartnerBean implements Serializable {
	private int id;
	/**
	 * goodId is a String while id is an int, and other beans hold goodsId as an int, so comparing
	 * them needs a conversion.
	 */
	private String goodId;
	private String title;
	private String cover;
	/**
	 * Serializing a row also writes this list, so both the List implementation and PropsBean must
	 * be serializable; PropsBean is, since it holds only String and int fields.
	 */
	private List<PropsBean> props;
	private int scale;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getGoodId() { return goodId; }
	public void setGoodId(String goodId) { this.goodId = goodId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getCover() { return cover; }
	public void setCover(String cover) { this.cover = cover; }
	public List<PropsBean> getProps() { return props; }
	public void setProps(List<PropsBean> props) { this.props = props; }
	public int getScale() { return scale; }
	public void setScale(int scale) { this.scale = scale; }

	public static class PropsBean implements Serializable {
		private String name;
		private int oriPrice;
		private int price;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public int getOriPrice() { return oriPrice; }
		public void setOriPrice(int oriPrice) { this.oriPrice = oriPrice; }
		public int getPrice() { return price; }
		public void setPrice(int price) { this.price = price; }
	}
}
