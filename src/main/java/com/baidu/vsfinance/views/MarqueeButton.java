/*
 * A Button that always reports itself as focused and never passes focus loss, at view or window
 * level, to Button. This keeps TextView behaviour that depends on focus, such as marquee
 * ellipsizing, running.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.Button;

public class MarqueeButton extends Button {

	public MarqueeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MarqueeButton(Context context) {
		super(context);
	}

	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		// Only gaining focus reaches the superclass, so a loss of focus is never applied.
		if (focused)
			super.onFocusChanged(focused, direction, previouslyFocusedRect);
	}

	@Override
	public void onWindowFocusChanged(boolean focused) {
		if (focused)
			super.onWindowFocusChanged(focused);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
