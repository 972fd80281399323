/*
 * Holds the user's profile with sign-in counters and an optional coupon. Because the whole object
 * is sent back on update, whatever each field holds at send time goes to the server. That includes
 * counters such as points and level. The object and its coupon are Serializable.
 */
package com.app.ruilanshop.bean;

import java.io.Serializable;

/**
 * 用户信息 (GET /api/app/user/getInfo); sent back whole by POST /api/app/user/update.
 */
public class UserDto implements Serializable {
	private int id;
	private String nickname;
	private String name;
	/**
	 * mobile and phone are separate fields; neither is copied into the other.
	 */
	private String mobile;
	private String phone;
	/**
	 * An int code; its values are not defined here.
	 */
	private int sex;
	private String birthday;
	private String headPic;
	private int level;
	private int dayNumber;
	/**
	 * An int, not a boolean, so callers compare it against a value rather than testing it
	 * directly.
	 */
	private int isSign;
	/**
	 * The field named getPoints yields the getter getGetPoints(), while getPoints() reads the
	 * separate points field. Mixing them up returns the wrong counter.
	 */
	private int getPoints;
	private int points;
	private int isPerfect;
	/**
	 * Stays null when the response carries no coupon, so callers must check before reading it.
	 */
	private Coupon coupon;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public int getSex() { return sex; }
	public void setSex(int sex) { this.sex = sex; }
	public String getBirthday() { return birthday; }
	public void setBirthday(String birthday) { this.birthday = birthday; }
	public String getHeadPic() { return headPic; }
	public void setHeadPic(String headPic) { this.headPic = headPic; }
	public int getLevel() { return level; }
	public void setLevel(int level) { this.level = level; }
	public int getDayNumber() { return dayNumber; }
	public void setDayNumber(int dayNumber) { this.dayNumber = dayNumber; }
	public int getIsSign() { return isSign; }
	public void setIsSign(int isSign) { this.isSign = isSign; }
	public int getGetPoints() { return getPoints; }
	public void setGetPoints(int getPoints) { this.getPoints = getPoints; }
	public int getPoints() { return points; }
	public void setPoints(int points) { this.points = points; }
	public int getIsPerfect() { return isPerfect; }
	public void setIsPerfect(int isPerfect) { this.isPerfect = isPerfect; }
	public Coupon getCoupon() { return coupon; }
	public void setCoupon(Coupon coupon) { this.coupon = coupon; }

	/** Coupon offered for completing the profile. */
	public static class Coupon implements Serializable {
		private int id;
		private int couponPrice;

		public int getId() { return id; }
		public void setId(int id) { this.id = id; }
		public int getCouponPrice() { return couponPrice; }
		public void setCouponPrice(int couponPrice) { this.couponPrice = couponPrice; }
	}
}
