/*
 * A ViewPager that intercepts every touch. On each down, it keeps the event and posts
 * pendingRunnable for 100ms later. onTouchEvent tracks horizontal movement, cancels the pending
 * runnable once the finger has moved, and runs performClick on a release without movement. While
 * forwardingTouch is set, events go to the adapter's page view until up or cancel.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.baidu.vsfinance.AppRuntime;

public class MyViewPager extends ViewPager {
	MotionEvent pendingEvent;
	boolean forwardingTouch = false;
	private boolean delayPending = false;
	public boolean customTouchEnabled = false;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		trackTouch(ev);
		if (!customTouchEnabled) {
			return super.onTouchEvent(ev);
		}
		// delayPending is cleared by the down's own onTouchEvent, so only later moving events
		// cancel the delayed runnable.
		if (!forwardingTouch && !delayPending && moved) {
			AppRuntime.handler.removeCallbacks(pendingRunnable);
		}
		delayPending = false;
		if (forwardingTouch) {
			if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP
					|| (ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_CANCEL) {
				forwardingTouch = false;
			}
			PageViewAdapter adapter = (PageViewAdapter) getAdapter();
			// When the adapter has no page view, the event is still consumed.
			return adapter.createPageView() != null ? adapter.createPageView().onTouchEvent(ev) : true;
		}
		return super.onTouchEvent(ev);
	}

	Runnable pendingRunnable = new PagerTouchRunnable(this);
	public float lastX = -1.0f;
	private boolean moved = false;

	private void trackTouch(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastX = ev.getX();
			moved = false;
			break;
		case MotionEvent.ACTION_UP:
			if (!moved) {
				// A release without more than 4px of horizontal movement counts as a click.
				performClick();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (!moved) {
				float x = ev.getX();
				// lastX follows the finger while under the threshold. A finger drifting 3px per
				// event therefore never counts as moved.
				if (Math.abs(x - lastX) > 4.0f) {
					moved = true;
				} else {
					lastX = x;
				}
			}
			break;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if ((ev.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN && !forwardingTouch) {
			// The event object is kept for the delayed runnable. Returning true always means
			// children never receive touches directly.
			this.pendingEvent = ev;
			AppRuntime.handler.postDelayed(pendingRunnable, 100);
			delayPending = true;
		}
		return true;
	}
}
