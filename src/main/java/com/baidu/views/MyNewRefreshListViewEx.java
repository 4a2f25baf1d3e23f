/*
 * Turns a ListView into a list with a pull-down refresh header and a load-more footer, and lets it
 * run its own paged requests. Drags in onTouchEvent are scaled by RATIO and compared with
 * headerHeight to move the state field between drag states, and updateHeaderState applies each
 * state to the header's padding, arrow, spinner and text. When built with the request
 * constructors, the view registers itself as its refresh callback, so pulls and scrolls reach
 * requestPage, and onHttpCompleted then sets the header and footer. The flags refreshBusy and
 * footerLoading are shared by the touch, scroll and request paths and decide which load may start.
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
import com.baidu.vsfinance.models.PageBean;
import com.common.Log.LogUtil;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

/**
 * Serves as both the list and, for the request constructors, its own MyNewRefreshCallback; the
 * callback methods at the end answer from this view's flags and page bean.
 */
public class MyNewRefreshListViewEx extends ListView implements
		AbsListView.OnScrollListener, MyNewRefreshCallback {

	/**
	 * When false, initViews adds no footer and installs no scroll listener, so the automatic
	 * load-more in onScroll never runs.
	 */
	private boolean footerEnabled = true;

	/**
	 * Header state values held in state; onTouchEvent moves between them and updateHeaderState
	 * switches on them.
	 */
	private final static int RELEASE_TO_REFRESH = 0;
	private final static int PULL_TO_REFRESH = 1;
	private final static int REFRESHING = 2; // 正在刷新
	private final static int NONE = 3;
	private final static int FOOTER_LOADING = 4; // 加载更多;
	/**
	 * While state holds this value, onInterceptTouchEvent takes every event, onTouchEvent swallows
	 * moves and onLoadNext only resets the footer.
	 */
	private final static int NONE_REFRESHABLE = 5; // 当前状态为不可下拉

	/**
	 * Passing state: updateHeaderState hides the header at once and changes the state to NONE.
	 */
	private final static int NONE_BACK = 6; // 拖回原位时重置header

	/**
	 * Set on release before the threshold; updateHeaderState then animates the header back from
	 * paddingOffset.
	 */
	private final static int BACK_READY = 8; // 准备回到初始状态
	/**
	 * Last header top padding set during a drag, computed as drag / RATIO - headerHeight. It
	 * becomes the distance for the back or refresh animation, and zero makes REFRESHING snap the
	 * padding straight to 0.
	 */
	int paddingOffset = 0;

	int arrowDrawableRes;

	int state;
	private boolean refreshable;
	private int startY;
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	/**
	 * Set when a drag enters RELEASE_TO_REFRESH, so that moving back to PULL_TO_REFRESH plays the
	 * flip-down animation once; cleared on up or cancel.
	 */
	private boolean flipped;

	LinearLayout headerView;

	View footerView;

	TextView headerTitle;

	TextView headerTimeText;

	ImageView arrowImage;

	ProgressBar progressBar;

	/**
	 * Natural height of the header, measured once in initViews; used as the pull threshold and as
	 * the amount the header is hidden by.
	 */
	int headerHeight;

	// 正在刷新
	boolean refreshBusy = true;

	/**
	 * True once startY has been captured for the current gesture; dispatchTouchEvent and
	 * onTouchEvent clear it on release.
	 */
	private boolean isRecorded;
	/**
	 * Set on ACTION_DOWN when the touch lands in an AdvertiseView or HorizontalScrollView among
	 * the rows just after the header.
	 */
	private boolean childTouched = false;
	// 横向拖动
	boolean horizontalDrag = false;

	/**
	 * Both are copied from the latest onScroll call to decide whether the list is at its bottom.
	 */
	private int lastVisiblePosition;
	private int totalItemCount;
	private boolean atBottom = false;
	private boolean scrollIdle = true;
	private MyNewRefreshCallback refreshListener;

	private Scroller scroller;

	/**
	 * Inflation constructor: reads RefreshListView attributes by index, where 0 is footer enabled,
	 * 1 is the header layout and 2 is the footer layout, each with a default. It leaves creator,
	 * pageBean and cacheKey unset, and requestPage and isRefreshing read these.
	 */
	public MyNewRefreshListViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RefreshListView);

		footerEnabled = a.getBoolean(0, true);
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(
				a.getResourceId(1, R.layout.refresh_header), null);
		footerView = LayoutInflater.from(context).inflate(
				a.getResourceId(2, R.layout.refresh_footer), null);

		// The attribute values are already copied into fields, so the array can be recycled before
		// initViews.
		a.recycle();
		// initViews needs headerView inflated and footerEnabled set, because it measures the
		// header and decides whether to add the footer.
		initViews(context);
	}

	public void setHeaderTextColor(int color) {
		if (headerTitle != null && headerTimeText != null) {
			headerTitle.setTextColor(color);
			headerTimeText.setTextColor(color);
		}
	}

	public void setFooterBacground(int color) {
		if (footerView != null) {
			footerView.setBackgroundColor(color);
		}
	}

	/**
	 * Expects the footer layout to contain loading_text and more_text TextViews, since the results
	 * are used without a null check.
	 */
	public void setFooterTextColor(int color) {
		if (footerView != null) {
			TextView loadingText = (TextView) footerView
					.findViewById(R.id.loading_text);
			loadingText.setTextColor(color);
			TextView moreText = (TextView) footerView
					.findViewById(R.id.more_text);
			moreText.setTextColor(color);
		}
	}

	/**
	 * Applies the same drawable to the header spinner and to the footer's loading_progress, and
	 * only when both views exist.
	 */
	public void setProgress(Drawable drawable) {
		if (progressBar != null && footerView != null) {
			progressBar.setIndeterminateDrawable(drawable);
			ProgressBar footerProgress = (ProgressBar) footerView
					.findViewById(R.id.loading_progress);
			footerProgress.setIndeterminateDrawable(drawable);
		}
	}

	/**
	 * 设置箭头的图片
	 */
	public void setArrowDrawable(int src) {
		if (arrowImage != null) {
			arrowImage.setImageResource(src);
			arrowDrawableRes = src;
		}
	}

	public void setHeaderBkgcolor(int color) {
		if (headerView != null) {
			headerView.setBackgroundColor(color);
		}
	}

	// 显示底部加载中
	public void showFooterLoading() {
		// Loading mode shows the footer with spinner and loading text and hides more_text;
		// setLoadingText switches to the opposite mode.
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			ProgressBar loadingProgress = (ProgressBar) footerView
					.findViewById(R.id.loading_progress);
			loadingProgress.setVisibility(View.VISIBLE);
			TextView loadingText = (TextView) footerView
					.findViewById(R.id.loading_text);
			loadingText.setVisibility(View.VISIBLE);
			TextView moreText = (TextView) footerView
					.findViewById(R.id.more_text);
			moreText.setVisibility(View.GONE);
		}
	}

	public MyNewRefreshCallback getOnRefreshListener() {
		return refreshListener;
	}

	public void setOnRefreshListener(MyNewRefreshCallback onRefreshListener) {
		this.refreshListener = onRefreshListener;
	}

	public int getState() {
		return state;
	}

	public void setLoadingText(String loadtext) {

		// Besides switching to text mode, this hides the whole footer; callers that need it
		// visible, such as setFooterView state 3, show it again afterwards.
		if (footerView != null) {
			footerView.setVisibility(View.GONE);
			ProgressBar loadingProgress = (ProgressBar) footerView
					.findViewById(R.id.loading_progress);
			loadingProgress.setVisibility(View.GONE);
			TextView loadingText = (TextView) footerView
					.findViewById(R.id.loading_text);
			loadingText.setVisibility(View.GONE);
			TextView moreText = (TextView) footerView
					.findViewById(R.id.more_text);
			moreText.setVisibility(View.VISIBLE);
			moreText.setText(loadtext);
		}
	}

	/*
	 * 设置footerView 状态：正在加载、加载完毕、加载失败、点击加载更多
	 */
	public void setFooterView(int state) {
		// The tag keeps the state for onScroll, which skips automatic load-more while it is 3, so
		// a failed page waits for a tap. States 1 and 4 show loading, 0 and 2 leave the footer
		// hidden with blank text, and 3 shows the retry text with the footer visible.
		if (footerView != null) {
			footerView.setTag(state);
			if (state == 1 || state == 4) {
				showFooterLoading();
			} else if (state == 2) {
				setLoadingText("              ");
			} else if (state == 3) {
				setLoadingText("加载失败，点击重试");
				footerView.setVisibility(View.VISIBLE);
			} else if (state == 0) {
				setLoadingText("           ");
			}
		}

	}

	/**
	 * Request constructor: checkCreator runs before any layout is inflated, so a null creator
	 * throws first. The view then registers itself as its refresh callback, so pull and scroll
	 * events go to onRefresh and onLoadNext.
	 */
	public MyNewRefreshListViewEx(String pageKey,
			LoadResultListener loadResultListener, PageBean page,
			RequestFactory2 creator, Context context, boolean footerEnabled,
			int headId, int footerId) {
		super(context);
		cacheKey = pageKey;
		this.pageSource = loadResultListener;
		this.creator = creator;
		this.checkCreator();
		this.pageBean = page;
		this.footerEnabled = footerEnabled;
		headerView = (LinearLayout) LayoutInflater.from(context).inflate(
				headId, null);
		footerView = LayoutInflater.from(context).inflate(footerId, null);
		initViews(context);
		this.setOnRefreshListener(this);
	}

	public MyNewRefreshListViewEx(String pageKey,
			LoadResultListener loadResultListener, Context context,
			RequestFactory2 creator, PageBean page, int itemID, int footerID) {
		// Delegates with the footer enabled; its argument order differs from the target
		// constructor's, so context and page are swapped back here.
		this(pageKey, loadResultListener, page, creator, context, true, itemID,
				footerID);
	}

	/**
	 * The footer starts with tag 0 and is GONE, so it takes no space until a load state shows it;
	 * its click listener is given this view.
	 */
	private void setupFooter() {
		footerView.setClickable(true);
		footerView.setTag(0);
		footerView.setOnClickListener(new MyNewExFooterClickListener(this));
		footerView.setLayoutParams(new LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));

		// Adds 15 dp of padding above and below the footer content.
		footerView.setPadding(0, StringUtils.dipToPx(this.getContext(), 15), 0,
				StringUtils.dipToPx(this.getContext(), 15));

		setFooterDividersEnabled(false);
		footerView.setVisibility(View.GONE);
		addFooterView(footerView);
	}

	private void checkCreator() {
		if (this.creator == null) {
			throw new IllegalArgumentException(
					"RefreshListViewEx:The creator can not be null.");
		}
	}

	/**
	 * Styles the list, then measures and hides the header before adding it, adds the footer if
	 * enabled, and builds the arrow animations.
	 */
	private void initViews(Context context) {
		arrowDrawableRes = R.drawable.arrow;
		setCacheColorHint(Color.argb(0, 0, 0, 0));
		this.setSelector(new ColorDrawable(0));
		this.setFadingEdgeLength(0);
		scroller = new Scroller(getContext());
		setDividerHeight(0);
		setBackgroundColor(Color.rgb(255, 255, 255));
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		setDivider(new ColorDrawable(Color.rgb(39, 69, 121)));
		setDividerHeight(StringUtils.dipToPx(context, 0));
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		headerView.setBackgroundColor(Color.rgb(255, 255, 255));
		headerTitle = (TextView) headerView.findViewById(R.id.title);
		headerTimeText = (TextView) headerView.findViewById(R.id.lastupdate);
		arrowImage = (ImageView) headerView.findViewById(R.id.arrow);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.flush_progress);
		LayoutParams lp = new AbsListView.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, 100);

		// The header has no parent yet, so it is measured here to learn its natural height.
		this.measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// A top padding of minus (height + 20) pushes the header fully above the list; for a 120
		// px header the padding is -140. NONE_BACK restores the same value.
		headerView.setPadding(0, -1 * headerHeight - 20, 0, 0);
		headerView.invalidate();
		// Added with null data and as not selectable, so it cannot be clicked as a list item.
		addHeaderView(headerView, null, false);

		if (footerEnabled) {
			setupFooter();
			setOnScrollListener(this);
		}

		// Flip-up turns the arrow from 0 to -180 degrees about its centre in 250 ms, and fillAfter
		// keeps it turned; flip-down reverses this in 200 ms.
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
		state = NONE;
		// Pulling stays disabled until onScroll reports the top or setRefreshListener is called.
		refreshable = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Pulling is allowed only while position 0, the header, is first visible. The list is at the
	 * bottom when the last visible position equals totalItemCount - 1, and the footer counts in
	 * that total; with 22 rows, a last visible position of 21 triggers a load check.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!footerEnabled)
			return;
		if (firstVisibleItem == 0) {
			refreshable = true;
			scrollIdle = true;
		} else {
			refreshable = false;
			scrollIdle = false;
		}

		lastVisiblePosition = view.getLastVisiblePosition();
		this.totalItemCount = totalItemCount;
		if (lastVisiblePosition == this.totalItemCount - 1) {
			atBottom = true;
			// The tag is always set from an int, so it is a boxed Integer here.
			if (((Integer) footerView.getTag()).intValue() != 3) {
				triggerLoadMore(false);
			}
		} else {
			atBottom = false;
		}
	}

	/**
	 * With isInsideLoading true, the listener is asked for the next page directly. Otherwise it
	 * loads only when isLoadingNext and hasMore are false and isRefreshing is true. With this view
	 * as listener, that means refreshBusy false, footerLoading false and pageBean.hasMore() true.
	 */
	void triggerLoadMore(boolean isInsideLoading) {

		if (refreshListener == null) {
			return;
		}

		if (isInsideLoading) {
			// should load next page
			if (refreshListener != null)
				refreshListener.onLoadNext(this, isInsideLoading);

			return;
		}

		boolean isLoadingNext = refreshListener.isLoadingNext(this);
		boolean hasMore = refreshListener.hasMore(this);
		boolean isRefreshing = refreshListener.isRefreshing(this);

		if (!isLoadingNext && !hasMore && isRefreshing) {
			refreshListener.onLoadNext(this, isInsideLoading);
		}
	}

	/**
	 * Only AdvertiseView and HorizontalScrollView rows count. The raw screen Y must lie strictly
	 * between the view's top and bottom; with a top of 300 and a height of 200, only 301 to 499
	 * are inside.
	 */
	public boolean isTouchInView(View view, MotionEvent ev) {
		if ((view instanceof AdvertiseView)
				|| (view instanceof HorizontalScrollView)) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			int y = (int) ev.getRawY();
			int height = view.getHeight();
			if (y > location[1] && y < location[1] + height) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A child's index equals its adapter position minus the first visible position, so this checks
	 * positions 1 to 3, the rows right after the header. getChildAt returns null for an index out
	 * of range, so a row that is off screen is skipped.
	 */
	public View findTouchedChild(MotionEvent ev) {
		int firstPosition = getFirstVisiblePosition();
		View targetView = null;
		// 只检查前3个子视图
		targetView = getChildAt(1 - firstPosition);
		if (targetView != null && isTouchInView(targetView, ev)) {
			return targetView;
		}
		targetView = getChildAt(2 - firstPosition);
		if (targetView != null && isTouchInView(targetView, ev)) {
			return targetView;
		}
		targetView = getChildAt(3 - firstPosition);
		if (targetView != null && isTouchInView(targetView, ev)) {
			return targetView;
		}

		return null;
	}

	/**
	 * Runs before interception and onTouchEvent, so its flags apply to the whole gesture. On each
	 * move, horizontalDrag is set again whenever the horizontal distance from the down point
	 * exceeds the vertical one, and onTouchEvent then skips pull handling.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			horizontalDrag = false;
			this.touchDownX = x;
			this.touchDownY = y;
			break;
		case MotionEvent.ACTION_MOVE:

			float xOffset = Math.abs(x - this.touchDownX);
			float yOffset = Math.abs(y - this.touchDownY);
			if (xOffset > 0 && xOffset > yOffset) {
				horizontalDrag = true;
			} else {
				horizontalDrag = false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			this.flipped = false;
			this.isRecorded = false;
			break;
		default:
			break;
		}

		return super.dispatchTouchEvent(ev);
	}

	float touchDownX;
	float touchDownY;
	private float interceptDownY;
	private float interceptDownX;

	/**
	 * Returning false on a mostly horizontal move leaves the gesture with the child. If the down
	 * hit a horizontal row, it asks this view and its parents not to intercept; otherwise it lets
	 * parents intercept again.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// 不可下拉时拦截全部事件
		if (state == NONE_REFRESHABLE) {
			return true;
		}

		float x = ev.getX();
		float y = ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			interceptDownX = x;
			interceptDownY = y;
			View targetView = findTouchedChild(ev);
			childTouched = (targetView != null);
			if (childTouched) {
			}
			break;
		case MotionEvent.ACTION_MOVE:

			float xoffset = Math.abs(x - interceptDownX);
			float yoffset = Math.abs(y - interceptDownY);
			if (xoffset > 0 && xoffset > yoffset) {
				if (childTouched) {
					requestDisallowInterceptTouchEvent(true);
				} else {
					getParent().requestDisallowInterceptTouchEvent(false);
				}

				return false;
			}

			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			childTouched = false;

			requestDisallowInterceptTouchEvent(false);
			break;
		default:
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public void computeScroll() {
		// Moves the list to the scroller's position on each frame while the scroller is running.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	/**
	 * Pull handling runs only when pulling is allowed, the drag is not horizontal and the header
	 * is first visible. Every path except the NONE_REFRESHABLE move still passes the event to
	 * ListView, so normal scrolling continues.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		LogUtil.verbose("onTouchEvent", "record is " + horizontalDrag
				+ " isRefreshable is " + refreshable + " state is " + state
				+ " action " + event.getAction() + " isRecored is "
				+ isRecorded);

		if (state == NONE_REFRESHABLE) {
			// 不可下拉时消费移动事件
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				return true;
			} else {
				return super.onTouchEvent(event);
			}
		}

		if (horizontalDrag) {
			return super.onTouchEvent(event);
		}

		if (refreshable && getFirstVisiblePosition() == 0) {
			if (state == NONE_REFRESHABLE) {
				return true;
			}
			int temp;
			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				if (!isRecorded) {
					isRecorded = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				temp = (int) event.getY();

				if (!isRecorded) {
					isRecorded = true;
					startY = temp;
				}
				// Drags are ignored while a refresh or a footer load is running.
				if (state != REFRESHING && isRecorded && state != FOOTER_LOADING) {
					// The state checks run in sequence, so one move can change the state and then
					// apply the padding of the new state in the same event.
					if (state == RELEASE_TO_REFRESH) {

						// The finger distance is divided by RATIO, so the header follows at 1/2.25
						// of the drag; a 90 px header needs a 202.5 px drag to reach
						// RELEASE_TO_REFRESH.
						if (((temp - startY) / RATIO) < headerHeight
								&& (temp - startY) > 0) {
							state = PULL_TO_REFRESH;
							updateHeaderState();
						}
						else if (temp - startY <= 0) {
							state = NONE_BACK;
							updateHeaderState();
						}
					}
					// 拉动
					if (state == PULL_TO_REFRESH) {

						if (((temp - startY) / RATIO) >= headerHeight) {
							state = RELEASE_TO_REFRESH;
							flipped = true;
							updateHeaderState();
						}
						else if (temp - startY <= 0) {
							state = NONE_BACK;
							updateHeaderState();
						}
					}
					// 无
					if (state == NONE) {
						if (temp - startY > 0) {
							LogUtil.verbose("onTouchEvent", "tempY - startY");
							state = PULL_TO_REFRESH;
							updateHeaderState();
						}
					}
					if (state == PULL_TO_REFRESH) {
						// For a 90 px header and a 90 px drag, the padding is -90 + 40 = -50, so
						// 40 px of header show. setSelection(0) keeps the list pinned to the top
						// while the header grows.
						headerView.setPadding(0, -1 * headerHeight
								+ (int) ((temp - startY) / RATIO), 0, 0);
						paddingOffset = (int) ((temp - startY) / RATIO)
								- headerHeight;
						setSelection(0);
					}
					// 未释放
					if (state == RELEASE_TO_REFRESH) {
						headerView.setPadding(0, (int) ((temp - startY) / RATIO)
								- headerHeight, 0, 0);
						paddingOffset = (int) ((temp - startY) / RATIO)
								- headerHeight;
						setSelection(0);
					}
				}

				break;
			case MotionEvent.ACTION_UP:
				if (state != REFRESHING && state != FOOTER_LOADING) {
					// A release below the threshold animates the header back; a release past it
					// starts the refresh and calls the listener. BACK_READY fails the second
					// check, so both branches never run together.
					if (state == PULL_TO_REFRESH) {
						state = BACK_READY;
						updateHeaderState();
					}
					if (state == RELEASE_TO_REFRESH) {
						state = REFRESHING;
						updateHeaderState();
						triggerRefresh();
					}
				}
				flipped = false;
				this.isRecorded = false;
				break;
			}
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Applies the current state to the header views. REFRESHING, NONE and BACK_READY start header
	 * animations whose listeners receive this view, and NONE_BACK hides the header at once.
	 */
	void updateHeaderState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			headerTitle.setVisibility(View.VISIBLE);
			headerTimeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(flipUpAnimation);
			headerTitle.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			headerTitle.setVisibility(View.VISIBLE);
			headerTimeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			if (flipped) {
				flipped = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(flipDownAnimation);
			}
			headerTitle.setText("下拉刷新");
			break;
		case REFRESHING:
			// paddingOffset holds the last drag's offset until a header animation ends and clears
			// it, so a refresh released from a drag animates from there.
			if (paddingOffset == 0) {
				state = REFRESHING;
				headerView.clearAnimation();
				headerView.setPadding(0, 0, 0, 0);
			} else {
				setPaddingAnimation(paddingOffset);
			}
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			headerTitle.setText("正在刷新...");
			headerTimeText.setVisibility(View.VISIBLE);
			break;
		case NONE:
			animateHeaderHide();
			break;
		case BACK_READY:
			animateHeaderBack(paddingOffset, true);
			break;
		case NONE_BACK:
			headerView.clearAnimation();
			// Same hidden padding that initViews sets.
			headerView.setPadding(0, -1 * headerHeight - 20, 0, 0);
			state = NONE;
			break;
		}
	}

	/**
	 * Runs a 200 ms MyNewExHeaderShowAnimation with the drag distance; its listener receives the
	 * refresh flag.
	 */
	private void animateHeaderBack(int distance, final boolean refresh) {
		Animation animation = new MyNewExHeaderShowAnimation(this, 0, 0, 0, 0,
				distance);
		animation.setDuration(200);
		animation.setAnimationListener(new MyNewExHeaderShowListener(this,
				refresh));
		headerView.startAnimation(animation);
	}

	private void setPaddingAnimation(int distance) {
		Animation animation = new MyNewExHeaderHideAnimation(this, 0, 0, 0, 0,
				distance);
		animation.setDuration(200);
		animation.setAnimationListener(new MyNewExRefreshCompleteListener(this));
		headerView.startAnimation(animation);
	}

	private void animateHeaderHide() {
		Animation animation = new MyNewExHeaderAnimation(this, 0, 0, 0, 0);
		animation.setDuration(200);
		animation.setAnimationListener(new MyNewExResetListener(this));
		headerView.startAnimation(animation);
	}

	/**
	 * Forces REFRESHING from code whatever the touch state, and calls the listener only when
	 * refreshImmediate is true.
	 */
	public void setRefresh(boolean refreshImmediate) {
		this.state = REFRESHING;
		updateHeaderState();
		if (refreshImmediate) {
			triggerRefresh();
		}
	}

	/**
	 * Measures a view that has no parent. Missing layout params fall back to fill-parent width and
	 * wrap-content height. The width spec comes from a zero parent size, and a height of zero or a
	 * negative constant gives UNSPECIFIED, so the view reports its natural height.
	 */
	private void measureView(View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if (layoutParams == null) {
			layoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0,
				0 + 0, layoutParams.width);
		int height = layoutParams.height;
		int childHeightSpec;
		if (height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(height,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		view.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Unlike setOnRefreshListener, this also sets refreshable, so a pull works before any scroll
	 * callback.
	 */
	public void setRefreshListener(MyNewRefreshCallback refreshListener) {
		this.refreshListener = refreshListener;
		this.refreshable = true;
	}

	public void resetHeader() {
		state = NONE;
		updateHeaderState();
	}

	final void triggerRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	/**
	 * Shows the time with the last-update prefix; the caller supplies the formatted time.
	 */
	public void setLastUpdated(String timeText) {
		if (headerTimeText != null)
			headerTimeText.setText("最近更新:" + timeText);
	}

	private final static float RATIO = 2.25f;
	PageBean pageBean;
	PageRequest2 httpTask;
	LoadResultListener pageSource;
	private RequestFactory2 creator;
	String cacheKey;
	/**
	 * Incremented for each request and appended to cacheKey to tag it; with key "list", the third
	 * request is tagged "list3".
	 */
	long requestSeq;

	/**
	 * Set by onLoadNext and cleared by onRefresh; while true, it blocks a second next-page request
	 * and, through hasMore, blocks triggerLoadMore.
	 */
	boolean footerLoading;

	final void onHttpCompleted(Object data, PageRequest2 request, boolean cached) {
		if (request == null) {
			LogUtil.verbose("httpRequestCompleted", "httpRequestCompleted");
		}

		// When the cached flag is true and the request has cacheEnabled off, the header resets and
		// the current time is stored under cacheKey and shown. The footer then becomes 0 if more
		// pages exist, or 2 otherwise. When the flag is false, the header resets and the footer
		// shows the retry state 3.
		if (cached) {

			if (!request.cacheEnabled) {
				resetHeader();
				PreferenceHelper.getInstance(getContext()).putString(cacheKey,
						StringUtils.getCurrentTime());
				this.setLastUpdated(StringUtils.getCurrentTime());
			}

			if (this.pageBean.hasMore()) {
				setFooterView(0);
			} else {

				setFooterView(2);
			}
		} else {
			resetHeader();
			setFooterView(3);
		}
	}

	public void requestLoad(boolean resetOnFirstPage) {

		// With true, refresh shows the header and requests page 1; with false, only the header is
		// shown and no request starts.
		if (resetOnFirstPage) {
			this.refresh();
		} else {
			// ui显示刷新状态
			this.setRefresh(false);
		}
	}

	public void refresh() {
		// Load the first page.
		// ui显示刷新状态
		this.setRefresh(false);
		// refreshBusy is set before requestPage, so onRefresh and onLoadNext return early while
		// page 1 loads.
		refreshBusy = true;

		requestPage(false, false);
	}

	public void requestPage(boolean isInsideLoad, boolean resetOnFirstPage) {

		// Each call replaces httpTask, so onRefresh's breakHttpTask acts on the latest request
		// only.
		requestSeq++;
		httpTask = new PageRequest2(isInsideLoad, cacheKey + requestSeq);

		// An inside load asks for current + 1, and any other load asks for 1; resetOnFirstPage
		// forces 1. With current page 3, an inside load requests 4 unless reset is set.
		int pageIndex = isInsideLoad ? (this.pageBean.getCurrentPage() + 1) : 1;
		if (resetOnFirstPage) {
			pageIndex = 1;
		}
		RequestConfig3 config = this.creator.createRequest(this, pageIndex,
				this.pageBean.getPageSize());
		httpTask.config = config;
		httpTask.StartRequest(new RefreshResponseHandler(this, cacheKey+requestSeq, isInsideLoad,resetOnFirstPage));
	}

	/**
	 * 正在刷新
	 * 设置footer不显示
	 */
	@Override
	public void onRefresh(MyNewRefreshListViewEx view) {
		// Returns at once while refreshBusy. A running next-page load is stopped and the footer
		// reset, so page 1 replaces it.
		if (refreshBusy)
			return;
		if (this.httpTask != null) {
			if (this.footerLoading) {
				this.setFooterView(0);
				// should stop loading
				this.httpTask.breakHttpTask();
			}
		}
		this.footerLoading = false;

		refreshBusy = true;

		view.setFooterView(0);

		this.requestPage(false, false);
	}

	/**
	 * 加载更多
	 * 设置footer显示
	 */
	@Override
	public void onLoadNext(MyNewRefreshListViewEx view, boolean isInsideLoading) {

		// NONE_REFRESHABLE only resets the footer, and refreshBusy or footerLoading reject the
		// call. footerLoading is set before requesting, so repeated bottom scrolls start only one
		// request. isInsideLoading is passed as resetOnFirstPage, so true requests page 1.
		if (state == NONE_REFRESHABLE) {
			this.setFooterView(0);
			return;
		}

		if (this.refreshBusy) {
			return;
		}

		if (this.footerLoading) {
			return;
		}
		this.footerLoading = true;
		this.setFooterView(1);

		requestPage(true, isInsideLoading);
	}

	@Override
	public boolean hasMore(MyNewRefreshListViewEx view) {
		// triggerLoadMore reads this value as hasMore, so scrolling loads only when no next-page
		// request is running.
		return this.footerLoading;
	}

	@Override
	public boolean isLoadingNext(MyNewRefreshListViewEx view) {
		// triggerLoadMore reads this value as isLoadingNext, so scrolling loads only when no
		// refresh is marked busy.
		return this.refreshBusy;
	}

	@Override
	public boolean isRefreshing(MyNewRefreshListViewEx view) {
		// triggerLoadMore reads this value as isRefreshing, so scrolling loads only when the page
		// bean reports more pages.
		return this.pageBean.hasMore();
	}
}
