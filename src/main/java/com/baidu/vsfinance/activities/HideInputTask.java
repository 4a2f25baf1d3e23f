/*
 * Delayed task posted by RedemTouchListener that asks the listener's activity to hide input for
 * the listener's edit text.
 */
package com.baidu.vsfinance.activities;

class HideInputTask implements Runnable {
	
	final RedemTouchListener owner;

	HideInputTask(RedemTouchListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.hideInputDialog(owner.editText);
	}
	
}
