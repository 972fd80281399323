/*
 * Wraps a list of DistAmtInfoDto entries in a single data field, with a plain getter and setter
 * and no null or empty checks.
 */
package com.app.ruilanshop.bean;

import java.util.List;

public class DisAmtInfoAllDto {
	private List<DistAmtInfoDto> data;

	public List<DistAmtInfoDto> getData() {
		return data;
	}

	public void setData(List<DistAmtInfoDto> data) {
		this.data = data;
	}

}
