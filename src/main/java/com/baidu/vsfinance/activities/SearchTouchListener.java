/*
 * Hides the keyboard when a touch starts on the watched view. Returning false leaves the event
 * unconsumed, so the view still handles it.
 */
package com.baidu.vsfinance.activities;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
	final TabSearchActivity activity;

	SearchTouchListener(TabSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			this.activity.closeInputMethod(this.activity.searchInput.getWindowToken());
		}

		return false;
	}
}
