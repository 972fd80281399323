/*
 * Bean of a name, a boolean ifchoose and two int colour values, each with a getter and setter. The
 * accessors getTvColor and setTvColor read and write the capitalised field TvColor.
 */
package com.app.ruilanshop.bean;

public class caidanOrderDto {
	private int bgColor;
	private int TvColor;
	private String name;
	private boolean ifchoose;
	/**
	 * Follows the is-prefix getter convention for the boolean ifchoose field, so the getter is
	 * named isIfchoose.
	 */
	public boolean isIfchoose() {
		return ifchoose;
	}
	public void setIfchoose(boolean ifchoose) {
		this.ifchoose = ifchoose;
	}
	public int getBgColor() {
		return bgColor;
	}
	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}
	public int getTvColor() {
		return TvColor;
	}
	public void setTvColor(int tvColor) {
		TvColor = tvColor;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
