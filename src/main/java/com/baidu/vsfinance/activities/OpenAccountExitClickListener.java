/*
 * On click, closes the bind-card popup and passes sendOperation a new bundle whose close_open flag
 * is true.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;

class OpenAccountExitClickListener implements View.OnClickListener {

	final BindCardActivity activity;
	
	OpenAccountExitClickListener(BindCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		com.baidu.mobstat.e.a(activity, "kaihutuichu", "开户-退出");
		activity.dismissPopupDialog();
		Bundle args = new Bundle();
		args.putBoolean("close_open", true);
		activity.sendOperation(args);
	}

}
