/*
 * A ListView with pull-to-refresh at the top and automatic load-more at the bottom, which also
 * runs its own paging through a RequestFactory and a PageBean. Touch events flow from
 * dispatchTouchEvent, which classifies the drag, to onInterceptTouchEvent, which lets horizontal
 * drags reach certain children, to onTouchEvent, which moves the header through the states kept in
 * state and redraws it in updateHeaderState. Releasing a fully pulled header calls the listener's
 * onRefresh, and reaching the footer calls onLoadMore. Both lead to loadPage, and
 * onHttpRequestCompleted resets the header and footer when a request finishes.
 */
package com.baidu.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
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
import com.baidu.vsfinance.models.PageBean;
import com.common.Log.LogUtil;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

public class MyRefreshListViewEx extends ListView implements AbsListView.OnScrollListener,
		RefreshStateListener {
	
	private Scroller scroller;
	ExRefreshListener dataSource;
	/**
	 * Each frame while the scroller is still running, this scrolls to its current position and
	 * posts another redraw so the next frame continues it.
	 */
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * Header top padding produced by the last drag: pull distance divided by 2.25, minus
	 * headerHeight. It is negative while the header is partly hidden and is the start point for
	 * the collapse animations.
	 */
	int pullOffset = 0;
	/**
	 * 下拉刷新头部headerview
	 */
	LinearLayout headerView;

	/**
	 * 上拉加载
	 */
	View footerView;

	/**
	 * 头部状态：0 松开刷新，1 下拉刷新，2 正在刷新，3 空闲，6 头部隐藏，7 收起头部
	 */
	int state;
	/*
	 * 下拉头部 箭头
	 */
	ImageView arrowImage;
	TextView headerText, headerTimeText;

	/**
	 * 刷新进度条
	 */
	ProgressBar headerProgress;

	/**
	 * 触点Y位置
	 */
	private int pullStartY;

	/**
	 * 触点记录标志位
	 */
	private boolean isRecorded;

	/**
	 * 刷新监听
	 */
	private RefreshStateListener refreshListener;

	/**
	 * 上拉动画
	 */
	private RotateAnimation flipUpAnimation;
	/**
	 * 下拉动画
	 */
	private RotateAnimation flipDownAnimation;

	/**
	 * 是否开启自动加载
	 */
	private boolean autoLoadEnabled = true;

	/**
	 * 刷新空闲标志位
	 */
	boolean idleFlag = true;

	/**
	 * 到达底部标志位
	 */
	private boolean atBottom = false;

	/**
	 * 到达顶部标志位
	 */
	private boolean atTop = true;

	/**
	 * 拦截事件标志位
	 */
	private boolean canIntercept = false;

	/**
	 * Guards the paging code: loadPage passes this factory to build each request, so it must be
	 * non-null before any load.
	 */
	private static Handler handler = new Handler();

	/**
	 * 是否可下拉刷新
	 */
	private boolean isRefreshable = false;

	private RequestFactory requestFactory;
	/**
	 * Base key that names requests, with requestCounter appended, and also the preference key for
	 * the last update time.
	 */
	String requestKey;
	private boolean isHorizontalDrag = false;
	private float interceptStartX;
	private float interceptStartY;
	float touchStartX;
	float touchStartY;

	private boolean isFlipped;
	int headerHeight;
	private int lastVisiblePos;
	private int totalCount;
	int arrowResId;
	/**
	 * True from onLoadMore until onRefresh clears it, so tryLoadMore and onLoadMore refuse a
	 * second load-more while one is running.
	 */
	boolean isLoading;
	RefreshRequest currentRequest;
	long requestCounter;
	PageBean pageBean;

	/**
	 * Registers the view as its own refresh listener, so the pull and scroll gestures end in this
	 * class's onRefresh and onLoadMore and, from there, in loadPage.
	 */
	public MyRefreshListViewEx(final String key,
			final ExRefreshListener source, PageBean bean,
			RequestFactory factory, Context context, boolean autoLoad,
			int headerResId, int footerResId) {
		super(context);
		this.requestKey = key;
		this.dataSource = source;
		this.requestFactory = factory;
		// Runs before any view work, so a null factory fails at construction rather than at the
		// first load.
		checkRequestFactory();
		this.pageBean = bean;
		this.autoLoadEnabled = autoLoad;
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(
				headerResId, null);
		footerView = LayoutInflater.from(context).inflate(footerResId, null);
		initView(context);
		setOnRefreshListener(this);
	}

	/**
	 * 检查creator不为空
	 */
	private void checkRequestFactory() {
		if (requestFactory == null) {
			throw new IllegalArgumentException(
					"RefreshListViewEx:The creator can not be null.");
		}
	}

	/**
	 * The footer starts with tag 0 (idle) because onScroll casts the tag to Integer, and it starts
	 * invisible until setFooterView or showLoadingFooter reveals it.
	 */
	private void addFooter() {
		footerView.setClickable(true);
		footerView.setTag(0);
		// Lets a tap on the footer trigger a retry, the only way out of the failed state, which
		// onScroll will not auto-load past.
		footerView.setOnClickListener(new RetryClickListener(this));
		footerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.FILL_PARENT, 60));
		this.setFooterDividersEnabled(false);
		footerView.setVisibility(View.INVISIBLE);
		this.addFooterView(footerView);
	}

	public MyRefreshListViewEx(final String key,
			final ExRefreshListener source, Context context,
			RequestFactory http, PageBean datasource, int header, int footer) {
		this(key, source, datasource, http, context, true, header, footer);
	}

	public void setHeaderTextColor(int color) {
		if (headerText != null && headerTimeText != null) {
			headerText.setTextColor(color);
			headerTimeText.setTextColor(color);
		}
	}

	public void setFooterBacground(int color) {
		if (footerView != null) {
			footerView.setBackgroundColor(color);
		}
	}

	public void setFooterTextColor(int color) {
		if (footerView != null) {
			((TextView) footerView.findViewById(R.id.progress_hint_text))
					.setTextColor(color);
			((TextView) footerView.findViewById(R.id.pull_to_loading_text))
					.setTextColor(color);
		}
	}

	public void setProgress(Drawable drawable) {
		if (headerProgress != null && footerView != null) {
			headerProgress.setIndeterminateDrawable(drawable);
			((ProgressBar) footerView.findViewById(R.id.progress_bar))
					.setIndeterminateDrawable(drawable);
		}
	}

	public void setArrowDrawable(int resId) {
		if (arrowImage != null) {
			arrowImage.setImageResource(resId);
			arrowResId = resId;
		}
	}

	public void setHeaderBkgcolor(int color) {
		if (headerView != null) {
			headerView.setBackgroundColor(color);
		}
	}

	/**
	 * Shows the spinner and hint and hides the status text; setLoadingText does the opposite.
	 */
	public void showLoadingFooter() {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			((ProgressBar) footerView.findViewById(R.id.progress_bar))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.progress_hint_text))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.pull_to_loading_text))
					.setVisibility(View.GONE);
		}
	}

	/**
	 * Inflation from XML: attribute 0 turns auto-load on or off, and attributes 1 and 2 pick the
	 * header and footer layouts, with default layouts as fallbacks. This path sets no request
	 * factory, page bean or listener, so tryLoadMore and notifyRefresh do nothing until a listener
	 * is set.
	 */
	public MyRefreshListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RefreshListView);
		autoLoadEnabled = a.getBoolean(0, true);
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(
				a.getResourceId(1, R.layout.mycard_refreshheader), null);
		footerView = LayoutInflater.from(context).inflate(
				a.getResourceId(2, R.layout.mycard_refreshfooter), null);
		a.recycle();
		initView(context);
	}

	public RefreshStateListener getOnRefreshListener() {
		return refreshListener;
	}

	public void setOnRefreshListener(RefreshStateListener listener) {
		this.refreshListener = listener;
	}

	public int getState() {
		return state;
	}

	public void setLoadingText(String text) {
		if (footerView != null) {

			footerView.setVisibility(View.VISIBLE);
			((ProgressBar) footerView.findViewById(R.id.progress_bar))
					.setVisibility(View.GONE);
			((TextView) footerView.findViewById(R.id.progress_hint_text))
					.setVisibility(View.GONE);
			((TextView) footerView.findViewById(R.id.pull_to_loading_text))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.pull_to_loading_text))
					.setText(text);
		}
	}

	// 0 空闲，1、4 显示加载进度，2 已全部加载，3 加载失败
	public void setFooterView(int state) {
		if (footerView != null) {
			footerView.setTag(state);
			switch (state) {
			case 1:
			case 4:
				showLoadingFooter();
				break;
			case 2:
				setLoadingText("              ");
				break;
			case 3:
				setLoadingText("加载失败，点击重试");
				break;
			case 0:
				setLoadingText("           ");
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds the header and footer. The header is measured before layout to learn its natural
	 * height, then hidden with a top padding 20 px beyond that height. For example, a height of 80
	 * gives padding -100.
	 */
	private void initView(Context context) {
		arrowResId = R.drawable.refresh_arrow;
		setCacheColorHint(android.graphics.Color.argb(0x00, 0x00, 0x00, 0x00));
		setSelector(new ColorDrawable(0));// 去掉选择框
		setFadingEdgeLength(0);
		scroller = new Scroller(getContext());
		this.setDividerHeight(0);
		this.setBackgroundColor(Color.rgb(255, 255, 255));
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		setDivider(new ColorDrawable(Color.rgb(39, 69, 121)));

		this.setDividerHeight(StringUtils.dipToPx(context, 0));
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		headerView.setBackgroundColor(Color.rgb(255, 255, 255));
		headerText = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_text);
		headerTimeText = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_time);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.pull_to_arrow_image);
		headerProgress = (ProgressBar) headerView
				.findViewById(R.id.pull_to_progress);
		new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, 100);
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, headerHeight * -1 - 20, 0, 0);
		headerView.invalidate();
		// Added as a non-selectable header, so it sits at adapter position 0 and the content
		// starts at 1.
		addHeaderView(headerView, null, false);
		// The footer and the scroll listener exist only with auto-load, so onScroll never runs,
		// and no footer tag is read, without it.
		if (autoLoadEnabled) {
			addFooter();
			setOnScrollListener(this);
		}
		// The two arrow rotations turn about the image centre. fillAfter keeps the arrow at its
		// final angle between the flip up and the flip back.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		// The header starts idle (3), and pulling stays off until a scroll at the top or
		// setRefreshListener enables it.
		state = 3;
		isRefreshable = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Pulling is allowed only while the first adapter item (the header) is visible. Reaching
		// the last position, which is the footer because the footer is counted in totalItemCount,
		// asks for the next page.
		if (autoLoadEnabled) {

			if (firstVisibleItem == 0) {
				isRefreshable = true;
				atTop = true;
			} else {
				isRefreshable = false;
				atTop = false;
			}
			lastVisiblePos = view.getLastVisiblePosition();
			totalCount = totalItemCount;
			if (lastVisiblePos == totalCount - 1) {
				// Tag 3 means the last load failed, so auto-load stops here until the user taps
				// the footer.
				if (((Integer) footerView.getTag()) != 3) {
					tryLoadMore(false);
				}
				atBottom = true;
			} else {
				atBottom = false;
			}
		}
	}

	/**
	 * A retry goes straight to onLoadMore. A normal request is dropped while the listener reports
	 * idle or a load in flight, when no more pages exist, or while state is 5.
	 */
	void tryLoadMore(boolean isRetry) {
		if (refreshListener != null) {
			if (isRetry) {
				refreshListener.onLoadMore(this, isRetry);
				return;
			}
			boolean isIdle = refreshListener.isIdle(this);
			boolean isLoading = refreshListener.isLoading(this);
			boolean canLoadMore = refreshListener.hasMore(this);
			if (isIdle || isLoading || !canLoadMore) {
				return;
			}
			if (state != 5) {
				refreshListener.onLoadMore(this, isRetry);
			}
		}
	}

	/**
	 * Only AdvertiseView and HorizontalScrollView children count. The raw screen Y must fall
	 * strictly between the view's top and its bottom on screen.
	 */
	public boolean isTouchInView(View view, MotionEvent ev) {
		if (view instanceof AdvertiseView
				|| view instanceof HorizontalScrollView) {
			int viewY[] = new int[2];// 获取点击元素的事件领域y
			view.getLocationOnScreen(viewY);
			int currentY = (int) ev.getRawY();
			int viewNeedHeight = view.getHeight();
			if (currentY > viewY[1] && currentY < viewY[1] + viewNeedHeight) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks the children at adapter positions 1, 2 and 3 by turning each into a child index with
	 * the first visible position subtracted. With first visible 2, the indices are -1, 0 and 1.
	 * The -1 index returns null from getChildAt and is skipped.
	 */
	public View findTouchedView(MotionEvent ev) {
		View touchedView = getChildAt(1 - getFirstVisiblePosition());
		if (touchedView == null || !isTouchInView(touchedView, ev)) {
			touchedView = getChildAt(2 - getFirstVisiblePosition());
			if (touchedView == null || !isTouchInView(touchedView, ev)) {
				touchedView = getChildAt(3 - getFirstVisiblePosition());
				if (touchedView == null || !isTouchInView(touchedView, ev)) {
					touchedView = null;
				}

			}
		}
		return touchedView;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Runs before interception and onTouchEvent, so isHorizontalDrag is current when
		// onTouchEvent checks it. A move counts as horizontal when the X change is nonzero and
		// larger than the Y change.
		float curX = ev.getX();
		float curY = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isHorizontalDrag = false;
			touchStartX = curX;
			touchStartY = curY;
			break;
		case MotionEvent.ACTION_MOVE:
			float horizontalDelta = Math.abs(curX - touchStartX);
			float verticalDelta = Math.abs(curY - touchStartY);
			if (horizontalDelta > 0 && horizontalDelta > verticalDelta) {
				isHorizontalDrag = true;
			} else {
				isHorizontalDrag = false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Ends the gesture, so the next touch records a fresh pull start and arrow state.
			isFlipped = false;
			isRecorded = false;
			break;
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// In state 5, every event is intercepted.
		boolean isIntercepted = true;
		float curX = ev.getX();
		float curY = ev.getY();

		if (state == 5) {
		} else {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				interceptStartX = curX;
				interceptStartY = curY;
				// Interception is allowed only if the down lands on an advert or horizontal
				// scroller near the top of the list.
				View touchedView = findTouchedView(ev);
				if (touchedView == null) {
					isIntercepted = false;
				}
				canIntercept = isIntercepted;
				if (canIntercept) {
				}

				break;
			}
			case MotionEvent.ACTION_MOVE: {
				float horizontalDelta = Math.abs(curX - interceptStartX);
				float verticalDelta = Math.abs(curY - interceptStartY);

				// On a horizontal move this returns false, so the child keeps the events. Over
				// such a child it also stops ancestors intercepting; otherwise it lets the parent
				// intercept again.
				if (horizontalDelta > 0 && horizontalDelta > verticalDelta) {
					if (canIntercept) {
						requestDisallowInterceptTouchEvent(true);
					} else {
						getParent().requestDisallowInterceptTouchEvent(false);
					}
					return false;
				}

				break;
			}
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				canIntercept = false;
				requestDisallowInterceptTouchEvent(false);
				break;
			}
			isIntercepted = super.onInterceptTouchEvent(ev);
		}
		return isIntercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean isTouchHandled = true;

		LogUtil.verbose("onTouchEvent", "record is " + isHorizontalDrag
				+ " isRefreshable is " + isRefreshable + " state is " + state
				+ " action " + ev.getAction() + " isRecored is " + isRecorded);
		// In state 5, move events are consumed without scrolling, and all other events go to
		// ListView.
		if (state == 5) {
			if (ev.getAction() != MotionEvent.ACTION_MOVE) {
				isTouchHandled = super.onTouchEvent(ev);
			}
		} else if (isHorizontalDrag) {
			isTouchHandled = super.onTouchEvent(ev);
		} else {
			// Pull handling runs only when refreshing is enabled and the header row is at the top.
			// Afterwards the event still goes to ListView for normal scrolling.
			if (isRefreshable && getFirstVisiblePosition() == 0) {
				if (state == 5) {
					return isTouchHandled;
				}
				switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (!isRecorded) {
						isRecorded = true;
						pullStartY = (int) ev.getY();
					}
					break;
				case MotionEvent.ACTION_UP:
					// On release, a partial pull (1) collapses back through state 7. A full pull
					// (0) starts the refresh and notifies the listener. States 2 and 4 ignore the
					// release.
					if (state != 2 && state != 4) {
						if (state == 1) {
							state = 7;
							updateHeaderState();
						}
						if (state == 0) {
							state = 2;
							updateHeaderState();
							notifyRefresh();
						}
					}
					isFlipped = false;
					isRecorded = false;
					break;

				case MotionEvent.ACTION_MOVE:
					int tempY = (int) ev.getY();
					// A move with no earlier down still records a start point, so the pull
					// distance is measured from here.
					if (!isRecorded) {
						isRecorded = true;
						pullStartY = tempY;
					}
					if (state == 2) {
						break;
					}
					if (isRecorded
							&& state != 4) {
						if (state == 0) {
							// The pull distance is divided by 2.25 for resistance. With
							// headerHeight 80, a 100 px drag gives 44 (pull state, 1), and a 180
							// px drag gives 80, which reaches the release state (0). A drag back
							// to or above the start point hides the header (6).
							if ((tempY - pullStartY) / 2.25f < headerHeight
									&& (tempY - pullStartY) > 0) {
								state = 1;
								updateHeaderState();
							} else if (tempY - pullStartY <= 0) {
								state = 6;
								updateHeaderState();
							}
						}

						if (state == 1) {
							if ((tempY - pullStartY) / 2.25f >= headerHeight) {
								state = 0;
								// isFlipped records that the arrow turned up, so a later return to
								// state 1 plays the flip-down animation.
								isFlipped = true;
								updateHeaderState();
							} else if (tempY - pullStartY <= 0) {
								state = 6;
								updateHeaderState();
							}
						}

						if (state == 3) {
							if (tempY - pullStartY > 0) {
								LogUtil.verbose("onTouchEvent",
										"tempY - startY");
								state = 1;
								updateHeaderState();
							}

						}

						// The header follows the finger. With headerHeight 80 and a 100 px drag,
						// the top padding is -80 + 44 = -36, and pullOffset also becomes -36.
						if (state == 1) {
							headerView
									.setPadding(
											0,
											headerHeight
													* -1
													+ (int) ((tempY - pullStartY) / 2.25f),
											0, 0);
							pullOffset = (int) ((tempY - pullStartY) / 2.25f)
									- headerHeight;
							// Keeps the header row at the top while its padding grows.
							setSelection(0);
				
						}

						if (state == 0) {
							headerView.setPadding(0, (int) ((tempY - pullStartY) / 2.25f)
									- headerHeight, 0, 0);
							pullOffset = (int) ((tempY - pullStartY) / 2.25f)
									- headerHeight;
							setSelection(0);

						}
					}
					break;
				}
			}
			isTouchHandled = super.onTouchEvent(ev);
		}
		return isTouchHandled;
	}

	/**
	 * Applies the current state to the header widgets. States 6 and 2 may adjust state themselves:
	 * 6 snaps the header hidden and settles to idle (3).
	 */
	private void updateHeaderState() {
		switch (state) {
		case 0:
			arrowImage.setVisibility(View.VISIBLE);
			headerProgress.setVisibility(View.GONE);
			headerText.setVisibility(View.VISIBLE);
			headerTimeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);
			headerText.setText("松开刷新");
			break;
		case 1:
			headerProgress.setVisibility(View.GONE);
			headerText.setVisibility(View.VISIBLE);
			headerTimeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			if (isFlipped) {
				isFlipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
				headerText.setText("下拉刷新");
			} else {
				headerText.setText("下拉刷新");
			}
			break;
		case 2: {
			// A zero offset means the header already sits fully shown, so it is pinned at padding
			// 0 without animation. Otherwise it animates from pullOffset.
			if (pullOffset == 0) {
				state = 2;
				headerView.clearAnimation();
				headerView.setPadding(0, 0, 0, 0);
			} else {
				setPaddingAnimation(pullOffset);
			}
			headerProgress.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			headerText.setText("正在刷新...");
			headerTimeText.setVisibility(View.VISIBLE);
			break;
		}
		case 3:
			hideHeaderAnimated();
			break;
		case 6:
			headerView.clearAnimation();
			headerView.setPadding(0, headerHeight * -1 - 20, 0, 0);
			state = 3;
			break;
		case 7:
			animateHeaderToOffset(pullOffset, true);
			break;
		}
	}

	/**
	 * Starts a 200 ms header animation from the given offset, with an end listener that takes the
	 * shrink flag.
	 */
	private void animateHeaderToOffset(int offset, boolean shouldShrink) {
		Animation collapseAnimation = new ExPullShiftAnimation(this,
				0, 0, 0, 0, offset);
		collapseAnimation.setDuration(200L);
		collapseAnimation
				.setAnimationListener(new ExRefreshAnimEndListener(this,
						shouldShrink));
		headerView.startAnimation(collapseAnimation);
	}

	private void setPaddingAnimation(int payHeight) {
		Animation collapseAnimation = new ExPullCollapseAnimation(
				this, 0, 0, 0, 0, payHeight);
		collapseAnimation.setDuration(200L);
		collapseAnimation
				.setAnimationListener(new ExRefreshCompleteListener(this));
		headerView.startAnimation(collapseAnimation);
	}

	private void hideHeaderAnimated() {
		Animation expandAnimation = new ExPullExpandAnimation(this, 0,
				0, 0, 0);
		expandAnimation.setDuration(200L);
		expandAnimation
				.setAnimationListener(new ExHeaderResetListener(this));
		headerView.startAnimation(expandAnimation);
	}

	/**
	 * Shows the refreshing header. Only when fullRefresh is true is the listener's onRefresh
	 * called; reloadData passes false and loads the page itself.
	 */
	public void setRefresh(boolean fullRefresh) {
		state = 2;
		updateHeaderState();
		if (fullRefresh) {
			notifyRefresh();

		}
	}

	/**
	 * The height spec is exact only for a positive fixed height. Otherwise it is UNSPECIFIED, so
	 * the header reports its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		}

		int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int heightSpec;
		if (params.height > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(params.height,
					MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(widthSpec, heightSpec);
	}

	/**
	 * Unlike setOnRefreshListener, this also enables pulling, although onScroll recomputes that
	 * flag on each scroll when auto-load is on.
	 */
	public void setRefreshListener(RefreshStateListener listener) {
		this.refreshListener = listener;
		isRefreshable = true;
	}

	public void resetToIdle() {
		state = 3;
		updateHeaderState();
	}

	final void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	public void setLastUpdated(String text) {
		if (headerTimeText != null) {
			headerTimeText.setText("最近更新:" + text);
		}
	}

	/**
	 * On success, only a non-cached result resets the header and stores and shows the current time
	 * under requestKey. The footer then shows idle (0) or all loaded (2) based on
	 * pageBean.hasMore(). A failure resets the header and marks the footer failed (3).
	 */
	final void onHttpRequestCompleted(Object resultEntity,
			RefreshRequest request, boolean isSuccess) {
		if(request == null){
			LogUtil.verbose("httpRequestCompleted", "httpRequestCompleted");
		}
		if (isSuccess) {
			if (!request.cacheEnabled) {
				resetToIdle();
				PreferenceHelper.getInstance(getContext()).putString(requestKey,
						StringUtils.getCurrentTime());
				setLastUpdated(StringUtils.getCurrentTime());
			}

			boolean hasMore = pageBean.hasMore();
			if (hasMore) {

				setFooterView(0);
			} else {
				setFooterView(2);
			}
		} else {
			resetToIdle();
			setFooterView(3);
		}
	}

	public void reloadData(){
		setRefresh(false);
		loadPage(false, false);
	}
	
	
	/**
	 * Starts a request only when currentRequest is null. Each request gets a name made of
	 * requestKey plus an increasing counter. Load-more asks for the page after the current one,
	 * and reload always asks for page 1. With current page 2, load-more requests 3 and reload
	 * requests 1.
	 */
	public void loadPage(boolean isLoadMore, boolean isReload) {
		if (currentRequest == null) {
			requestCounter++;
			currentRequest = new RefreshRequest(isLoadMore, requestKey
					+ requestCounter);
			int page = isLoadMore ? (pageBean.getCurrentPage() + 1) : 1;
			page = isReload ? 1 : page;
			currentRequest.requestConfig = requestFactory.createRequest(this,
					page, pageBean.getPageSize());
			RefreshRequestCallback callbackTmp = new RefreshRequestCallback(this,
					requestKey + requestCounter, isLoadMore, isReload);
			currentRequest.StartRequest(callbackTmp);
			
		}
	}

	@Override
	public void onRefresh(MyRefreshListViewEx view) {
		// Does nothing while idleFlag is true. Otherwise it aborts a running load-more, clears the
		// loading flag and loads page 1.
		if (idleFlag) {
			return;
		}
		if (currentRequest != null && isLoading) {
			setFooterView(0);
			currentRequest.breakHttpTask();
		}
		isLoading = false;
		idleFlag = true;
		view.setFooterView(0);
		loadPage(false, false);
	}

	@Override
	public void onLoadMore(MyRefreshListViewEx view, boolean isReload) {
		// In state 5 the footer only returns to idle. isLoading is set before loadPage so scroll
		// events arriving meanwhile do not queue a second load.
		if (state == 5) {
			setFooterView(0);
			return;
		}
		if (idleFlag || isLoading) {
			return;
		}
		isLoading = true;
		setFooterView(1);
		loadPage(true, isReload);
	}

	@Override
	public boolean isLoading(MyRefreshListViewEx view) {
		return isLoading;
	}

	@Override
	public boolean isIdle(MyRefreshListViewEx view) {
		return idleFlag;
	}

	@Override
	public boolean hasMore(MyRefreshListViewEx view) {
		// Reads the shared PageBean, so this answer changes with the last page result the bean
		// holds.
		return pageBean.hasMore();
	}
}
