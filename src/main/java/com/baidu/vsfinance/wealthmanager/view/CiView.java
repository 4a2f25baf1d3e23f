/*
 * Draws a ring chart of asset slices, with a legend to the right and the total in the centre.
 * setData loads the slices and legend rows; when there are no slices, or every angle is zero, it
 * swaps in one full grey circle. resetRotation fixes each slice's start and sweep and turns
 * drawing on. Before that, onDraw paints nothing. Each frame draws the ring first, because that
 * sets centerX. It then sizes the legend, shrinking its font until it fits right of the ring, and
 * draws one row per label. Last it draws the centre value, stepping its unit from yuan to
 * ten-thousands to hundred-millions until the number fits inside the ring.
 */
package com.baidu.vsfinance.wealthmanager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.wealthmanager.bean.LableForOval;
import com.baidu.vsfinance.wealthmanager.bean.OvalPaintParams;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ring chart with a percentage legend on its right and the total in the centre. Every constructor
 * reads the attributes (their defaults when there are none) and creates the paints.
 */
public class CiView extends View {
	private int textHeight; // 百分比文本的高度
	private String centerValue; // 中心文字内容
	private Paint centerPaint; // 中心文字的画笔
	private int centerTextSize; // 中心字体大小
	private int unitTextSize; // 单位字体大小
	private int centerTextGap; // 两段字体间距
	private int radius; // 圆环重心线的半径
	private int outerRadius; // 外圆周的半径
	private int ringWidth; // 圆环的宽度
	private RectF arcBounds; // 只有一份圆环时的外轮廓矩形
	private int centerX; // 圆心x
	private int centerY; // 圆心y
	private RectF baseArcBounds; // 圆环背板对应的图形
	private RectF ratioArcBounds; // 实际占比对应的图形
	private Paint labelPaint; // 圆环旁边文本的画笔
	private Paint arcPaint; // 画圆环的画笔
	private Paint dotPaint; // 画点的画笔
	private Paint fillPaint;
	float ringTextOffset; // 用于调整圆环图和文本之间的间隙
	float animationOffset;
	private int labelTextColor; // 圆环旁边文本的颜色
	private int labelTextSize; // 圆环旁边文本的字体大小
	private int rowGap; // 各个行之间的间隙
	private int titleValueGap; // 标题文本与百分比文本之间的距离
	private int dotRadius; // 标题文本前面的点的半径
	private int maxTitleWidth; // 最长标题文本的宽度
	private int percentWidth; // 百分比文本的宽度
	/**
	 * Package-private slice list. Each entry carries a colour, an angle, and the start and sweep
	 * that drawArc uses.
	 */
	ArrayList<OvalPaintParams> paramsList = new ArrayList<>(0);
	private ArrayList<LableForOval> labels = new ArrayList<>(0);
	/**
	 * Replaced by 6dp in initDimens, so the 10 here only holds until construction finishes.
	 */
	private int dotTextGap = 10; // 圆点与标题文本之间的间距
	private int rightBlank = 0; // 控件的右边的空白区域的宽度
	/**
	 * setData clears this flag so the legend font is searched again. While it stays true,
	 * measureLabels only recomputes the start position.
	 */
	private boolean labelsMeasured = false; // 文本位置是否已计算
	private int defaultRingWidth = 20; // 圆环的宽度
	/**
	 * Default for the attribute read into radius. initAttrs then subtracts half the ring width
	 * from it.
	 */
	private int defaultDiameter = 90; // 圆环图的直径
	private int defaultLabelTextSize = 14; // 圆环图旁边文本的字体大小
	private int defaultLabelTextColor = Color.rgb(84, 108, 154); // 圆环图旁边文本的颜色
	private int defaultTitleValueGap = 5; // 标题文本与百分比文本之间的距离
	private int defaultRowGap = 10; // 各个行之间的间隙
	private int defaultDotRadius = 3; // 标题文本前面的点的半径
	/**
	 * showLabels and showRing both stay false until resetRotation runs. playAnimation and
	 * resetRotation also hide the labels at their start.
	 */
	boolean showLabels = false;
	boolean showRing = false;
	/**
	 * Baseline cursor for the legend. measureLabels resets it on every draw, and each drawLabel
	 * call moves it down one row.
	 */
	private float labelY = 0.0F; // y轴的位置
	private float labelX = 0.0F; // x轴的位置
	String unitText = "资产（元）";
	private int centerTextPadding = 10;
	private int defaultCenterTextSize = 20;
	private int defaultUnitTextSize = 15;
	private int defaultCenterTextGap = 10; // 文本之间的间隙
	// 分母为0时的圆环颜色
	private int emptyRingColor = Color.parseColor("#1d3d66");
	private int baseRingColor = Color.parseColor("#17253f");
	/**
	 * noData means setData got no slices. allAnglesZero means every slice had angle 0. In both
	 * cases paramsList holds one 360° slice.
	 */
	private boolean noData = false; // 没有数据的圆环
	private boolean allAnglesZero = false; // 所有占比都为0的圆环

