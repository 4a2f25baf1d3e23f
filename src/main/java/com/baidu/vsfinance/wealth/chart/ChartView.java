/*
 * Draws a line chart whose Y axis shows values as percentages over five horizontal grid lines. The
 * constructor fixes the plot size. setRangeAndTarget stores the value range and a target, then
 * computeLayout widens the range so the target falls on a grid line and measures the Y labels to
 * set the left padding. setChartData supplies the X labels and the first series. onDraw does
 * nothing until both are set; then drawChart maps values to pixel points and draws the grid, X
 * labels, a filled area under the first series, the series lines and the Y labels. axisValues is
 * only created in computeLayout, so setRangeAndTarget has to run before the first draw.
 */
package com.baidu.vsfinance.wealth.chart;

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

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

import java.text.DecimalFormat;

/**
 * 折线图控件，Y轴按百分比显示数值
 */
public class ChartView extends View {
    /**绘制的背景跟区域渐变*/
    private Path areaPath;

    /**
     * Recreated on every draw by renderFillBitmap; holds fillDrawable cut to the shape of
     * areaPath.
     */
    private Bitmap areaBitmap;

    /**
     * Loaded in the constructor, stretched over the whole plot and then masked to the area under
     * the first series.
     */
    private Drawable fillDrawable;

    /**整个控件的宽度和高度*/
    private int plotWidth = 0;
    /**
     * Height of the plot in px; a value equal to maxValue maps to y 0 and minValue maps to
     * plotHeight.
     */
    private int plotHeight;
    /**
     * plotHeight plus 25dp kept below the plot for the X labels.
     */
    private int viewHeight;
    /**
     * 25dp; subtracted from the given width to get plotWidth and added back in onMeasure, so the
     * measured width is the width passed to the constructor.
     */
    private int basePadding = 0;


    /**
     * The y axis values.
     */
    private float[] axisValues;
    /**
     * After computeLayout these hold the values of the top and bottom grid lines, not the values
     * passed in.
     */
    private float maxValue;
    private float minValue;
    /**网格分割线的颜色*/
    private int gridColor = Color.parseColor("#e6e6e6");
    /**y轴的值域区间*/
    float valueRange;

    /**
     * Value that animateRange places exactly on one grid line.
     */
    private float target;

    /**
     * Widest Y label plus 11dp; the grid, points and fill start at this X.
     */
    private float leftPadding;

    /**
     * Equal to leftPadding; X labels are centred at labelBaseX plus the grid line offset.
     */
    private float labelBaseX;

    /**
     * Right edge of the last X label drawn in the current pass; a label whose left edge is not
     * past it is skipped.
     */
    private float lastLabelRight;

    /**
     * Shared by every drawing step, and each step resets style, colour and text size first, so the
     * order of those calls matters.
     */
    Paint paint = new Paint();

    ChartAnimator startIndicator = new ChartAnimator(this);
    ChartAnimator endIndicator = new ChartAnimator(this);

    /**
     * 第一条线的小点
     */
    private float[] pointsX1;
    private float[] pointsY1;
    /**
     * 第二条线的小点
     */
    private float[] pointsX2;
    private float[] pointsY2;
    /**
     * 第三条线的小点
     */
    private float[] pointsX3;
    private float[] pointsY3;

    /**
     * 数据的收益率
     */
    private float[] sourceValues;



    /**
     * Values of the first series, the same array as sourceValues; value i is drawn above label i.
     */
    private float[] seriesValues1;
    private float[] seriesValues2;
    private float[] seriesValues3;



    /**
     * Y方向平均分成块的空间
     */
    float yStep;

    /**
     * 数据按照三个集合分别代表X轴方向的定位标签
     */
    private String[] primaryLabels;
    private String[] secondaryLabels;
    private String[] tertiaryLabels;

    /**
     * Pixel gap between neighbouring points: drawing width divided by (label count − 1).
     */
    private float stepPrimary;
    private float stepSecondary;
    private float stepTertiary;

