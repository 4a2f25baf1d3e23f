// Stand-in for the Baidu account (SAPI) sign-in SDK's page view: in place of the web sign-in page
// it shows a plain form that signs a user in under the name typed, with no password.
package com.baidu.sapi2;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.sapi2.shell.listener.AuthorizationListener;

public class SapiWebView extends LinearLayout {

    public interface OnFinishCallback {
        void onFinish();
    }

    public interface OnBackCallback {
        void onBack();
    }

    private OnFinishCallback finishCallback;
    private OnBackCallback backCallback;
    private AuthorizationListener authorizationListener;

    public SapiWebView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public SapiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        finishCallback = callback;
    }

    public void setOnBackCallback(OnBackCallback callback) {
        backCallback = callback;
    }

    public void setAuthorizationListener(AuthorizationListener listener) {
        authorizationListener = listener;
    }

    /**
     * Third-party sign-in is not offered by the form, so the handler gets no messages.
     */
    public void setSocialLoginHandler(Handler handler) {
    }

    /**
     * Shows the sign-in form: a name field, the sign-in button, the forgot-password link and a
     * back button that reports the page finished.
     */
    public void loadLogin() {
        removeAllViews();
        final EditText nameView = new EditText(getContext());
        nameView.setHint("用户名");
        nameView.setSingleLine(true);
        addView(nameView);

        Button loginButton = new Button(getContext());
        loginButton.setText("登录");
        loginButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = nameView.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    if (authorizationListener != null) {
                        authorizationListener.onFailed(-1, "用户名为空");
                    }
                    return;
                }
                SapiAccountManager.getInstance().login(name);
                if (authorizationListener != null) {
                    authorizationListener.onSuccess();
                }
            }
        });
        addView(loginButton);

        TextView forgetView = new TextView(getContext());
        forgetView.setText("忘记密码");
        forgetView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (authorizationListener != null) {
                    authorizationListener.onForgetPwd();
                }
            }
        });
        addView(forgetView);
        addBackButton();
    }

    /**
     * Shows the forgot-password page: the form asks for no password, so it says so and offers
     * back.
     */
    public void loadForgetPwd() {
        removeAllViews();
        TextView noteView = new TextView(getContext());
        noteView.setText("登录只需输入用户名，无需密码");
        addView(noteView);
        addBackButton();
    }

    private void addBackButton() {
        Button backButton = new Button(getContext());
        backButton.setText("返回");
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backCallback != null) {
                    backCallback.onBack();
                } else if (finishCallback != null) {
                    finishCallback.onFinish();
                }
            }
        });
        addView(backButton);
    }

    /**
     * Results of third-party sign-in screens; the form starts none.
     */
    public void onAuthorizedResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Each page is a single one, so there is no earlier page to go back to.
     */
    public boolean canGoBack() {
        return false;
    }

    public void goBack() {
    }

    public void destroy() {
        removeAllViews();
        finishCallback = null;
        backCallback = null;
        authorizationListener = null;
    }
}
