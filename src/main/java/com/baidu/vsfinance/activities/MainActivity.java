/*
 * Shows the content_main layout and, on each creation, a toast saying the feature is still being
 * developed.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;

import com.baidu.vsfinance.R;

public class MainActivity extends BaseActivity {
    int placeholderCount = 0;

    public void showComingSoon() {
        super.showToast("待开发中敬请等候");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main);
        showComingSoon();
    }
}
