/*
 * Wraps the accessToken string from a token response, with no check or expiry handling.
 */
package com.app.ruilanshop.bean;

public class TokenInfoBean {
	private String accessToken;

	public String getAccessToken() { return accessToken; }
	public void setAccessToken(String accessToken) { this.accessToken = accessToken; }
}
