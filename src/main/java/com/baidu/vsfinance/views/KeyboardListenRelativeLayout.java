/*
 * A RelativeLayout that infers keyboard state from its own bottom edge and reports it through
 * onIndexSelected with codes. It sends -1 on the first layout, -3 while the bottom sits above the
 * largest bottom seen, and -2 when the bottom returns to that maximum after being raised.
 * onSizeChanged also sends -2 on every size change.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class KeyboardListenRelativeLayout extends RelativeLayout {

	private boolean initialized = false;
	private IndexSelectListener listener;
	private int maxBottom;
	private boolean keyboardOpen = false;

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardListenRelativeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOnKeyboardStateChangedListener(IndexSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		if (!initialized) {
			initialized = true;
			maxBottom = bottom;
			if (listener != null) {
				listener.onIndexSelected(-1);
			}
		} else {
			// maxBottom only grows, so it records the tallest layout seen. For example, a bottom
			// of 1800 followed by 1100 sets keyboardOpen, and -3 is sent again on each layout pass
			// while the bottom stays below 1800.
			maxBottom = maxBottom < bottom ? bottom : maxBottom;
		}

		if (initialized && maxBottom > bottom) {
			keyboardOpen = true;
			if (listener != null) {
				listener.onIndexSelected(-3);
			}
		}

		// Only fires after a raised state, so a normal layout at the maximum height sends nothing.
		if (initialized && keyboardOpen && maxBottom == bottom) {
			keyboardOpen = false;
			if (listener != null) {
				listener.onIndexSelected(-2);
			}
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 尺寸变化时通知监听器
		if (listener != null) {
			if (listener != null) {
				listener.onIndexSelected(-2);
			}
		}
	}

}
