/*
 * Holds one participant row: avatar, nickname, mobile, join time as text and an invite flag, all
 * filled by setters.
 */
package com.app.ruilanshop.bean;

public class HistoryPuzzlePiceDto {
	private String headPic;
	private String nickname;
	private String mobile;
	private String joinTime;
	/**
	 * A primitive boolean, so it reads false until set and cannot express an unknown state;
	 * following the bean rule for booleans, its getter is isInvite.
	 */
	private boolean invite;

	public String getHeadPic() { return headPic; }
	public void setHeadPic(String headPic) { this.headPic = headPic; }
	public String getNickname() { return nickname; }
	public void setNickname(String nickname) { this.nickname = nickname; }
	public String getMobile() { return mobile; }
	public void setMobile(String mobile) { this.mobile = mobile; }
	public String getJoinTime() { return joinTime; }
	public void setJoinTime(String joinTime) { this.joinTime = joinTime; }
	public boolean isInvite() { return invite; }
	public void setInvite(boolean invite) { this.invite = invite; }
}
