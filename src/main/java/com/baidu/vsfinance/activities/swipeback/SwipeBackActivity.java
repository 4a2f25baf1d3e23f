/*
 * Base activity that, during onCreate, inflates a SwipeBackLayout and attaches it to itself.
 * Subclasses inherit the swipe layout through the protected swipeLayout field once super.onCreate
 * has returned.
 */
package com.baidu.vsfinance.activities.swipeback;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.views.news.SwipeBackLayout;

public class SwipeBackActivity extends Activity {
    protected SwipeBackLayout swipeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.swipeLayout = (SwipeBackLayout) LayoutInflater.from(this).inflate(R.layout.swipe_back_layout, null);
        this.swipeLayout.attachToActivity(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }
}
