/*
 * Holds just a title and its URL; every other detail of the card is absent from this class.
 */
package com.app.ruilanshop.bean;

/**
 * Goods card carried in ImDto.message.
 */
public class ImShopDto {
	private String title;
	private String titleUrl;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getTitleUrl() { return titleUrl; }
	public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
}
