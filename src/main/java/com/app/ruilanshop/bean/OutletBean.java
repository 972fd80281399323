/*
 * Holds one store: id, name, mobile, image URL, address, a count and a location string.
 */
package com.app.ruilanshop.bean;

/**
 * 门店 (POST /api/app/company/list). location is "lng,lat".
 */
public class OutletBean {
	private int id;
	private String name;
	private String mobile;
	private String imgUrl;
	private String address;
	private int physicianCnt;
	/**
	 * Kept as one String, so callers split it on the comma and parse each half; for example
	 * "120.1,30.2" gives longitude 120.1 and latitude 30.2, while a null value or one without a
	 * comma gives nothing usable.
	 */
	private String location;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getImgUrl() { return imgUrl; }
	public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public int getPhysicianCnt() { return physicianCnt; }
	public void setPhysicianCnt(int physicianCnt) { this.physicianCnt = physicianCnt; }
	public String getLocation() { return location; }
	public void setLocation(String location) { this.location = location; }
}
