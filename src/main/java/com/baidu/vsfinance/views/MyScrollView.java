/*
 * A ScrollView that leaves mostly horizontal drags to its children and infers keyboard changes
 * from its layout bottom. The largest bottom seen is kept as the baseline. A smaller bottom
 * reports -3 to the PositionListener, and returning to the baseline reports -2. The first layout
 * reports -1, and each size change also reports -2.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
	/** 用来分辨垂直滑动和水平滑动的变量 **/
	private float totalDeltaX, totalDeltaY;
	// 按下的x，y坐标
	private float downX, downY;
	/** Position Listener，监听键盘是否打开和关闭 **/
	private PositionListener keyboardListener;

	/** 是否初始化过。这个判断是为了防止activity刷新时的键盘状态 **/
	private boolean initialized = false;
	/** 键盘是否是打开的 **/
	private boolean keyboardVisible = false;

	/** 原始高度，最初的高度，键盘未打开的高的 **/
	private int maxHeight;

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnKeyboardStateChangedListener(PositionListener listener) {
		keyboardListener = listener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.totalDeltaX = 0;
			this.totalDeltaY = 0;
			this.downX = ev.getX();
			this.downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			// Distances add up from the down point on each move, as in the refresh view, so long
			// gestures compare total travel.
			this.totalDeltaX += Math.abs(curX - this.downX);
			this.totalDeltaY += Math.abs(curY - this.downY);

			// 如果X轴位移大于Y轴，阻碍ScrollView的滑动事件传递
			if (this.totalDeltaX > this.totalDeltaY)
				return false;
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (!initialized) {
			initialized = true;
			// The first layout sets the baseline bottom.
			maxHeight = b;
			if (keyboardListener != null) {
				keyboardListener.onSelected(-1);
			}
		} else {
			// Any taller layout raises the baseline, so a first layout made while the keyboard was
			// open is corrected later.
			this.maxHeight = this.maxHeight < b ? b : this.maxHeight;
		}
		// Every layout shorter than the baseline reports -3, not only the first one.
		if (initialized && this.maxHeight > b) {
			keyboardVisible = true;
			if (keyboardListener != null) {
				keyboardListener.onSelected(-3);
			}
		}
		// -2 is reported once when the height returns to the baseline after a shrink.
		if (initialized && keyboardVisible && this.maxHeight == b) {
			keyboardVisible = false;
			if (keyboardListener != null) {
				keyboardListener.onSelected(-2);
			}
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Any size change reports -2, whichever way the size moved.
		if (keyboardListener != null) {
			if (keyboardListener != null) {
				keyboardListener.onSelected(-2);
			}
		}
	}

}
