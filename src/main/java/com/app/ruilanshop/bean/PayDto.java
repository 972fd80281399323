/*
 * Holds seven payment request values, all as Strings, including the timestamp; this class neither
 * checks nor transforms any of them, and each getter returns exactly what was set.
 */
package com.app.ruilanshop.bean;

/**
 * 微信支付参数 for PayReq.
 */
public class PayDto {
	private String appId;
	private String partnerId;
	/**
	 * Named packageStr because package is a reserved word in Java and cannot be used as a field
	 * name.
	 */
	private String packageStr;
	private String nonceStr;
	/**
	 * A String rather than a number, so it is passed on as text without conversion.
	 */
	private String timestamp;
	private String signType;
	private String paySign;

	public String getAppId() { return appId; }
	public void setAppId(String appId) { this.appId = appId; }
	public String getPartnerId() { return partnerId; }
	public void setPartnerId(String partnerId) { this.partnerId = partnerId; }
	public String getPackageStr() { return packageStr; }
	public void setPackageStr(String packageStr) { this.packageStr = packageStr; }
	public String getNonceStr() { return nonceStr; }
	public void setNonceStr(String nonceStr) { this.nonceStr = nonceStr; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public String getSignType() { return signType; }
	public void setSignType(String signType) { this.signType = signType; }
	public String getPaySign() { return paySign; }
	public void setPaySign(String paySign) { this.paySign = paySign; }
}
