package com.baidu.vsfinance.activities;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.vsfinance.AppRuntime;

class NewHomePageBannerTouchListener implements View.OnTouchListener
{
    final NewHomePageActivity activity;

    NewHomePageBannerTouchListener(NewHomePageActivity activity)
    {
        this.activity = activity;
    }

	/**
	 * Pauses banner auto-scroll while a finger is down or moving, and reposts it after scrollDelay
	 * when the finger lifts or the gesture is cancelled.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            AppRuntime.mainHandler.removeCallbacks(this.activity.scrollRunnable);
        }
        else if (event.getAction() == MotionEvent.ACTION_MOVE)
        {
            AppRuntime.mainHandler.removeCallbacks(this.activity.scrollRunnable);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            AppRuntime.mainHandler.postDelayed(this.activity.scrollRunnable, this.activity.scrollDelay);
        }
        // Returning false leaves the event for the view to handle as usual.
        return false;
	}
}
