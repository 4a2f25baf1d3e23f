/*
 * Draws a fixed 33dp square holding a 3x3 grid of dot bitmaps. Indices 0 to 8 that appear in the
 * dots list are drawn with the selected bitmap, and all others with the normal one. The list comes
 * from the constructor or from setDots, which also requests a redraw. onMeasure sets the size that
 * onDraw needs to space the grid.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.vsfinance.R;
import com.common.Log.LogUtil;
import com.common.util.StringUtils;

import java.util.List;

public class LockDotHintView extends View {

	Paint paint = new Paint();
	/**
	 * Field initializers run after the View super constructor, so getResources is available here
	 * for decoding both bitmaps.
	 */
	Bitmap normalDot = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_dot_normal);
	Bitmap selectedDot = BitmapFactory.decodeResource(getResources(), R.drawable.gesture_dot_selected);
	int normalHalfWidth = normalDot.getWidth() / 2;
	int normalHalfHeight = normalDot.getHeight() / 2;
	int selectedHalfWidth = selectedDot.getWidth() / 2;
	int selectedHalfHeight = selectedDot.getHeight() / 2;
	int viewWidth;
	int viewHeight;
	private List<Integer> dots;

	public LockDotHintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	public LockDotHintView(Context context, List<Integer> dots) {
		super(context);
		this.dots = dots;
		initPaint();
	}

	private void initPaint() {
		paint.setColor(Color.argb(0XFF, 0XFF, 0, 0));
		paint.setStrokeWidth(normalDot.getWidth());
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setDots(List<Integer> dots) {
		this.dots = dots;
		invalidate();
	}

	public List<Integer> getDots() {
		return this.dots;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LogUtil.verbose("onMeasure", "onMeasure");
		// The measure specs are ignored: the view is always 33dp by 33dp, whatever the parent
		// offers.
		viewWidth = StringUtils.dipToPx(getContext(), 33);
		viewHeight = StringUtils.dipToPx(getContext(), 33);
		setMeasuredDimension(viewWidth, viewHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// viewWidth and viewHeight are only set in onMeasure, so a draw before the first measure
		// paints nothing.
		if (viewWidth <= 0 || viewHeight <= 0) {
			return;
		}
		Point[] dots = new Point[9];
		for (int i = 0; i < 9; i++) {
			dots[i] = new Point();
		}
		// The width left over after three dots is split into two equal gaps. For a 99px view and
		// 30px dots, (99 - 90) / 2 = 4 after integer division.
		final int widthInterval = (viewWidth - normalDot.getWidth() * 3) / 2;
		final int heightInterval = (viewHeight - normalDot.getHeight() * 3) / 2;
		// 九宫格中每个点的左上角坐标
		for (int i = 0; i < 9; i++) {
			final int row = i / 3;
			final int column = i % 3;
			// Each position is the top-left corner of its dot. With 30px dots and a 4px gap, the
			// columns start at x = 0, 34 and 68.
			final int x = column * (normalDot.getWidth() + widthInterval);
			final int y = row * (normalDot.getHeight() + heightInterval);
			dots[i].x = x;
			dots[i].y = y;
		}
		for (int i = 0; i < 9; i++) {
			// A null or empty list draws every dot as normal. contains(i) boxes i to an Integer,
			// so the list entries must be the indices 0 to 8.
			if (this.dots == null || this.dots.size() < 1 || !this.dots.contains(i)) {
				canvas.drawBitmap(normalDot, dots[i].x, dots[i].y, null);
			} else {
				canvas.drawBitmap(selectedDot, dots[i].x, dots[i].y, null);
			}
		}
	}
}
