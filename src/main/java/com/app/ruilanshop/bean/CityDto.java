/*
 * Carries a city id and name through setters only; no getters are declared.
 */
package com.app.ruilanshop.bean;

public class CityDto {
	private int cityId;
	private String name;

	public void setCityId(int cityId) { this.cityId = cityId; }
	public void setName(String name) { this.name = name; }
}
