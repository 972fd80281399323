/*
 * Holds one 客服 chat message. It has the message text, a sender flag, a type code, an optional
 * title with a link, both parties' avatar URLs and the time as text. Unlike most beans here, it is
 * not Serializable.
 */
package com.app.ruilanshop.bean;

/**
 * 客服 message (POST /api/app/message/getLogs). fromOrTo 0 = sent by the user.
 */
public class ServiceDto {
	private String content;
	private int fromOrTo;
	/**
	 * An int code with no values defined here.
	 */
	private int type;
	private String title;
	private String titleUrl;
	/**
	 * The spelling customerrHeadPic is carried into the getter and setter names, so callers must
	 * use it as it stands.
	 */
	private String customerrHeadPic;
	private String userHeadPic;
	/**
	 * Plain text; no date parsing happens here.
	 */
	private String createTime;

	public String getContent() { return content; }
	public void setContent(String content) { this.content = content; }
	public int getFromOrTo() { return fromOrTo; }
	public void setFromOrTo(int fromOrTo) { this.fromOrTo = fromOrTo; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getTitleUrl() { return titleUrl; }
	public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
	public String getCustomerrHeadPic() { return customerrHeadPic; }
	public void setCustomerrHeadPic(String customerrHeadPic) { this.customerrHeadPic = customerrHeadPic; }
	public String getUserHeadPic() { return userHeadPic; }
	public void setUserHeadPic(String userHeadPic) { this.userHeadPic = userHeadPic; }
	public String getCreateTime() { return createTime; }
	public void setCreateTime(String createTime) { this.createTime = createTime; }
}
