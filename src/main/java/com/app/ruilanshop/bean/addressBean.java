/*
 * Holds one saved address: id, receiver name, mobile and address text. Unlike postAddressDto, id
 * is an int and there is no default flag.
 */
package com.app.ruilanshop.bean;

public class addressBean {
	private int id;
	private String name;
	private String mobile;
	private String address;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
}
