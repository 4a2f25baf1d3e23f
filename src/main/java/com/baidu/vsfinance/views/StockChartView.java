/*
 * Draws a fund value line chart with up to three series, a five-line value grid, start and end
 * date labels, an optional buy/sell legend with trade markers, and a touch cursor that snaps to
 * data points. Callers supply lines through setSeries1, setSeries2 and setSeries3 and the scale
 * through setValues, which adjusts the range, fills axisValues and sets leftPadding for later
 * drawing. onDraw runs drawChart (grid, cached gradient fill, lines, y labels), then drawCursor,
 * then drawBuyPoints, all sharing linePaint. onTouchEvent updates touchMode and the two TouchPoint
 * fields, invalidates, and reports snapped indexes through notifyListener.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.BuyPointInfo;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.selection.ItemSelectionListener;
import com.common.util.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

public class StockChartView extends View {

    /**
     * The five grid values from top to bottom, index 0 being maxValue; measureAxisWidths fills it
     * and drawYAxisLabels reads it.
     */
    private float[] axisValues;
    private float maxValue, minValue, lastValue;
    /**
     * valueStep is the gap between grid lines; valueRange is the span mapped onto chartHeight, so
     * a value v lands at chartHeight * (1 - (v - minValue) / valueRange).
     */
    float valueStep, valueRange;
    private String[] xLabels, secondLabels, thirdLabels;
    private float[] series1Values, series1Raw, series1Data, secondValues, thirdValues;
    /**
     * Pixel coordinates, sized by each setter from its label array and filled by drawChart.
     */
    private float[] series1X, series1Y, secondX, secondSeriesY, thirdSeriesX, thirdSeriesY;
    private float xStep, secondXStep, thirdXStep;
    private float labelStartX;
    private String[] jzTexts;
    private List<BuyPointInfo> buyPoints;
    Paint linePaint = new Paint();
    /**
     * Gradient fill clipped to the area under series 1; reused across redraws only while touchMode
     * is 1.
     */
    private Bitmap cacheBitmap;
    private Path fillPath;
    /**
     * A follows the first finger; B is used only for the second finger of a two-finger gesture.
     */
    TouchPoint touchPointA = new TouchPoint(this);
    TouchPoint touchPointB = new TouchPoint(this);
    Paint fillPaint = new Paint();
    Paint textPaint = new Paint();
    long startTime = 0L;
    long endTime = 0L;
    boolean timerRunning = false;
    private float leftPadding;
    /**
     * 0 no point hit, 1 single finger tracking, 2 second finger down, 3 a finger lifted, 4
     * two-finger move, 5 gesture ended.
     */
    private int touchMode;
    private ItemSelectionListener listener;
    private boolean pinching = false;
    private boolean showBuy = false;
    
    private int axisColor = Color.rgb(158, 181, 213);
    private int buyColor = Color.RED;
    private int sellColor = Color.rgb(43, 149, 223);
    private int crossColor = Color.parseColor("#18253f");
    /**
     * Both fixed at construction; chartHeight covers only the plot, not the label strip below it.
     */
    private int viewWidth;
    private int chartHeight;
    private Drawable overlayDrawable;
    /**
     * 2 measures axis labels with two decimals; any other value measures with four.
     */
    private int precisionMode=1;
    /**
     * Set by every setSeries call; switches axis labels to value / 100 followed by a percent sign.
     */
    private boolean percentMode=false;

    public StockChartView(Context context, int width, int height) {
        super(context);
        overlayDrawable = this.getContext().getResources().getDrawable(R.drawable.curve_fill);
        this.viewWidth = width;
        this.chartHeight = height;
        // The extra 25 dp below the plot holds the date labels and the buy/sell legend.
        this.measuredHeight = StringUtils.dipToPx(getContext(), 25) + height;
    }
    
    public void setPrecision(int mode){
    	this.precisionMode = mode;
    }
    
    public void setJz(String[] jz){
    	this.jzTexts=jz;
    }
    
    public void setShowBuyInfo(boolean showBuy){
    	this.showBuy=showBuy;
    }
    
    public void setArchiveListener(ItemSelectionListener listener){
    	this.listener=listener;
    }
    
    public void setBuyInfoList(List<BuyPointInfo> list){
    	this.buyPoints=list;
    }

    /**
     * updateLayout reads percentMode, which the setSeries methods set, so calling this after them
     * makes the padding match the label style; the valueRange set here is replaced by updateScale.
     */
    public void setValues(float max, float min, float last) {
        maxValue = max;
        minValue = min;
        lastValue = last;
        valueRange = maxValue - minValue;
        updateLayout();
    }
    
    // Widens the range so that the last value falls on one of the horizontal grid lines.
    private void updateScale() {
    	// Last at or above the top, e.g. max 10, min 0, last 10: min becomes -1.25, step 2.8125,
    	// max stays 10, so last is the top line.
    	if(lastValue >= maxValue){
    		minValue = minValue - Math.abs(lastValue-minValue)/8;
    		valueStep = Math.abs(minValue-lastValue)/4;
    		maxValue = lastValue;
    	}else if(lastValue <= minValue){
    		// Mirror case: last becomes the bottom line and the top is raised by an eighth of the
    		// span; max 10, min 0, last 0 gives max 11.25, step 2.8125.
    		maxValue = maxValue + Math.abs(maxValue-lastValue)/8;
    		valueStep = Math.abs(maxValue-lastValue)/4;
    		minValue = lastValue;
    	}else if(Math.abs(maxValue-lastValue)/Math.abs(minValue-lastValue) < 1.0f/3){
    		valueStep = Math.abs(minValue-lastValue)/3;
    		maxValue = lastValue + valueStep;
    	}else if(Math.abs(maxValue-lastValue)/Math.abs(minValue-lastValue) <= 1.0f && 
    			 Math.abs(maxValue-lastValue)/Math.abs(minValue-lastValue) >= 1.0f/3){
    		// A ratio of exactly 1 lands here. Max 10, min 0, last 6: ratio 0.667, step 3, max 12,
    		// grid 12, 9, 6, 3, 0, last on the middle line.
    		valueStep = Math.abs(minValue-lastValue)/2;
    		maxValue = lastValue + valueStep*2;
    	}else if(Math.abs(maxValue-lastValue)/Math.abs(minValue-lastValue) > 1.0f &&
    			 Math.abs(maxValue-lastValue)/Math.abs(minValue-lastValue) < 3.0f){
    		// Max 10, min 0, last 4: ratio 1.5, step 3, min -2, grid 10, 7, 4, 1, -2.
    		valueStep = Math.abs(maxValue-lastValue)/2;
    		minValue = lastValue - valueStep*2;
    	}else if(Math.abs(maxValue-lastValue)/Math.abs(minValue-lastValue) >= 3.0f){
    		valueStep = Math.abs(maxValue-lastValue)/3;
    		minValue = lastValue - valueStep;
    	}
    	// Recomputed because each branch moved maxValue or minValue.
    	valueRange = maxValue - minValue;
    }

    private void updateLayout() {
    	// Same 10 dp size drawYAxisLabels draws with, so the measured widths match the drawn text.
    	this.linePaint.setTextSize(StringUtils.dipToPx(getContext(), 10));
        // A fresh array that measureAxisWidths fills as a side effect, so it has to follow
        // updateScale.
        axisValues = new float[5];
        updateScale();
        float[] axisWidths = measureAxisWidths(this.linePaint);
        // Padding is the widest grid label plus 10 dp in percent mode or 15 dp otherwise, leaving
        // room for labels drawn starting at x = 10 dp.
        if(this.percentMode){
        	leftPadding = maxOf(axisWidths) + StringUtils.dipToPx(getContext(), 10);
        }else{
        	leftPadding = maxOf(axisWidths) + StringUtils.dipToPx(getContext(), 15);
        }
        labelStartX = leftPadding;
    }

    private float maxOf(float[] floats) {
        // Seeded from element 0 rather than compared with 0; an empty array returns 0.
        float max = 0;
        for (int index = 0; index < floats.length; index++) {
            if (index == 0) {
                max = floats[index];
            } else if (max < floats[index]) {
                max = floats[index];
            }
        }
        return max;
    }

    private float[] measureAxisWidths(Paint paint) {
        float[] textWidths = new float[5];
        DecimalFormat fmt;
        // drawYAxisLabels always formats percent labels with two decimals, so outside mode 2 this
        // measures a wider label than is drawn.
        if(this.precisionMode==2){
        	fmt = new DecimalFormat("0.00");
        }else{
        	fmt = new DecimalFormat("0.0000");
        }
        
        for (int index = 0; index < axisValues.length; index++) {
            // Writes the grid values themselves here: index 0 is maxValue, index 4 is maxValue - 4
            // * valueStep.
            axisValues[index] = maxValue - valueStep * index;
            if(this.percentMode){
            	// For example 1234.5 in four-decimal mode measures the text 12.3450%.
            	textWidths[index] = paint.measureText(fmt.format(axisValues[index]/100) + "%");
            }else{
            	textWidths[index] = paint.measureText(String.valueOf(FundUtils.formatFixedDouble(2, axisValues[index], true)));
            }
        }
        return textWidths;
    }

    /**
     * Coordinate arrays are sized from labels while drawChart indexes them by positions in yAxis,
     * so the two are expected to have equal lengths; null labels keep the previous arrays. With
     * layout true the view re-measures and redraws later, by which time percentMode is already
     * stored.
     */
    public void setSeries1(String dataType, String[] labels, float[] yAxis, float[] rawYAxis, boolean percnt, boolean layout) {
        xLabels = labels;
        series1Values = yAxis;
        series1Raw = rawYAxis;
        series1Data = yAxis;
        if (labels != null) {
            series1X = new float[labels.length];
            series1Y = new float[labels.length];
        }
        if (layout) {
            this.requestLayout();
            this.invalidate();
        }
        this.percentMode = percnt;
    }

    /**
     * Unlike the other two setters it neither requests layout nor invalidates, so the line shows
     * on the next redraw triggered elsewhere.
     */
    public void setSeries2(String dataType, String[] labels, float[] yAxis, boolean percnt, boolean layout) {
    	secondLabels = labels;
        secondValues = yAxis;

        if (labels != null) {
            secondX = new float[labels.length];
            secondSeriesY = new float[labels.length];
        }
        this.percentMode = percnt;
    }

    public void setSeries3(String dataType, String[] labels, float[] yAxis, boolean percnt, boolean layout) {
    	 this.thirdLabels = labels;
    	 this.thirdValues = yAxis;
        if (labels != null) {
            thirdSeriesX = new float[labels.length];
            thirdSeriesY = new float[labels.length];
        }
        if (layout) {
            this.requestLayout();
            this.invalidate();
        }
        this.percentMode = percnt;
    }

    /**
     * Builds a closed outline of the area under series 1: from the chart bottom up to the first
     * point, along every point, down at the last x and back; createFadeBitmap uses it as a mask.
     * Needs series1X and series1Y filled, which drawChart does first.
     */
    private void buildCurvePath(int highColor, int mediumColor, int lowColor, int fillColor) {
        if (fillPath == null) {
            fillPath = new Path();
        }
        // One Path is reused across draws; reset drops the previous outline.
        fillPath.reset();

        float preX = series1X[0];
        float preY = series1Y[0];
        
        fillPath.moveTo(series1X[0], chartHeight);
        fillPath.lineTo(series1X[0], series1Y[0]);
        
        for (int index = 1; index < series1X.length; index++) {
            fillPath.lineTo(series1X[index], series1Y[index]);
            preX = series1X[index];
            preY = series1Y[index];
        }
        
        fillPath.lineTo(preX, preY);
        fillPath.lineTo(series1X[series1X.length - 1], chartHeight);
        fillPath.close();
    }

    private int measuredHeight;

    /**
     * Ignores the parent's measure specs and reports the constructor width and the chart height
     * plus the 25 dp label strip.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(viewWidth, measuredHeight);
    }

    /**
     * Approximates line height as the text size plus 2 px.
     */
    private int getTextHeight(Paint paint) {
        return (int) paint.getTextSize() + 2;
    }

    /**
     * Replaces valueRange directly, changing the vertical scale of the next draw until setValues
     * recomputes it.
     */
    public void setDelata(float delata) {
        this.valueRange = delata;
    }

    /**
     * Draws the five grid values in the left padding at x = 10 dp, one per horizontal grid line,
     * from axisValues filled by setValues.
     */
    private void drawYAxisLabels(Canvas canvas) {
        this.linePaint.setColor(Color.rgb(158, 181, 213));
        this.linePaint.setStyle(Style.FILL);
        this.linePaint.setStrokeWidth(0);
        this.linePaint.setTextSize(StringUtils.dipToPx(getContext(), 10));
        DecimalFormat fmt = new DecimalFormat("0.00");
        for (int index = 0; index < 5; index++) {
        	String rateLabel = fmt.format(axisValues[index]/100) + "%";
        	String valueLabel;
        	if(this.percentMode){
        		valueLabel = fmt.format(axisValues[index]/100) + "%";
        	}else{
        		valueLabel = String.valueOf(FundUtils.formatFixedDouble(2, axisValues[index], true));
        	}
            float width = this.linePaint.measureText(valueLabel);
            // The top label's baseline sits one text height down so it stays inside the view, the
            // bottom one sits on the last grid line, and the middle ones drop half a text height
            // to centre on their line; chartHeight / 4 is integer division, so 202 gives rows 50
            // px apart.
            if (index == 0) {
                canvas.drawText(valueLabel, StringUtils.dipToPx(getContext(), 10), getTextHeight(this.linePaint) - 2, this.linePaint);
            } else if (index == 4) {
                canvas.drawText(valueLabel, StringUtils.dipToPx(getContext(), 10), (this.chartHeight / 4) * index, this.linePaint);
            }else{
                canvas.drawText(valueLabel, StringUtils.dipToPx(getContext(), 10), (this.chartHeight / 4) * index + getTextHeight(this.linePaint)/2, this.linePaint);
            }
        }
    }

    /**
     * Computes pixel positions for every series, then paints grid, fill, lines and y labels in
     * that order so later layers sit on top.
     */
    private void drawChart(Canvas canvas) {
        float height = this.chartHeight;
        this.linePaint.setStyle(Style.FILL);
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStrokeCap(Cap.ROUND);
        this.linePaint.setStrokeWidth(1f);
        
        this.linePaint.setTextSize(StringUtils.dipToPx(getContext(), 13f));
        this.linePaint.setColor(Color.rgb(95, 109, 122));
        // Plot width between the left padding and a 5 dp right margin; with width 400, padding 60
        // and 5 dp as 10 px it is 330, so 12 labels give xStep 30.
        float realWidth = viewWidth - leftPadding - StringUtils.dipToPx(getContext(), 5);
        if (this.xLabels != null && xLabels.length > 1) {
            this.xStep = realWidth / (this.xLabels.length - 1);
        }
        
        if(this.secondLabels != null && this.secondLabels.length > 1){
        	this.secondXStep = realWidth/(this.secondLabels.length-1);
        }
        
        if(this.thirdLabels != null && this.thirdLabels.length > 1){
        	this.thirdXStep = realWidth/(this.thirdLabels.length-1);
        }
        

        
        if (series1X != null && series1X.length > 1) {
        	// Ends are pinned to the plot edges and only interior points accumulate xStep, so the
        	// last point lands exactly on the right edge despite float error. y maps maxValue to 0
        	// and minValue to height: height 200, min 0, range 12, value 9 gives 50.
        	this.series1X[0] = leftPadding;
        	this.series1X[this.series1X.length-1] = viewWidth - StringUtils.dipToPx(getContext(), 5);
        	this.series1Y[0] = height * (1f - (this.series1Values[0] - minValue) / valueRange);
        	this.series1Y[this.series1Y.length-1] = height *(1f - (this.series1Values[this.series1Values.length-1] - minValue) / valueRange);
            for (int index = 1; index < this.series1Values.length-1; index++) {
            	this.series1X[index] = this.series1X[index-1] + xStep;
                this.series1Y[index] = height * (1f - (this.series1Values[index] - minValue) / valueRange);
            }
            // Series 2 and 3 are placed only when series 1 has at least two points, and on the
            // same value scale, so all lines share the grid.
            if(this.secondX != null && this.secondX.length > 1){
            	this.secondX[0] = leftPadding;
            	this.secondX[this.secondX.length-1] = viewWidth - StringUtils.dipToPx(getContext(), 5);
            	this.secondSeriesY[0] = height * (1f - (this.secondValues[0] - minValue) / valueRange);
            	this.secondSeriesY[this.secondSeriesY.length-1] = height *(1f - (this.secondValues[this.secondValues.length-1] - minValue) / valueRange);
                for(int j=1;j<this.secondValues.length-1;j++){
                	this.secondX[j]=this.secondX[j-1] + secondXStep;
                	this.secondSeriesY[j] = height *(1f - (this.secondValues[j] - minValue) / valueRange);
                }
            }
            // With a single value the first and last assignments hit the same index.
            if(this.thirdSeriesX != null && this.thirdSeriesX.length >= 1){
            	this.thirdSeriesX[0] = leftPadding;
            	this.thirdSeriesX[this.thirdSeriesX.length-1] = viewWidth - StringUtils.dipToPx(getContext(), 5);
            	this.thirdSeriesY[0] = height *(1f - (this.thirdValues[0] - minValue) / valueRange);
            	this.thirdSeriesY[this.thirdSeriesY.length-1] = height *(1f - (this.thirdValues[this.thirdValues.length-1] - minValue) / valueRange);
                for(int k=1;k<this.thirdValues.length-1;k++){
                	this.thirdSeriesX[k]=this.thirdSeriesX[k-1] + thirdXStep;
                	this.thirdSeriesY[k] = height *(1f - (this.thirdValues[k] - minValue) / valueRange);
                }
            }
        }
        
        canvas.save();
        
        
        this.linePaint.setTextSize(StringUtils.dipToPx(getContext(), 13));
        this.linePaint.setStyle(Style.FILL);
        this.linePaint.setStrokeWidth(0);
        this.linePaint.setColor(Color.rgb(32, 52, 89));
        // Five horizontal lines split the height into quarters, one per axisValues entry.
        for(int l=0;l<5;l++){
        	float y1=(height/4)*l;
        	canvas.drawLine(leftPadding, y1, viewWidth - StringUtils.dipToPx(getContext(), 5), y1, this.linePaint);
        }
        // Nine vertical lines split the plot width into eighths; only the outermost two get date
        // labels.
        for(int i=0;i<9;i++){
        	float x1=((viewWidth - StringUtils.dipToPx(getContext(), 5)-leftPadding)/8)*i;
        	if(i==0 || i==8){
        		drawXAxisLabel(canvas, i, x1);
        	}
        	canvas.drawLine(leftPadding+x1, 0, leftPadding+x1, chartHeight, this.linePaint);
        }
        
        if (series1X != null && series1Y != null && series1X.length > 1) {
            buildCurvePath(0, 0, 0, 0);
            // In touchMode 1 a finger is tracking a point, so the existing fill is kept instead of
            // rebuilt on every move; in any other mode it is recycled and recreated from the
            // current path.
            if (this.cacheBitmap != null && !this.cacheBitmap.isRecycled() && touchMode !=1) {
                this.cacheBitmap.recycle();
            }
            if (this.cacheBitmap == null || this.cacheBitmap.isRecycled()) {
            	createFadeBitmap(viewWidth, chartHeight, fillPath, overlayDrawable);
                canvas.drawBitmap(this.cacheBitmap, 0, 0, this.linePaint);
            }else{
            	canvas.drawBitmap(this.cacheBitmap, 0, 0, this.linePaint);
            }
            canvas.drawBitmap(this.cacheBitmap, 0, 0, this.linePaint);
        }
        
        this.linePaint.setColor(Color.rgb(164, 180, 186));
        this.linePaint.setAntiAlias(true);
        this.linePaint.setStyle(Style.STROKE);
        this.linePaint.setStrokeWidth(2);
        // Each series is drawn as straight segments between consecutive points: series 1 in blue,
        // series 2 brown, series 3 green.
        if(series1X != null && series1X.length > 1){
        	for(int k=0;k<series1Y.length-1;k++){
        		this.linePaint.setColor(Color.rgb(0, 168, 255));
        		canvas.drawLine(series1X[k], series1Y[k], series1X[k+1], series1Y[k+1], linePaint);
        	}
        }
        
        if(secondX != null && secondX.length > 1){
        	this.linePaint.setColor(Color.rgb(142, 52, 26));
        	for(int i=0;i<secondX.length-1;i++){
        		canvas.drawLine(secondX[i], secondSeriesY[i], secondX[i+1], secondSeriesY[i+1], linePaint);
        	}
        }
        if(thirdSeriesX != null && thirdSeriesX.length > 1){
        	this.linePaint.setColor(Color.rgb(41, 106, 28));
        	for(int i=0;i<thirdSeriesX.length-1;i++){
        		canvas.drawLine(thirdSeriesX[i], thirdSeriesY[i], thirdSeriesX[i+1], thirdSeriesY[i+1], linePaint);
        	}
        }
        
        // Drawn after the fill and lines so the labels are not covered.
        drawYAxisLabels(canvas);
        
        canvas.restore();
    }
    
    /**
     * For i 0 draws the first date centred under the left edge followed by the buy/sell legend;
     * for i 8 draws the last date right-aligned to the right edge; other values draw an empty
     * string.
     */
    private void drawXAxisLabel(Canvas canvas,int i,float x1){
    	if(this.xLabels != null && this.xLabels.length > 1){
	    	this.linePaint.setColor(this.axisColor);
	        this.linePaint.setStyle(Style.FILL);
	        this.linePaint.setStrokeWidth(0);
	        this.linePaint.setTextSize(StringUtils.dipToPx(getContext(), 10));
	        String label=null;
	        boolean drawSellAndBuy=true;
	        boolean reverseOffset=true;
	        switch (i) {
			case 0:
				label=this.xLabels[0];
				drawSellAndBuy=true;
				reverseOffset=false;
				break;
			case 8:
				label=this.xLabels[this.xLabels.length-1];
				drawSellAndBuy=false;
				reverseOffset=true;
				break;
			default:
				label="";
				drawSellAndBuy=false;
				reverseOffset=false;
				break;
			}
	        float width = this.linePaint.measureText(label);
	        if(reverseOffset){
	        	// The baseline sits 5 dp plus a text height below the plot, inside the strip
	        	// reserved in the constructor.
	        	canvas.drawText(label,this.labelStartX + x1 - width,StringUtils.dipToPx(getContext(), 5)+this.chartHeight+getTextHeight(this.linePaint),this.linePaint);
	        }else{
	        	canvas.drawText(label,this.labelStartX + x1 - width/2,StringUtils.dipToPx(getContext(), 5)+this.chartHeight+getTextHeight(this.linePaint),this.linePaint);
	        }
	        if(drawSellAndBuy){
	        	drawBuyAndSellButtons(canvas,this.labelStartX + x1+width,this.chartHeight+getTextHeight(this.linePaint));
	        }
	        
	        // Restores the grid line paint because drawChart draws a vertical grid line with
	        // linePaint right after this call.
	        this.linePaint.setTextSize(StringUtils.dipToPx(getContext(), 13));
	        this.linePaint.setStyle(Style.FILL);
	        this.linePaint.setStrokeWidth(0);
	        this.linePaint.setColor(Color.rgb(32, 52, 89));
    	}
    }
    

    /**
     * Legend only when showBuy is set: a buyColor dot 20 dp after x with its label, then a
     * sellColor dot placed past that label plus 30 dp; the colours match the markers from
     * drawBuyPoints.
     */
    private void drawBuyAndSellButtons(Canvas canvas,float x,float y) {
    	if(showBuy){
	    	 this.linePaint.setTextSize(StringUtils.dipToPx(getContext(), 12));
	         float buyCircle=x+StringUtils.dipToPx(getContext(), 20);
	         this.linePaint.setColor(this.buyColor);
	         canvas.drawCircle(buyCircle, y, 10, this.linePaint);
	         canvas.drawText("买入", buyCircle + StringUtils.dipToPx(getContext(), 10), y + StringUtils.dipToPx(getContext(), 5), this.linePaint);
	         
	         float buyStringWidth=this.linePaint.measureText("买入");
	         float sellCircle=buyCircle+StringUtils.dipToPx(getContext(), 10)+buyStringWidth+StringUtils.dipToPx(getContext(), 20);
	         this.linePaint.setColor(this.sellColor);
	         canvas.drawCircle(sellCircle,y,10,linePaint);
	         canvas.drawText("卖出", sellCircle + StringUtils.dipToPx(getContext(), 10), y + StringUtils.dipToPx(getContext(), 5), this.linePaint);
    	}
	}
    
    /**
     * Circles each buy point's index on series 1, in sellColor when status is 1 and buyColor
     * otherwise; indexes at or past the last point are skipped.
     */
    private void drawBuyPoints(Canvas canvas){
    	if(this.showBuy){
	    	if(this.series1X != null && this.buyPoints != null){
	    		for(int i=0;i<buyPoints.size();i++){
	    			if(buyPoints.get(i).getIndex()<this.series1X.length-1){
	    				int position=buyPoints.get(i).getIndex();
	    				if(buyPoints.get(i).getStatus()==1){
	    					this.linePaint.setColor(this.sellColor);
	    				}else{
	    					this.linePaint.setColor(this.buyColor);
	    				}
	    				
	    				canvas.drawCircle(this.series1X[position],this.series1Y[position],10,this.linePaint);
	    			}
	    		}
	    	}
    	}
    }

    /**
     * A vertical line through the point in sellColor, then a 10 px circle stroked in sellColor and
     * filled with crossColor.
     */
    private void drawTouchPoint(Canvas canvas, TouchPoint pointInfo) {
        this.linePaint.setColor(this.sellColor);
        canvas.drawLine(pointInfo.posX, 0, pointInfo.posX, chartHeight, linePaint);
        this.linePaint.setStyle(Style.STROKE);
        canvas.drawCircle(pointInfo.posX, pointInfo.posY, 10, this.linePaint);
        this.linePaint.setStyle(Style.FILL);
        this.linePaint.setColor(this.crossColor);
        canvas.drawCircle(pointInfo.posX, pointInfo.posY, 10, this.linePaint);
    }

    private void drawCursor(Canvas canvas) {
        this.linePaint.setStrokeWidth(2f);
        this.linePaint.setAntiAlias(true);

        // Modes 1 and 3 show marker A; mode 4 shows both markers and a translucent band between
        // them only while pinching; other modes draw nothing.
        switch (touchMode) {
        case 1:
            drawTouchPoint(canvas, touchPointA);
            break;
        case 3:
            drawTouchPoint(canvas, touchPointA);
            break;
        case 4:
            if (pinching) {
                drawTouchPoint(canvas, touchPointA);
                drawTouchPoint(canvas, touchPointB);
                this.linePaint.setColor(Color.rgb(234, 50, 50));
                // Alpha is set after setColor, which replaces the alpha along with the colour.
                this.linePaint.setAlpha(30);
                if (touchPointB.posX - touchPointA.posX > 0) {
                    canvas.drawRect(touchPointA.posX, 0, touchPointB.posX, this.chartHeight, this.linePaint);
                } else {
                    canvas.drawRect(touchPointB.posX, 0, touchPointA.posX, this.chartHeight, this.linePaint);
                }
            } else {
                drawTouchPoint(canvas, touchPointA);
            }

            break;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until series 1 labels and values exist; markers are painted after the
        // chart so they stay on top.
        if (this.xLabels != null && this.series1Values != null) {
            drawChart(canvas);
            drawCursor(canvas);
            drawBuyPoints(canvas);
        }
    }
    
    

    /**
     * Frees the cached fill; the next drawChart finds it null and recreates it.
     */
    public void releaseBitmap(){
    	if(this.cacheBitmap != null && !this.cacheBitmap.isRecycled()){
    		this.cacheBitmap.recycle();
    		this.cacheBitmap=null;
    	}
    }
    

	// Masks the overlay drawable with the area under the curve.
	private void createFadeBitmap(int width, int height, Path fillPath,Drawable faddingDrawable) {
		// Without a path or drawable no bitmap is created.
		if (fillPath == null || faddingDrawable == null) {
			return;
		}
		Canvas mOverlayCanvas = new Canvas();
		Paint mOverlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mOverlayPaint.setAntiAlias(true);
		this.cacheBitmap = Bitmap.createBitmap(width, height,Config.ARGB_8888);
		mOverlayCanvas.setBitmap(this.cacheBitmap);
		mOverlayPaint.setFilterBitmap(true);
		mOverlayPaint.setAntiAlias(true);
		
		Canvas bitmapCanvas = new Canvas();
		Paint mDrawablePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mDrawablePaint.setAntiAlias(true);
		mOverlayPaint.setFilterBitmap(true);
		mOverlayPaint.setAntiAlias(true);
		// The overlay drawable is stretched across the whole chart into a scratch bitmap.
		Bitmap tmpBitmap = Bitmap.createBitmap(width, height, Config.ARGB_8888);
		bitmapCanvas.setBitmap(tmpBitmap);
		
		faddingDrawable.setBounds(0, 0, width, height);
		faddingDrawable.draw(bitmapCanvas);

		Canvas bottomCanvas=new Canvas();
		Paint bottomPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		bottomPaint.setAntiAlias(true);
		mOverlayPaint.setFilterBitmap(true);
		mOverlayPaint.setAntiAlias(true);
		Bitmap bottomBitmap=Bitmap.createBitmap(width, height, Config.ARGB_8888);
		bottomCanvas.setBitmap(bottomBitmap);
		// This alpha of 115 stays on mOverlayPaint for both bitmap draws below.
		mOverlayPaint.setAlpha(115);
		// Filling the path with a default paint gives a mask that is opaque under the curve and
		// transparent above it.
		bottomCanvas.drawPath(fillPath, bottomPaint);
		
		mOverlayCanvas.drawBitmap(tmpBitmap, 0, 0, mOverlayPaint);
		// DST_IN keeps the drawn overlay only where the mask has alpha, so the gradient remains
		// just under the curve.
		mOverlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		mOverlayCanvas.drawBitmap(bottomBitmap, 0, 0, mOverlayPaint);
		mOverlayPaint.setXfermode(null);
		// Only cacheBitmap is kept; the two scratch bitmaps are released.
		bottomBitmap.recycle();
		tmpBitmap.recycle();
	}

    /**
     * Needs series1X set before any touch, since the snapping branches loop over it. A finger
     * snaps to the first point whose x is within xStep / 2; the distance is truncated to int
     * first, so with xStep 30 a touch 15.8 px away still snaps.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = event.getPointerCount();
        // Gestures with more than two fingers are consumed and ignored.
        if (count > 2) {
            return true;
        }
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            touchPointA.posX = event.getX(0);
            touchPointA.posY = event.getY(0);
            // If no point matches, touchMode stays 0, which later single-finger moves treat as no
            // tracking.
            for (int i = 0; i < series1X.length; i++) {
                if ((int) Math.abs(touchPointA.posX - series1X[i]) <= xStep / 2) {
                    touchPointA.posX = series1X[i];
                    touchPointA.posY = series1Y[i];
                    touchMode = 1;
                    notifyListener(i);
                    invalidate();
                    break;
                } else {
                    touchMode = 0;
                }
            }
            break;
        case MotionEvent.ACTION_MOVE:
            if (count > 2) {
                return true;
            }
            // Two fingers: each is snapped separately, the view redraws only when both hit a
            // point, and pointIndex is stored only for indexes within xLabels.
            if (count > 1) {
                touchPointA.posX = event.getX(0);
                touchPointA.posY = event.getY(0);
                touchPointB.posX = event.getX(1);
                touchPointB.posY = event.getY(1);

                touchMode = 4;

                for (int i = 0; i < series1X.length; i++) {
                    if ((int) Math.abs(touchPointA.posX - series1X[i]) <= xStep / 2) {
                        touchPointA.posX = series1X[i];
                        touchPointA.posY = series1Y[i];
                        touchPointA.selected = true;
                        if (i < this.xLabels.length) {
                            touchPointA.pointIndex = i;
                        }
                        break;
                    } else {
                        touchPointA.selected = false;
                    }
                }
                for (int i = 0; i < series1X.length; i++) {
                    if ((int) Math.abs(touchPointB.posX - series1X[i]) <= xStep / 2) {
                        touchPointB.posX = series1X[i];
                        touchPointB.posY = series1Y[i];
                        touchPointB.selected = true;
                        if (i < this.xLabels.length) {
                            touchPointB.pointIndex = i;
                        }
                        break;
                    } else {
                        touchPointB.selected = false;
                    }
                }

                if (touchPointB.selected && touchPointA.selected) {
                    invalidate();
                }
                break;
            } else {
                // A gesture that started away from the data just redraws without a marker.
                if (touchMode == 0) {
                    invalidate();
                    break;
                }
                touchPointA.posX = event.getX(0);
                touchPointA.posY = event.getY(0);
                // If the finger is off every point, posX keeps the raw position but nothing is
                // redrawn, so the last snapped marker stays on screen.
                for (int i = 0; i < series1X.length; i++) {
                    if ((int) Math.abs(touchPointA.posX - series1X[i]) <= xStep / 2) {
                        touchMode = 1;
                        touchPointA.posX = series1X[i];
                        touchPointA.posY = series1Y[i];
                        invalidate();
                        notifyListener(i);
                        break;
                    }
                }
            }

            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            if (count > 2) {
                break;
            }
            // Second finger down: both points are seeded from raw positions and mode 2 hides
            // markers until the next move.
            touchMode = 2;
            touchPointA.posX = event.getX(0);
            touchPointA.posY = event.getX(0);
            touchPointB.posX = event.getX(1);
            touchPointB.posY = event.getX(1);
            break;
        case MotionEvent.ACTION_POINTER_UP:
            if (event.getActionIndex() > 1) {
                break;
            }
            // Lifting pointer 0 or 1 drops to mode 3, which drawCursor renders as marker A alone.
            touchMode = 3;
            break;
        case MotionEvent.ACTION_UP:
            // Mode 5 hides the marker on the next draw and, differing from 1, makes drawChart
            // rebuild the fill bitmap.
            touchMode = 5;
            if (listener != null) {
                listener.onTouchCancle(this);
            }
            invalidate();
            break;
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }
    
    /**
     * Reports the label, jz text, percent value and any buy and sell amounts for a data index;
     * does nothing without a listener.
     */
    private void notifyListener(int index){
		if (this.listener != null) {
			String buy = "";
			String sell = "";
			if (this.buyPoints != null) {
				// Assumes buyPoints is ordered by ascending index: the scan stops at the first
				// larger index, and with duplicate indexes the last match wins.
				for (int z = 0; z < this.buyPoints.size(); z++) {
					if (index == this.buyPoints.get(z).getIndex()) {
						buy = this.buyPoints.get(z).getBuy();
						sell = this.buyPoints.get(z).getSell();
						continue;
					} else if (index < this.buyPoints.get(z).getIndex()) {
						break;
					}
				}
			}
			if (!StringUtils.isEmpty(buy)) {
				// Amounts get their buy or sell prefix and currency suffix only when non-empty.
				buy = "买入：" + buy + " 元";
			}
			if (!StringUtils.isEmpty(sell)) {
				sell = "卖出：" + sell + " 元";
			}
			String jzValueText = "";
			// jzTexts may be shorter than the series; indexes past its end give an empty string.
			if (jzTexts != null && index < this.jzTexts.length) {
				jzValueText = this.jzTexts[index];
			}
			// The percent comes from series1Raw / 100 when raw values exist, otherwise from
			// series1Values / 10000; a raw 1.5 is passed as 0.015.
			if (this.series1Raw != null) {
				listener.onItemSelected(xLabels[index], jzValueText,
						FundUtils.formatPercentValue(this.series1Raw[index] / 100, 2), buy, sell);
			} else {
				listener.onItemSelected(xLabels[index], jzValueText,
						FundUtils.formatPercentValue(this.series1Values[index] / 10000, 2), buy, sell);
			}
		}
    }
}
