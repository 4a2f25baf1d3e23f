package com.baidu.vsfinance.models;

/**
 * Paging state of a list: the pages loaded so far, the rows per page and the server's total.
 */
public class PageBean {

	private int currentPage;
	private int pageSize = 20;
	private int totalSize;

	public int getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}

	/**
	 * True while the pages loaded so far hold fewer rows than the server's total.
	 */
	public boolean hasMore() {
		return currentPage * pageSize < totalSize;
	}

	public void reset() {
		currentPage = 0;
		totalSize = 0;
	}
}
