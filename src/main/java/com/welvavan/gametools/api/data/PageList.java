/*
 * An ArrayList of arbitrary items that also carries paging numbers: current page, total page count
 * and records per page.
 */
package com.welvavan.gametools.api.data;

import java.util.ArrayList;

import org.json.JSONObject;

public class PageList extends ArrayList<Object>
{
	private static final long serialVersionUID = 2L;

	/*当前第几页*/
	private int currPage;
	
	/*页总数*/
	private int totalPage;

	/*每页的记录数*/
	private int pageSize;

	/**
	 * Every counter starts at 1, describing a single page holding one record.
	 */
	public PageList() {
		this.totalPage = 1;
		this.currPage = 1;
		this.pageSize = 1;
	}


	/**
	 * optInt gives 0 for a missing or non-numeric key; no items are read, so the list starts
	 * empty.
	 */
	public PageList(JSONObject obj) {
		totalPage = obj.optInt("totalPage");
		currPage = obj.optInt("currPageNo");
		pageSize = obj.optInt("pageSize");

	}

	public int getTotalPage()
	{
		return totalPage;
	}


	public void setTotalPage(int totalPage)
	{
		this.totalPage = totalPage;
	}


	public int getCurrPage()
	{
		return currPage;
	}


	public void setCurrPage(int currPage)
	{
		this.currPage = currPage;
	}


	public int getPageSize()
	{
		return pageSize;
	}


	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}
}
