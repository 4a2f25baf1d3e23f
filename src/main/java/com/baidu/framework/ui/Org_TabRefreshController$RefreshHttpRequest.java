package com.baidu.framework.ui;

/**
 * Per-record request state. request is null whenever no load is pending.
 */
public class Org_TabRefreshController$RefreshHttpRequest {
	public int tab;
	public int subTab;
	public Org_TabRefreshController$FakeHttpRequest request;
	public Org_TabRefreshController$TabRefreshRequest tabRefreshRequest;
	public Org_TabRefreshController$NetWorkRequestElementCreator requestCreator;
}
