package com.baidu.framework.ui;

/**
 * Request state of one page slot. seq grows with each request, and seqTag plus seq names the
 * callback that may still answer; tabRefreshRequest is null whenever no load is pending.
 */
public class RefreshHttpRequest {
	final TabRefreshController controller;
	public int tab;
	public int subTab;
	public int seq;
	public String seqTag;
	public TabRefreshRequest tabRefreshRequest;

	public RefreshHttpRequest(TabRefreshController controller) {
		this.controller = controller;
	}
}
