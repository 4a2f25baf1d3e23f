/*
 * Extends ListView with a pull-down header that refreshes and a footer that loads more when the
 * last row comes into view, reporting both to a RefreshListener. onTouchEvent runs the header
 * state machine while the list sits at its top, and updateHeaderView turns each state into
 * padding, arrow animation and text. onScroll keeps refreshable and the footer trigger up to date,
 * reading back the response code that setFooterView stores in the footer's tag. dispatchTouchEvent
 * and onInterceptTouchEvent sort each gesture into horizontal or vertical, so horizontal swipes,
 * including those over a HorizontalScrollView row, are not treated as pulls.
 */
package com.baidu.vsfinance.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.common.Log.LogUtil;
import com.common.util.StringUtils;

/**
 * ListView继承类，新增滑动到底部加载，和下拉刷新功能
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener  {

	/** 底部是否启用向上滑动加载新项，默认启用**/
	private boolean footerEnabled = true;
	static {
		handler = new Handler();
	}

	/**  作一个标记，是否可以刷新**/
	private boolean refreshable;
	
	/**
	 * The pull has passed the threshold, and lifting the finger starts a refresh.
	 */
	private final static int RELEASE_To_REFRESH = 0;
	
	/**
	 * Pulled down but not far enough; lifting the finger hides the header again.
	 */
	private final static int PULL_To_REFRESH = 1;
	
	/**
	 * A refresh is running, and pulls are ignored until finishRefresh.
	 */
	private final static int REFRESHING = 2;
	
	/**  完成刷新**/
	private final static int DONE = 3;
	
	/** 加载效果**/
	private final static int LOADING = 4;

	// 实际的padding的距离与界面上偏移距离的比例
	private final static float RATIO = 1.2F;

	private static Handler handler;

	private LayoutInflater inflater;
	private LinearLayout headerView;

	private TextView titleText;;
	private TextView timeText;;
	private ImageView arrowView;;
	private ProgressBar progressView;
	private RotateAnimation pullUpAnimation, pullDownAnimation;

	/** 用于保证startY的值在一个完整的touch事件中只被记录一次 **/
	private boolean isPulling;

	/**
	 * One of the state constants above; starts as DONE.
	 */
	private int state;

	/**
	 * Set when a pull crosses into RELEASE_To_REFRESH, so that dropping back to PULL_To_REFRESH
	 * plays the reverse arrow animation once.
	 */
	private boolean releasePending;

	/**
	 * Fixed at 100 px in initView; the hidden header has a top padding of minus this value.
	 */
	private int headerHeight;

	/**
	 * Y of the first event of a pull; every pull distance is measured from it.
	 */
	private int startY;

	private RefreshListener refreshListener;

	private int totalItemCount;

	/** 最后一个可见的item **/
	private int lastVisibleItem;

	/**
	 * Its tag holds the last code passed to setFooterView, starting at 0; onScroll casts it to
	 * Integer.
	 */
	View footerView;

	private int counter = 0;
	float lastDownX;
	float lastDownY;
	
	private float interceptDownX;
	private float interceptDownY;
	
	private boolean scrollChildHit = false;
	/**
	 * Set in dispatchTouchEvent before the event reaches onTouchEvent, which then skips the pull
	 * logic.
	 */
	boolean horizontalSwipe = false;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RefreshListView);
		// Reads index 0 of the styleable array, defaulting to true; the footer and the scroll
		// listener are installed only when it is true.
		footerEnabled = a.getBoolean(0, true);
		a.recycle();
		initView(context);
	}

	public void showFooterLoading() {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			((ProgressBar) footerView.findViewById(R.id.footer_progressBar))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.footer_btn))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.footer_text))
					.setVisibility(View.GONE);
		}
	}
	
	public int getState() {
		return this.state;
	}

	public void setLoadingText(String text) {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			((ProgressBar) footerView.findViewById(R.id.footer_progressBar))
					.setVisibility(View.GONE);
			((TextView) footerView.findViewById(R.id.footer_btn))
					.setVisibility(View.GONE);
			((TextView) footerView.findViewById(R.id.footer_text))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.footer_text)).setText(text);
		}
	}

	public void setFooterView(int responseCode) {
		if (footerView != null) {
			footerView.setTag(responseCode);
			// Codes 1 and 4 show the spinner; 2 and 3 show the all-loaded and retry texts; 0 shows
			// blank text. Any other code only updates the tag.
			if (responseCode == 1
					|| responseCode == 4) {
				showFooterLoading();
			} else if (responseCode == 2) {
				setLoadingText("   全部加载完了      ");
			} else if (responseCode == 3) {
				setLoadingText("加载失败，点击重试");
			} else if (responseCode == 0) {
				setLoadingText("           ");
			}
		}
	}

	/*
	 * 添加尾部视图
	 */
	private void addFooter() {
		footerView = LayoutInflater.from(getContext()).inflate(
				R.layout.listview_footer_layout, null);
		footerView.setClickable(true);
		// A starting tag of 0 keeps the Integer cast in onScroll valid before setFooterView is
		// ever called.
		footerView.setTag(0);
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		footerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				60));
		//分割线 
		this.setFooterDividersEnabled(false);
		// Invisible rather than gone, so the footer keeps its 60 px slot until a status is shown.
		footerView.setVisibility(View.INVISIBLE);
		// 添加尾部View
		this.addFooterView(footerView);
		
	}

	/*
	 * 初始化控件
	 */
	@SuppressLint("NewApi")
	private void initView(Context context) {
		if(Build.VERSION.SDK_INT>=9){
			setOverScrollMode(View.OVER_SCROLL_NEVER);
		}else{
			// 2 is the value of View.OVER_SCROLL_NEVER, the same mode the branch above sets.
			android.support.v4.view.ViewCompat.setOverScrollMode(this, 2);
		}
		
		setCacheColorHint(Color.argb(0, 0, 0, 0));
		setSelector(new ColorDrawable(Color.TRANSPARENT));
		
		setFadingEdgeLength(0);
		
		// Later calls override this: the divider ends up as a 1 dp light line.
		setDividerHeight(0);
		setBackgroundColor(Color.rgb(44, 62, 80));
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		setDivider(new ColorDrawable(Color.rgb(240, 241, 246)));
		setDividerHeight(StringUtils.dpToPx(context, 1));
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		inflater = LayoutInflater.from(context);

		//顶部"最近更新"
		headerView = (LinearLayout) inflater.inflate(
				R.layout.pull_to_refresh_header, null);
		headerView
				.setBackgroundColor(Color.rgb(44, 62, 80));
		titleText = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_text);
		timeText = (TextView) headerView
				.findViewById(R.id.pull_to_refresh_updated_at);
		arrowView = (ImageView) headerView
				.findViewById(R.id.pull_to_refresh_image);
		progressView = (ProgressBar) headerView
				.findViewById(R.id.pull_to_refresh_progress);

		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, 100);
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// The measured height is replaced by a fixed 100 px, and the negative top padding below
		// hides exactly that much.
		headerHeight = 100;
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		// Not selectable, so taps on the header are not reported as item clicks.
		addHeaderView(headerView, null, false);
		if (footerEnabled) {
			addFooter();
			// Without the footer no scroll listener is set, so refreshable keeps whatever
			// setOnRefreshListener gave it.
			setOnScrollListener(this);
		}

		pullUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		pullUpAnimation.setInterpolator(new LinearInterpolator());
		// Rotating by -180 degrees around the arrow's centre flips it when the pull passes the
		// threshold; setFillAfter keeps it flipped after the animation ends.
		pullUpAnimation.setDuration(250);
		pullUpAnimation.setFillAfter(true);

		pullDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		pullDownAnimation.setInterpolator(new LinearInterpolator());
		pullDownAnimation.setDuration(200);
		pullDownAnimation.setFillAfter(true);

		// The header starts hidden, and pulling stays off until a listener is set.
		state = DONE;

		refreshable = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (footerEnabled) {
			LogUtil.verbose("onScroll", "firstVisibleItem is " + firstVisibleItem
					+ " isRefreshable is " + refreshable);
			// Pulling is allowed only while item 0, the header, is the first visible row.
			if (firstVisibleItem == 0) {
				refreshable = true;
			} else {
				refreshable = false;
			}
			// 最后可见item的位置
			lastVisibleItem = view.getLastVisiblePosition();
			this.totalItemCount = totalItemCount;
			// 滑到底部且上次加载未失败时加载更多
			if (lastVisibleItem == this.totalItemCount - 1
					&& ((Integer) footerView.getTag()).intValue() != 3) {
				triggerLoad(false);
			}
		}
	}

	/*
	 * 触发加载更多数据
	 */
	void triggerLoad(boolean pullUp) {
		if (refreshListener != null) {
			// A pull-up request goes straight to the listener. An automatic one goes only when
			// canLoadMore and canRefresh are both false and isLoading is true.
			if (pullUp) {
				refreshListener.onRefreshState(this, pullUp);
			} else {
				boolean canLoadMore = refreshListener.canLoadMore(this);
				boolean canRefresh = refreshListener.canRefresh(this);
				boolean loading = refreshListener.isLoading(this);
				if (!canLoadMore && !canRefresh && loading) {
					refreshListener.onRefreshState(this, pullUp);
				}
			}
		}
	}
	
	public boolean isTouchInScrollView(View view, MotionEvent event) {
		if (view instanceof HorizontalScrollView) {
			int[] location = new int[2];
			view.getLocationOnScreen(location);

			// Only the vertical band is compared, using the raw screen Y against the view's
			// on-screen top; horizontal position is not checked.
			int rawY = (int)event.getRawY();
			int height = view.getHeight();
			if (rawY > location[1] && rawY < location[1] + height) {
				return true;
			}
		}
		return false;
	}
	
	public View findTouchedChildView(MotionEvent e) {
		// Checks list positions 1 to 3, the rows just after the header, turning each into a child
		// index with the first visible position. getChildAt returns null for an index out of
		// range; e.g. position 1 with first visible 2 gives index -1.
		View view = getChildAt(1 - getFirstVisiblePosition());
		if (view != null && isTouchInScrollView(view, e))
			return view;
		
		view = getChildAt(2 - getFirstVisiblePosition());
		if (view != null && isTouchInScrollView(view, e))
			return view;
		
		view = getChildAt(3 - getFirstVisiblePosition());
		if (view != null && isTouchInScrollView(view, e))
			return view;
		
		return null;
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			horizontalSwipe = false;
			lastDownX = x;
			lastDownY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			float disX = Math.abs(x - lastDownX);
			float disY = Math.abs(y - lastDownY);
			// A gesture counts as horizontal when the finger has moved further sideways than
			// vertically since ACTION_DOWN; e.g. dx 30 and dy 10 count as a swipe.
			if (disX > 0 && disX > disY) {
				horizontalSwipe = true;
			} else {
				horizontalSwipe = false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			horizontalSwipe = false;
			break;
		}
		
		return super.dispatchTouchEvent(event);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			interceptDownX = x;
			interceptDownY = y;
			
			// Decided once per gesture, at ACTION_DOWN.
			scrollChildHit = findTouchedChildView(ev) != null ? true : false;
			if (scrollChildHit) {
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float disX = Math.abs(x - interceptDownX);
			float disY = Math.abs(y - interceptDownY);
			if (disX > 0 && disX > disY) {
				if (scrollChildHit) {
					// This request also passes up to every ancestor, and returning false leaves
					// the swipe to the horizontal scroll row.
					requestDisallowInterceptTouchEvent(true);
				} else {
					// Lets the parent take the horizontal swipe when no scroll row is under the
					// finger.
					getParent().requestDisallowInterceptTouchEvent(false);
				}
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			scrollChildHit = false;
			requestDisallowInterceptTouchEvent(false);
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
	/*
	 * 处理Touch事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (horizontalSwipe) {
			return super.onTouchEvent(event);
		}
		// The pull logic runs only when onScroll has flagged the top row and the list really is at
		// its top. In every case the event still reaches ListView below.
		if (refreshable && getFirstVisiblePosition() == 0) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				// startY is captured once per gesture; if no DOWN was seen, the first MOVE below
				// takes it.
				if (!isPulling) {
					// 完全展示出来列表没有滚动
					isPulling = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:

				// Lifting the finger during a refresh or load leaves the state alone.
				if (state != REFRESHING && state != LOADING) {
					if (state == PULL_To_REFRESH) {
						state = DONE;

						updateHeaderView();
					}

					if (state == RELEASE_To_REFRESH) {

						state = REFRESHING;
						updateHeaderView();
						// The listener is told only after the header shows the refreshing state.
						onRefreshTriggered();

					}
				}

				isPulling = false;
				releasePending = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int y = (int) event.getY();
				if (!isPulling) {
					// 完全展示出来列表没有滚动
					isPulling = true;
					startY = y;
				}

				if (state != REFRESHING && isPulling && state != LOADING) {
					if (state == RELEASE_To_REFRESH) {
						//下拉刷新
						if (((y - startY) / RATIO < headerHeight)
								&& (y - startY) > 0) {
							state = PULL_To_REFRESH;
							updateHeaderView();
						}
						else if (y - startY <= 0) {
							state = DONE;
							updateHeaderView();
						}
					}
					if (state == PULL_To_REFRESH) {
						// A drag of 120 px or more reaches RELEASE; e.g. dy 150 gives 125, which
						// is at least 100.
						if ((y - startY) / RATIO >= headerHeight) {
							state = RELEASE_To_REFRESH;
							releasePending = true;
							updateHeaderView();
						}
						else if (y - startY <= 0) {
							state = DONE;
							updateHeaderView();
						}
					}

					// A fresh downward drag from DONE enters PULL within the same event, so the
					// padding update below applies at once.
					if (state == DONE && y - startY > 0) {
						state = PULL_To_REFRESH;
						updateHeaderView();
					}

					if (state == PULL_To_REFRESH) {
						// The top padding grows from -headerHeight toward 0 with the scaled drag:
						// dy 60 gives -100 + 50 = -50, so half the header shows.
						headerView.setPadding(0, -1 * headerHeight
								+ (int)((y - startY) / RATIO), 0, 0);

					}

					if (state == RELEASE_To_REFRESH) {
						// Past the threshold the padding turns positive and pushes the header
						// below its natural spot; dy 180 gives 150 - 100 = 50.
						headerView.setPadding(0, (int)((y - startY) / RATIO)
								- headerHeight, 0, 0);
					}

				}

				break;

			}
		}

		return super.onTouchEvent(event);
	}

	/** 根据当前状态更新头部视图 **/
	private void updateHeaderView() {

		switch (state) {

		case RELEASE_To_REFRESH:

			arrowView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);

			titleText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);

			arrowView.clearAnimation();

			arrowView.startAnimation(pullUpAnimation);

			titleText.setText("松开刷新");

			break;

		case PULL_To_REFRESH:
			progressView.setVisibility(View.GONE);

			titleText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);

			arrowView.clearAnimation();

			arrowView.setVisibility(View.VISIBLE);

			// Only a return from RELEASE_To_REFRESH plays the reverse animation; both branches set
			// the same text.
			if (releasePending) {
				releasePending = false;
				arrowView.clearAnimation();
				arrowView.startAnimation(pullDownAnimation);

				titleText.setText("下拉刷新");
			} else {
				titleText.setText("下拉刷新");
			}

			break;

		case REFRESHING:

			// Zero padding shows the whole header while refreshing.
			headerView.setPadding(0, 0, 0, 0);

			progressView.setVisibility(View.VISIBLE);

			arrowView.clearAnimation();

			arrowView.setVisibility(View.GONE);

			titleText.setText("正在刷新...");

			timeText.setVisibility(View.VISIBLE);
			break;

		case DONE:
			// Hides the header by shifting it up by its full height.
			headerView.setPadding(0, -1 * headerHeight, 0, 0);

			progressView.setVisibility(View.GONE);

			arrowView.clearAnimation();

			arrowView.setImageResource(R.drawable.ic_pullup_arrow);

			titleText.setText("下拉刷新");

			timeText.setVisibility(View.VISIBLE);
			break;
		}

	}

	public void setRefresh(boolean call_back) {

		// Bypasses the pull gesture. With call_back false only the header changes and no onRefresh
		// is sent; finishRefresh ends the refresh either way.
		state = REFRESHING;
		updateHeaderView();
		if(call_back){
			onRefreshTriggered();
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);

		}
		// The width spec uses size 0 with the header's own width setting. The height is exact when
		// the layout params give a positive height; otherwise it is unspecified, so the header
		// reports its natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);

		int lpHeight = p.height;
		int heightSpec;
		if (lpHeight > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, heightSpec);
	}

	/**
	 * Ends a refresh: the header is hidden and the next pull is taken.
	 */
	public void finishRefresh() {
		state = DONE;
		updateHeaderView();
	}

	public void setOnRefreshListener(RefreshListener refreshListener) {

		this.refreshListener = refreshListener;

		// Enables pulling at once; while the footer is enabled, onScroll overwrites this on each
		// scroll.
		refreshable = true;

	}

	/*** 触发onRefresh回调 **/
	private void onRefreshTriggered() {
		if (refreshListener != null) {
			refreshListener.onRefresh(this);
		}
	}

	public void setLastUpdated(String time) {

		if (timeText != null) {
			// Puts a fixed label in front of the given time before showing it in the header.
			timeText.setText("最近更新:" + time);
		}
	}
}