    /**标签的颜色*/
    private int labelColor = Color.parseColor("#acacac");




    /**
     * maxWidht is the full view width. For example, with basePadding 50px and maxWidht 700,
     * plotWidth is 650 and onMeasure reports 700.
     */
    public ChartView(Context context ,int maxWidht, int maxHeigh){
        super(context);
        basePadding = StringUtils.dpToPx(getContext(), 25);
        fillDrawable =  getContext().getResources().getDrawable(
                R.drawable.common_chart_fill_bg);

        plotWidth = maxWidht-basePadding;//背景图片的宽度
        plotHeight = maxHeigh;//背景图片的高度
        viewHeight =StringUtils.dpToPx(getContext(), 25) + maxHeigh;//控件的高度
        setBackgroundColor(Color.rgb(255, 255, 255));

    }

    /**
     * 设置y轴的值区间
     * @param maxValue
     * @param minValue
     * @param target
     */
    public void setRangeAndTarget(float maxValue, float minValue, float target){
        /**y轴最大值*/
        this.maxValue =maxValue;
        /**y轴最小值*/
        this.minValue =minValue;
        /**目标值*/
        this.target = target;
        /**y轴的值域区间*/
        this.valueRange = maxValue-minValue;
        // computeLayout overwrites valueRange and may move maxValue and minValue, so the values
        // stored above are only a starting point.
        computeLayout();
    }

    /**
     * Chooses yStep so that target lands exactly on one of the five grid lines, which run from
     * maxValue down in steps of yStep. Example: min 0, max 6, target 8 gives min -1, yStep 2.25,
     * max 8, so target is the top line. Ratios of exactly 1/3, 1 or 3 fall into the neighbouring
     * branches.
     */
    private void animateRange(){
        /**表示超过了最大的值，需要整体向上移动*/
        if (target >= maxValue){
            minValue -= Math.abs(target - minValue) / 8;
            yStep = Math.abs(minValue - target) / 4;
            maxValue = target;
        } else if(target <= minValue) {
            // Target at or below min: max grows by an eighth of the span and the target becomes
            // the bottom line. For example, min 2, max 6, target 0 gives max 6.75, yStep 1.6875
            // and min 0.
            maxValue += Math.abs(maxValue - target) / 8;
            yStep = Math.abs(maxValue - target) / 4;
            minValue = target;
        } else if (Math.abs(maxValue - target)/Math.abs(minValue - target) <= 1f/3f){
            yStep = Math.abs(minValue - target) / 3;
            maxValue = target + yStep;
        } else if (Math.abs(maxValue - target)/Math.abs(minValue - target) <= 1
                && 1f/3f < Math.abs(maxValue - target)/Math.abs(minValue - target)) {
            yStep = Math.abs(minValue - target) / 2;
            maxValue = target + yStep*2;
        } else if (Math.abs(maxValue - target)/Math.abs(minValue - target) > 1
                && Math.abs(maxValue - target)/Math.abs(minValue - target) < 3){
            yStep = Math.abs(maxValue - target) / 2;
            minValue = target - yStep*2;
        } else if (Math.abs(maxValue - target)/Math.abs(minValue - target) >= 3){
            yStep = Math.abs(maxValue - target) / 3;
            minValue = target - yStep;
        }
        // In every branch max − min works out to 4·yStep, so the five lines span exactly the new
        // range.
        valueRange = maxValue - minValue;
    }

    /**
     * 绘制图形大小，确定x轴跟y轴的位置
     */
    private void computeLayout(){
        // Set to 11dp, the same size drawValueLabels uses, so the measured widths match the drawn
        // labels.
        paint.setTextSize(StringUtils.dpToPx(
                getContext(), 11));

        axisValues = new float[5];

        // Has to come before measureLabelWidths, which reads the adjusted maxValue and yStep.
        animateRange();

        leftPadding = maxOf(measureLabelWidths(paint)) + StringUtils.dpToPx(getContext(), 11);

        labelBaseX = leftPadding;
    }

