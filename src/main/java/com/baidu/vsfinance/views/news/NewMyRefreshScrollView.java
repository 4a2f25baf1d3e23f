/*
 * A ScrollView with a pull-down header above its content. The header layout is inflated, measured
 * and hidden by negative top padding, then touch events taken at scroll position zero move it
 * through a small integer state machine held in state. Dragging grows the header's top padding by
 * half the finger distance, and past the header height the state switches to release.
 * refreshHeaderState reads state to set the arrow, progress bar, text and animations, and
 * sometimes rewrites it. Pull handling runs only after setonRefreshListener, and callers end a
 * refresh with onRefreshComplete.
 */
package com.baidu.vsfinance.views.news;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.baidu.vsfinance.R;
import com.common.Log.LogUtil;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

public class NewMyRefreshScrollView extends ScrollView implements
		AbsListView.OnScrollListener {

	private static final String TAG = "ElasticScrollView";

	/**
	 * Values stored in state; REFRESH_headerShow is set only through setState in this class.
	 */
	private final static int RELEASE_To_REFRESH = 0;
	private final static int PULL_To_REFRESH = 1;
	private final static int REFRESH_keep = 2;
	private final static int REFRESH_headerClose = 3;
	private final static int REFRESH_onScroll = 4;
	private final static int REFRESH_headerShow = 5;
	private final static int REFRESH_headerDone = 6;
	private final static int REFRESH_headerDoneed = 7;

	private LinearLayout headerContainer;
	LinearLayout headerView;
	ImageView arrowView;
	int extraOffset = 0;
	/**
	 * Last top padding applied by a drag, -headerHeight + distance/2; with headerHeight 100 and a
	 * 150px drag it is -25. It is not reset, so the keep and headerDoneed cases animate from the
	 * last drag's value.
	 */
	int paddingOffset = 0;
	ProgressBar progressBar;
	TextView statusText, timeText;

	private RotateAnimation rotateUpAnimation, rotateDownAnimation;

	int state, headerHeight;
	/**
	 * refreshEnabled never returns to false here; arrowFlipped marks a crossing into release so
	 * the next pull state rotates the arrow back; tracking means startY is recorded for the
	 * current gesture.
	 */
	private boolean refreshEnabled, moved, arrowFlipped, tracking;
	/**
	 * Sums of per-move distances from the down point, used by onInterceptTouchEvent to tell
	 * horizontal from vertical drags.
	 */
	private float totalDeltaX, totalDeltaY;
	private NewsViewListener refreshListener;
	private float downX;
	private float downY;
	private int headerWidth;
	private int startY;

	public NewMyRefreshScrollView(Context context) {
		super(context);
		initView(context);
	}

	public NewMyRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	public void setState(int state){
		this.state = state;
	}
	public int getState(){
		return state;
	}
	/**
	 * Forces the keep state and its refreshing header; with true it also calls the listener's
	 * onLoad through fireRefresh.
	 */
	public void setRefresh(boolean pn){
		state = REFRESH_keep;
		refreshHeaderState();
		if(pn){
			fireRefresh();
		} 
	}

	private void initView(Context c) {

		this.setFadingEdgeLength(0);
		LayoutInflater inflater = LayoutInflater.from(c);
		headerContainer = new LinearLayout(c);
		headerContainer.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		headerContainer.setOrientation(LinearLayout.VERTICAL);
		headerView = (LinearLayout) inflater.inflate(R.layout.head_layout, null);
		arrowView = (ImageView) headerView.findViewById(R.id.arrow);
		progressBar = (ProgressBar) headerView.findViewById(R.id.progressBar);
		statusText = (TextView) headerView.findViewById(R.id.listHead_tip);
		timeText = (TextView) headerView.findViewById(R.id.lastUpdatedText);

		// The header is not laid out yet, so it must be measured before getMeasuredHeight gives a
		// usable size.
		measureView(headerView);

		headerHeight = headerView.getMeasuredHeight();
		headerWidth = headerView.getMeasuredWidth();

		// header starts hidden above the content
		headerView.setPadding(0, -1 * headerHeight - 20, 0,
				StringUtils.dip2px(this.getContext(), 5));
		headerView.setBackgroundColor(Color.rgb(24, 37, 63));

		headerView.invalidate();

		LogUtil.debug("size", "width:" + headerWidth + " height:" + headerHeight);
		headerContainer.addView(headerView);
		// ScrollView takes one direct child, so the header and any views from addHeaderView share
		// headerContainer.
		addView(headerContainer);
		// fillAfter keeps the arrow at its end angle; the up turn takes 250ms and the reverse
		// 200ms.
		rotateUpAnimation = new RotateAnimation(0.0f, -180.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateUpAnimation.setInterpolator(new LinearInterpolator());
		rotateUpAnimation.setDuration(250);
		rotateUpAnimation.setFillAfter(true);
		rotateDownAnimation = new RotateAnimation(-180.0f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		rotateDownAnimation.setInterpolator(new LinearInterpolator());
		rotateDownAnimation.setDuration(200);
		rotateDownAnimation.setFillAfter(true);
		state = REFRESH_headerClose;
		refreshEnabled = false;
		moved = false;
	}

	public void setHeaderBackgroundColor(int color) {
		headerView.setBackgroundColor(color);
	}

	public void setHeaderTextColor(int color) {
		statusText.setTextColor(color);
		timeText.setTextColor(color);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// Without a listener none of this runs and the view scrolls like a plain ScrollView.
		if (refreshEnabled) {
			// In headerShow, moves are consumed without scrolling; other actions reach ScrollView.
			if(state == REFRESH_headerShow){
				if(event.getAction() == MotionEvent.ACTION_MOVE){
					return true;
				}else{
					return super.onTouchEvent(event);
				}
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_UP: {
				// PULL goes to headerDoneed before the RELEASE check, so one up event takes at
				// most one of the two transitions.
				if (state != REFRESH_keep && state != REFRESH_onScroll) {
					if (state == REFRESH_headerClose) {
					}
					if (state == PULL_To_REFRESH) {
						state = REFRESH_headerDoneed;
						refreshHeaderState();
						LogUtil.debug(TAG, "由下拉刷新状态，到done状态");
					}
					if (state == RELEASE_To_REFRESH) {
						state = REFRESH_keep;
						refreshHeaderState();
						LogUtil.debug(TAG, "由松开刷新状态，到done状态");
					}
				}
				// Clearing tracking makes the next gesture record a fresh startY.
				tracking = false;
				arrowFlipped = false;
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				// startY is taken only at the top of the content; elsewhere the drag scrolls
				// normally.
				if (this.getScrollY() == 0 && !tracking) {
					tracking = true;
					try {
						startY = (int) event.getY();
					} catch (IllegalArgumentException ex) {
						ex.printStackTrace();
					}
					LogUtil.debug(TAG, "在down时候记录当前位置‘");
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				int currentY = 0;
				try {
					currentY = (int) event.getY();
				} catch (IllegalArgumentException ex) {
					ex.printStackTrace();
				}
				// A gesture that began scrolled starts tracking once a move finds the view back at
				// the top, using that move's Y.
				if (!tracking && this.getScrollY() == 0) {
					LogUtil.debug(TAG, "在move时候记录下位置");
					tracking = true;
					startY = currentY;
				}
				if (state != REFRESH_keep) {
					if (tracking && state != REFRESH_onScroll) {
						// With headerHeight 100 and startY 300, Y 450 gives 150/2 = 75 < 100, so
						// pull; Y 520 gives 110, so release; Y 250 gives -50, so done and the
						// header hides.
						if (state == RELEASE_To_REFRESH) {
							moved = true;

							if ((currentY - startY) / 2 < headerHeight && (currentY - startY) > 0) {
								state = PULL_To_REFRESH;
								refreshHeaderState();

								LogUtil.debug(TAG, "由松开刷新状态转变到下拉刷新状态");
							} else if ((currentY - startY) <= 0) {
								state = REFRESH_headerDone;
								refreshHeaderState();
								LogUtil.debug(TAG, "由松开刷新状态转变到done状态");
							}
						}
						if (state == PULL_To_REFRESH) {
							moved = true;
							if ((currentY - startY) / 2 >= headerHeight) {
								state = RELEASE_To_REFRESH;
								arrowFlipped = true;
								refreshHeaderState();
								LogUtil.debug(TAG, "由done或者下拉刷新状态转变到松开刷新");
							} else if ((currentY - startY) <= 0) {
								state = REFRESH_headerDone;
								refreshHeaderState();
								LogUtil.debug(TAG, "由DOne或者下拉刷新状态转变到done状态");
							}
						}

						// A downward move from closed opens the pull state, and the padding block
						// below applies in the same event.
						if (state == REFRESH_headerClose) {
							if ((currentY - startY) > 0)
							{
								state = PULL_To_REFRESH;
								refreshHeaderState();
							}
						}
						if (state == PULL_To_REFRESH) {
							// With headerHeight 100 and a 150px drag the padding is -25, leaving
							// 75px of header visible; integer division truncates odd distances.
							headerView.setPadding(0, -1 * headerHeight + (currentY - startY) / 2, 0, 0);
							paddingOffset = -1 * headerHeight + (currentY - startY) / 2;
						}
						if (state == RELEASE_To_REFRESH) {
							headerView.setPadding(0, (currentY - startY) / 2 - headerHeight, 0, 0);
							paddingOffset = -1 * headerHeight + (currentY - startY) / 2;
						}
						// moved is set only when the event began in pull or release, and returning
						// true keeps ScrollView from scrolling under the header; the first opening
						// move still reaches super.
						if (moved) {
							moved = false;

							return true;
						}
					}
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				// A parent took the gesture, so a pulled header collapses without refreshing.
				if (state == PULL_To_REFRESH || state == RELEASE_To_REFRESH) {
					state = REFRESH_headerDone;
					refreshHeaderState();
				}
				tracking = false;
				arrowFlipped = false;
				break;
			}
			default:
				break;
			}
		}

		// Any exception from ScrollView's own handling reports the event as not consumed.
		try {
			return super.onTouchEvent(event);
		} catch (IllegalArgumentException ex) {
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Required by AbsListView.OnScrollListener; the body is empty.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	/**
	 * Applies the visuals for the current state; the done case also rewrites state to closed.
	 */
	private void refreshHeaderState() {
		switch (state) {
		case RELEASE_To_REFRESH:
			arrowView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.startAnimation(rotateUpAnimation);
			statusText.setText("松开更新");
			break;
		case PULL_To_REFRESH:
			progressBar.setVisibility(View.GONE);
			statusText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.VISIBLE);
			// Plays the reverse rotation once after release, then clears the flag.
			if (arrowFlipped) {
				arrowFlipped = false;
				arrowView.clearAnimation();
				arrowView.startAnimation(rotateDownAnimation);
				statusText.setText("下拉刷新");
			} else {
				statusText.setText("下拉刷新");
			}
			break;
		case REFRESH_keep:
			// A zero offset snaps the header fully open; otherwise an animation is started from
			// the offset.
			if(paddingOffset == 0){
				state = REFRESH_keep;
				headerView.setPadding(0, 0, 0, 0);
				headerView.clearAnimation();
			}else{
				setPaddingAnimation(paddingOffset);
			}
			progressBar.setVisibility(View.VISIBLE);
			arrowView.clearAnimation();
			arrowView.setVisibility(View.GONE);
			statusText.setText("正在刷新...");
			timeText.setVisibility(View.VISIBLE);
			break;
		case REFRESH_headerClose:
			animateHideHeader();
			break;
		case REFRESH_headerDoneed:
			animateBackToPosition(paddingOffset, true);
			break;
		// Hides the header at once with no animation, unlike the closed case, which animates.
		case REFRESH_headerDone:
			state = REFRESH_headerClose;
			headerView.setPadding(0, -1 * headerHeight - 20, 0, 0);
			headerView.clearAnimation();
			break;
		// Any other value, such as headerShow, only hides the header.
		default:
			headerView.setPadding(0, -1 * headerHeight - 20, 0, 0);
			break;
		}
	}

	/**
	 * Each of these three helpers runs a 200ms animation on headerView, passing this view to the
	 * animation and its listener.
	 */
	private void animateBackToPosition(int currentPadding, boolean fireRes) {
		Animation a = new ScrollBackAnimation(this, 0.0f, 0.0f, 0.0f, 0.0f, currentPadding);
		a.setDuration(200);
		a.setAnimationListener(new ScrollBackListener(this, fireRes));
		headerView.startAnimation(a);
	}

	private void animateHideHeader() {
		Animation a = new CollapseAnimation(this, 0.0f, 0.0f, 0.0f, 0.0f);
		a.setDuration(200);
		a.setAnimationListener(new CollapseListener(this));
		headerView.startAnimation(a);
	}

	private void setPaddingAnimation(int currentPadding) {
		Animation a = new PaddingAnimation(this, 0.0f, 0.0f, 0.0f, 0.0f, currentPadding);
		a.setDuration(200);
		a.setAnimationListener(new PaddingListener(this));
		headerView.startAnimation(a);
	}

	// measures the header before layout so its height is known
	private void measureView(View child) {

		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 is UNSPECIFIED, so width is unconstrained; a positive fixed height is
		// used exactly, otherwise height comes from the content.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		int lpHeight = p.height;

		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		child.measure(childWidthSpec, childHeightSpec);

	}

	/**
	 * Setting a listener is the only way refresh handling is enabled.
	 */
	public void setonRefreshListener(NewsViewListener listener) {
		refreshListener = listener;
		refreshEnabled = true;
	}

	/**
	 * The raw string is stored under "myAsset" even when timeText is null.
	 */
	public void setLastUpdated(String lastUpdated) {
		if (timeText != null) {
			String timeString = "最近更新:" + lastUpdated;
			timeText.setText(timeString);
		}
		PreferenceHelper helper = PreferenceHelper.getInstance(this.getContext());
		helper.putString("myAsset", lastUpdated);
	}

	/**
	 * Collapses the header with an animation and stamps the current time.
	 */
	public void onRefreshComplete() {
		state = REFRESH_headerClose;
		setLastUpdated(StringUtils.getCurrentTime());
		refreshHeaderState();
	}

	final void fireRefresh() {
		if (refreshListener != null) {
			refreshListener.onLoad();
		}
	}

	/**
	 * Added views sit below headerView in the container.
	 */
	public void addHeaderView(View pen) {
		headerContainer.addView(pen);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean ret = false;
		// In headerShow every event is intercepted, so children receive none.
		if (state == REFRESH_headerShow) {
			ret = true;
		}else{
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				// Each move adds its distance from the down point, not from the previous move:
				// moves to (10,3) then (20,5) give X 30 and Y 8.
				totalDeltaX = totalDeltaY = 0.0F;
				downX = ev.getX();
				downY = ev.getY();
	
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				float curX = ev.getX();
				float curY = ev.getY();
				totalDeltaX += Math.abs(curX - downX);
				totalDeltaY += Math.abs(curY - downY);
	
				// mostly horizontal drags are left to the children
				if (totalDeltaX > totalDeltaY) {
					// Returning early skips super, so ScrollView does not intercept this move and
					// children keep it.
					return false;
				}
				break;
			}
			}
			ret = super.onInterceptTouchEvent(ev);
		}
		return ret;
	}
}
