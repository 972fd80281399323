/*
 * Bean for list queries that holds a pageDto plus optional string filters: status, cid, companyId,
 * orderStr, title, name, assembleId, locations and timeType. Its constructors set common
 * combinations of these. Any field a constructor does not take stays null until its setter is
 * called.
 */
package com.app.ruilanshop.bean;

public class postListDto {
	private String status;
	private pageDto zbPage;
	private String cid;
	private String companyId;
	private String orderStr;
	private String title;
	private String name;
	private String assembleId;
	private String locations;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public postListDto() {
	}

	/**
	 * Sets only the paging object, so every string filter remains null.
	 */
	public postListDto(pageDto zbPage) {
		super();
		this.zbPage = zbPage;
	}

	/**
	 * cid, companyId, orderStr and title are all Strings, so passing them in the wrong order still
	 * compiles but fills the wrong filters.
	 */
	public postListDto(pageDto zbPage, String cid, String companyId,
			String orderStr, String title) {
		super();
		this.zbPage = zbPage;
		this.cid = cid;
		this.companyId = companyId;
		this.orderStr = orderStr;
		this.title = title;
	}

	/**
	 * Java tells this constructor from the single pageDto one and the three-argument title one by
	 * parameter count and order: companyId first, pageDto last.
	 */
	public postListDto(String companyId, pageDto zbPage) {
		super();
		this.companyId = companyId;
		this.zbPage = zbPage;
	}

	public String getTimeType() {
		return timeType;
	}

	public void setTimeType(String timeType) {
		this.timeType = timeType;
	}

	/**
	 * title comes before companyId, and both are Strings, so swapping the arguments compiles but
	 * swaps the two filters.
	 */
	public postListDto(String title, String companyId, pageDto zbPage) {
		super();
		this.title = title;
		this.companyId = companyId;
		this.zbPage = zbPage;
	}

	/**
	 * Takes no pageDto, so getZbPage returns null for objects built here until setZbPage is
	 * called.
	 */
	public postListDto(String companyId, String orderStr, String title) {
		super();
		this.cid = cid;
		this.companyId = companyId;
		this.orderStr = orderStr;
		this.title = title;
	}

	/**
	 * Declared after its accessors; in Java, field position does not affect how the methods above
	 * use it.
	 */
	private String timeType;

	public pageDto getZbPage() {
		return zbPage;
	}

	public void setZbPage(pageDto zbPage) {
		this.zbPage = zbPage;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getOrderStr() {
		return orderStr;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderStr(String orderStr) {
		this.orderStr = orderStr;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAssembleId() {
		return assembleId;
	}

	public void setAssembleId(String assembleId) {
		this.assembleId = assembleId;
	}

	public String getLocations() {
		return locations;
	}

	public void setLocations(String locations) {
		this.locations = locations;
	}

}
