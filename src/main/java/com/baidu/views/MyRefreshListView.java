/*
 * A ListView with a pull-down refresh header above the rows and an optional load-more footer below
 * them. Each touch passes through dispatchTouchEvent, which records the down point and whether the
 * drag is horizontal. It then passes through onInterceptTouchEvent, which keeps the parent from
 * stealing drags that start on a HorizontalScrollView row, and finally reaches onTouchEvent, which
 * turns vertical finger travel into header top padding and moves the state field between pull,
 * release, refreshing and idle. updateHeaderState renders each state and starts the header
 * animations. onScroll arms pulling when the first row is visible and, with a footer, calls
 * triggerLoadMore once the last row shows; callers end a refresh with onRefreshComplete and drive
 * the footer with setFooterView.
 */
package com.baidu.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.common.Log.LogUtil;
import com.common.util.StringUtils;

/**
 * Registers itself as its own scroll listener in initView, so onScroll keeps isRefreshable, atTop
 * and reachedBottom current as the list moves.
 */
public class MyRefreshListView extends ListView implements AbsListView.OnScrollListener {
	ProgressBar headerProgress;
	private MyRefreshListener refreshListener;
	float downX;
	float downY;
	private boolean atTop;
	private int lastVisiblePosition;
	private int totalItemCount;
	private boolean reachedBottom;
	private int footerStatus = 0;
	LinearLayout headerLayout;
	View footerView;
	/**
	 * Measured once in initView; the collapsed padding, the release threshold and the pull padding
	 * are all derived from it.
	 */
	int headerHeight;
	private boolean footerEnabled = true;
	/**
	 * True once pullStartY holds the start of the current gesture; reset on up or cancel so the
	 * next gesture records a fresh start.
	 */
	private boolean isRecorded;
	private int pullStartY;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	/**
	 * Gates all pull handling in onTouchEvent; written by onScroll and by setOnRefreshListener.
	 */
	private boolean isRefreshable;
	boolean isHorizontalDrag = false;
	/**
	 * Set on entering release state 0 so that falling back to state 1 knows to flip the arrow down
	 * again.
	 */
	private boolean refreshPending;
	int arrowResId;
	ImageView arrowImage;
	TextView headerTextView;
	TextView headerSubTextView;
	/**
	 * Top padding last applied during a pull; the refresh and collapse animations are built from
	 * it.
	 */
	int pullDistance;
	// header state: 0 release to refresh, 1 pull to refresh, 2 refreshing,
	// 3 idle, 6 collapse at once, 8 collapse animated
	int state;
	private Scroller scroller;
	/**
	 * True when the down event landed inside a HorizontalScrollView found by findTouchedChild.
	 */
	private boolean touchInFooter = false;
	private float interceptDownX;
	private float interceptDownY;

