/*
 * Draws a day-long trend chart: a line through values over a translucent fill, a grid of nine
 * vertical and six horizontal lines, time labels below the plot, and value and percent labels at
 * its sides. Each value maps to a y offset through minValue and range, with higher values nearer
 * the top. Every onDraw recomputes the point positions, rebuilds the fill outline and renders a
 * new fill bitmap before stroking the line.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.common.util.StringUtils;

public class TrendChartView extends View {
	public TrendChartView(Context context) {
		super(context);
	}

	/**
	 * Frees the cached fill bitmap; the field is cleared only when the bitmap was not already
	 * recycled.
	 */
	public void recycleBitmap() {
		if (cachedBitmap != null) {
			if (!cachedBitmap.isRecycled()) {
				cachedBitmap.recycle();
				cachedBitmap = null;
			}
		}
	}

	/**
	 * Value span mapped onto the whole plot height; it is a divisor below, so it must be nonzero.
	 */
	float range;
	private int width;
	private int height;
	private int measuredHeight;
	private float paddingLeft;
	private float paddingRight;
	private String[] labels;
	private float[] values;
	private float[] yPositions;
	private float[] xPositions;
	private String[] leftLabels;
	private String[] rightLabels;
	private float minValue;
	private int highlightIndex;
	private float stepX;
	private Drawable fillDrawable;
	Paint p;
	private Path linePath;
	private Bitmap cachedBitmap;

	/**
	 * Builds the closed fill outline: up from the bottom edge at the first x, through every point,
	 * then down to the bottom edge at the last x. It needs non-empty position arrays of equal
	 * length.
	 */
	private void updatePath(int top, int right, int width, int height) {
		if (linePath == null) {
			linePath = new Path();
		}
		linePath.reset();
		float tempx = xPositions[0];
		float tempy = yPositions[0];
		linePath.moveTo(xPositions[0], this.height);
		linePath.lineTo(xPositions[0], yPositions[0]);
		for (int i = 1; i < yPositions.length; i++) {
			linePath.lineTo(xPositions[i], yPositions[i]);
			tempx = xPositions[i];
			tempy = yPositions[i];
		}
		linePath.lineTo(tempx, tempy);
		linePath.lineTo(xPositions[yPositions.length - 1], this.height);
		linePath.close();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's measure specs and always reports the stored width and
		// measuredHeight.
		setMeasuredDimension(width, measuredHeight);
	}

	private int textHeight(Paint p) {
		int result = (int) p.getTextSize() + 2;
		return result;
	}

	public void setDelata(float delata2) {
		range = delata2;
	}

	private void drawXLabel(Canvas canvas, int index, float pos) {
		String str = "";
		// Only the even lines among the nine get a time label; odd indices draw an empty string.
		switch (index) {
		case 0:
			str = "9:30";
			break;
		case 2:
			str = "10:30";
			break;
		case 4:
			str = "11:30/13:00";
			break;
		case 6:
			str = "14:00";
			break;
		case 8:
			str = "15:00";
			break;
		default:
			break;
		}

		float textWidth = p.measureText(str);
		// Centres the text on its grid line, with the baseline 5 dp plus one text height below the
		// plot.
		canvas.drawText(str, paddingLeft + pos - textWidth / 2,
				StringUtils.dipToPx(getContext(), 5) + height + textHeight(p), p);
	}

	private void drawYLabels(Canvas canvas) {
		p.setColor(Color.rgb(158, 181, 213));
		p.setStyle(Paint.Style.FILL);
		p.setStrokeWidth(0);
		p.setTextSize(StringUtils.dipToPx(getContext(), 10));
		// This equals width - paddingRight, the plot's right edge, and the percent labels start 5
		// dp beyond it.
		float tempx = width - paddingLeft - paddingRight + paddingLeft;
		float pos = StringUtils.dipToPx(getContext(), 5) + tempx;
		Paint paint = new Paint();
		paint.setColor(Color.parseColor("#315077"));
		if (leftLabels.length > 0 && rightLabels.length > 0) {
			for (int i = 0; i < 5; i++) {
				if (i >= leftLabels.length) {
					continue;
				}
				if (i >= rightLabels.length) {
					continue;
				}
				String tmp = String.valueOf(leftLabels[i]);
				String tmp2 = rightLabels[i] + "%";
				if (i == 0){
					canvas.drawText(tmp,StringUtils.dipToPx(getContext(), 5), textHeight(p) - 2, p);
					canvas.drawText(tmp2, pos, textHeight(p) - 2, p);
				}
				else if(i == 4){
					canvas.drawText(tmp,StringUtils.dipToPx(getContext(), 5), height/ 4 * i, p);
					canvas.drawText(tmp2, pos, height / 4 * i, p);
				}
				else {
					// Middle rows drop half a text height so they straddle their grid line. height
					// / 4 is integer division, so a height of 201 puts rows 1 to 3 at 50, 100 and
					// 150 before that shift.
					canvas.drawText(tmp,StringUtils.dipToPx(getContext(), 5), height / 4 * i + textHeight(p) / 2, p);
					canvas.drawText(tmp2, pos, height / 4 * i + textHeight(p) / 2, p);
				}
			}
		}
	}

	private void drawChart(Canvas canvas) {
		p.setStyle(Paint.Style.FILL);
		p.setAntiAlias(true);
		p.setStrokeCap(Paint.Cap.ROUND);
		p.setStrokeWidth(1);
		p.setTextSize(StringUtils.dipToPxFloat(getContext(), 13.0F));
		p.setColor(Color.rgb(95, 109, 122));
		float w = width - paddingLeft - paddingRight;
		if (labels != null && labels.length > 1) {
			// Sets the spacing between points: width 400, paddings 20 and 40, and 5 labels give
			// 340 / 4 = 85. With fewer than two labels, the previous value stays.
			stepX = w / (labels.length - 1);
		}
		float h = height;
		if (xPositions != null && xPositions.length > 1) {
			xPositions[0] = paddingLeft;
			xPositions[xPositions.length - 1] = width - paddingRight;
			// With minValue 10, range 2 and h 200, value 12 maps to 0 (top), 11 maps to 100 and 10
			// maps to 200 (bottom).
			yPositions[0] = (1 - (values[0] - minValue) / range) * h;
			yPositions[yPositions.length - 1] = (1 - (values[values.length - 1] - minValue)
					/ range)
					* h;
			// Overwrites every slot from 1 on, the last one included, so the line ends at width -
			// paddingRight only when values and labels have the same length.
			for (int i = 1; i < values.length; i++) {
				xPositions[i] = xPositions[i - 1] + stepX;
				yPositions[i] = (1 - (values[i] - minValue) / range) * h;
			}
		}
		canvas.save();
		p.setTextSize(StringUtils.dipToPx(getContext(), 13));
		p.setStyle(Paint.Style.FILL);
		p.setStrokeWidth(0);
		p.setColor(Color.rgb(26, 54, 91));
		for (int i = 0; i < 9; i++) {
			p.setColor(Color.rgb(158, 181, 213));
			p.setStyle(Paint.Style.FILL);
			p.setStrokeWidth(0);
			p.setTextSize(StringUtils.dipToPx(getContext(), 10));
			float pos = (width - paddingLeft - paddingRight) / 8f * i;
			drawXLabel(canvas, i, pos);
			p.setTextSize(StringUtils.dipToPx(getContext(), 13));
			p.setStyle(Paint.Style.FILL);
			p.setStrokeWidth(0);
			p.setColor(Color.rgb(26, 54, 91));
			canvas.drawLine(paddingLeft + pos, 0, paddingLeft + pos, height, p);
		}

		// i steps from 0 to 5, so the lines fall at multiples of h / 4, and the one equal to
		// highlightIndex is drawn thicker.
		for (float i = 0; i <= 5; i++) {
			float tempy = h / 4 * i;
			if (i == highlightIndex) {
				p.setStrokeWidth(3);
				p.setColor(Color.rgb(57, 91, 136));
			} else {
				p.setStrokeWidth(0);
				p.setColor(Color.rgb(26, 54, 91));
			}
			// The offset tests highlightIndex rather than i, so it moves every line alike: down
			// half a stroke for index 0 and up a full stroke for index 5.
			if (highlightIndex == 0) {
				canvas.drawLine(paddingLeft,tempy + p.getStrokeWidth() / 2, width - paddingRight,tempy+ p.getStrokeWidth() / 2, p);
			}
			else if(highlightIndex == 5)
			{
				canvas.drawLine(paddingLeft, tempy - p.getStrokeWidth(),width - paddingRight , tempy- p.getStrokeWidth(), p);
			}
			else {
				canvas.drawLine(paddingLeft, tempy, width - paddingRight,tempy, p);
			}
		}
		p.setColor(Color.rgb(26, 54, 91));
		if (xPositions != null && yPositions != null && xPositions.length > 1) {
			updatePath(0, 0, 0, 0);
			// The previous fill is released before a new one is rendered, so each draw allocates
			// fresh bitmaps.
			if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
				cachedBitmap.recycle();
			}
			renderFillBitmap(width, height, linePath, fillDrawable);
			if (cachedBitmap != null) {
				canvas.drawBitmap(cachedBitmap, 0, 0, p);
			}
		}
		p.setColor(Color.rgb(164, 180, 186));
		p.setAntiAlias(true);
		p.setStyle(Paint.Style.STROKE);
		p.setStrokeWidth(2);
		if (xPositions != null && xPositions.length > 1) {
			for (int i = 0; i < yPositions.length - 1; i++) {
				p.setColor(Color.rgb(0, 168, 255));
				canvas.drawLine(xPositions[i], yPositions[i], xPositions[i + 1],
						yPositions[i + 1], p);
			}
		}
		drawYLabels(canvas);
		canvas.restore();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		if (labels == null || values == null) {
			return;
		}
		drawChart(canvas);
	}

	private void renderFillBitmap(int width, int height, Path path,
			Drawable drawable) {
		if (path == null || drawable == null) {
			return;
		}
		try {
			Canvas canvas = new Canvas();
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setAntiAlias(true);
			cachedBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			canvas.setBitmap(cachedBitmap);
			paint.setFilterBitmap(true);
			paint.setAntiAlias(true);

			Canvas drawableCanvas = new Canvas();
			Paint drawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			drawablePaint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			paint.setAntiAlias(true);
			Bitmap drawableBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			drawableCanvas.setBitmap(drawableBitmap);
			drawable.setBounds(0, 0, width, height);
			drawable.draw(drawableCanvas);

			Canvas pathCanvas = new Canvas();
			Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			pathPaint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			paint.setAntiAlias(true);
			Bitmap pathBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
			pathCanvas.setBitmap(pathBitmap);
			// The fill is drawn at 115 of 255 alpha, while the path is painted opaque in
			// pathPaint's default colour.
			paint.setAlpha(115);
			pathCanvas.drawPath(path, pathPaint);
			canvas.drawBitmap(drawableBitmap, 0, 0, paint);
			// DST_IN keeps the fill only where the path bitmap is opaque, clipping it to the area
			// under the line.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawBitmap(pathBitmap, 0, 0, paint);
			paint.setXfermode(null);
			pathBitmap.recycle();
			drawableBitmap.recycle();
		} catch (OutOfMemoryError e) {
			if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
				cachedBitmap.recycle();
				cachedBitmap = null;
			}
			cachedBitmap = Bitmap.createBitmap(width, height,
					Bitmap.Config.ARGB_8888);
		}
	}
}
