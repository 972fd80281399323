package com.app.ruilanshop.bean;

/**
 * Paging part of a list request (postListDto.zbPage): page number from 1 and page size.
 */
public class pageDto {
	private int pageNum;
	private int pageSize;

	public pageDto(int pageNum, int pageSize) {
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}

	public int getPageNum() { return pageNum; }
	public int getPageSize() { return pageSize; }
}
