/*
 * Bean with two int totals, totalRebate and totalUnrebate, each defaulting to 0 and exposed
 * through a plain getter and setter.
 */
package com.app.ruilanshop.bean;

public class distAccountDto {
	private int totalRebate;
	private int totalUnrebate;

	public int getTotalRebate() {
		return totalRebate;
	}

	public void setTotalRebate(int totalRebate) {
		this.totalRebate = totalRebate;
	}

	public int getTotalUnrebate() {
		return totalUnrebate;
	}

	public void setTotalUnrebate(int totalUnrebate) {
		this.totalUnrebate = totalUnrebate;
	}

}
