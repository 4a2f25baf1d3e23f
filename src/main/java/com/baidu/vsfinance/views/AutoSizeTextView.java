/*
 * A plain View that paints a string with an anti-aliased Paint fixed at 30 pixels. onMeasure takes
 * the parent's offered width and height as they are, whatever the spec mode. onDraw draws the text
 * at x 0 with its baseline 35 pixels down when the text is non-empty.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.common.util.StringUtils;

public class AutoSizeTextView extends View {

	private static int minSize = 5;
	private static int maxSize = 30;
	private float textSize = 30;
	private String text;
	private int width;
	private int height;
	private Paint paint;

	public AutoSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Only the size part of each spec is used, even for UNSPECIFIED, where it can be 0.
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (!StringUtils.isEmpty(text)) {
			canvas.drawText(text, 0, 35f, paint);
		} else {
			canvas.drawText("", 0, 0, paint);
		}
	}
}
