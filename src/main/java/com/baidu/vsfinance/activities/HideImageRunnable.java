/*
 * A Runnable that the home tab click listener posts with a delay; when it runs, it makes the given
 * image invisible. The stored listener field is not read here.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.ImageView;

class HideImageRunnable implements Runnable {

    final HomeTabClickListener listener;
    final ImageView imageView;

    HideImageRunnable(HomeTabClickListener listener, ImageView imageView) {
        this.listener = listener;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        imageView.setVisibility(View.INVISIBLE);
    }
}