	/**
	 * Styleable index 0 is the footer flag (default true), 1 the header layout and 2 the footer
	 * layout. The header root is cast to LinearLayout, so a header layout with any other root
	 * throws ClassCastException.
	 */
	public MyRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RefreshListView);
		footerEnabled = a.getBoolean(0, true);
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				a.getResourceId(1, R.layout.listview_header_empty), null);
		footerView = LayoutInflater
				.from(context)
				.inflate(
						a.getResourceId(2, R.layout.listview_footer_empty), null);
		a.recycle();
		// Must follow inflation, because initView looks up the header's child views and may add
		// the footer.
		initView(context);
	}

	/**
	 * While the scroller is still running, scrolls the view to its current offset and asks for
	 * another frame.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public MyRefreshListView(Context context) {
		this(context, true);
	}

	public MyRefreshListView(Context context, boolean enableFooter) {
		super(context);
		footerEnabled = enableFooter;
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.listview_header_empty, null);
		footerView = LayoutInflater.from(context).inflate(
				R.layout.listview_footer_empty, null);
		initView(context);
	}

	/**
	 * As with the attribute constructor, the header layout's root must be a LinearLayout, and both
	 * layouts need the ids that later lookups expect.
	 */
	public MyRefreshListView(Context context, boolean enableFooter,
			int headerLayoutid, int footerLayoutid) {
		super(context);
		footerEnabled = enableFooter;
		headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
				headerLayoutid, null);
		footerView = LayoutInflater.from(context).inflate(footerLayoutid, null);
		initView(context);
	}

	public int getFooterStatus() {
		return footerStatus;
	}

	public void setFooterStatus(int status) {
		footerStatus = status;
	}

	/**
	 * Expects the footer to contain progressBar_footer, textView_footer and
	 * textView_footer_second; a missing id causes a NullPointerException here.
	 */
	public void showFooterLoading() {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			((ProgressBar) footerView.findViewById(R.id.progressBar_footer))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.textView_footer))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.textView_footer_second))
					.setVisibility(View.GONE);
		}
	}

	public int getState() {
		return state;
	}

	/**
	 * Shows the mirror layout of showFooterLoading: the progress bar and first text are hidden,
	 * and only the second text is shown with the given message.
	 */
	public void setLoadingText(String text) {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			((ProgressBar) footerView.findViewById(R.id.progressBar_footer))
					.setVisibility(View.GONE);
			((TextView) footerView.findViewById(R.id.textView_footer))
					.setVisibility(View.GONE);
			((TextView) footerView.findViewById(R.id.textView_footer_second))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.textView_footer_second))
					.setText(text);
		}
	}

	public void setFooterTextColor(int color) {
		if (footerView != null) {
			((TextView) footerView.findViewById(R.id.textView_footer))
					.setTextColor(color);
			((TextView) footerView.findViewById(R.id.textView_footer_second))
					.setTextColor(color);
		}
	}

	// footer status: 1 and 4 show loading, 3 means loading failed
	public void setFooterView(int status) {
		// The tag is read back in onScroll; while it is 3, automatic load-more is skipped, so the
		// retry prompt stays until the status changes.
		if (footerView != null) {
			footerView.setTag(status);
			switch (status) {
			case 0:
				// Blank text keeps the footer visible and holding its height, but with nothing
				// shown in it.
				setLoadingText("           ");
				break;
			case 3:
				setLoadingText("加载失败，点击重试");
				break;
			case 2:
				setLoadingText("           ");
				break;
			case 1:
				showFooterLoading();
				break;
			case 4:
				showFooterLoading();
				break;
			default:
				break;
			}
		}
	}

	public void setHeaderBkgcolor(int colorid) {
		if (headerLayout != null) {
			headerLayout.setBackgroundColor(colorid);
		}
	}

	public void setHeaderTextColor(int color) {
		if (headerTextView != null && headerSubTextView != null) {
			headerTextView.setTextColor(color);
			headerSubTextView.setTextColor(color);
		}
	}

	public void setArrowDrawable(int resid) {
		if (arrowImage != null) {
			arrowImage.setImageResource(resid);
			arrowResId = resid;
		}
	}

	public void setFooterBacground(int color) {
		if (footerView != null) {
			footerView.setBackgroundColor(color);
		}
	}

	/**
	 * Header and footer share one drawable; nothing is applied unless both views exist.
	 */
	public void setProgress(Drawable drawable) {
		if (headerProgress != null && footerView != null) {
			headerProgress.setIndeterminate(false);
			headerProgress.setIndeterminateDrawable(drawable);
			((ProgressBar) footerView.findViewById(R.id.progressBar_footer))
					.setIndeterminateDrawable(drawable);
		}
	}

	/**
	 * The tag starts at 0 because onScroll casts it to Integer. The height is fixed at 60 pixels,
	 * and the footer starts INVISIBLE rather than GONE, so it still takes up space.
	 */
	private void initFooter() {
		footerView.setClickable(true);
		footerView.setTag(0);
		footerView.setOnClickListener(new FooterClickListener(this));
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, 60);
		footerView.setLayoutParams(params);

		this.setFooterDividersEnabled(false);
		footerView.setVisibility(View.INVISIBLE);
		addFooterView(footerView);
	}

	/**
	 * The order matters: the child lookups and measureView have to run before headerHeight is
	 * read, and headerHeight before the collapsed padding is set.
	 */
	private void initView(Context context) {
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		setCacheColorHint(Color.argb(0x0, 0x0, 0x0, 0x0));
		setSelector(new ColorDrawable(Color.TRANSPARENT));
		setFadingEdgeLength(0);
		scroller = new Scroller(getContext());
		setDividerHeight(0);
		setBackgroundColor(Color.rgb(24, 37, 63));
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		setDivider(new ColorDrawable(Color.rgb(39, 69, 121)));
		setDividerHeight(StringUtils.dpToPx(context, 0));
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		headerLayout.setBackgroundColor(Color.rgb(24, 37, 63));
		headerTextView = (TextView) headerLayout
				.findViewById(R.id.pull_to_refresh_text);
		headerSubTextView = (TextView) headerLayout
				.findViewById(R.id.pull_to_refresh_sub_text);
		arrowImage = (ImageView) headerLayout
				.findViewById(R.id.pull_to_refresh_image);
		headerProgress = (ProgressBar) headerLayout
				.findViewById(R.id.pull_to_refresh_progress);
		arrowResId = R.drawable.ic_pulltorefresh_arrow;
		new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 100);
		// The header is not attached yet, so it is measured by hand to get its natural height.
		measureView(headerLayout);
		headerHeight = headerLayout.getMeasuredHeight();
		// by default collapse header
		headerLayout.setPadding(0, -1 * headerHeight - 20, 0, 0);
		headerLayout.invalidate();
		// Added as a non-selectable row, so the header is adapter position 0 and data rows start
		// at 1.
		addHeaderView(headerLayout, null, false);

		if (footerEnabled) {
			initFooter();
		}
		setOnScrollListener(this);

		// Animation to flip the arrow up.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		// Animation to flip the arrow back down.
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		// Starts idle and not pullable until onScroll or setOnRefreshListener arms it.
		state = 3;
		isRefreshable = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

		if (footerEnabled) {
			// Pulling is armed only while the header row is the first visible one. Without a
			// footer, a refresh listener is also required.
			if (firstVisibleItem == 0) {
				isRefreshable = true;
				atTop = true;
			} else {
				isRefreshable = false;
				atTop = false;
			}
			// With a header, 10 data rows and a footer, totalItemCount is 12, and bottom is
			// reached when the last visible position is 11. Every scroll callback at the bottom
			// calls triggerLoadMore again.
			lastVisiblePosition = view.getLastVisiblePosition();
			this.totalItemCount = totalItemCount;
			if (lastVisiblePosition == this.totalItemCount - 1) {
				reachedBottom = true;
				if ((Integer) footerView.getTag() != 3) {
					triggerLoadMore(false);
				}
			} else {
				reachedBottom = false;
			}
		} else {
			// Without a footer, atTop and reachedBottom are left untouched.
			isRefreshable = refreshListener != null && firstVisibleItem == 0;
		}
	}

	/**
	 * With true, forwards straight to onRefreshFinished. With false, forwards only when the
	 * listener reports neither pull-up nor pull-down enabled and reports being at the top.
	 */
	void triggerLoadMore(boolean shouldTrigger) {

		if (refreshListener != null) {
			if (shouldTrigger) {
				refreshListener.onRefreshFinished(this, shouldTrigger);
			} else {
				boolean pullUpEnabled = refreshListener
						.isPullUpEnabled(MyRefreshListView.this);
				boolean pullDownEnabled = refreshListener
						.isPullDownEnabled(MyRefreshListView.this);
				boolean atTop = refreshListener.isAtTop(MyRefreshListView.this);
				if (!pullUpEnabled && !pullDownEnabled && atTop) {
					refreshListener.onRefreshFinished(this, shouldTrigger);
				}
			}
		}
	}

	/**
	 * Only HorizontalScrollView children can match, and only the raw screen Y is compared, with
	 * both edges excluded. A view at screen Y 300 with height 150 matches Y 301 to 449, but not
	 * 300 or 450.
	 */
	public boolean isTouchInside(View view, MotionEvent event) {
		if (view instanceof HorizontalScrollView) {
			int y = (int) event.getRawY();
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			int ly = location[1];

			int h = view.getHeight();
			if (y > ly && y < ly + h) {
				return true;
			}
		}
		return false;
	}

	public View findTouchedChild(MotionEvent event) {
		// Adapter positions 1 to 3 are turned into child indices by subtracting the first visible
		// position. Indices out of range give null from getChildAt, so rows scrolled away are
		// skipped.
		View view = getChildAt(1 - getFirstVisiblePosition());
		if (view != null && isTouchInside(view, event))
			return view;
		view = getChildAt(2 - getFirstVisiblePosition());
		if (view != null && isTouchInside(view, event))
			return view;
		view = getChildAt(3 - getFirstVisiblePosition());
		if (view != null && isTouchInside(view, event))
			return view;
		return null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Runs before interception and onTouchEvent, so isHorizontalDrag is already decided for
		// each move when onTouchEvent reads it.
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			isHorizontalDrag = false;
			downX = x;
			downY = y;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			float disX = Math.abs(x - downX);
			float disY = Math.abs(y - downY);
			// A move 10 pixels right and 4 down counts as horizontal; a purely vertical move never
			// does, because disX must be above 0.
			if (disX > 0 && disX > disY) {
				isHorizontalDrag = true;
			} else {
				isHorizontalDrag = false;
			}
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			// Clearing these on every up or cancel makes the next gesture record a new pull start.
			refreshPending = false;
			isRecorded = false;
			break;
		}		
		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// While state is 5, every event is taken from the children.
		if (state == 5) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_MOVE: {
			float disX = Math.abs(x - interceptDownX);
			float disY = Math.abs(y - interceptDownY);
			// On a horizontal move the list returns false, so a horizontal scroller row keeps
			// getting the events.
			if (disX > 0 && disX > disY) {
				if (touchInFooter) {
					requestDisallowInterceptTouchEvent(true);
				} else {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				return false;
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		}
		case MotionEvent.ACTION_DOWN:
			interceptDownX = x;
			interceptDownY = y;
			// A down on a horizontal scroller row stops the parent from intercepting the rest of
			// the gesture.
			View view = findTouchedChild(event);
			touchInFooter = (view != null);
			if (touchInFooter) {
				getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL: {
			touchInFooter = false;
			requestDisallowInterceptTouchEvent(false);
		}
			break;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		LogUtil.verbose("onTouchEvent", "record is " + isHorizontalDrag
				+ " isRefreshable is " + isRefreshable + " state is " + state
				+ " action " + event.getAction() + " isRecored is "
				+ isRecorded);
		// In state 5, moves are consumed without scrolling the list; other actions go to the
		// normal ListView handling.
		if (state == 5) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				return true;
			} else {
				return super.onTouchEvent(event);
			}
		} else {
			// Horizontal drags skip the pull logic entirely.
			if (isHorizontalDrag) {
				return super.onTouchEvent(event);
			}
			if (isRefreshable) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (!isRecorded) {
						isRecorded = true;
						pullStartY = (int) event.getY();
					}
					break;

				case MotionEvent.ACTION_UP:

					// On release, a pull short of the threshold (state 1) collapses with animation
					// through state 8, and a pull past it (state 0) enters refreshing state 2.
					if (state != 2 && state != 4) {
						if (state == 1) {
							state = 8;
							updateHeaderState();
						}

						if (state == 0) {
							state = 2;
							updateHeaderState();
						}
					}
					refreshPending = false;
					isRecorded = false;
					break;

				case MotionEvent.ACTION_MOVE:
					int y = (int) event.getY();
					// Covers gestures whose down arrived before pulling was armed, such as a
					// scroll that reaches the top partway through.
					if (!isRecorded) {
						isRecorded = true;
						pullStartY = y;
					}

					// The checks below run in sequence, so one move can change state and then
					// apply padding for the new state. For example, 3 becomes 1, and the state-1
					// padding block runs in the same event.
					if (state != 2 && isRecorded
							&& state != 4) {

						if (state == 0) {
							// Finger travel is divided by 2.25 as resistance. With headerHeight
							// 80, release state needs 180 pixels of travel.
							if ((y - pullStartY) / 2.25f < headerHeight
									&& (y - pullStartY) > 0) {
								state = 1;
								updateHeaderState();
							}
							// Pushed back above the start point.
							else if (y - pullStartY <= 0) {
								state = 3;
								updateHeaderState();
							}

						}
						if (state == 1) {
							// A header is pulled to a threshold, and should change
							// to release refresh now.
							if ((y - pullStartY) / 2.25f >= headerHeight) {

								state = 0;
								refreshPending = true;
								updateHeaderState();
							}
							// Move even higher here
							else if (y - pullStartY <= 0) {
								state = 6;
								updateHeaderState();
							}
						}

						if (state == 3) {
							if ((y - pullStartY) > 0) {
								state = 1;
								updateHeaderState();

							}
						}
						if (state == 1) {
							// Padding equals travel / 2.25 - (headerHeight - 20). With
							// headerHeight 80, 90 pixels of travel gives 40 - 60 = -20, and 180
							// pixels gives 20.
							pullDistance = -1 * (headerHeight - 20)
									+ ((int) ((y - pullStartY) / 2.25f));
							headerLayout.setPadding(0, -1 * (headerHeight - 20)
									+ ((int) ((y - pullStartY) / 2.25f)), 0, 0);
							// Keeps the header row at the top while its padding changes.
							setSelection(0);
						}
						if (state == 0) {
							pullDistance = -1 * (headerHeight - 20)
									+ ((int) ((y - pullStartY) / 2.25f));
							headerLayout.setPadding(
									0,
									((int) ((y - pullStartY) / 2.25f))
											- (headerHeight - 20), 0, 0);
							setSelection(0);
						}
					}
					break;
				}
			}
			return super.onTouchEvent(event);
		}
	}

	/**
	 * Renders the current state. State 2 snaps the padding to 0 when pullDistance is 0 and
	 * otherwise animates from pullDistance. State 6 snaps to the collapsed padding and drops to
	 * idle without animation. States 3 and 8 start animations whose listeners take over from
	 * there.
	 */
	private void updateHeaderState() {
		switch (state) {
		case 0:
			arrowImage.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			headerTextView.setVisibility(View.VISIBLE);
			headerSubTextView.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);
			headerTextView.setText("松开刷新");
			break;
		case 1:
			headerProgress.setVisibility(View.GONE);
			headerTextView.setVisibility(View.VISIBLE);
			headerSubTextView.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// coming back from release-to-refresh: flip the arrow down again
			if (refreshPending) {
				refreshPending = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
			}

			headerTextView.setText("下拉刷新");

			break;
		case 2:
			// Refreshing here
			if (pullDistance == 0) {
				state = 2;
				headerLayout.clearAnimation();
				headerLayout.setPadding(0, 0, 0, 0);
			} else {
				setPaddingAnimation(pullDistance);
			}
			headerProgress.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			headerTextView.setText("正在刷新...");
			headerSubTextView.setVisibility(View.VISIBLE);
			break;

		case 3:
			animateHeaderReset();
			break;
		case 8:
			animateHeaderCollapse(pullDistance, true);
			break;
		case 6:
			headerLayout.clearAnimation();
			headerLayout.setPadding(0, -1 * headerHeight - 20, 0, 0);
			state = 3;
			break;
		}
	}

	/**
	 * Runs a 200 ms PullCollapseAnimation built from the given padding on the header, with a
	 * RefreshAnimEndListener carrying the flag.
	 */
	private void animateHeaderCollapse(int targetPadding, boolean footerAction) {
		Animation expandAnimation = new PullCollapseAnimation(this, 0, 0, 0, 0,
				targetPadding);
		expandAnimation.setDuration(200);
		expandAnimation.setAnimationListener(new RefreshAnimEndListener(this,
				footerAction));
		headerLayout.startAnimation(expandAnimation);
	}

	/**
	 * Runs a 200 ms PaddingAnimation from the given padding, with a RefreshCompleteListener
	 * attached.
	 */
	private void setPaddingAnimation(int targetPadding) {
		Animation expandAnimation = new PaddingAnimation(this, 0, 0, 0, 0,
				targetPadding);
		expandAnimation.setDuration(200);
		expandAnimation.setAnimationListener(new RefreshCompleteListener(this));
		headerLayout.startAnimation(expandAnimation);
	}

	/**
	 * Runs a 200 ms PullExpandAnimation on the header, with a HeaderResetListener attached.
	 */
	private void animateHeaderReset() {
		Animation expandAnimation = new PullExpandAnimation(this, 0, 0, 0, 0);
		expandAnimation.setDuration(200);
		expandAnimation.setAnimationListener(new HeaderResetListener(this));
		headerLayout.startAnimation(expandAnimation);
	}

	/**
	 * Always shows the refreshing header; calls the listener's onRefresh only when the argument is
	 * true.
	 */
	public void setRefresh(boolean refreshing) {
		state = 2;
		updateHeaderState();
		if (refreshing) {
			notifyRefreshListener();
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
		}

		// Width is measured against a zero-size, unspecified parent spec. Height is exact when the
		// params give a positive height; otherwise it is unspecified, so the content sets the
		// height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setOnRefreshListener(MyRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// Arms pulling at once, even before any scroll callback.
		isRefreshable = true;
	}

	/**
	 * Goes back to idle through the animated header reset.
	 */
	public void onRefreshComplete() {
		state = 3;
		updateHeaderState();
	}

	final void notifyRefreshListener() {
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	public void setLastUpdated(String text) {
		if (headerSubTextView != null) {
			// Puts a fixed label before the caller's text in the sub-line.
			headerSubTextView.setText("最近更新:" + text);
		}
	}
}
