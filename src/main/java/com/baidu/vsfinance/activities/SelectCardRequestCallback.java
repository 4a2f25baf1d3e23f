/*
 * Handles the card list reply for SelectCardActivity. It clears cardRequest, and a successful
 * reply carrying a CardResponse is stored in cardResponse before refreshCards is called. On
 * failure it hides the loading indicator and branches on the status. A 502 shows a popup with the
 * response's title and message, or, with no response, finishes all activities and opens the app
 * market. A 401 toasts the server message, and any other status toasts a fixed retry message.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetCardRequest.CardResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;

class SelectCardRequestCallback extends ResponseCallback {
	final SelectCardActivity activity;
	SelectCardRequestCallback(SelectCardActivity a){activity=a;}
	@Override
	public void onRequestComplete(HttpResult result) {
		activity.cardRequest=null;
		activity.showLoadingProgress("正在加载中...", null);
		if (result.isSuccess() && result.getData()!=null && (result.getData() instanceof CardResponse)) {
			activity.cardResponse=(CardResponse)result.getData();
			activity.refreshCards();
		}
		else {
			
			activity.dismissLoadingProgress();
			if (result.getStatus()==502) {
				// 需要更新
				activity.cardResponse=(CardResponse)result.getData();
				if (activity.cardResponse != null){
					activity.showPopDialog(activity.cardResponse.getTitle(), activity.cardResponse.getMessage(), false,
						new SelectCardPopupListener(this));	
				}else{
					activity.finishAllActivities();
					FundUtils.openAppMarket(activity);	
				}
				
				
			} else if (result.getStatus() == 401) {
				Toast.makeText(activity.getApplicationContext(),
						result.getMsg(), Toast.LENGTH_SHORT).show();
			}else {
				Toast.makeText(activity.getApplicationContext(),
						"获取银行卡信息失败请重试", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
