/*
 * Handles OpenAccountActivity's get-code button. It hides the error text and resolves the phone
 * number. A valid number disables the button and requests a code; otherwise a phone-format error
 * is shown.
 */
package com.baidu.vsfinance.activities;

import android.view.View;

import com.common.util.StringUtils;

class SendCodeClickListener2 implements View.OnClickListener {
	final OpenAccountActivity activity;
	
	SendCodeClickListener2(final OpenAccountActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onClick(View v) {
    	activity.errorText.setVisibility(View.INVISIBLE);
    	// Runs before the isPhoneNumber check that reads phoneNumber.
    	this.activity.resolvePhone();
    	
    	if (StringUtils.isPhoneNumber(this.activity.phoneNumber)) {
    		
    		this.activity.getCodeButton.setText("正在获取验证码");
        	this.activity.getCodeButton.setEnabled(false);
    		activity.requestCode();  		
    		
    	}
    	else {
    		activity.errorText.setVisibility(View.VISIBLE);
    		activity.errorText.setText("请输入正确的手机号");
    	}
    }

}
