/*
 * Handles the reply to the bind-card account request of NewBindCardActivity by writing straight
 * into that activity's fields. It drops the pending request and restores the submit button, then
 * branches on the result code. Result "1" marks field errors, "0" goes to handleResponse, and any
 * other code toasts the server message. Failed replies branch on HTTP status: 502 shows a pop
 * dialog whose button leads to the app market, 401 toasts the server message, and anything else
 * shows a generic failure toast.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.Toast;

import com.baidu.vsfinance.response.GetAccountResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class NewBindCardAccountCallback extends ResponseCallback
{
    final NewBindCardActivity activity;

    NewBindCardAccountCallback(NewBindCardActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onRequestComplete(HttpResult obj) {
		// Drops the finished request so the activity holds no reference to it.
		this.activity.addAccountRequest = null;
		// The button is reset before any branch runs, which matters for the early return on an
		// empty result below, since that return skips the reset at the end.
		this.activity.submitButton.setEnabled(true);
		this.activity.submitButton.setText("下一步");
		if (obj.isSuccess() && obj.getData() != null 
			&& obj.getData() instanceof GetAccountResponse) {
        	this.activity.accountResponse = (GetAccountResponse) obj.getData();
        	// An empty result code counts as a failure: it shows a retry toast and returns early.
        	if (StringUtils.isEmpty(
				this.activity.accountResponse.getResult())) {
                Toast.makeText(this.activity.getApplicationContext(),
                		"请求失败请重试", Toast.LENGTH_SHORT).show();
                return;
            }
        	else if (this.activity.accountResponse.getResult().equals("1"))
        	{
        		// Result "1" carries a map of field errors, and each known key turns on its own
        		// marker, so several can show at once. The "bank_code" value is cast to
        		// CharSequence and shown as a toast.
        		if (this.activity.accountResponse.getResultMap() != null)
                {
                    if (this.activity.accountResponse.getResultMap().containsKey("id_card"))
                    {
                        this.activity.nameError.setVisibility(View.VISIBLE);
                    }

                    if (this.activity.accountResponse.getResultMap().containsKey("bank_card"))
                    {
                        this.activity.bankError.setVisibility(View.VISIBLE);
                    }

                    if (this.activity.accountResponse.getResultMap().containsKey("bank_code"))
                    {
                        Toast.makeText(this.activity.getApplicationContext(),
                        		(CharSequence) this.activity.accountResponse.getResultMap().get("bank_code"),
                                Toast.LENGTH_SHORT).show();
                    }
                }
        	}
        	else if (this.activity.accountResponse.getResult().equals("0"))
        	{
        		this.activity.handleResponse(
                		this.activity.accountResponse.getSrc(),
                		this.activity.accountResponse.getUser_id(),
                		this.activity.accountResponse.getApply_id());
        	}
        	else {
                Toast.makeText(this.activity.getApplicationContext(),
                		this.activity.accountResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
		} else {
        	if (obj.getStatus() == 502) {
        		// A 502 reply may still carry a body with a title and message for the pop dialog;
        		// without one, every activity is finished and the app market opens.
        		this.activity.accountResponse = (GetAccountResponse) obj.getData();
        		if (this.activity.accountResponse != null) {
                    this.activity.showPopDialog(this.activity.accountResponse.getTitle(),
                            this.activity.accountResponse.getMessage(),
                            false,
                            new NewBindCardAccountErrorClickListener(this));
                }
                else {
                	this.activity.finishAllActivities();
                    FundUtils.openAppMarket(this.activity);
                }
        	}
        	else if (obj.getStatus() == 401) {
				Toast.makeText(this.activity.getApplicationContext(),
						obj.getMsg(), Toast.LENGTH_SHORT).show();
			}
			else {
				Toast.makeText(this.activity.getApplicationContext(),
						"绑卡失败", Toast.LENGTH_SHORT).show();
			}
        }
		this.activity.submitButton.setEnabled(true);
		this.activity.submitButton.setText("下一步");
	}
}
