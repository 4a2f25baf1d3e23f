/*
 * Custom view that plots up to three value series as polylines over a grid of 5 horizontal and 9
 * vertical lines, with a shaded fill under the first series, text under the two outer vertical
 * lines and five percent labels on the left. All drawing happens in drawChart, which onDraw calls
 * once xLabels and series1Values are set. drawChart first maps each series into its
 * xCoords/yCoords arrays, then draws the grid and x labels, the shadow bitmap, the lines and
 * finally the percent labels. The three series share minValue and delta, so they share one
 * vertical scale. The shadow comes from buildFillPath and renderShadow, and cachedBitmap is
 * rebuilt on every draw; recycleBitmap frees it.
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
import android.util.AttributeSet;
import android.view.View;

import com.common.util.StringUtils;

import java.text.DecimalFormat;

public class LineChartView extends View {

    /**
     * 绘制文字的画笔
     */
    Paint paint;
    /**
     * Height reported by onMeasure; the parent's measure specs are ignored.
     */
    private int measuredHeight;

    /**
     * Raw values of the three series; series 2 and 3 are only mapped and drawn when series 1 has
     * more than one coordinate slot.
     */
    private float[] series1Values;
    private float[] series2Values;
    private float[] series3Values;
    /**
     * Their lengths set the x step of series 1, 2 and 3; xLabels also supplies the text under the
     * two outer vertical lines.
     */
    private String[] xLabels;
    private String[] yLabels;
    private String[] zLabels;
    /**
     * View width in pixels, used by onMeasure and to put the plot's right edge 5dp inside the
     * view.
     */
    private int width;
    /**
     * Pixel coordinates filled in by drawChart; each array must be at least as long as its series
     * array, because the interior loop indexes them by the series length.
     */
    private float[] xCoords1;
    private float[] yCoords1;
    private float[] xCoords2;
    private float[] yCoords2;
    private float[] xCoords3;
    private float[] yCoords3;
    /**
     * Horizontal gap between points; it keeps its previous value when its label array is null or
     * has fewer than two entries.
     */
    private float stepX1;
    private float stepX2;
    private float stepX3;
    private float paddingLeft;
    /**
     * Extra x shift added to both x-axis labels.
     */
    private float labelOffset;
    /**
     * Drawable shown through the fill path as the shadow; with none, renderShadow returns early
     * and no shadow is drawn.
     */
    private Drawable background;
    private Path path;
    private Bitmap cachedBitmap;
    /**
     * Plot height in pixels: y is 0 at the top (minValue + delta) and chartHeight at the bottom
     * (minValue).
     */
    private int chartHeight;

    /**
     * Five label values, top to bottom; each is divided by 100 for display, so 1234 is shown as
     * 12.34%.
     */
    private float[] percentValues;
    private float minValue;
    float delta;

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构建主曲线下方填充区域的路径
     *
     * @param left   未使用
     * @param top    未使用
     * @param right  未使用
     * @param bottom 未使用
     */
    private void buildFillPath(int left, int top, int right, int bottom) {
        if (path == null) {
            path = new Path();
        }
        // One Path object is reused across draws, so it is reset before being refilled.
        path.reset();

        float lastX = xCoords1[0];
        float lastY = yCoords1[0];
        // Starting on the bottom edge under the first point makes the closed shape cover the area
        // below the line.
        path.moveTo(xCoords1[0], chartHeight);
        path.lineTo(xCoords1[0], yCoords1[0]);
        for (int i = 1; i < xCoords1.length; i++) {
            path.lineTo(xCoords1[i], yCoords1[i]);
            lastX = xCoords1[i];
            lastY = yCoords1[i];
        }
        path.lineTo(lastX, lastY);
        // Drops to the bottom edge under the last point; close() then runs along the bottom back
        // to the start.
        path.lineTo(xCoords1[xCoords1.length - 1], chartHeight);
        path.close();
    }

    /**
     * 设置View实际的宽度和高度{@link View#setMeasuredDimension(int, int)
     * View#setMeasuredDimension(int, int)}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, measuredHeight);
    }

    /**
     * 得到文字的高度
     *
     * @param paint 绘制文字的画笔
     * @return 文字高度
     */
    private int getTextHeight(Paint paint) {
        // Adds 2px to the text size, truncated to int: a 30.5px size gives 32.
        return (int) paint.getTextSize() + 2;
    }

    /**
     * Sets the value span mapped to the full plot height, used in the y formula of drawChart.
     */
    public void setDelata(float delta) {
        this.delta = delta;
    }

    /**
     * Drawing Y-Labels for the chart
     *
     * @param canvas
     */
    private void drawPercentLabels(Canvas canvas) {
        paint.setColor(Color.rgb(158, 181, 213));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(StringUtils
                .dipToPxFloat(getContext(), 10));
        DecimalFormat d = new DecimalFormat("0.00");
        // chartHeight / 4 is integer division here, so with chartHeight 402 the labels sit at 0,
        // 100, 200, 300, 400, while the gridlines use float division (0, 100.5, 201, ...).
        for (int i = 0; i < 5; i++) {
            String percent = d.format(percentValues[i] / 100f) + "%";
            paint.measureText(percent);
            // The top label's baseline is lowered by the text height so its text stays inside the
            // view.
            if (i == 0) {
                canvas.drawText(percent,
                        StringUtils.dipToPxFloat(getContext(), 10),
                        getTextHeight(paint) - 2,
                        paint);
            } else if (i == 4) {
                // The bottom label's baseline is on the last gridline, so its text sits just above
                // it.
                canvas.drawText(percent,
                        StringUtils.dipToPxFloat(getContext(), 10),
                        chartHeight / 4 * i,
                        paint);
            } else {

                // Middle labels are lowered by half the text height to sit roughly centred on
                // their gridline.
                canvas.drawText(percent,
                        StringUtils.dipToPxFloat(getContext(), 10),
                        chartHeight / 4 * i + getTextHeight(paint) / 2,

                        paint);
            }
        }
    }

    /**
     * 绘制曲线
     *
     * @param canvas
     */
    private void drawChart(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(1f);
        paint.setTextSize(StringUtils
                .dipToPxFloat(getContext(), 13.0F));
        paint.setColor(Color.rgb(95, 109, 122));
        // Plot width from paddingLeft to 5dp short of the right edge; points and vertical
        // gridlines are spread across it.
        float fullLength = (width - paddingLeft - StringUtils
                .dipToPxFloat(getContext(), 5));

        if (xLabels != null && xLabels.length > 1) {
            // With n labels there are n - 1 gaps: width 1000, paddingLeft 50 and 5dp = 10px give
            // fullLength 940, and 5 labels give a step of 235, so points fall at 50, 285, 520, 755
            // and 990.
            stepX1 = ((fullLength) / (xLabels.length - 1));
        }
        if (yLabels != null && yLabels.length > 1) {
            stepX2 = ((fullLength) / (yLabels.length - 1));
        }
        if (zLabels != null && zLabels.length > 1) {
            stepX3 = ((fullLength) / (zLabels.length - 1));
        }
        float step = chartHeight;

        if (xCoords1 != null && xCoords1.length > 1) {
            // The ends are pinned to the plot edges rather than accumulated, so the last point
            // lands on the right edge even when the step and point count differ.
            xCoords1[0] = paddingLeft;
            xCoords1[xCoords1.length - 1] = width
                    - StringUtils
                    .dipToPxFloat(getContext(), 5);

            // Values are inverted so that larger values are higher: with minValue 10, delta 20 and
            // chartHeight 400, value 15 maps to (1 - 0.25) × 400 = 300, value 10 to 400 and value
            // 30 to 0; values outside that range land outside the plot.
            yCoords1[0] =
                    (1-(series1Values[0] - minValue) / delta) * step;
            yCoords1[yCoords1.length - 1] =
                    (1-(series1Values[series1Values.length - 1] - minValue) / delta) * step;


            // Only interior points; index 0 and the last index were set above.
            for (int i = 1; i < series1Values.length - 1; i++) {
                xCoords1[i] = xCoords1[i - 1] + stepX1;
                yCoords1[i] = (1-(series1Values[i] - minValue ) / delta) * step;

            }

            if (xCoords2 != null && xCoords2.length > 1) {
                xCoords2[0] = paddingLeft;
                xCoords2[xCoords2.length - 1] = width
                        - StringUtils.dipToPxFloat(getContext(), 5);

                yCoords2[0] =
                        (1-(series2Values[0] - minValue) / delta) * step;
                yCoords2[yCoords2.length - 1] =
                        (1-(series2Values[series2Values.length - 1] - minValue) / delta) * step;

                for (int i = 1; i < series2Values.length - 1; i++) {
                    xCoords2[i] = xCoords2[i - 1] + stepX2;
                    yCoords2[i] = (1-(series2Values[i] - minValue) / delta) * step;
                }
            }

            if (xCoords3 != null && xCoords3.length >= 1) {
                xCoords3[0] = paddingLeft;
                xCoords3[xCoords3.length - 1] = width
                        - StringUtils.dipToPxFloat(getContext(), 5);

                yCoords3[0] =
                        (1-(series3Values[0] - minValue) / delta) * step;
                yCoords3[yCoords3.length - 1] =
                        (1-(series3Values[series3Values.length - 1] - minValue) / delta) * step;

                for (int i = 1; i < series3Values.length - 1; i++) {
                    xCoords3[i] = xCoords3[i - 1] + stepX3;
                    yCoords3[i] = (1-(series3Values[i] - minValue) / delta) * step;
                }
            }
        }

        canvas.save();
        paint.setTextSize(StringUtils.dipToPxFloat(getContext(), 13));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(Color.rgb(32, 52, 89));

        float x;
        float y;

        //绘制5条水平线
        for (float i = 0; i < 5; i++) {
            // A float counter keeps this division exact, so the rows fall at 0, ¼, ½, ¾ and all of
            // chartHeight.
            y = step / 4 * i;
            canvas.drawLine(paddingLeft, y, width
                    - StringUtils.dipToPxFloat(getContext(), 5), y, paint);

        }
        //绘制9条垂直线
        for (int i = 0; i < 9; i++) {
            x = (width - StringUtils
                    .dipToPxFloat(getContext(), 5) - paddingLeft) / 8 * i;
            if (i == 0 || i == 8) {
                // Only the two outer vertical lines get a label.
                drawXLabel(canvas, i, x);
            }

            canvas.drawLine(paddingLeft + x, 0, x + paddingLeft,
                    chartHeight,
                    paint);

        }

        if (xCoords1 != null && yCoords1 != null && xCoords1.length > 1) {
            buildFillPath(0, 0, 0, 0);
            if (cachedBitmap == null) {
                renderShadow(width, chartHeight, path, background);
            } else {

                // The bitmap left from the previous draw is recycled and dropped before
                // renderShadow allocates a new one.
                if (!cachedBitmap.isRecycled()) {
                    cachedBitmap.recycle();
                    cachedBitmap = null;
                }
                renderShadow(width, chartHeight, path, background);
            }
            // cachedBitmap is null here when renderShadow returned early for a missing path or
            // background.
            if (cachedBitmap != null) {
                canvas.drawBitmap(cachedBitmap, 0, 0, paint);
            }
        }

        paint.setColor(Color.rgb(164, 180, 186));
        paint.setAntiAlias(true);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);

        //绘制三条曲线
        if (xCoords1 != null && xCoords1.length > 1) {
            if (xCoords2 != null && xCoords2.length > 1) {
                paint.setColor(Color.rgb(142, 52, 26));
                for (int i = 0; i < xCoords2.length - 1; i++) {
                    canvas.drawLine(xCoords2[i], yCoords2[i],
                            xCoords2[i + 1], yCoords2[i + 1], paint);
                }

            }
            if (xCoords3 != null && xCoords3.length > 1) {
                paint.setColor(Color.rgb(41, 106, 28));
                for (int i = 0; i < xCoords3.length - 1; i++) {
                    canvas.drawLine(xCoords3[i], yCoords3[i],
                            xCoords3[i + 1], yCoords3[i + 1], paint);
                }
            }
            for (int i = 0; i < yCoords1.length - 1; i++) {
                paint.setColor(Color.rgb(0, 168, 255));
                canvas.drawLine(xCoords1[i], yCoords1[i], xCoords1[i + 1],
                        yCoords1[i + 1], paint);
            }

        }
        // The percent labels are drawn last so they lie over the grid, shadow and lines.
        drawPercentLabels(canvas);
        canvas.restore();
    }

    /**
     * 绘制X轴下面的文字信息
     *
     * @param canvas
     * @param i      X轴第i个坐标点
     * @param x      横坐标参数
     */
    private void drawXLabel(Canvas canvas, int i, float x) {
        String xLabel;
        boolean isLast = false;
        // With fewer than two labels nothing is drawn and paint keeps the gridline style.
        if (xLabels != null && xLabels.length > 1) {
            paint.setColor(Color.rgb(158, 181, 213));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setTextSize(StringUtils
                    .dipToPxFloat(getContext(), 10));
            xLabel = "";
            // drawChart only passes positions 0 and 8, so the text is the first or last label.
            switch (i) {
                case 0:
                    xLabel = xLabels[0];
                    break;
                case 8:
                    xLabel = xLabels[xLabels.length - 1];
                    isLast = true;
                    break;
                default:
                    break;
            }
            float textWidth = paint.measureText(xLabel);
            // The last label is right-aligned so it ends at its x, and the first is centred on its
            // x; both baselines are 5dp plus one text height below chartHeight, under the plot.
            if (isLast) {
                canvas.drawText(xLabel, x + labelOffset - textWidth,
                        chartHeight + StringUtils.dipToPxFloat(getContext(), 5)
                                + getTextHeight(paint), paint);
            } else {
                canvas.drawText(xLabel, x + labelOffset - (textWidth / 2),
                        chartHeight + StringUtils.dipToPxFloat(getContext(), 5)
                                + getTextHeight(paint), paint);
            }
            // Restores the gridline style, because drawChart draws a vertical line with this paint
            // right after.
            paint.setTextSize(StringUtils
                    .dipToPxFloat(getContext(), 13));
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(Color.rgb(32, 52, 89));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Nothing is drawn until both xLabels and series1Values are set.
        if (xLabels != null && series1Values != null) {
            drawChart(canvas);
        }
    }

    /**
     * 回收bitmap
     */
    public void recycleBitmap() {
        // Because the field is then nulled, further calls do nothing.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * 画出曲线区域的柔和阴影
     *
     * @param w          X轴宽度
     * @param h          Y轴高度
     * @param mDrawPath  曲线区域
     * @param mDrawPaint 填充用的Drawable
     */
    private void renderShadow(int w, int h, Path mDrawPath, Drawable mDrawPaint) {
        Canvas canvas1 = null;
        Paint paint1 = null;
        Bitmap bitmap1;
        Canvas canvas11;
        Paint paint = null;
        Bitmap mBitmap1 = null;
        Canvas canvas = null;
        Paint paint2 = null;

        // Returns before cachedBitmap is touched, so no shadow is made.
        if (mDrawPath == null || mDrawPaint == null) {
            return;
        }

        canvas1 = new Canvas();
        paint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint1.setAntiAlias(true);

        cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas1.setBitmap(cachedBitmap);
        paint1.setFilterBitmap(true);
        paint1.setAntiAlias(true);


        canvas11 = new Canvas();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint1.setFilterBitmap(true);
        paint1.setAntiAlias(true);

        // bitmap1 holds the background drawable stretched to the full w × h.
        bitmap1 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas11.setBitmap(bitmap1);
        mDrawPaint.setBounds(0, 0, w, h);
        mDrawPaint.draw(canvas11);

        canvas = new Canvas();
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setAntiAlias(true);
        paint1.setFilterBitmap(true);
        paint1.setAntiAlias(true);

        // mBitmap1 is a mask: the path filled with a default Paint, opaque inside and transparent
        // outside.
        mBitmap1 = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas.setBitmap(mBitmap1);
        // The background is copied at alpha 115 of 255, about 45% opacity.
        paint1.setAlpha(115);
        canvas.drawPath(mDrawPath, paint2);
        canvas1.drawBitmap(bitmap1, 0f, 0f, paint1);

        // DST_IN keeps the destination only where the mask is opaque, so the faded background
        // remains only inside the fill path.
        paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas1.drawBitmap(mBitmap1, 0f, 0f, paint1);
        paint1.setXfermode(null);
        // The two work bitmaps are freed, and only cachedBitmap is kept.
        mBitmap1.recycle();
        bitmap1.recycle();
        return;

    }
}
