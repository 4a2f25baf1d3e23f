/*
 * A TableLayout that paints a grid over its rows after drawing them: four vertical lines splitting
 * the width into thirds, and three horizontal lines at the top, 40dp down, and the bottom edge.
 * dispatchDraw recomputes the positions from the current size on every draw and uses a 1dp stroke.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TableLayout;

import com.common.util.StringUtils;

public class FormView extends TableLayout {

	private Paint paint = new Paint();

	private float[] rowY = new float[3];

	private float[] columnX = new float[4];

	public FormView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void getPos() {
		rowY[0] = 0;
		// The second line sits 40dp down, which is y 80 on a density-2 screen.
		rowY[1] = StringUtils.dipToPxInt(getContext(), 40);
		rowY[2] = getHeight() - 1;

		columnX[0] = 0;
		// Integer division happens before the result is stored, so a 301px width gives lines at
		// 100 and 200.
		columnX[1] = getWidth() / 3;
		columnX[2] = getWidth() * 2 / 3;
		columnX[3] = getWidth() - 1;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

		canvas.save();
		getPos();
		int strokeWidth = StringUtils.dipToPxInt(getContext(), 1);
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(Color.rgb(172, 180, 196));

		for (int i = 0; i < 4; i++) {
			canvas.drawLine(columnX[i], 0, columnX[i], getHeight(), paint);
		}

		for (int i = 0; i < 3; i++) {
			canvas.drawLine(0, rowY[i], getWidth(), rowY[i], paint);
		}

		canvas.restore();
	}

}
