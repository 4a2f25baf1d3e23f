/*
 * Handles the message-detail response for MsgDetailActivity. It clears the activity's request
 * reference. On a successful MsgFundResponse it stores the response, loads its picture into the
 * activity's imageView when a URL is given, and calls fillFromResponse; on failure it shows a
 * toast. The loading progress is dismissed after either branch.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;
import com.baidu.vsfinance.response.MsgFundResponse;
import com.nostra13.universalimageloader.core.ImageLoader;

class MsgDetailRequestCallback extends ResponseCallback {
	final MsgDetailActivity activity;
	
	MsgDetailRequestCallback(MsgDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onRequestComplete(HttpResult result) {
		 activity.detailRequest = null;
		// 正常请求
         if (result.isSuccess() && result.getData() != null
                 && (result.getData() instanceof MsgFundResponse)) {
             activity.response = (MsgFundResponse) result.getData();
             
             if (!StringUtils.isEmpty(activity.response.getMsg_pic())) {
             	// The picture is loaded only when the activity has an imageView; with an empty URL
             	// the view keeps its current visibility.
             	if ( activity.imageView!=null) {
             		  ImageLoader.getInstance().displayImage(activity.response.getMsg_pic(), activity.imageView);
                 	 activity.imageView.setVisibility(View.VISIBLE);
				}
            
             }
             
             activity.fillFromResponse();
         } else {
             // Status 401 shows the server's message; any other failure shows a fixed text saying
             // the detail failed to load.
             if (result.getStatus() == 401) {
                 Toast.makeText(activity, result.getMsg(), Toast.LENGTH_SHORT)
                         .show();
             } else {
                 Toast.makeText(activity,
                         "消息详情加载失败",
                         Toast.LENGTH_SHORT).show();
             }
         }
         activity.dismissLoadingProgress();
	}
}