    /**
     * 取最大值
     * @param values 多个值
     * @return 最大值
     */
    private float maxOf(float[] values){
        // max is seeded from the first element, so all-negative input works; an empty array
        // returns 0.
        float max = 0;
        for (int i = 0; i<values.length; i++) {
            max = (i == 0) ? values[i] : max<values[i]? values[i] : max;
        }
        return max;
    }

    /**
     * 计算Y纵坐标数值
     * @param paint 画笔
     * @return The width array
     */
    private float[] measureLabelWidths(Paint paint){
        float[] labelWidths = new float[5];
        DecimalFormat df = new DecimalFormat("0.0000");

        for (int i = 0; i<axisValues.length; i++) {
            // This also fills axisValues with the five grid values from top to bottom. Dividing by
            // 100 prints 250 as "2.5000%". The four decimals here are more than the two
            // drawValueLabels prints, so the padding is wider than the drawn text.
            axisValues[i] = (maxValue - yStep*i);
            String text = df.format(axisValues[i]/100);
            labelWidths[i] = paint.measureText(text+"%");
        }
        return labelWidths;
    }

    /**
     * 为绘图做准备的一些数据。
     * @param horizontal
     * @param points 横轴的标签
     * @param values1 数组一代表图表数据的展示
     * @param rounded
     * @param refresh 是刷新
     */
    public void setChartData(String horizontal,String[] points, float[] values1, boolean rounded, boolean refresh){
        primaryLabels = points;
        seriesValues1 = values1;
        sourceValues = values1;

        if(primaryLabels!=null){
            // drawChart fills these by the index of values1, so values1 needs the same length as
            // points.
            pointsX1 = new float[primaryLabels.length];
            pointsY1 = new float[primaryLabels.length];
        }

        // requestLayout triggers a new measure and invalidate schedules onDraw.
        if(refresh) {
            requestLayout();
            invalidate();
        }
    }

    /**
     * @param top 上的坐标
     * @param left 左的坐标
     * @param bottom 底部的坐标
     * @param right 右的坐标
     */
    private void buildAreaPath(int top, int left, int bottom, int right) {
        if(areaPath==null){
            areaPath = new Path();
        }
        areaPath.reset();
        // The path starts on the bottom edge under the first point, goes up to it, runs through
        // every point, then drops to the bottom under the last point and closes. It needs at least
        // one point; drawChart calls it only when there are more than one.
        float lastX = pointsX1[0];
        float lastY = pointsY1[0];
        areaPath.moveTo(pointsX1[0], plotHeight);
        areaPath.lineTo(pointsX1[0], pointsY1[0]);

        for(int i=1; i<pointsX1.length; i++){
            areaPath.lineTo(pointsX1[i], pointsY1[i]);
            lastX = pointsX1[i];
            lastY = pointsY1[i];
        }
        areaPath.lineTo(lastX, lastY);
        areaPath.lineTo(pointsX1[pointsX1.length-1], plotHeight);
        areaPath.close();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs from the parent are ignored; the size is always the one fixed in the
        // constructor.
        setMeasuredDimension(plotWidth + basePadding, viewHeight);
    }

    /**
     * 测量文字高度
     *
     * @param paint text style to measure
     * @return The height of the text
     */
    private int measureTextHeight(Paint paint){
        // Text size plus 2px, used as an approximate line height.
        return (int) paint.getTextSize() + 2;
    }

    public void setDelata(float values1){
        // valueRange is replaced directly. The next drawChart maps points with it, while the grid
        // values in axisValues stay as computeLayout set them.
        valueRange = values1;
    }

