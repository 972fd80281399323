/*
 * Holds a name, an original price and a price, the same three fields as PartnerBean.PropsBean, but
 * in a class that is not Serializable.
 */
package com.app.ruilanshop.bean;

public class DistAmtInfoDto {
	private String name;
	private int oriPrice;
	private int price;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public int getOriPrice() { return oriPrice; }
	public void setOriPrice(int oriPrice) { this.oriPrice = oriPrice; }
	public int getPrice() { return price; }
	public void setPrice(int price) { this.price = price; }
}
