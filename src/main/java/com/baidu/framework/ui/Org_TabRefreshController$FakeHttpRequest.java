package com.baidu.framework.ui;

import com.common.async_http.AsyncTaskEx;

/// 模拟HTTP请求
public class Org_TabRefreshController$FakeHttpRequest extends AsyncTaskEx<Void, Void, Void> {
	final Org_TabRefreshController controller;

	public int tab;
	public int subTab;
	public boolean isLoadNext;

	public Org_TabRefreshController$FakeHttpRequest(Org_TabRefreshController controller, int tab, int subTab, boolean isLoadNext) {
		this.controller = controller;
		this.tab	=	tab;
		this.subTab = subTab;
		this.isLoadNext = isLoadNext;
	}
	
	public int getTab() {
		return tab;
	}
	
	public int getSubTab() {
		return subTab;
	}

	/**
	 * Waits 4 seconds to simulate latency. An interruption is only logged.
	 */
	@Override
	protected Void doInBackground(Void... arg0) {
		try {
			Thread.sleep(4000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The first page-1 completion for sub-tab 0 reports failure once; later ones all succeed.
		if( this.subTab == 0 && controller.refreshRecords.get(controller.currentTab).page.getCurrentPage() == 1 && controller.isFirstTime == true ) {
			controller.isFirstTime	=	false;
			controller.httpRequestCompleted(this, false);
		} else {
			controller.httpRequestCompleted(this, true);
		}
	}

	public void launchTask() {
		execute(null, null, null);
	}
}
