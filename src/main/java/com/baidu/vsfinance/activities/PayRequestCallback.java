/*
 * Receives the result of the pay request and routes it by outcome. A PayResponse on success goes
 * to activity.handlePayResponse. Status codes 502, 401, 501 and 6000 end the loading progress with
 * a dialog or toast. Any other result schedules another order query.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.requests.PayRequest.PayResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.net.HttpClientWrapper;

class PayRequestCallback extends ResponseCallback {
	final FundBuyActivity activity;
	PayRequestCallback(FundBuyActivity activity, String buyRequestId) {
		super(buyRequestId);
		this.activity = activity;
	}

	@Override
	public void onRequestComplete(HttpResult result) {
		// This value is static and shared, so every later request through HttpClientWrapper also
		// uses the 30000 timeout.
		HttpClientWrapper.DEFAULT_TIMEOUT = 30000;
		if (result.isSuccess() && result.getData() != null
				&& result.getData() instanceof PayResponse) {
			// The message from the result is copied onto the response before the activity handles
			// it.
			PayResponse payResponse = (PayResponse) result.getData();
			if(payResponse !=null){
				payResponse.setMsg(result.getMsg());
				activity.handlePayResponse(payResponse);
			}else{
				Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
				activity.dismissLoadingProgress();
			}
		} else if (result.getStatus() == 502){
			activity.dismissLoadingProgress();
			PayResponse payResponse = (PayResponse) result.getData();
			if(payResponse != null){
				activity.showPopDialog(payResponse.getTitle(), payResponse.getMessage(),false, new PayErrorDialogListener(this));
			}else{
				// With no response body, the dialog button's action runs at once: all activities
				// close and the app market opens.
				activity.finishAllActivities();
				FundUtils.openAppMarket(activity);
			}

		}else if (result.getStatus() == 401){
			activity.dismissLoadingProgress();
			Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT).show();
		}else if (result.getStatus() == 501){
			activity.dismissLoadingProgress();		
			PayResponse payResponse = (PayResponse) result.getData();
			
			if(payResponse != null){
				activity.showPopDialog(payResponse.getTitle(), payResponse.getMessage(),false, new PayDialogDismissListener(this));
			}else{
				Toast.makeText(activity.getApplicationContext(), "购买失败请重试", Toast.LENGTH_SHORT).show();
			}
		}else if(result.getStatus() == 6000){
			activity.dismissLoadingProgress();
			// 自处理网络错误
			activity.showPopDialog("温馨提示", "亲，网络不给力哦。请稍后前往交易记录查看您的操作是否成功", false,
					new PayNetworkErrorListener(this));
		}else {
			// 3秒后重新查询订单
			AppRuntime.mainHandler.postDelayed(new PayRetryPollTask(this), 3000);
		}
		// Cleared on every path, including the retry path. There, PayRetryPollTask polls
		// activity.orderNo after 3000 ms while the loading progress stays up.
		activity.payRequest = null;
	}

}
