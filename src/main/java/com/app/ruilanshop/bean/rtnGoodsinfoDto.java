/*
 * Bean of three strings, rtnAddress, rtnPeop and rtnPhone, each with a getter and setter; because
 * rtnPhone is a String, no numeric format is enforced.
 */
package com.app.ruilanshop.bean;

public class rtnGoodsinfoDto {
	private String rtnAddress;
	private String rtnPeop;
	private String rtnPhone;

	public String getRtnAddress() {
		return rtnAddress;
	}

	public void setRtnAddress(String rtnAddress) {
		this.rtnAddress = rtnAddress;
	}

	public String getRtnPeop() {
		return rtnPeop;
	}

	public void setRtnPeop(String rtnPeop) {
		this.rtnPeop = rtnPeop;
	}

	public String getRtnPhone() {
		return rtnPhone;
	}

	public void setRtnPhone(String rtnPhone) {
		this.rtnPhone = rtnPhone;
	}

}
