/*
 * Draws an icon with two centred lines of text on it, rotated by an angle set through setContent.
 * setContent stores the angle and texts and derives two offsets from the sine of the angle's
 * absolute value. onMeasure enlarges the view by those offsets, and onDraw shifts the rotated
 * drawing by them to fit the enlarged bounds. While either text is empty, only the default drawing
 * happens.
 */
package com.baidu.vsfinance.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

@SuppressLint("DrawAllocation")
public class RotateView extends View {
	private String text1 = "";
	private String text2 = "";
	private int padding;
	
	/** 内容需要旋转的大小 **/
	int rotation;

	/**
	 * sin(|rotation|) times the icon width; used as the icon's vertical offset and added to the
	 * measured height.
	 */
	float widthOffset;
	/**
	 * sin(|rotation|) times the icon height; the canvas is shifted left by it, and it widens the
	 * measured width.
	 */
	float heightOffset;

	private Bitmap icon;;

	public RotateView(Context context) {
		super(context);
		icon = BitmapFactory.decodeResource(getResources(),R.drawable.qrcode_qr_bt);
	}

	public RotateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		icon = BitmapFactory.decodeResource(getResources(),R.drawable.qrcode_qr_bt);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (StringUtils.isEmpty(text1) || StringUtils.isEmpty(text2)) {
			super.onDraw(canvas);
		} else {
			canvas.save();

			Paint paint = new Paint();
			// Rotates about the top-left corner by the signed angle, while the offsets use the
			// absolute value.
			canvas.rotate(rotation, 0, 0);
			canvas.translate(-heightOffset, 0);
			canvas.drawBitmap(icon, 2.0F, widthOffset, paint);

			paint.setTextSize(StringUtils.dpToPx(getContext(),13));

			float textWidth1 = paint.measureText(text1);
			float textWidth2 = paint.measureText(text2);
			// Each line is centred on the icon's horizontal middle; the second sits 13 dp below
			// the first.
			canvas.drawText(text1, icon.getWidth() / 2 - textWidth1 / 2, icon.getHeight() / 2 + widthOffset, paint);
			canvas.drawText(text2, icon.getWidth() / 2 - textWidth2 / 2, icon.getHeight() / 2 + StringUtils.dpToPx(getContext(),13) + widthOffset, paint);

			canvas.restore();
		}
	}
	
	/**
	 * 设置内容
	 * @param rotation 绕中心旋转角度
	 * @param text1 字符1
	 * @param text2 字符2
	 * @param padding 间距
	 * @param refresh 是否立即重新布局并重绘
	 */
	public void setContent(int rotation, String text1, String text2, int padding, boolean refresh) {
		this.rotation = rotation;
		this.text1 = text1;
		this.text2 = text2;
		this.padding = padding;
		// Only the local copy is made positive; the field keeps its sign for onDraw.
		if (rotation < 0)
			rotation = -rotation;
		// E.g. 30 degrees with a 100×100 icon gives sin 0.5, so both offsets are 50 and onMeasure
		// reports 150×150.
		computeVerticalOffset(Math.toRadians(rotation));
		computeHorizontalOffset(Math.toRadians(rotation));
		if (refresh) {
			requestLayout();
			invalidate();
		}
	}

	private void computeVerticalOffset(double rotation) {
		heightOffset = (float) Math.sin(rotation) * icon.getHeight();
	}

	private void computeHorizontalOffset(double rotation) {
		widthOffset = (float) Math.sin(rotation) * icon.getWidth();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Rounded up so the offset part is never cut off.
		int width = icon.getWidth() + (int) Math.ceil(heightOffset);
		int height = icon.getHeight() + (int) Math.ceil(widthOffset);
		setMeasuredDimension(width, height);
	}

	

}
