/*
 * Draws a fixed-size intraday price chart: nine time columns, five price rows, a gradient-filled
 * area under the price line, price labels on the left, change-percent labels on the right, and
 * touch cursors. setValues (called after setPrecision) fits the price range around the current
 * price and builds the labels, and setChartData supplies the series. onDraw maps values to pixels,
 * caches the gradient fill in a bitmap and draws markers for the current touchMode. onTouchEvent
 * snaps fingers to the nearest data point and reports the selection through an
 * ItemSelectionListener.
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
import android.view.MotionEvent;
import android.view.View;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.selection.ItemSelectionListener;
import com.common.util.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class TrendChartView2 extends View {
	/**
	 * Price span used as the denominator when mapping values to y. It is recomputed by
	 * animateRange and can be overridden through setDelata.
	 */
	float delta;
	private String[] dateLabels;
	

	private float[] values;
	private float[] percents;
	private float[] xPositions;
	private float[] yPositions;
	private String baseValue;

	
	private String[] priceLabels;
	private String[] percentLabels;
	
	private float maxValue;
	private float minValue;
	private float currentPrice;
	/**
	 * Grid row, from 0 at the top to 4, whose label equals the current price; its horizontal line
	 * is drawn thicker.
	 */
	private int highlightIndex;
	
	Paint paint = new Paint();
	
	private int lineColor = Color.rgb(43, 149, 223);

	private boolean dragging = false;
	
	/**
	 * Current gesture state: one of the TOUCH_MODE constants, or 0 when a down touch hit no data
	 * point. drawMarkers and the bitmap cache both branch on it.
	 */
	private int touchMode;

	private static final int TOUCH_MODE_1_DOWN = 1;
	private static final int TOUCH_MODE_2_DOWN = 2;
	private static final int TOUCH_MODE_1_UP = 3;
	private static final int TOUCH_MODE_2_DOWN_NOMOVE = 4;
	private static final int TOUCH_MODE_DISMISS = 5;
	
	private int precision = 1;
	
	/**
	 * Horizontal pixel distance between neighbouring data points; half of it is the snapping
	 * radius for touches.
	 */
	private float xStep;
	/**
	 * labelWidth and percentWidth are the left and right margins: the widest price or percent
	 * label plus 10dp.
	 */
	private float labelWidth;
	private float percentWidth;
	/**
	 * Price difference between adjacent horizontal grid rows.
	 */
	float step;

	/**
	 * Cursors for the first and second pointer; snapping overwrites their raw touch coordinates
	 * with data point positions.
	 */
	TouchPoint2 firstPoint = new TouchPoint2(this);
	TouchPoint2 secondPoint = new TouchPoint2(this);
	
	/**
	 * Gradient fill under the line. drawGradientMask rebuilds it, and it is kept while a single
	 * finger drags so the drag does not rebuild it every frame.
	 */
	private Bitmap cacheBitmap;
	private Path linePath;
	private Drawable markerDrawable = getContext().getResources().getDrawable(R.drawable.gradient2);

	
	private int chartWidth;
	private int chartHeight;
	private int measuredHeight;
	
	/**
	 * Receives selections and the end-of-touch call; it may be null.
	 */
	private ItemSelectionListener archiveListener;

	
	public TrendChartView2(Context context, int width, int height) {
		super(context);
		chartWidth = width;
		chartHeight = height;
		// The extra 25dp below the plot leaves room for the time labels.
		measuredHeight = height + StringUtils.dipToPx(getContext(), 25);
	}


	/**
	 * Frees the cached fill bitmap; the next draw rebuilds it.
	 */
	public void recycleBitmap() {
		if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
			cacheBitmap.recycle();
			cacheBitmap = null;
		}
	}
	

	public void setPrecision(int precision) {
		this.precision = precision;
	}
	/**
	 * Call setPrecision first, because the label format is chosen here. The current price string
	 * must parse as a float. This call also creates the label arrays that drawPriceLabels reads.
	 */
	public void setValues(float max, float min, String current) {
		maxValue = max;
		minValue = min;
		currentPrice = Float.valueOf(current);
		delta = max - min;
		refreshLabels();
	}
	
	/**
	 * Moves maxValue or minValue so the current price falls exactly on one of the five rows, max −
	 * step × i. Outside the range, the price becomes the top or bottom row, with 1/8 of the span
	 * added on the other side. Inside, the ratio r = (max − cur)/(cur − min) picks row 1 (r <
	 * 1/3), row 2 (1/3 ≤ r < 3) or row 3 (r ≥ 3). Example: max 11, min 9 and cur 10 give r = 1,
	 * step 0.5 and rows 11, 10.5, 10, 9.5, 9.
	 */
	private void animateRange() {
		// Example: max 10, min 8 and current 10.5 give min 7.6875, step 0.703125 and max 10.5.
		if(currentPrice >= maxValue) {
			minValue = minValue - Math.abs((currentPrice - minValue)/8);
			step = Math.abs(minValue-currentPrice) / 4;
			maxValue = currentPrice;
		}else if(currentPrice <= minValue) {
			maxValue = maxValue + Math.abs((maxValue - currentPrice)/8);
			step = Math.abs(maxValue-currentPrice) / 4;
			minValue = currentPrice;
		}else if(Math.abs((maxValue - currentPrice))/Math.abs((minValue-currentPrice)) < 1f/3) {
			step = Math.abs(minValue - currentPrice)/3;
			maxValue = currentPrice + step;
		}else if(Math.abs((maxValue - currentPrice))/Math.abs((minValue-currentPrice)) <= 1 && 1f/3 <= Math.abs((maxValue - currentPrice))/Math.abs((minValue-currentPrice))) {
			step = Math.abs(minValue - currentPrice)/2;
			maxValue = currentPrice + step * 2;
		}else if(Math.abs((maxValue - currentPrice))/Math.abs((minValue-currentPrice)) > 1 && Math.abs((maxValue - currentPrice))/Math.abs((minValue-currentPrice)) < 3) {
			step = Math.abs(maxValue - currentPrice)/2;
			minValue = currentPrice - step * 2;
		}else if(Math.abs((maxValue - currentPrice))/Math.abs((minValue-currentPrice)) >= 3) {
			step = Math.abs(maxValue - currentPrice)/3;
			minValue = currentPrice - step;
		}
		
		delta = maxValue - minValue;
	}
	
	private void refreshLabels() {
		// The text size must match drawPriceLabels so the measured widths fit the drawn labels.
		paint.setTextSize(StringUtils.dipToPx(getContext(), 10));
		float priceLabelWidth[] = new float[5];
		float percentLabelWidth[] = new float[5];
		priceLabels = new String[5];
		percentLabels = new String[5];
		animateRange();
		measureLabels(paint, priceLabelWidth, percentLabelWidth);
		
	}
	
	/**
	 * Returns the largest of the first five entries; the arrays passed here have exactly five.
	 */
	private float maxOf(float[] array) {
		float max = 0;
		for (int i = 0; i < 5; i++) {
			if (i == 0) {
				max = array[i];
			}
			else if (max < array[i]) {
				max = array[i];
			}
		}
		return max;
	}

	
	private void measureLabels(Paint paint, float[] priceLabelWidth, float[] percentLabelWidth) {
		DecimalFormat format ; 
		// US symbols keep the decimal separator a period, so a formatted label parses back with
		// Float.valueOf.
		if(precision == 2) {
			format = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
		} else{
			format = new DecimalFormat("0.0000", new DecimalFormatSymbols(Locale.US));
		}
		
		DecimalFormat format2 = new DecimalFormat("0.00");
		for (int i = 0; i < 5; i++) {
			// Rounding first means the percent and the highlight test use the price as shown, not
			// the raw float.
			float priceValue = Float.valueOf(format.format(maxValue - (step) * i));
			priceLabels[i] = format.format(maxValue - step * i);
			// With a zero current price no percent is computed and the entry is left unset,
			// avoiding division by zero.
			if(currentPrice != 0){
				percentLabels[i] = format2.format((priceValue - currentPrice)/currentPrice*100);
			}
			
			// The row whose rounded price equals the rounded current price gets the highlight and
			// a forced 0.00%. If no row matches, highlightIndex keeps its previous value.
			if(priceValue == Float.valueOf(format.format(currentPrice))) {
				highlightIndex = i;
				percentLabels[i] = "0.00";
			}
			String price = priceLabels[i];
			String percent = percentLabels[i] + "%";
			priceLabelWidth[i] = paint.measureText(price);
			percentLabelWidth[i] = paint.measureText(percent);
		}
		labelWidth = maxOf(priceLabelWidth) + StringUtils.dipToPx(getContext(), 10);
		percentWidth = maxOf(percentLabelWidth) + StringUtils.dipToPx(getContext(), 10);
	}

	
	/**
	 * Stores the series by reference. Position arrays are allocated only when dateLabels is
	 * non-null, sized to dateLabels and values respectively, and are filled in drawChart.
	 */
	public void setChartData(String name, String[] dateLabels,
			float[] values, float[] percents, String baseValue,
			boolean refreshLabels, boolean refreshUi) {
		this.dateLabels = dateLabels;
		this.values = values;
		this.percents = percents;
		this.baseValue = baseValue;
		
		if (dateLabels != null) {
			xPositions = new float[dateLabels.length];
			yPositions = new float[values.length];
		}
		if (refreshUi) {
			requestLayout();
			invalidate();
		}
	}
	
	/**
	 * Closes the area under the line: it starts at the chart bottom below the first point, follows
	 * every point, then drops to the bottom below the last one. The result is the mask for the
	 * gradient fill.
	 */
	private void buildPricePath(int l, int t, int r, int b) {
		if(linePath == null) {
			linePath = new Path();
		}
		linePath.reset();		
		//建立路径
		float lastX = xPositions[0];
		float lastY = yPositions[0];
		linePath.moveTo(xPositions[0], chartHeight);
		linePath.lineTo(xPositions[0], yPositions[0]);
		for (int i = 1; i < yPositions.length; i++) {
			linePath.lineTo(xPositions[i], yPositions[i]);
			lastX = xPositions[i];
			lastY = yPositions[i];
		}
		linePath.lineTo(lastX, lastY);
		linePath.lineTo(xPositions[yPositions.length - 1], chartHeight);
		linePath.close();

	}




	public void setArchiveListener(ItemSelectionListener archiveListener) {
		this.archiveListener = archiveListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's constraints and always takes the size fixed at construction.
		setMeasuredDimension(chartWidth, measuredHeight);
	}
	private int labelHeight(Paint paint) {
		// Line height estimate: text size plus 2 pixels.
		return (int) paint.getTextSize() + 2;
	}
	
	public void setDelata(float delata){
		this.delta = delata;
	}
	/**
	 * Only even columns 0, 2, 4, 6 and 8 get a session time; odd columns measure and draw an empty
	 * string. Each text is centred on its grid line, 5dp plus one label height below the plot.
	 */
	private void drawTimeLabel(Canvas canvas, int index, float x) {
		String date = "";
		switch (index) {
		case 0:
			date = "9:30";
			break;
		case 2:
			date = "10:30";
			break;
		case 4:
			date = "11:30/13:00";
			break;
		case 6:
			date = "14:00";
			break;
		case 8:
			date = "15:00";
			break;
		}
		float dateWidth = paint.measureText(date);
		canvas.drawText(date, x + labelWidth- dateWidth / 2, StringUtils.dipToPx(getContext(), 5) + chartHeight + labelHeight(paint), paint);
	}
	
	private void drawPriceLabels(Canvas canvas) {
		paint.setColor(Color.rgb(158, 181, 213));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setTextSize(StringUtils.dipToPx(getContext(), 10));
		// This simplifies to chartWidth − percentWidth, the plot's right edge; percent labels
		// start 5dp beyond it.
		float xp = chartWidth - labelWidth - percentWidth + labelWidth;
		float percentX = xp + StringUtils.dipToPx(getContext(), 5);
		Paint paint3 = new Paint();
		paint3.setColor(Color.parseColor("#315077"));
		if (priceLabels.length > 0 && percentLabels.length > 0) {
			for (int i = 0; i < 5; i++) {
				if (i < priceLabels.length && i < percentLabels.length) {
					String price = String.valueOf(priceLabels[i]);
					String percent = percentLabels[i] + "%";
						// Baselines: row 0 sits just under the top and row 4 on the bottom edge.
						// The other rows sit half a label height below their line at chartHeight /
						// 4 × i. That uses integer division, so a height of 402 gives 100, 200 and
						// 300.
						if (i == 0) {
							canvas.drawText(price, StringUtils.dipToPx(getContext(), 5),labelHeight(paint) -2, paint);
							canvas.drawText(percent,percentX, labelHeight(paint) -2, paint);
						} else if (i == 4) {
							canvas.drawText(price,StringUtils.dipToPx(getContext(), 5), chartHeight / 4 * i, paint);
							canvas.drawText(percent, percentX, chartHeight / 4 * i, paint);
						} else {
							canvas.drawText(price, StringUtils.dipToPx(getContext(), 5), chartHeight / 4 * i + labelHeight(paint)/2, paint);
							canvas.drawText(percent,percentX, chartHeight / 4 * i + labelHeight(paint)/2, paint);
						}

				}
			}
		}

	}

	private void drawChart(Canvas canvas) {
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(1);
		paint.setTextSize(StringUtils.dipToPxFloat(getContext(), 13.0F));
		paint.setColor(Color.rgb(95, 109, 122));
		// Plot width between the two label margins.
		float xp = chartWidth - labelWidth - percentWidth;
		if(dateLabels != null && dateLabels.length > 1)
		{
			// n labels span n − 1 steps, so the first and last points land on the margins.
			xStep = xp / (dateLabels.length - 1);
		}
		float yp = chartHeight;
		if (xPositions != null && xPositions.length > 1) {
			xPositions[0] = labelWidth;
			xPositions[xPositions.length - 1] = chartWidth - percentWidth;
			// Value to pixel is chartHeight × (1 − (v − min)/delta). With min 9, max 11 and height
			// 200, v 10.5 gives y = 50.
			float y = (values[0] - minValue) / delta;
			yPositions[0] = yp * (1 - y);
			float yTmp = (values[values.length - 1] - minValue) / delta;
			yPositions[yPositions.length - 1] = yp * (1 - yTmp);
			// Each point after the first is one xStep to the right. When values is shorter than
			// dateLabels, the last x keeps the right-edge value set above.
			for (int i = 1; i < values.length; i++) {
				xPositions[i] = xPositions[i - 1] + xStep;
				y = (values[i] - minValue) / delta;
				yPositions[i] = yp * (1 - y);
			}

		}
		
		canvas.save();
		paint.setTextSize(StringUtils.dipToPx(getContext(), 13));
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(0);
		paint.setColor(Color.rgb(26, 54, 91));
		// Nine vertical lines divide the plot width into eight equal parts. Each label's paint
		// settings are applied before its line's because both share one Paint.
		for (int i = 0; i < 9; i++) {
			paint.setColor(Color.rgb(158, 181, 213));
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(0);
			paint.setTextSize(StringUtils.dipToPx(getContext(), 10));
			float x = xp / 8 * i;
			drawTimeLabel(canvas, i, x);
			paint.setTextSize(StringUtils.dipToPx(getContext(), 13));
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(0);
			paint.setColor(Color.rgb(26, 54, 91));
			canvas.drawLine(labelWidth + x, 0, labelWidth + x,
					chartHeight, paint);
		}

		// 画纵坐标的价格刻度
		for (float i = 0; i <= 5; i += 1) {
			float y = yp / 4 * i ;
			// The line at highlightIndex, the current price row, is drawn thicker and lighter.
			if(i == highlightIndex){
				paint.setStrokeWidth(3);
				paint.setColor(Color.rgb(57, 91, 136));
			}else{
				paint.setStrokeWidth(0);
				paint.setColor(Color.rgb(26, 54, 91));
			}
			// When the highlight is on row 0, every line moves down half its stroke width so the
			// thick top line is not cut by the view's edge.
			if(highlightIndex == 0) {
				canvas.drawLine(labelWidth, y + paint.getStrokeWidth()/2, chartWidth - percentWidth, y + paint.getStrokeWidth()/2,paint);	
			}else {
				if(highlightIndex == 5) {
					canvas.drawLine(labelWidth, y - paint.getStrokeWidth(), chartWidth - percentWidth, y - paint.getStrokeWidth(),paint);	
				}else {
					canvas.drawLine(labelWidth, y, chartWidth - percentWidth, y,paint);
				}
			}
		}
		
	
		
		paint.setColor(Color.rgb(26, 54, 91));
		if (xPositions != null && yPositions != null && xPositions.length > 1) {
			buildPricePath(0, 0, 0, 0);
			// Except while one finger is down, the old fill is recycled and rebuilt from the new
			// path. A drag therefore reuses the bitmap, while other redraws refresh it.
			if (cacheBitmap != null && !cacheBitmap.isRecycled()
					&& touchMode != TOUCH_MODE_1_DOWN) {
				cacheBitmap.recycle();
			}
			if (cacheBitmap == null || cacheBitmap.isRecycled()) {
				drawGradientMask(chartWidth, chartHeight, linePath, markerDrawable);
				canvas.drawBitmap(cacheBitmap, 0, 0, paint);
			} else {
				canvas.drawBitmap(cacheBitmap, 0, 0, paint);
			}
		}
		
		paint.setColor(Color.rgb(164, 180, 186));

		paint.setAntiAlias(true);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);

		
		if(xPositions != null && xPositions.length > 1) {
			// The line itself is drawn as separate segments on top of the fill.
			for (int i = 0; i < yPositions.length - 1; i++) {
				paint.setColor(Color.rgb(0, 168, 255));
				canvas.drawLine(xPositions[i], yPositions[i], xPositions[i + 1],  
				yPositions[i + 1], paint);
			}
		}
		
		// 画y坐标刻度价格
		drawPriceLabels(canvas);
		canvas.restore();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Nothing is drawn until setChartData has provided dates and values.
		if (dateLabels != null && values != null) {
			drawChart(canvas);
			// 画选择器
			drawMarkers(canvas);
		}
	}

	private void drawMarkers(Canvas canvas) {
		paint.setStrokeWidth(2);
		paint.setAntiAlias(true);
		// Modes 1 and 3 show one cursor. Mode 4 shows both cursors and a translucent band between
		// them when dragging is set. Mode 5 frees the fill bitmap after drawing, so the next
		// drawChart rebuilds it.
		switch (touchMode) {
		case TOUCH_MODE_1_DOWN:
			drawCursor(canvas, firstPoint);
			break;
		case TOUCH_MODE_1_UP:
			drawCursor(canvas, firstPoint);
			break;
		case TOUCH_MODE_2_DOWN_NOMOVE:
			if (dragging) {
				drawCursor(canvas, firstPoint);
				drawCursor(canvas, secondPoint);
				paint.setColor(Color.rgb(234, 50, 50));
				paint.setAlpha(30);
				if (secondPoint.pointX - firstPoint.pointX > 0) {
					canvas.drawRect(firstPoint.pointX, 0,
							secondPoint.pointX, chartHeight, paint);
				} else {
					canvas.drawRect(secondPoint.pointX, 0,
							firstPoint.pointX, chartHeight, paint);
				}
			} else {
				drawCursor(canvas, firstPoint);
			}
			break;
		case TOUCH_MODE_DISMISS:
			if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
				cacheBitmap.recycle();
				cacheBitmap = null;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Draws a vertical line through the point's x over the plot height and a filled dot of radius
	 * 10 at the snapped value.
	 */
	private void drawCursor(Canvas canvas, TouchPoint2 point) {
		paint.setColor(lineColor);
		canvas.drawLine(point.pointX, 0, point.pointX, chartHeight,
				paint);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(point.pointX, point.pointY, 10, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int pointCount = event.getPointerCount();
		// Gestures with three or more pointers are ignored.
		if (pointCount > 2) {
			return true;
		}

		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			firstPoint.pointX = event.getX(0);
			firstPoint.pointY = event.getY(0);
			// Snaps to the first point within half an xStep. A miss leaves touchMode at 0, so
			// later moves only redraw. xPositions must already exist, so setChartData with dates
			// has to come first.
			for (int i = 0; i < minInt(xPositions.length, yPositions.length); i++) {
				if (Math.abs(xPositions[i] - firstPoint.pointX) < xStep / 2) {
					firstPoint.pointX = xPositions[i];
					firstPoint.pointY = yPositions[i];
					touchMode = TOUCH_MODE_1_DOWN;
					notifySelected(i);
					invalidate();
					break;
				} else {
					touchMode = 0;
				}
			}
			break;
			
		case MotionEvent.ACTION_POINTER_UP:
			if (pointCount > 1) {

			} else {
				touchMode = TOUCH_MODE_1_UP;
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			touchMode = TOUCH_MODE_2_DOWN;
			firstPoint.pointX = event.getX(0);
			firstPoint.pointY = event.getX(0);
			secondPoint.pointX = event.getX(1);
			secondPoint.pointY = event.getX(1);

			break;
			
		case MotionEvent.ACTION_MOVE:
			// Two fingers: both are snapped, and the chart redraws only when both land on data
			// points.
			if (pointCount > 1) {
				firstPoint.pointX = event.getX(0);
				firstPoint.pointY = event.getY(0);
				
				secondPoint.pointX = event.getX(1);
				secondPoint.pointY = event.getY(1);
				
				touchMode = TOUCH_MODE_2_DOWN_NOMOVE;

				snapPoint(firstPoint);
				snapPoint(secondPoint);
				if (secondPoint.valid && firstPoint.valid) {
					invalidate();
				}
			} else {
				// 单点触摸
				if(touchMode == 0) {
					invalidate();
				}else {
					firstPoint.pointX = event.getX(0);
					firstPoint.pointY = event.getY(0);
	
					for (int i = 0; i < minInt(xPositions.length,
							yPositions.length); i++) {
						// The distance is truncated to int before comparing, so with xStep 10 a
						// distance of 5.9 still matches.
						if (((int) Math.abs(firstPoint.pointX - (xPositions[i])) <= (xStep / 2))) {
							touchMode = TOUCH_MODE_1_DOWN;
							firstPoint.pointX = xPositions[i];
							firstPoint.pointY = yPositions[i];
							notifySelected(i);
							invalidate();
							break;
						}else if (i == minInt(xPositions.length,yPositions.length) - 1) {
							if(firstPoint.pointX >= xPositions[i]) {
								firstPoint.pointX = xPositions[i];
								firstPoint.pointY = yPositions[i];
								notifySelected(i);
							}else {
								firstPoint.pointX = xPositions[0];
								firstPoint.pointY = yPositions[0];
								notifySelected(0);
							}
							touchMode = TOUCH_MODE_1_DOWN;
							invalidate();
							break;
						}
					}
				}
			}
			
			break;
			
		case MotionEvent.ACTION_UP:
			// Lifting the finger dismisses the cursors, tells the listener and redraws.
			touchMode = TOUCH_MODE_DISMISS;
			if(archiveListener != null) {
				archiveListener.onTouchCancle(TrendChartView2.this);
			}
			invalidate();
			break;
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

		
	/**
	 * Sets valid and copies the first point within half an xStep; index is updated only for points
	 * that have a date label. valid ends false when nothing matches.
	 */
	private void snapPoint(TouchPoint2 point) {
		for (int i = 0; i < minInt(xPositions.length, yPositions.length); i++) {
			if (((int) Math.abs(point.pointX - (xPositions[i])) <= (xStep / 2))) {
				point.pointX = xPositions[i];
				point.pointY = yPositions[i];
				point.valid = true;
				if (i < dateLabels.length) {
					point.index = i;
				}
				break;
			} else {
				point.valid = false;
			}
		}
	}
	
	/**
	 * The change ratio comes from percents, given in percent and hence divided by 100, when
	 * present; otherwise from values against baseValue. The index must be valid for both
	 * dateLabels and values.
	 */
	private void notifySelected(int index) {
		if (archiveListener != null) {
			double ytd = 0;
			if (percents != null) {
				ytd = (percents[index]) / 100f;
			} else if (index < values.length && baseValue != null) {
				float basePrice = Float.valueOf(baseValue);
				ytd = (values[index] - basePrice) / basePrice;
			}
			archiveListener.onItemSelected(dateLabels[index],FundUtils.formatFixedDouble(4, values[index], true),
					FundUtils.formatPercentValue(ytd, 2), "", "");
		}
	}
	
	private int minInt(int a, int b) {
		return a > b ? b : a;
	}
	/**
	 * Builds cacheBitmap as the gradient drawable clipped to the path. The drawable is rendered
	 * into one full-size bitmap and the path into another as a mask. The drawable is drawn at
	 * alpha 115, then DST_IN keeps it only where the mask is opaque, and both temporaries are
	 * recycled. On OutOfMemoryError the partial cache is dropped and replaced by a blank bitmap of
	 * the same size.
	 */
	private void drawGradientMask(int w, int h, Path path,
			Drawable gradientDrawable) {
		if (path == null || gradientDrawable == null) {
			return;
		}
		try {
			Canvas canvas = new Canvas();

			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setAntiAlias(true);
			cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			canvas.setBitmap(cacheBitmap);
			paint.setFilterBitmap(true);
			paint.setAntiAlias(true);

			Canvas drawableCanvas = new Canvas();
			Paint drawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			drawablePaint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			paint.setAntiAlias(true);
			Bitmap drawableBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			drawableCanvas.setBitmap(drawableBitmap);
			gradientDrawable.setBounds(0, 0, w, h);
			gradientDrawable.draw(drawableCanvas);

			Canvas mCanvas = new Canvas();
			Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			mPaint.setAntiAlias(true);
			paint.setFilterBitmap(true);
			paint.setAntiAlias(true);
			Bitmap mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			mCanvas.setBitmap(mBitmap);
			paint.setAlpha(115);

			mCanvas.drawPath(path, mPaint);
			canvas.drawBitmap(drawableBitmap, 0, 0, paint);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawBitmap(mBitmap, 0, 0, paint);
			paint.setXfermode(null);

			mBitmap.recycle();
			drawableBitmap.recycle();

		} catch (OutOfMemoryError e) {
			if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
				cacheBitmap.recycle();
				cacheBitmap = null;
			}
			cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}

	}
	

}
