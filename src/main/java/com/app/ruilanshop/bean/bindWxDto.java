/*
 * Bean holding an int id and two strings, wxAppid and wxAppSecret, with getters and setters that
 * store whatever they are given without validation.
 */
package com.app.ruilanshop.bean;

public class bindWxDto {
	private int id;
	private String wxAppSecret;
	private String wxAppid;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getWxAppSecret() {
		return wxAppSecret;
	}
	public void setWxAppSecret(String wxAppSecret) {
		this.wxAppSecret = wxAppSecret;
	}
	public String getWxAppid() {
		return wxAppid;
	}
	public void setWxAppid(String wxAppid) {
		this.wxAppid = wxAppid;
	}
	
}
