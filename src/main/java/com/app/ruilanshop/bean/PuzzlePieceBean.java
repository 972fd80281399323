/*
 * Holds one row: id, goods id, title, cover, two head counts, an end time kept as text and a list
 * of priced props. The row and its PropsBean both implement Serializable, so the whole row, list
 * included, can be written as one object.
 */
package com.app.ruilanshop.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 拼团 row (POST /api/app/assemble/list).
 */
public class PuzzlePieceBean implements Serializable {
	private int id;
	private int goodsId;
	private String title;
	private String cover;
	/**
	 * needPeop and serverPeop are independent ints, and nothing here relates one to the other.
	 */
	private int needPeop;
	private int serverPeop;
	private String endTime;
	/**
	 * Serialization writes this list too, so it has to hold a serializable List implementation; a
	 * null list is written as null.
	 */
	private List<PropsBean> props;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public int getGoodsId() { return goodsId; }
	public void setGoodsId(int goodsId) { this.goodsId = goodsId; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getCover() { return cover; }
	public void setCover(String cover) { this.cover = cover; }
	public int getNeedPeop() { return needPeop; }
	public void setNeedPeop(int needPeop) { this.needPeop = needPeop; }
	public int getServerPeop() { return serverPeop; }
	public void setServerPeop(int serverPeop) { this.serverPeop = serverPeop; }
	public String getEndTime() { return endTime; }
	public void setEndTime(String endTime) { this.endTime = endTime; }
	public List<PropsBean> getProps() { return props; }
	public void setProps(List<PropsBean> props) { this.props = props; }

	/**
	 * Has the same three fields as PartnerBean.PropsBean but is a distinct class, so a list of one
	 * cannot be assigned to the other.
	 */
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
