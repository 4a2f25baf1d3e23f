/*
 * Handles the home-page data reply. A usable reply is stored, cached as JSON under "home_res",
 * bound to the page and stamped with the current time. Failures show a 502 dialog, a 401 toast or
 * a generic toast, and every path ends by completing the pull-to-refresh.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.vsfinance.requests.GetHomePageRequest;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.json.GlobalGSon;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

class NewHomePageDataCallback extends ResponseCallback
{
    final NewHomePageActivity activity;

    NewHomePageDataCallback(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onRequestComplete(HttpResult obj) {
		this.activity.homePageRequest = null;
		this.activity.hideLoading();
		if (obj.isSuccess() && obj.getData() != null 
				&& obj.getData() instanceof GetHomePageRequest.HomePageResponse) {
			this.activity.homePageResponse = (GetHomePageRequest.HomePageResponse) obj.getData();
            if (this.activity.homePageResponse != null) {
                if (this.activity.homePageResponse.getFund_list() != null // 判断对象存在并且不为空
    					&& this.activity.homePageResponse.getFund_list().size() > 0) {
                	// loadState becomes refreshDelay rounded up to a multiple of the fund count:
                	// refreshDelay 10 with 3 funds gives (10 + 2) / 3 = 4, times 3 = 12. A delay
                	// that divides evenly stays as it is, so 9 with 3 funds gives 9.
                	this.activity.loadState = (this.activity.refreshDelay 
                			+ this.activity.homePageResponse.getFund_list().size() - 1)
                			/ this.activity.homePageResponse.getFund_list().size();
					this.activity.loadState *= this.activity.homePageResponse.getFund_list().size();
					
					// The banner restarts from position 0 whenever a non-empty list arrives.
					this.activity.currentPosition = 0;
                }
                
                String homeResponseJson = GlobalGSon.getInstance().toJson(this.activity.homePageResponse,
                		GetHomePageRequest.HomePageResponse.class);
                PreferenceHelper.getInstance(this.activity).putString("home_res", homeResponseJson);
                
                this.activity.bindHomePage();
            }
            // Saved under "homepage" and also shown as the refresh view's last-updated time.
            PreferenceHelper.getInstance(this.activity).putString("homepage", StringUtils.getCurrentTime());
            this.activity.refreshScrollView.setLastUpdated(StringUtils.getCurrentTime());
		} else {
        	if (obj.getStatus() == 502) {
        		// A 502 reply can still carry a body whose title and message fill the dialog; that
        		// dialog's button opens the app market and closes the app.
        		this.activity.homePageResponse = (GetHomePageRequest.HomePageResponse) obj.getData();
        		if (this.activity.homePageResponse != null) {
                    this.activity.showMessageDialog(this.activity.homePageResponse.getTitle(),
                    		this.activity.homePageResponse.getMessage(),
                            false,
                            new NewHomePageErrorClickListener(this));
                }
                else {
                	// A 502 without a body opens the app market and closes the app.
                	FundUtils.openAppMarket(this.activity);
                	this.activity.broadcastFinish();
                }
        	}
        	else if (obj.getStatus() == 401) {
				Toast.makeText(this.activity,
						obj.getMsg(), Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(this.activity,
						"载入数据失败", Toast.LENGTH_SHORT).show();
			}
        }
		
        // Runs after every branch, success or failure.
        this.activity.refreshScrollView.onRefreshComplete();
	}
}
