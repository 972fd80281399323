/*
 * Bean that ties an int orderId to two strings, rtnExpressCompany and rtnExpressNo, with plain
 * accessors and no checks on any value.
 */
package com.app.ruilanshop.bean;

public class rtnGoodsDto {
	private int orderId;
	private String rtnExpressCompany;
	private String rtnExpressNo;

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

	public String getRtnExpressCompany() {
		return rtnExpressCompany;
	}

	public void setRtnExpressCompany(String rtnExpressCompany) {
		this.rtnExpressCompany = rtnExpressCompany;
	}

	public String getRtnExpressNo() {
		return rtnExpressNo;
	}

	public void setRtnExpressNo(String rtnExpressNo) {
		this.rtnExpressNo = rtnExpressNo;
	}

}
