/*
 * Wraps an activity's content so that a horizontal drag starting near the left screen edge slides
 * the content right and, at half its width or more, finishes the activity. attachToActivity moves
 * the decor view's content into this layout beside two shadow views placed to its left; the stored
 * contentParent ends up being this layout, so scrolling it moves content and shadows together.
 * onInterceptTouchEvent claims the drag, onTouchEvent scrolls by hand, and on release a Scroller
 * animates back to 0 or out, with computeScroll applying each step. attachToActivity must run
 * before touches arrive, since contentParent is set there.
 */
package com.baidu.vsfinance.views.news;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.baidu.vsfinance.R;

public class SwipeBackLayout extends RelativeLayout {
	private Activity activity;
	private int touchSlop;
	private int edgeWidth;
	private Drawable shadowDrawable;
	private Scroller scroller;
	private int contentWidth;
	private int lastX;
	private int downX;
	private int downY;
	private boolean swiping;
	private int dragOffset;
	private boolean finishing;
	private float slideRatio;
	private float alpha;

	private View contentParent;
	private ImageView shadowImage;
	private View shadowView;

	public SwipeBackLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Edge zone is 50 dp converted to pixels and rounded: at density 2 it is 100 px.
		edgeWidth = (int) (50 * context.getResources().getDisplayMetrics().density + 0.5f);
		scroller = new Scroller(context);
		shadowDrawable = getResources().getDrawable(R.drawable.shadow_d);
		
	}

	private int getScreenWidth(Activity context) {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	public void attachToActivity(Activity activity) {
		this.activity = activity;
		shadowView = new View(this.activity);
		shadowImage = new ImageView(this.activity);
		
		LayoutParams shadowViewlp = new LayoutParams(
				android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// The shadow view is a screen-wide fill placed entirely left of the content; it comes into
		// sight as the layout's scroll X goes negative.
		shadowViewlp.setMargins(-getScreenWidth(activity), 0, 0, 0);
		shadowView.setLayoutParams(shadowViewlp);
		
		LayoutParams shadowImagelp = new LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		// The shadow image sits just left of the content edge, offset by its own intrinsic width.
		shadowImagelp.setMargins(-shadowDrawable.getIntrinsicWidth(), 0, 0, 0);
		
		shadowImage.setLayoutParams(shadowImagelp);
		shadowImage.setBackgroundDrawable(shadowDrawable);

		// Both go in at index 0 without a layout request, so they sit beneath the content added
		// later; the image ends up first.
		addViewInLayout(shadowView, 0, shadowViewlp,true);
		addViewInLayout(shadowImage, 0, shadowImagelp,true);
		
		TypedArray typedArray = activity.getTheme().obtainStyledAttributes(
				new int[] { android.R.attr.windowBackground });
		// Resource id of the theme's windowBackground, 0 if absent; it is set on the moved content
		// so the content carries its own background as it slides.
		int background = typedArray.getResourceId(0, 0);
		typedArray.recycle();

		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);
		decorChild.setBackgroundResource(background);
		// The child is removed from decor before being added here because a view may have only one
		// parent; decor then holds this layout in its place.
		decor.removeView(decorChild);
		this.addView(decorChild);
		// After addView the child's parent is this layout, so contentParent refers to this layout.
		setContentView(decorChild);

		decor.addView(this);
	}

	private void setContentView(View view) {
		contentParent = (View) view.getParent();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// Only touches whose raw X lies inside the left edge zone are considered; all others take
		// the normal RelativeLayout path.
		if (event.getRawX() < edgeWidth) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastX = downX = (int) event.getX();
				downY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				int moveX = (int) event.getX();
				int movRawY = (int) event.getRawY();
				// Intercepts once horizontal travel passes touchSlop while vertical travel stays
				// under it; from then on the gesture goes to onTouchEvent.
				if ((Math.abs(moveX - downX) > touchSlop)
						&& (Math.abs(movRawY - downY) < touchSlop)) {
					return true;
				}
				break;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x;
		int dx;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			x = (int) event.getX();
			// dx is positive when the finger moves left; scrollBy with a negative dx makes scroll
			// X more negative and so moves the content right.
			dx = lastX - x;
			int tempY = (int) event.getRawY();
			if((Math.abs(dx) > touchSlop) && ((Math.abs(tempY - downY) < touchSlop))){
				swiping = true;
			}
			// if dx>=0, swipe to left
			if (swiping) {
				// Moving left only acts while scroll X is below 0, which is what the width test
				// reduces to; dragOffset tracks how far the content is open and snaps the scroll
				// to 0 once it is used up.
				if ((x-lastX) <= 0) {
					if((contentWidth - contentParent.getScrollX()) > contentWidth){
						updateShadow(x);
						
						dragOffset -= Math.abs(dx);
						if (dragOffset <= 0) {
							dragOffset = 0;
							contentParent.scrollTo(0, 0);
						} else {
							contentParent.scrollBy(dx, 0);
						}
					}
				} else {// swipe to right
					// Moving right is allowed while the content is still less than its full width
					// away; dragOffset then copies the current distance.
					if ((contentWidth - Math.abs(contentParent.getScrollX())) > 0) {
						updateShadow(x);
						contentParent.scrollBy(dx, 0);
						dragOffset = Math.abs(contentParent.getScrollX());
					}
				}
			}
			lastX = x;
			break;
		case MotionEvent.ACTION_UP:
			swiping = false;
			// Released at or past half width it slides out, otherwise it slides back; with
			// contentWidth 1080 the cut is scroll X -540.
			if (contentParent.getScrollX() <= -contentWidth / 2) {
				finishing = true;
				scrollToFinish();
			} else {
				scrollToStart();
				finishing = false;
			}
			break;
		}
		return true;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		if (changed) {
			// contentWidth is taken from this layout's width on each changed layout and feeds both
			// the release threshold and the finish distance.
			contentWidth = this.getWidth();
		}
	}

	private void scrollToFinish() {
		// Scrolls to one pixel short of the full width, with a duration in ms equal to the
		// distance: at contentWidth 1080 and scroll X -600, delta is 480, so it moves by -479 over
		// 480 ms to -1079.
		final int delta = contentWidth + contentParent.getScrollX();
		scroller.startScroll(contentParent.getScrollX(), 0, -delta + 1, 0,
				Math.abs(delta));

		postInvalidate();
	}

	private void scrollToStart() {
		// Scrolls back to 0 over as many ms as pixels away, for example from -300 in 300 ms.
		final int delta = contentParent.getScrollX();
		scroller.startScroll(contentParent.getScrollX(), 0, -delta, 0,
				Math.abs(delta));

		postInvalidate();
	}
	
	
	private void updateShadow(float dx){
			// slideRatio is the finger X over the content width plus the shadow image width; the
			// color here uses alpha, which computeScroll derives from an earlier slideRatio.
			slideRatio = Math.abs(dx / (contentParent.getWidth() + shadowDrawable.getIntrinsicWidth()));
			int alphaInt = (int) (153 * alpha);
			// Alpha goes into the top byte with RGB zero, giving black: alpha 0.5 yields 76, so
			// 0x4C000000.
			int color = alphaInt << 24 | 0 ;
			shadowView.setBackgroundColor(color);
	}
	@Override
	public void computeScroll() {
		// alpha is recomputed on every call, before the Scroller check.
		alpha = 1.0f - slideRatio;
		if (scroller.computeScrollOffset()) {
			contentParent.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			
			postInvalidate();
			// finish is called only on the step where the Scroller has ended and the release chose
			// the finish path.
			if (scroller.isFinished() && finishing) {
				activity.finish();
			}
		}
	}
}
