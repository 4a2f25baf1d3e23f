/*
 * Checks the platform password typed on SetupPaspActivity and moves on to BindCardActivity. Both
 * inputs are read into stateCode and stateMessage, then checked for length and for matching, with
 * an error shown in hintView if either check fails. The Intent carries the vendor id, phone,
 * password and fromMe.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;

class OpenAccountNextClickListener implements android.view.View.OnClickListener {
    final SetupPaspActivity activity;

    OpenAccountNextClickListener(SetupPaspActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(activity, "kaihutuichu", "开户-平台密码");
        activity.stateCode = activity.firstInput.getText().toString();
        activity.stateMessage = activity.secondInput.getText().toString();
        // Lengths 8 to 20 pass: a 7-character password shows the length hint, and a 20-character
        // one goes on to the match check.
        if (activity.stateCode.length() >= 8 && activity.stateCode.length() <= 20) {
            if (!activity.stateCode.equals(activity.stateMessage)) {
                activity.hintView.setVisibility(View.VISIBLE);
                activity.hintView.setText("您输入的两次密码不相同，请重新输入");
            } else {
                activity.nextButton.setEnabled(true);
                activity.hintView.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(activity, BindCardActivity.class);
                intent.putExtra("vendor_id", activity.vendorId);
                // Phone and fromMe are copied from the Intent that started SetupPaspActivity;
                // fromMe defaults to false.
                intent.putExtra("phone", activity.getIntent().getStringExtra("phone"));
                intent.putExtra("password", activity.stateCode);
                intent.putExtra("fromMe", activity.getIntent().getBooleanExtra("fromMe", false));
                activity.startActivity(intent);
            }
        } else {
            activity.hintView.setVisibility(View.VISIBLE);
            activity.hintView.setText("密码长度应为8-20位");
        }
    }
}
