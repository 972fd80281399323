/*
 * Every field is a String, including id and isDefault, so each value is sent as text rather than
 * as a number or boolean.
 */
package com.app.ruilanshop.bean;

/**
 * Address add/update request body. id is "0" when no address was loaded.
 */
public class postAddressDto {
	private String id;
	private String mobile;
	private String name;
	/**
	 * Text, not a boolean; the accepted values are not fixed in this class.
	 */
	private String isDefault;
	private String address;

	public postAddressDto() {
	}

	/**
	 * Leaves id null, so setId must supply it, including the "0" case, before the body is sent.
	 */
	public postAddressDto(String mobile, String name, String isDefault, String address) {
		this.mobile = mobile;
		this.name = name;
		this.isDefault = isDefault;
		this.address = address;
	}

	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getIsDefault() { return isDefault; }
	public void setIsDefault(String isDefault) { this.isDefault = isDefault; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
}