	/**
	 * Copies the given slices into paramsList; attributes take their defaults.
	 */
	public CiView(Context arg0, ArrayList<OvalPaintParams> arg1) {
		super(arg0);
		if (arg1 != null) {
			// The slices are copied into this view's own list, so later changes to arg1 do not
			// reach paramsList.
			paramsList.addAll(arg1);
		}
		initAttrs(arg0, null);
		initPaints();

	}

	@Override
	protected void onMeasure(int arg0, int arg1) {
		super.onMeasure(arg0, arg1);
	}

	public CiView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 获取圆环和文字标题的属性
		initAttrs(context, attrs);
		initPaints();
	}

	public CiView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs(context, attrs);
		initPaints();
	}

	/**
	 * 读取属性
	 */
	private void initAttrs(Context context, AttributeSet attrs) {
		// Attributes are read by index, so the numbers used must match the order of the entries in
		// R.styleable.CiView.
		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CiView);
		/************** 外圆环 **************/
		this.radius = mTypedArray.getDimensionPixelSize(0,
				StringUtils.dipToPx(context, defaultDiameter));
		this.ringWidth = mTypedArray.getDimensionPixelSize(1,
				StringUtils.dipToPx(context, defaultRingWidth)); // 圆环的宽度
		// 字体大小
		this.labelTextSize = mTypedArray.getDimensionPixelSize(2,
				StringUtils.spToPx(context, defaultLabelTextSize)); // 圆环图旁边文本的字体大小

		// 文本颜色
		this.labelTextColor = mTypedArray.getColor(6, defaultLabelTextColor);
		this.rowGap = mTypedArray.getDimensionPixelSize(4,
				StringUtils.dipToPx(context, defaultRowGap)); // 各个行之间的间隙

		// 文本距离
		this.titleValueGap = mTypedArray.getDimensionPixelSize(3,
				StringUtils.dipToPx(context, defaultTitleValueGap));

		// 文本前圆点半径
		this.dotRadius = mTypedArray.getDimensionPixelSize(5,
				StringUtils.dipToPx(context, defaultDotRadius)); // 标题文本前面的点的半径

		/************** 圆心文字 **************/
		// 中心字体
		this.centerTextSize = mTypedArray.getDimensionPixelSize(8,
				StringUtils.spToPx(context, defaultCenterTextSize));
		// 单位字体
		this.unitTextSize = mTypedArray.getDimensionPixelSize(9,
				StringUtils.spToPx(context, defaultUnitTextSize));

		// 两段字体间距
		this.centerTextGap = mTypedArray.getDimensionPixelSize(7,
				StringUtils.dipToPx(context, defaultCenterTextGap));

		// radius becomes the centre line of the ring. At density 1 with the defaults (90dp and a
		// 20dp ring), radius becomes 80 and outerRadius becomes 100.
		this.radius -= ringWidth / 2;
		this.outerRadius = radius + ringWidth;
		// Recycled only after the last read; reading from a recycled TypedArray is not allowed.
		mTypedArray.recycle();
		// Runs after the attributes are read and overwrites centerTextPadding, dotTextGap and
		// ringTextOffset with fixed dp values.
		initDimens(context);
	}

	// 写死的距离计算
	private void initDimens(Context context) {
		centerTextPadding = StringUtils.dipToPx(context, 15);
		dotTextGap = StringUtils.dipToPx(context, 6); // 圆点和分类之间的间距
		ringTextOffset = StringUtils.dipToPx(context, 0); // 用于调整圆环图和文本之间的间隙
	}

	/**
	 * Needs initAttrs to have run first, because the paints take ringWidth, labelTextSize,
	 * labelTextColor and centerTextSize from it.
	 */
	private void initPaints() {
		arcPaint = new Paint();
		arcPaint.setStyle(Paint.Style.STROKE);
		// The stroke is centred on the arc rectangle, so an arc of radius r paints the band from r
		// - ringWidth/2 to r + ringWidth/2.
		arcPaint.setStrokeWidth(ringWidth);
		arcPaint.setAntiAlias(true);
		// --------------第二画笔--------------------
		labelPaint = new Paint(); // 圆环旁边文本的画笔
		labelPaint.setColor(labelTextColor);
		labelPaint.setTextSize(labelTextSize);
		labelPaint.setTextAlign(Paint.Align.LEFT);
		// --------------第三画笔--------------------
		dotPaint = new Paint(); // 画点的画笔
		// drawLabel sets this paint to FILL_AND_STROKE, so each dot is drawn 2.5px wider than
		// dotRadius on every side.
		dotPaint.setStrokeWidth(5f);
		dotPaint.setAntiAlias(true);
		// ----------------第四画笔--------------------
		centerPaint = new Paint();
		centerPaint.setColor(Color.rgb(255, 255, 255));
		centerPaint.setTextSize(centerTextSize);
		centerPaint.setAntiAlias(true);

		// ----------------第五画笔--------------------
		fillPaint = new Paint();
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setColor(baseRingColor);
		fillPaint.setAntiAlias(true);
	}

	/**
	 * 需要的实际变量 <br>
	 * List<OvalPaintParams> lf 所有数据的集合 <br>
	 * String value 中心文字内容 <br>
	 * List<LableForOval> lsls 每股的文字对应的圆园块的布局数据
	 */
	public void setData(List<OvalPaintParams> lf, List<LableForOval> lsls,
			String value) {
		// A null slice list leaves the view unchanged, including the centre value and the legend.
		if (lf != null) {
			/**对超大数字进行改造**/
			this.centerValue = FundUtils.formatFixedString(2, value, true);
			this.unitText = "资产（元）";
			// Forces measureLabels to search the font size again for the new titles.
			this.labelsMeasured = false;
			paramsList.clear();
			labels.clear();
			labels.addAll(lsls); // 圆环图右边文本
			paramsList.addAll(lf); // 圆环图
			/**分母为0灰色圆环（示例圆环），给出假数据**/
			if (paramsList.size() == 0) {
				this.noData = true;
				// 圆环空状态，扇形角度填360
				OvalPaintParams params = new OvalPaintParams(emptyRingColor, 360);
				paramsList.add(params);
			} else if (allAnglesZero(paramsList)) {
				this.noData = false;
				this.allAnglesZero = true;
				for (int j = 0; j < paramsList.size(); j++) {
					// The slice and label lists may differ in length; only indices present in both
					// are paired.
					if (j < labels.size()) {
						labels.get(j).setColor(paramsList.get(j).getColor()); // 设置圆点的颜色
						if (StringUtils.isEmpty(labels.get(j).getType())) {
							// A type that StringUtils.isEmpty reports as empty is stored as "".
							// measureLabels and drawLabel call length() on it and pass it to
							// drawText.
							labels.get(j).setType("");
						}
					}

				}
				// 圆环空状态，扇形角度填360
				OvalPaintParams params = new OvalPaintParams(emptyRingColor, 360);
				paramsList.clear();
				paramsList.add(params);
			} else {
				for (int j = 0; j < paramsList.size(); j++) {
					if (j < labels.size()) {
						labels.get(j).setColor(paramsList.get(j).getColor()); // 设置圆点的颜色
						if (StringUtils.isEmpty(labels.get(j).getType())) {
							labels.get(j).setType("");
						}
					}
				}
				this.noData = false;
				this.allAnglesZero = false;
			}
		}
	}

	public void playAnimation() {
		if (showLabels) {
			showLabels = false;
		}
		CiViewRotateAnimation mCircleRotateAnimation = new CiViewRotateAnimation(
				this);
		// The rotation runs for 800ms and is handed this view, so it can change the slice fields
		// while it plays.
		mCircleRotateAnimation.setDuration(1600 / 2);
		this.startAnimation(mCircleRotateAnimation);
		mCircleRotateAnimation
				.setAnimationListener(new CiViewAnimationListener(this));
	}

	public void resetRotation() {
		if (showLabels) {
			showLabels = false;
		}
		// Worked example for angles 90, 0 and 270. Slice 0 gets start -2 and sweep 92. Slice 1
		// gets 0 and 0. Slice 2 gets start 88 and sweep 272. Each non-zero slice starts 2° early
		// and sweeps 2° longer, so it overlaps the end of the previous slice. Angles are in
		// degrees, clockwise from three o'clock.
		float startAngle = 0;
		for (int i = 0; i < paramsList.size(); i++) {
			if (paramsList.get(i).getAngle() == 0) {
				paramsList.get(i).setRotateArcPreTimePiece(0);
				paramsList.get(i).setRotateStartAngleTimePiece(0);
			} else {
				paramsList.get(i).setRotateArcPreTimePiece(
						paramsList.get(i).getAngle() + 2);
				paramsList.get(i).setRotateStartAngleTimePiece(startAngle - 2);
			}
			startAngle += paramsList.get(i).getAngle();
		}
		showLabels = true;
		showRing = true;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (showRing) {
			drawRing(canvas);
		}
		if (showLabels) {
			// Runs on every frame. It resets labelY before the rows are drawn, because each
			// drawLabel call moves it down.
			measureLabels();
			for (int i = 0; i < labels.size(); i++) {
				// 描绘标题
				drawLabel(canvas, labels.get(i));
			}
			drawCenterText(canvas);
		}
	}

	/**
	 * 画圆环
	 */
	private void drawRing(Canvas canvas) {
		// The bounds are computed on the first draw only and then reused. Example with radius 80
		// and ringWidth 20: the backing arc is drawn at radius 70 and covers the band 60–80. The
		// coloured arc is drawn at radius 90 and covers 80–100.
		if (baseArcBounds == null) {
			// 圆的中心点先计算准确了
			centerX = getPaddingLeft() + radius + ringWidth;
			centerY = getHeight() / 2;
			int baseRadius = radius - ringWidth / 2;
			baseArcBounds = new RectF(centerX - baseRadius, centerY - baseRadius, centerX
					+ baseRadius, centerY + baseRadius);
			// 用于计算真正占据比例的块
			int ratioRadius = baseRadius + ringWidth;
			ratioArcBounds = new RectF(centerX - ratioRadius, centerY - ratioRadius, centerX
					+ ratioRadius, ratioRadius + centerY);

		}

		// The empty ring is centred in the whole view. The all-zero ring sits left-aligned at the
		// same centre as the normal chart.
		if (noData) {
			// 圆环空状态，圆环居中显示
			centerY = getHeight() / 2;
			centerX = getWidth() / 2;
			arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius,
					centerY + radius);
			arcPaint.setColor(paramsList.get(0).getColor());
			canvas.drawArc(arcBounds, paramsList.get(0)
					.getRotateStartAngleTimePiece(), paramsList.get(0)
					.getRotateArcPreTimePiece(), false, arcPaint);
		} else if (allAnglesZero) {
			centerX = getPaddingLeft() + radius + ringWidth;
			centerY = getHeight() / 2;
			arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius,
					centerY + radius);
			arcPaint.setColor(paramsList.get(0).getColor());
			canvas.drawArc(arcBounds, paramsList.get(0)
					.getRotateStartAngleTimePiece(), paramsList.get(0)
					.getRotateArcPreTimePiece(), false, arcPaint);
		} else {
			centerX = getPaddingLeft() + radius + ringWidth;
			centerY = getHeight() / 2;
			// For each slice, the dark backing is drawn first on the inner bounds, then the slice
			// colour on the outer bounds, both over the same angular span.
			for (int i = 0; i < paramsList.size(); i++) {

				// ---------------画背板的基本颜色----------------
				arcPaint.setColor(baseRingColor);
				canvas.drawArc(baseArcBounds, paramsList.get(i)
						.getRotateStartAngleTimePiece(), paramsList.get(i)
						.getRotateArcPreTimePiece(), false, arcPaint);
				// --------绘制实际占比的圆环的颜色---------
				arcPaint.setColor(paramsList.get(i).getColor());
				canvas.drawArc(ratioArcBounds, paramsList.get(i)
						.getRotateStartAngleTimePiece(), paramsList.get(i)
						.getRotateArcPreTimePiece(), false, arcPaint);
			}
		}
	}

	/**
	 * 画圆环右边文字
	 */
	private void drawLabel(Canvas canvas, LableForOval ls) {
		// Each row's baseline sits textHeight below the cursor. The dot is centred half a text
		// height above the baseline, so it lines up with the title.
		labelY += (float) textHeight; // y轴设置位置
		float textX = labelX;
		dotPaint.setColor(ls.getColor());
		// 设置图形的绘制类型
		dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		// 设置圆点 的中心点
		textX += dotRadius;
		// 绘制标题左边圆点
		canvas.drawCircle(textX, labelY - textHeight / 2, dotRadius, dotPaint);
		// Columns from left to right: dot diameter, dotTextGap, title column of width
		// maxTitleWidth, titleValueGap, percentage. All percentages therefore start at the same x.
		textX += (dotTextGap + dotRadius);
		// 标题
		canvas.drawText(ls.getType(), textX, labelY, labelPaint);
		textX += (maxTitleWidth + titleValueGap);
		// 值
		canvas.drawText(
				FundUtils.formatPercentString(ls.getPercent(), 2), textX, labelY,
				labelPaint);

		// The row pitch is textHeight + rowGap.
		labelY += (float) rowGap;
	}

	/**
	 * 首先计算右边开始的位置，显示字体大小以及右侧距离
	 */
	private void measureLabels() {
		if (labelsMeasured) {
			// Example: 5 rows, height 200, textHeight 20, rowGap 10. Integer division gives 5/2 =
			// 2, so the cursor starts at 100 - 60 = 40 and the first baseline is at 60.
			labelY = getHeight() / 2 - (labels.size() / 2 + 0) * (textHeight + rowGap); // y轴设置位置
			labelX = getWidth() - rightBlank - percentWidth - titleValueGap - maxTitleWidth - dotTextGap - dotRadius * 2; // x轴位置由右边向左计算
		} else {
			Rect rect = new Rect();

			maxTitleWidth = 0; // 用于记录最长的字体的长度

			String landtext = "";
			// 循环获取宽度最大的一个标题文本的宽度
			for (int j = 0; j < labels.size(); j++) {
				// Only the widest title is kept (its width and text), because the shrink loop
				// below re-measures just that one.
				labelPaint.getTextBounds(labels.get(j).getType(), 0, labels.get(j)
						.getType().length(), rect);
				if (rect.width() > maxTitleWidth) {
					maxTitleWidth = rect.width();
					landtext = labels.get(j).getType();
				}
			}

			// The search starts from the paint's current size, which persists across data sets. A
			// size shrunk for earlier titles is never enlarged again.
			float initx = labelPaint.getTextSize() + 1.0F;
			boolean koo = true;
			while (koo) {
				// 控制字体大小，每次缩小一个字号
				initx = initx - 1.0F;
				labelPaint.setTextSize(initx);

				// 标题文本最大的长度值
				labelPaint.getTextBounds(landtext, 0, landtext.length(), rect);
				maxTitleWidth = rect.width();
				labelPaint.getTextBounds("100.0%", 0, 6, rect);
				textHeight = rect.height(); // 文本高
				percentWidth = rect.width(); // 百分比文本的宽度
				// 圆环+圆点+标题+百分比超出控件右侧的宽度
				int len = this.centerX + radius + 3 + ringWidth + dotRadius * 2 + dotTextGap
						+ maxTitleWidth + titleValueGap + percentWidth + getPaddingRight() - getWidth();
				// 文本所占据的空间超出，文字缩减一个字号大小对比
				if (len > 0 && initx > 1.0F) {
					// The font shrinks 1px per pass until the legend fits or the size reaches 1.
					koo = true;
				} else {
					// 重设右侧的空白宽度
					rightBlank = getPaddingRight() - len / 2;
					// 停止文本大小计算
					koo = false;
				}
			}
			labelsMeasured = true;

			// If every row will not fit, rowGap is cut so they do, and the cut is kept. Example:
			// height 200, 8 rows, textHeight 20 gives rowGap = 25 - 20 = 5. With no labels the
			// product is 0, so this branch is never taken and there is no division by zero.
			if ((textHeight + rowGap) * labels.size() > getHeight()) {
				rowGap = getHeight() / labels.size() - textHeight;
			}

			labelY = getHeight() / 2 - (labels.size() / 2 + 0) * (textHeight + rowGap); // y轴设置位置
			labelX = getWidth() - rightBlank - percentWidth - titleValueGap - maxTitleWidth - dotTextGap - dotRadius * 2; // x轴位置由右边向左计算

		}
	}

	/**
	 * 描绘圆环中心的数值和单位，数值放不下时逐级换算单位
	 */
	private void drawCenterText(Canvas canvas) {
		Rect rect = new Rect();
		centerPaint.setTextSize(centerTextSize);
		// 描绘半径中间的文本
		String st = addThousandSeparators(centerValue); // 添加千分隔符

		centerPaint.getTextBounds(st, 0, st.length(), rect);

		int valueWidth = rect.width();
		int valueHeight = rect.height();
		// Fit limit example: radius 80, ringWidth 20 and padding 15 allow 160 - 10 - 15 = 135px of
		// text.
		if (valueWidth > radius * 2 - ringWidth / 2 - centerTextPadding) {
			// 单位转成万元进行计算
			String rawValue = centerValue;
			formatTenThousand();
			st = addThousandSeparators(centerValue);
			// 获取精准的文字占据高宽
			centerPaint.getTextBounds(st, 0, st.length(), rect);
			// 重设宽和高
			valueWidth = rect.width();
			valueHeight = rect.height();
			if (valueWidth > radius * 2 - ringWidth / 2 - centerTextPadding) {
				// centerValue and unitText keep whatever conversion is chosen, so later draws
				// start from the converted value. setData restores the raw value and the yuan
				// unit.
				centerValue = rawValue;
				truncateTenThousand();
				st = addThousandSeparators(centerValue);
				centerPaint.getTextBounds(st, 0, st.length(), rect);
				valueWidth = rect.width();
				valueHeight = rect.height();
				if (valueWidth > radius * 2 - ringWidth / 2 - centerTextPadding) {
					String tenThousandValue = centerValue;
					formatHundredMillion();
					st = addThousandSeparators(centerValue);
					centerPaint.getTextBounds(st, 0, st.length(), rect);
					valueWidth = rect.width();
					valueHeight = rect.height();
					if (valueWidth > radius * 2 - ringWidth / 2 - centerTextPadding) {

						centerValue = tenThousandValue;
						truncateHundredMillion();
						st = addThousandSeparators(centerValue);
						centerPaint.getTextBounds(st, 0, st.length(), rect);
						valueWidth = rect.width();
						valueHeight = rect.height();
					}
				}
			}
		}
		// 居中显示
		canvas.drawText(st, centerX - valueWidth / 2,
				centerY + valueHeight / 2 + centerTextGap / 2, centerPaint);
		// ----单位文字----
		centerPaint.setTextSize(unitTextSize);
		centerPaint.getTextBounds(unitText, 0, unitText.length(), rect);
		int ss = rect.width();
		// 单位文字显示在数值上方
		canvas.drawText(unitText, centerX - ss / 2,
				centerY - valueHeight / 2 - centerTextGap / 2, centerPaint);
	}

	/**
	 * 千分符 <br>
	 * <b>@param value：</b>
	 * String<br>
	 * <b>@return：</b><br>
	 * String<br>
	 */
	private String addThousandSeparators(String value) {
		// Example: "-1234567.89". The sign and ".89" are set aside. The reversed "7654321" gets
		// commas at indices 3 and 7, which gives "1,234,567" once reversed back. Result:
		// "-1,234,567.89".
		boolean flag = false;
		if (value.startsWith("-")) {
			value = value.substring(1);
			flag = true;
		}

		String subnum = null;
		if (value.indexOf('.') != -1) {
			subnum = value.substring(value.indexOf('.'));
			value = value.substring(0, value.indexOf('.'));
		}

		StringBuilder sb = new StringBuilder(value);
		sb.reverse();
		// The step is 4, not 3, because each inserted comma shifts the following digits by one
		// place.
		for (int i = 3; i < sb.length(); i += 4) {
			sb.insert(i, ',');
		}

		sb.reverse();
		if (flag) {
			sb.insert(0, '-');
		}

		if (subnum != null) {
			sb.append(subnum);
		}
		return sb.toString();
	}

	/**
	 * 填充数据---万元，去掉小数部分
	 */
	private void truncateTenThousand() {
		unitText = "资产（万元）";
		// The decimals are dropped first, so only the integer digits are scaled.
		if (centerValue.indexOf('.') != -1) {
			centerValue = centerValue.substring(0, centerValue.indexOf('.'));
		}
		// For more than four digits, the division by 10000 is done as string slicing. The value
		// kept is the integer part only, for example "12345678" becomes "1234".
		if (centerValue.length() > 4) {
			String i3 = centerValue.substring(centerValue.length() - 4, centerValue.length() - 2);
			// 去掉后 4 位数的文字
			centerValue = centerValue.substring(0, centerValue.length() - 4);
			String joined = centerValue + "." + i3;
		} else {
			// Four digits or fewer are divided as a double, for example "5000" becomes "0.5". If
			// parsing fails, the integer string stays and only the unit changes.
			try {
				centerValue = String.valueOf(Double.parseDouble(centerValue) / 10000.0);
			} catch (NumberFormatException e) {

			} catch (NullPointerException e) {

			}
		}
	}

	/**
	 * 填充数据---万元
	 */
	private void formatTenThousand() {
		unitText = "资产（万元）";
		if (centerValue.indexOf('.') != -1) {
			centerValue = centerValue.substring(0, centerValue.indexOf('.'));
		}
		// Example: "12345678" gives the two decimals "56" and becomes "1234.56". This is 1234.5678
		// ten-thousands, truncated rather than rounded.
		if (centerValue.length() > 4) {
			// 第二个数字
			String i3 = centerValue.substring(centerValue.length() - 4, centerValue.length() - 2);
			// 去掉后 4 位数的文字
			centerValue = centerValue.substring(0, centerValue.length() - 4);
			// 重设文字
			centerValue = centerValue + "." + i3;
		} else {
			try {
				centerValue = String.valueOf(Double.parseDouble(centerValue) / 10000.0);
			} catch (NumberFormatException e) {

			} catch (NullPointerException e) {

			}
		}
	}

	/**
	 * 填充数据---亿元
	 */
	private void formatHundredMillion() {
		unitText = "资产（亿元）";
		if (centerValue.indexOf('.') != -1) {
			centerValue = centerValue.substring(0, centerValue.indexOf('.'));
		}
		// Applied to the whole ten-thousands value kept earlier. Example: "123456789"
		// ten-thousands becomes "12345.67" hundred-millions.
		if (centerValue.length() > 4) {
			// 第二个数字
			String i3 = centerValue.substring(centerValue.length() - 4, centerValue.length() - 2);
			// 去掉后 4 位数的文字
			centerValue = centerValue.substring(0, centerValue.length() - 4);
			// 重设文字
			centerValue = centerValue + "." + i3;
		} else {
			try {
				centerValue = String.valueOf(Double.parseDouble(centerValue) / 10000.0);
			} catch (NumberFormatException e) {

			} catch (NullPointerException e) {

			}
		}
	}

	/**
	 * 填充数据---亿元，只保留整数
	 */
	private void truncateHundredMillion() {
		unitText = "资产（亿元）";
		if (centerValue.indexOf('.') != -1) {
			centerValue = centerValue.substring(0, centerValue.indexOf('.'));
		}
		// Example: "123456789" becomes "12345", dropping the fraction entirely.
		if (centerValue.length() > 4) {
			// 去掉后 4 位数的文字
			centerValue = centerValue.substring(0, centerValue.length() - 4);

		} else {
			try {
				centerValue = String.valueOf(Double.parseDouble(centerValue) / 10000.0);
			} catch (NumberFormatException e) {

			} catch (NullPointerException e) {

			}
		}
	}

	/**
	 * 判断所有角度是否都为0
	 */
	private boolean allAnglesZero(List<OvalPaintParams> paramsList) {
		// An empty list also returns true, but setData handles the empty case before calling this.
		for (int i = 0; i < paramsList.size(); i++) {
			if (paramsList.get(i).getAngle() == 0) {
				continue;
			} else {
				return false;
			}
		}
		return true;
	}
}
