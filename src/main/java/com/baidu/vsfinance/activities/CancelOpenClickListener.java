/*
 * Opens a popup asking whether to cancel opening the account, with its two buttons wired to
 * CancelDismissListener and CancelConfirmListener.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

class CancelOpenClickListener implements View.OnClickListener {
	final OpenAccountActivity owner;

	CancelOpenClickListener(final OpenAccountActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(final View v) {
		owner.showPopupDialog("取消", "确定", "您是否要取消开户", new CancelDismissListener(this), new CancelConfirmListener(this), Boolean.valueOf(false), false, true);		
	}
}
