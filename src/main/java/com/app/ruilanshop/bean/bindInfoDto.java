/*
 * Plain bean of two nickname strings and int fields for bindAlipay, bindWechat, isDefault,
 * companyId, id and payType. The fields are package-private, so classes in the same bean package
 * can read and write them without going through the accessors.
 */
package com.app.ruilanshop.bean;

public class bindInfoDto {
	String alipayNickname;
	/**
	 * bindAlipay, bindWechat and isDefault are ints, not booleans; nothing here gives meaning to
	 * particular values or limits their range.
	 */
	int bindAlipay;
	int bindWechat;
	int companyId;
	int id;
	int isDefault;
	int payType;
	String wechatNickname;

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public String getAlipayNickname() {
		return alipayNickname;
	}

	public void setAlipayNickname(String alipayNickname) {
		this.alipayNickname = alipayNickname;
	}

	public int getBindAlipay() {
		return bindAlipay;
	}

	public void setBindAlipay(int bindAlipay) {
		this.bindAlipay = bindAlipay;
	}

	public int getBindWechat() {
		return bindWechat;
	}

	public void setBindWechat(int bindWechat) {
		this.bindWechat = bindWechat;
	}

	public int getCompanyId() {
		return companyId;
	}

	public void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(int isDefault) {
		this.isDefault = isDefault;
	}

	public String getWechatNickname() {
		return wechatNickname;
	}

	public void setWechatNickname(String wechatNickname) {
		this.wechatNickname = wechatNickname;
	}

}
