/*
 * Carries the same four counters as UserDto. As there, getGetPoints() reads the getPoints field
 * while getPoints() reads points, so keep the two apart.
 */
package com.app.ruilanshop.bean;

public class siginDto {
	private int getPoints;
	private int level;
	private int dayNumber;
	private int points;

	public int getGetPoints() { return getPoints; }
	public void setGetPoints(int getPoints) { this.getPoints = getPoints; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public int getDayNumber() { return dayNumber; }
	public void setDayNumber(int dayNumber) { this.dayNumber = dayNumber; }
	public int getPoints() { return points; }
	public void setPoints(int points) { this.points = points; }
}