    private void drawValueLabels(Canvas canvas){
        paint.setColor(labelColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(StringUtils.dpToPx(
                getContext(), 11));
        DecimalFormat df = new DecimalFormat("0.00");
        // plotHeight/4 is integer division, so a height of 301 puts the lines at multiples of 75.
        for (int i = 0; i<5; i++) {
            String text = df.format(axisValues[i]/100)+"%";

            // The top label's baseline is one text height down, so it fits inside the view. The
            // bottom label's baseline sits on the bottom line, so it appears above it. The middle
            // labels drop half a text height, which roughly centres them on their lines.
            if(i==0) {
                canvas.drawText(text, StringUtils.dpToPx(
                        getContext(), 20), measureTextHeight(paint)-2, paint);
            }else if(i==4) {
                canvas.drawText(text, StringUtils.dpToPx(
                        getContext(), 20), (plotHeight/4)*i, paint);
            }else {
                canvas.drawText(text, StringUtils.dpToPx(
                        getContext(), 20), (plotHeight/4)*i + (measureTextHeight(paint)/2), paint);
            }
        }
    }


    /**
     * 绘制内容和X轴的坐标
     */
    private void drawChart(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(1);
        paint.setTextSize(StringUtils.dpToPx(getContext(), 13.0F));
        paint.setColor(labelColor);
        /**
         * 设置横纵坐标的数值
         */
        float parentWidth = plotWidth - leftPadding- StringUtils.dpToPx(getContext(), 5);

        // The length > 1 check prevents division by zero for a single label.
        if (primaryLabels != null && primaryLabels.length > 1) {
            stepPrimary = parentWidth / (primaryLabels.length - 1);
        }

        if(secondaryLabels!=null&&secondaryLabels.length>1){
            stepSecondary = parentWidth / (secondaryLabels.length - 1);
        }

        if(tertiaryLabels!=null&&tertiaryLabels.length>1){
            stepTertiary = parentWidth / (tertiaryLabels.length - 1);
        }

        float parentHeight = plotHeight;

        if(pointsX1!=null&&pointsX1.length>1){
            // The first and last X are pinned to the drawing edges and the inner points step by
            // stepPrimary. Y is flipped so larger values go up; for example, min 0, range 12,
            // height 300 and value 9 give (1 − 0.75)·300 = 75.
            pointsX1[0] = leftPadding;
            pointsX1[pointsX1.length-1] = plotWidth - StringUtils.dpToPx(getContext(), 5);
            pointsY1[0] = (1 - ( seriesValues1[0] -  minValue) / (valueRange)) * parentHeight;
            pointsY1[pointsY1.length-1] = (1 - ( seriesValues1[seriesValues1.length-1] -  minValue) / (valueRange)) * parentHeight;
            for(int i=1; i<seriesValues1.length-1; i++){
                pointsX1[i] = pointsX1[i-1] + stepPrimary;
                pointsY1[i] = (1 - ( seriesValues1[i] -  minValue) / (valueRange)) * parentHeight;
            }

            if(pointsX2!=null&&pointsX2.length>1){
                pointsX2[0] = leftPadding;
                pointsX2[pointsX2.length-1] = plotWidth - StringUtils.dpToPx(getContext(), 5);
                pointsY2[0] = (1 - ( seriesValues2[0] -  minValue) / (valueRange)) * parentHeight;
                pointsY2[pointsY2.length-1] = (1 - ( seriesValues2[seriesValues2.length-1] -  minValue) / (valueRange)) * parentHeight;
                for(int i=1; i<seriesValues2.length-1; i++){
                    pointsX2[i] = pointsX2[i-1] + stepSecondary;
                    pointsY2[i] = (1 - ( seriesValues2[i] -  minValue) / (valueRange)) * parentHeight;
                }
            }

            if(pointsX3!=null&&pointsX3.length>=1){
                pointsX3[0] = leftPadding;
                pointsX3[pointsX3.length-1] = plotWidth - StringUtils.dpToPx(getContext(), 5);
                pointsY3[0] = (1 - ( seriesValues3[0] -  minValue) / (valueRange)) * parentHeight;
                pointsY3[pointsY3.length-1] = (1 - ( seriesValues3[seriesValues3.length-1] -  minValue) / (valueRange)) * parentHeight;
                for(int i=1; i<seriesValues3.length-1; i++){
                    pointsX3[i] = pointsX3[i-1] + stepTertiary;
                    pointsY3[i] = (1 - ( seriesValues3[i] -  minValue) / (valueRange)) * parentHeight;
                }
            }
        }
            // Paired with the restore at the end of this method.
            canvas.save();
            paint.setTextSize(StringUtils.dpToPx(
                    getContext(), 11));

            paint.setStyle(android.graphics.Paint.Style.FILL);
            paint.setStrokeWidth(0);

//       绘制Y轴的网格线
            for (float y = 0; y <5; y += 1) {
                // Uses float division, so these lines can differ by a fraction of a pixel from the
                // Y label positions.
                float startY = parentHeight/4*y;
                paint.setColor(gridColor);
                canvas.drawLine(leftPadding, startY, plotWidth - StringUtils.dpToPx(getContext(), 5), startY, paint);
            }

//          绘制X轴的网格线
            for (int x = 0; x < 7; x++) {
                // Seven vertical lines split the width into six columns. Each column offset is
                // passed to drawXLabel before its line is drawn.
                float s = (plotWidth - StringUtils.dpToPx(getContext(), 5) - leftPadding)/6 * x;
                //绘制X轴的名称标签
                drawXLabel(canvas, x, s);
                paint.setColor(gridColor);
                canvas.drawLine(leftPadding + s, 0, s + leftPadding, plotHeight, paint);
            }

            /**
             *此处开始绘制遍布填充的颜色
             */
            if(pointsX1 != null && pointsY1 != null && pointsX1.length>1){
                // The path and the fill bitmap are rebuilt on every draw, and the previous bitmap
                // is recycled first.
                buildAreaPath(0, 0, 0, 0);
                if(areaBitmap==null)
                    renderFillBitmap(plotWidth , plotHeight,areaPath, this.fillDrawable);
                else{
                    if(!areaBitmap.isRecycled()){
                        areaBitmap.recycle();
                        areaBitmap = null;
                    }
                    renderFillBitmap(plotWidth , plotHeight,areaPath, this.fillDrawable);
                }
                canvas.drawBitmap(areaBitmap, (float)0, (float) 0, paint);
            }
            // Switch to a 2px stroke for the series lines.
            paint.setColor(Color.rgb(164, 180, 186));
            paint.setAntiAlias(true);
            /**设置抗锯齿*/
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
        /**
         * 分别绘制三组点
         */
        if(pointsX1!= null && pointsX1.length >1){
            // Series two and three are drawn first so the first series ends up on top.
            if(pointsX2!= null && pointsX2.length >1){
                paint.setColor(Color.rgb(142, 52, 26));
                for(int i=0; i<pointsX2.length-1; i++){
                    canvas.drawLine(pointsX2[i], pointsY2[i], pointsX2[i+1], pointsY2[i+1], paint);
                }
            }
            if(pointsX3!= null && pointsX3.length >1){
                paint.setColor(Color.rgb(41, 106, 28));
                for(int i=0; i<pointsX3.length-1; i++){
                    canvas.drawLine(pointsX3[i], pointsY3[i], pointsX3[i+1], pointsY3[i+1], paint);
                }
            }
            for(int i=0; i<pointsY1.length-1; i++){
                paint.setColor(Color.rgb(0, 168, 255));
                canvas.drawLine(pointsX1[i], pointsY1[i], pointsX1[i+1], pointsY1[i+1], paint);
            }
        }


            /**为此区域设置值*/
            drawValueLabels(canvas);

            /**
             *  Restores the Canvas matrix/clip state and dequeues one
             *  or more saved states from the Canvas
             */
            canvas.restore();
}

    /**
     * @param canvas
     * @param x 画X轴的坐标文字
     * @param point
     */
    private void drawXLabel(Canvas canvas, int x, float point){
        // Columns 0 and 6 take the first and last labels, so the ends of the data always label the
        // outer lines.
        if (primaryLabels != null && primaryLabels.length>1) {
            boolean drawDivider = false;
            String label;
            paint.setStyle(android.graphics.Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setTextSize(StringUtils.dpToPx(getContext(), 11));
            paint.setColor(labelColor);
            switch (x) {
                case 0:
                    label = primaryLabels[0];
                    break;
                case 6:
                    label = primaryLabels[primaryLabels.length-1];
                    drawDivider = true;
                    break;
                default:
                    // This spreads the five inner labels over the data, e.g. 30 labels with x = 3
                    // pick index 14.
                    label = primaryLabels[(primaryLabels.length - 1) * x / 6];
                    break;
            }

            float labelWidth = paint.measureText(label);
            // A label is drawn only if its left edge is right of the previous label's right edge.
            // For example, a 40px label centred at 100 starts at 80, so it is skipped if
            // lastLabelRight is 85.
            if ((labelBaseX + point) - labelWidth / 2 > lastLabelRight) {
                lastLabelRight = labelBaseX + point + labelWidth / 2;
                canvas.drawText(label, labelBaseX + point - labelWidth / 2, StringUtils.dpToPx(
                        getContext(), 5) + plotHeight + measureTextHeight(paint) , paint);
            }

            // Reset after the last column so the next draw pass starts without overlap history.
            if (drawDivider) {
                lastLabelRight = 0;
            }
            // Restores the 13dp size that drawChart set before the grid loop.
            paint.setTextSize(StringUtils.dpToPx(getContext(), 13));
            paint.setStyle(android.graphics.Paint.Style.FILL);
            paint.setStrokeWidth(0);
        }

    }
    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Nothing is drawn until both the labels and the first series exist.
        if(primaryLabels==null|| seriesValues1==null)
            return;
        drawChart(canvas);
    }

    /**
     * 绘制背景填充色
     * @param canvasWidth
     * @param canvasHeight
     * @param areaPath1
     * @param areaBackground1
     */
    private void renderFillBitmap(int canvasWidth, int canvasHeight, Path areaPath1, Drawable areaBackground1){
        // Returns without touching areaBitmap, so it stays null here.
        if(areaPath1 == null || areaBackground1== null )
            return;
        Canvas canvas = new Canvas();
        Paint paint1 = new Paint(1);
        paint1.setAntiAlias(true);
        // Result bitmap, the same size as the plot.
        areaBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(areaBitmap);
        paint1.setFilterBitmap(true);
        paint1.setAntiAlias(true);
        Canvas canvas2 = new Canvas();
        Paint paint2 = new Paint(1);
        paint2.setAntiAlias(true);
        paint1.setFilterBitmap(true);
        paint1.setAntiAlias(true);
        // Holds the drawable stretched to full size.
        Bitmap areaBackground2 = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        canvas2.setBitmap(areaBackground2);
        areaBackground1.setBounds(0 , 0, canvasWidth, canvasHeight);
        areaBackground1.draw(canvas2);
        Canvas canvas3 = new Canvas();
        Paint paint3 = new Paint(1);
        paint3.setAntiAlias(true);
        paint1.setFilterBitmap(true);
        paint1.setAntiAlias(true);
        // Holds the area path filled with paint3's default opaque fill; only its alpha is used as
        // the mask.
        Bitmap areaBackground3 = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        canvas3.setBitmap(areaBackground3);
        // An alpha of 115 out of 255 draws the drawable at about 45% opacity.
        paint1.setAlpha(115);
        canvas3.drawPath(areaPath1, paint3);
        canvas.drawBitmap(areaBackground2, 0, 0, paint1);
        // DST_IN keeps the drawn drawable only where the mask is opaque, so the fill is cut to the
        // area under the line.
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(areaBackground3, 0, 0, paint1);
        paint1.setXfermode(null);

        // The temporary bitmaps are freed at once; only areaBitmap is kept for onDraw.
        areaBackground3.recycle();
        areaBackground2.recycle();
    }
}
