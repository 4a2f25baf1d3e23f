/*
 * A TextView that shrinks its paint's text size one pixel at a time until the text fits the view's
 * width less padding, stopping at a floor taken from the minimum-size attribute. Each onDraw calls
 * fitText with the previous and current strings, draws, and then records the drawn text as
 * previous, so fitting depends on the last frame. An optional ViewCallback can veto fitting for a
 * target view and is told when a shrink happened. onMeasure pins the height to the last drawn
 * height unless changeHeight is set.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.common.Log.LogUtil;

/**
 * 
 * 自适应TextView，会将字体变小以适应当前文本
 * 
 * 自动调节字号控件
 */
public class AutoTextView extends TextView {
	private ViewCallback fitHandler;
	private View fitTarget;

	private float currentTextSize;
	private float floorTextSize;

	private int viewWidth = 0;
	private int viewHeight = 0;

	private String previousText = "";
	private String currentText = "";

	private boolean changeHeight;
	private float minTextSize; // 最小字号
	private float maxTextSize; // 当前字号不大于最小字号时使用的字号

	public AutoTextView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Values are read by position in the styleable array: 0 changeHeight, 1 minimum size, 2
		// maximum size. The defaults are false, 1px and 30px.
		TypedArray array = getContext().obtainStyledAttributes(attrs,
				R.styleable.AutoTextView);
		changeHeight = array.getBoolean(0, false);
		minTextSize = array.getDimension(1, 1.0f);
		maxTextSize = array.getDimension(2, 30.0f);
		array.recycle();

		resetTextSizes();
	}

	public void setFitHandler(ViewCallback fitHandler, View fitTarget) {
		this.fitHandler = fitHandler;
		this.fitTarget = fitTarget;
	}

	public void setChangeHeight(boolean changeHeight) {
		this.changeHeight = changeHeight;
	}

	/**
	 * The starting size is the TextView's own size unless that is at or below the minimum, in
	 * which case maxTextSize is used. For example, a minimum of 12 and a text size of 10 give 30
	 * with the default maximum.
	 */
	private void resetTextSizes() {
		currentTextSize = getTextSize();
		if (currentTextSize <= minTextSize) {
			currentTextSize = maxTextSize;
		}
		floorTextSize = minTextSize;
	}

	private final void fitText(String before, String result, int availableWidth) {
		float originalSize = floorTextSize;
		float originalTextSize = floorTextSize;
		// If the callback vetoes fitting, the paint keeps whatever size it already had.
		if (fitHandler != null && !fitHandler.onViewCheck(fitTarget))
			return;

		if (availableWidth > 0) {
			boolean isShrink = false;
			// Padding is subtracted so only the text area counts; a 200px view with 10px padding
			// on each side leaves 180px.
			availableWidth = availableWidth - getPaddingLeft()
					- getPaddingRight();

			float trySize = getPaint().getTextSize(); // 原始文字大小

			/**
			 * 以上述视图可以容纳的最大宽度，欲显示的文本所适合的合适宽度，二者间的数值为依据，使用自动调节尺寸的方式调节文本宽度
			 * */
			float beforeTextWidth = getPaint().measureText(result); // 按照给定文字大小测量到的宽度

			float tempSize = currentTextSize;
			getPaint().setTextSize(tempSize); // 先用当前尺寸来量一下这段文本

			float mWidth = getPaint().measureText(result); // 按照给定文字大小测量到的宽度

			// Fast path: if the text fits at currentTextSize, that size is restored and nothing
			// else happens.
			if (tempSize < floorTextSize || mWidth <= availableWidth) {
				getPaint().setTextSize(currentTextSize);
				return;
			}

			// The text is too wide even at the paint's previous size, so shrink from that size in
			// 1px steps. From 20px with a floor of 12, it tries 19, 18 and so on, stopping at the
			// first fit or clamping to 12.
			if (beforeTextWidth > availableWidth) {
				getPaint().setTextSize(trySize);
				while (trySize > floorTextSize
						&& getPaint().measureText(result) > availableWidth) {
					isShrink = true;
					trySize -= 1;
					if (trySize <= floorTextSize) {
						originalSize = floorTextSize;
						originalTextSize = originalSize;
						getPaint().setTextSize(originalTextSize);
						break;
					}
					getPaint().setTextSize(trySize);
				}
				// The callback hears about a shrink only from this branch, and it receives the
				// fitted text.
				if (isShrink && fitHandler != null) {
					LogUtil.verbose("", "");
					fitHandler.onTagChanged(fitTarget, result);
				}
				return;
			} else if (!result.equals(before)) { // 新文本比旧文本短或长，则有可能发生尺寸变化
				tempSize = currentTextSize;
				getPaint().setTextSize(tempSize);
				float curLenTextWidth = getPaint().measureText(result);
				while (tempSize > floorTextSize
						&& getPaint().measureText(result) > availableWidth) {
					getPaint().setTextSize(tempSize);
					tempSize -= 1;
					if (tempSize <= floorTextSize) {
						originalSize = floorTextSize;
						originalTextSize = originalSize;
						getPaint().setTextSize(originalTextSize);
						return;
					}
					getPaint().setTextSize(tempSize);
				}
			} else {
				// The same text already fits at the previous size, so that size is kept.
				getPaint().setTextSize(trySize);
				return;
			}
		}
	}

	public void setText(String str) {
		super.setText(str);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		viewWidth = getWidth();
		currentText = getText().toString();

		// On the first draw, or after empty text, the previous text is taken to be the current
		// one, so fitText sees no change.
		if (previousText == null || previousText.length() == 0) {
			previousText = currentText;
		}

		viewHeight = getHeight();
		fitText(previousText, getText().toString(), viewWidth);

		super.onDraw(canvas);

		previousText = getText().toString();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is pinned only once a draw has recorded a positive size and changeHeight is
		// off; the measured width is always kept.
		if (changeHeight || viewHeight <= 0 || viewWidth <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			setMeasuredDimension(getMeasuredWidth(), viewHeight);
		}
	}

}
