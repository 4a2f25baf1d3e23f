/*
 * Handles the reply to the risk score submission. It clears scoreRequest and hides the loading
 * indicator. A successful reply with data shows a confirmation toast, sends a dismiss operation,
 * closes the screen and stores isRisk as true in preferences; any other reply shows a failure
 * toast.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.widget.Toast;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.prefs.PreferenceHelper;

class RiskSubmitCallback extends ResponseCallback {
	final RiskResultActivity activity;
	RiskSubmitCallback(RiskResultActivity a){activity=a;}
	@Override
	public void onRequestComplete(HttpResult result) {
		activity.scoreRequest=null;
		activity.dismissLoadingProgress();
		if (result.isSuccess() && result.getData()!=null) {
			activity.dismissLoadingProgress();
			Toast.makeText(activity, "您的风险测评表已提交，多谢支持！", Toast.LENGTH_SHORT).show();
			Bundle rs=new Bundle();
			rs.putString("op", "dismiss");
			activity.sendOperation(rs);
			activity.finish();
			PreferenceHelper.getInstance().putBoolean("isRisk",true);
		}
		else {
			activity.dismissLoadingProgress();
			Toast.makeText(activity, "提交风险测评表失败", Toast.LENGTH_SHORT).show();
		}
	}
}
