/*
 * A Runnable wrapper whose run only calls expandHeader on its RefreshListViewEx.
 */
package com.baidu.views;

class RefreshRunnable implements Runnable {
	final RefreshListViewEx owner;

	RefreshRunnable(RefreshListViewEx owner) {
		this.owner = owner;
	}

	public void run() {
		owner.expandHeader();
	}
}
