/*
 * Generic option record with int text and image, a typed value, an int itemType and an actionPath
 * string. Its five constructors each fill a different subset of these fields. Any field a
 * constructor skips keeps its Java default: 0 for ints, null for value and actionPath.
 */
package com.app.ruilanshop.bean;

public class OptionItemBean<T> {
	public int text, image;
	public T value;
	public int itemType;
	public String actionPath;
	public OptionItemBean(T value, int itemType) {
		this.value = value;
		this.itemType = itemType;
	}
	public OptionItemBean(int text, T value, int itemType) {
		this.text = text;
		this.value = value;
		this.itemType = itemType;
	}
	/**
	 * value stays null and image stays 0 for items built this way.
	 */
	public OptionItemBean(int text, int itemType) {
		this.text = text;
		this.itemType = itemType;
	}
	public OptionItemBean(int text, int image, T value, int itemType, String actionPath) {
		this.text = text;
		this.image = image;
		this.value = value;
		this.itemType = itemType;
		this.actionPath = actionPath;
	}
	/**
	 * Unlike the other constructors, this one does not set itemType, so it stays 0.
	 */
	public OptionItemBean(int text, int image, T value, String actionPath) {
		this.text = text;
		this.image = image;
		this.value = value;
		this.actionPath = actionPath;
	}
	
}
