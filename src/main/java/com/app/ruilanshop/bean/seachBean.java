/*
 * One selectable option: a label, an int value and an ifselect flag that starts false. Nothing
 * here limits how many options are selected.
 */
package com.app.ruilanshop.bean;

public class seachBean {
	private String name;
	private int val;
	private boolean ifselect;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getVal() { return val; }
	public void setVal(int val) { this.val = val; }
	public boolean isIfselect() { return ifselect; }
	public void setIfselect(boolean ifselect) { this.ifselect = ifselect; }
}
