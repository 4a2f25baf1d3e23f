/*
 * Reacts to the outcome of a repeat login through the SAPI authorization listener. Failure shows a
 * toast with the error code; success shows a toast, opens HomeActivity and finishes the login
 * activity so that back does not return to it.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.widget.Toast;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

class BaiduLoginAgainAuthListener extends AuthorizationListener {
    final BaiduLoginAgainActivity activity;

    BaiduLoginAgainAuthListener(BaiduLoginAgainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailed(int code, String message) {
        // The code is boxed for String.format's %d, so code 5 gives "登录失败(5)".
        Toast.makeText(this.activity, String.format("登录失败(%d)", Integer.valueOf(code)), Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onForgetPwd() {
        return true;
    }

    @Override
    public void onSuccess() {
        Toast.makeText(this.activity, "登录成功", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(this.activity, HomeActivity.class);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
