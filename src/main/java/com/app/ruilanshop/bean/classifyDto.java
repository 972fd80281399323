/*
 * Holds one goods category with an image URL and a selection flag.
 */
package com.app.ruilanshop.bean;

/**
 * 商品分类 (GET /api/app/classify/list). ifchoose marks the selected tab on the client.
 */
public class classifyDto {
	private int id;
	private String name;
	private String imgUrl;
	private boolean ifchoose;

	/**
	 * Used when an instance is created empty and filled through its setters.
	 */
	public classifyDto() {
	}

	/**
	 * Leaves imgUrl null and ifchoose false.
	 */
	public classifyDto(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getImgUrl() { return imgUrl; }
	public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
	public boolean isIfchoose() { return ifchoose; }
	public void setIfchoose(boolean ifchoose) { this.ifchoose = ifchoose; }
}
