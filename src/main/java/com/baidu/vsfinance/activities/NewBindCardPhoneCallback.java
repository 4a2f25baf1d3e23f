/*
 * Handles the reply to the phone lookup of NewBindCardActivity. When is_open is "1" and both name
 * and ID card are present, it decrypts them with the activity's rsaUtil, fills the name field,
 * masks the ID number and locks both fields. A missing value or a decryption error unlocks both
 * fields and downgrades is_open to "0". A failed reply shows a 502 pop dialog or a 401 toast, and
 * every path ends by dismissing the loading progress.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Color;
import android.widget.Toast;

import com.baidu.vsfinance.response.PhoneResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseCallback;
import com.common.util.StringUtils;

class NewBindCardPhoneCallback extends ResponseCallback
{
    final NewBindCardActivity activity;

    NewBindCardPhoneCallback(NewBindCardActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onRequestComplete(HttpResult obj) {
		if (obj.isSuccess() && obj.getData() != null 
				&& obj.getData() instanceof PhoneResponse) {
			this.activity.phoneResponse = (PhoneResponse) obj.getData();
	        // A reply with an empty is_open, or any value other than "1", leaves the fields
	        // untouched.
	        if (this.activity.phoneResponse != null
					&& !StringUtils.isEmpty(this.activity.phoneResponse.getIs_open())) {
				if (this.activity.phoneResponse.getIs_open().equals("1")) {
					if (!StringUtils.isEmpty(
							this.activity.phoneResponse.getId_card())
						&& !StringUtils.isEmpty(
							this.activity.phoneResponse.getName())) {
						try {
		                    this.activity.nameEdit.setText(this.activity.rsaUtil.decryptString(this.activity.phoneResponse.getName()));
		                    // The decrypted ID number is kept in idNo, while the field shows only
		                    // a masked copy.
		                    this.activity.idNo = this.activity.rsaUtil.decryptString(this.activity.phoneResponse.getId_card());
		                    String idCard = this.activity.idNo;
		                    if (StringUtils.isEmpty(this.activity.idNo) || StringUtils.isEmpty(this.activity.nameEdit.getText().toString()))
		                    {
		                        this.activity.nameEdit.setEnabled(true);
		                        this.activity.idNoEdit.setEnabled(true);
		                        // Rewriting is_open to "0" on the stored reply keeps it in line
		                        // with the unlocked fields and their black text.
		                        this.activity.phoneResponse.setIs_open("0");
		                        this.activity.nameEdit.setTextColor(Color.rgb(0x00, 0x00, 0x00));
		                        this.activity.idNoEdit.setTextColor(Color.rgb(0x00, 0x00, 0x00));
		                    }
		                    else
		                    {
		                        this.activity.nameEdit.setEnabled(false);
		                        this.activity.nameEdit.setTextColor(Color.rgb(0xbb, 0xbb, 0xbb));
		                        // Keeps the first 9 and last 2 characters around 12 asterisks, so
		                        // an 18-character number becomes 9 + 12 + 2 = 23 characters. A
		                        // number shorter than 9 characters makes substring throw, and the
		                        // catch below then unlocks the fields.
		                        String hiddenIdCard = idCard.substring(0, 9) + "************" + idCard.substring(
		                        		idCard.length() - 2,
		                        		idCard.length());
		                        this.activity.idNoEdit.setText(hiddenIdCard);
		                        this.activity.idNoEdit.setEnabled(false);
		                        this.activity.idNoEdit.setTextColor(Color.rgb(0xbb, 0xbb, 0xbb));
		                    }
		                }
		                catch (Exception e)
		                { // 异常处理
		                	// Decryption and masking failures land here. The name field may
		                	// already hold decrypted text, but both fields become editable.
		                	this.activity.nameEdit.setEnabled(true);
		                	this.activity.idNoEdit.setEnabled(true);
		                	this.activity.phoneResponse.setIs_open("0");
		                	this.activity.nameEdit.setTextColor(Color.rgb(0x00, 0x00, 0x00));
		                	this.activity.idNoEdit.setTextColor(Color.rgb(0x00, 0x00, 0x00));
		                }
					} else {
	                    this.activity.nameEdit.setEnabled(true);
	                    this.activity.idNoEdit.setEnabled(true);
	                    this.activity.phoneResponse.setIs_open("0");
	                    this.activity.nameEdit.setTextColor(Color.rgb(0x00, 0x00, 0x00));
	                    this.activity.idNoEdit.setTextColor(Color.rgb(0x00, 0x00, 0x00));
	                }
				}
			}
		} else {
			// Other failure statuses show nothing, but the loading progress below is still
			// dismissed.
			if (obj.getStatus() == 502) {
				this.activity.phoneResponse = (PhoneResponse) obj.getData();
				if (this.activity.phoneResponse != null) {
                    this.activity.showPopDialog(this.activity.phoneResponse.getTitle(),
                    		this.activity.phoneResponse.getMessage(),
                            false,
                            new NewBindCardPhoneErrorClickListener(this));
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
		}
		this.activity.dismissLoadingProgress();
	}
}
