/*
 * Holds one chat message: a numeric type, the message text, its source, an avatar URL and a date
 * kept as text.
 */
package com.app.ruilanshop.bean;

/**
 * One chat message as received on the WebSocket.
 */
public class ImDto {
	private int type;
	/**
	 * A plain String; any structured content inside it has to be parsed from this text separately.
	 */
	private String message;
	private String source;
	private String avatarUrl;
	private String date;

	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public String getSource() { return source; }
	public void setSource(String source) { this.source = source; }
	public String getAvatarUrl() { return avatarUrl; }
	public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }
	public String getDate() { return date; }
	public void setDate(String date) { this.date = date; }
}
