/*
 * Extends ListView into a pull-to-refresh list with an optional load-more footer. Touch events
 * pass through dispatchTouchEvent, onInterceptTouchEvent and onTouchEvent. These classify each
 * gesture as horizontal or vertical and, for vertical drags at the top, move the integer field
 * state through the header states. updateHeaderByState turns each state into header visibility,
 * text and padding animations. Those animations may change state again when they end. The footer
 * is driven separately: onScroll asks the RefreshCallback for the next page when the last row
 * shows, and the footer's tag and footerStatus decide what it displays and whether a click
 * retries.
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
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;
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

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	private Scroller scroller;
	
	/**
	 * Each frame pulls the scroller's current position, scrolls there, and posts another
	 * invalidate so this method runs again until computeScrollOffset reports the scroll is
	 * finished.
	 */
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}
	
	// header states held in {@code state}
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int LOADING = 4;
	private static final int RELEASE_TO_REFRESH_TWO = 6;
	private static final int UP_TO_REFRESH = 7;

	/**
	 * A finger drag is divided by this to get header travel. With a 60 px header, the drag must
	 * reach 135 px before the release threshold is hit.
	 */
	private static final float PULL_RADIO = (float) 2.25;

	private LayoutInflater inflater;

	/**
	 * Hidden by giving it a top padding of minus its own height minus 20. Revealed by raising that
	 * padding toward 0 and beyond.
	 */
	LinearLayout header;

	int arrowResId;

	View footerView;

	ProgressBar progressBar;
	ImageView arrowImage;

	TextView headerTitle;
	TextView headerTimeText;

	int headerHeight;
	/**
	 * Y of the touch that starts the current pull. It is only valid while isRecorded is true.
	 */
	private int pullStartY;
	private boolean isRecorded;
	private boolean refreshable;

	private int lastVisible;
	private int totalItemCount;

	/**
	 * Set when the header enters RELEASE_TO_REFRESH. If the drag then falls back into
	 * PULL_TO_REFRESH, the arrow plays its rotate-down animation once and the flag is cleared.
	 */
	private boolean arrowFlipPending;

	private RefreshCallback refreshListener;

	private RotateAnimation arrowUpAnimation;
	private RotateAnimation arrowDownAnimation;

	/**
	 * Holds one of the header constants or HIDDEN_STATE / FREEZE_STATE, which are declared further
	 * down. While it equals FREEZE_STATE, onInterceptTouchEvent takes every touch and onTouchEvent
	 * swallows moves.
	 */
	int state;

	private boolean isAtBottom;
	private boolean isAtTop;

	/**
	 * Decides whether a footer is added and this view registers itself as scroll listener. When
	 * false, onScroll returns at once, so refreshable is never set from scrolling.
	 */
	private boolean footerEnabled = true;

	private static final int FOOTER_RELEASE_STATUS = 2;
	private static final int FOOTER_PULL_STATUS = 1;
	private static final int FOOTER_LOADING_STATUS = 4;
	private static final int FOOTER_CLICK_STATUS = 3;
	private static final int FOOTER_GIVEUP_STATUS = 0;
	/**
	 * Read by the footer click listener. It is separate from the footer's tag, which setFooterView
	 * writes and onScroll reads.
	 */
	private int footerStatus = FOOTER_GIVEUP_STATUS;

	public int getFooterStatus() {
		return footerStatus;
	}

	public void setFooterStatus(int footerStatus) {
		this.footerStatus = footerStatus;
	}

	/**
	 * Shows the spinner and loading text and hides the pull-text line. It also makes the footer
	 * visible, since addFooter leaves it INVISIBLE.
	 */
	public void showFooterLoading() {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			((ProgressBar) footerView.findViewById(R.id.footer_progress))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.footer_text))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.footer_text_pull))
					.setVisibility(View.GONE);
		}
	}

	public int getState() {
		return state;
	}

	/**
	 * The reverse of showFooterLoading. The spinner and loading text are hidden and the given
	 * string is shown in the pull-text line.
	 */
	public void setLoadingText(String text) {
		if (footerView != null) {
			footerView.setVisibility(View.VISIBLE);
			((ProgressBar) footerView.findViewById(R.id.footer_progress))
					.setVisibility(View.GONE);
			((TextView) footerView.findViewById(R.id.footer_text))
					.setVisibility(View.GONE);
			((TextView) footerView.findViewById(R.id.footer_text_pull))
					.setVisibility(View.VISIBLE);
			((TextView) footerView.findViewById(R.id.footer_text_pull))
					.setText(text);
		}
	}

	public void setFooterTextColor(int color) {
		if (footerView != null) {
			((TextView) footerView.findViewById(R.id.footer_text))
					.setTextColor(color);
			((TextView) footerView.findViewById(R.id.footer_text_pull))
					.setTextColor(color);
		}
	}

	/**
	 * Stores status as the footer tag, which onScroll checks before auto-loading. It does not
	 * change footerStatus. PULL and LOADING show the spinner, CLICK shows the retry message, and
	 * RELEASE and GIVEUP fill the text line with blanks. Other values change only the tag.
	 */
	public void setFooterView(int status) {
		if (footerView != null) {
			footerView.setTag(status);
			if (status == FOOTER_PULL_STATUS || status == FOOTER_LOADING_STATUS) {
				showFooterLoading();
			} else if (status == FOOTER_RELEASE_STATUS) {
				setLoadingText("           ");
			} else if (status == FOOTER_CLICK_STATUS) {
				setLoadingText("加载失败，点击重试");
			} else if (status == FOOTER_GIVEUP_STATUS) {
				setLoadingText("           ");
			}
		}
	}

	public void setHeaderBkgcolor(int color) {
		if (header != null) {
			header.setBackgroundColor(color);
		}
	}

	public void setHeaderTextColor(int color) {
		if (headerTitle != null && headerTimeText != null) {
			headerTitle.setTextColor(color);
			headerTimeText.setTextColor(color);
		}
	}

	public void setArrowDrawable(int res) {
		if (arrowImage != null) {
			arrowImage.setImageResource(res);
			arrowResId = res;
		}
	}

	public void setFooterBacground(int color) {
		if (footerView != null) {
			footerView.setBackgroundColor(color);
		}
	}

	/**
	 * Applies the drawable to both the header spinner and the footer spinner. Nothing changes
	 * unless both exist.
	 */
	public void setProgress(Drawable draw) {
		if (this.progressBar != null && footerView != null) {
			this.progressBar.setIndeterminateDrawable(draw);
			((ProgressBar) footerView.findViewById(R.id.footer_progress))
					.setIndeterminateDrawable(draw);
		}
	}

	/**
	 * Adds a 60 px footer that stays INVISIBLE until one of the show methods runs. Its initial tag
	 * is FOOTER_GIVEUP_STATUS, which onScroll's integer cast relies on.
	 */
	private void addFooter() {
		footerView = LayoutInflater.from(getContext()).inflate(
				R.layout.pull_to_refresh_footer_2, null);
		footerView.setClickable(true);
		footerView.setTag(FOOTER_GIVEUP_STATUS);
		footerView.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Clicks are ignored while loading. Only in the failed/click state does a click
				// show the spinner, move footerStatus to PULL and request the next page. Because
				// that request passes true, it skips the listener's busy and hasMore checks.
				if (footerStatus == FOOTER_LOADING_STATUS) {
					return;
				}
				if (footerStatus == FOOTER_CLICK_STATUS) {
					showFooterLoading();
					footerStatus = FOOTER_PULL_STATUS;
					requestNextPage(true);
				}
			}
		});
		footerView.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.FILL_PARENT, 60));
		setFooterDividersEnabled(false);
		footerView.setVisibility(View.INVISIBLE);
		addFooterView(footerView);
	}

	public RefreshListView(Context context) {
		this(context, true);
	}

	public RefreshListView(Context context, boolean withHeader) {
		super(context);

		// The boolean argument controls footer creation, not the header. The header is always
		// added in init.
		this.footerEnabled = withHeader;
		init(context);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RefreshListView);
		// Reads the first attribute of the RefreshListView styleable array, defaulting to true,
		// before init uses it to decide on the footer.
		this.footerEnabled = a.getBoolean(0, true);
		a.recycle();
		init(context);

	}

	/**
	 * Every constructor ends here. The scroller, header and footer must exist before any touch or
	 * scroll callback runs.
	 */
	private void init(Context context) {
		scroller = new Scroller(getContext());

		setCacheColorHint(Color.argb(00, 0, 0, 0));
		setSelector(new ColorDrawable(0));
		setFadingEdgeLength(0);
		setDividerHeight(0);
		setBackgroundColor(Color.rgb(24, 37, 63));
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		setDivider(new ColorDrawable(Color.rgb(0x27, 0x45, 0x79)));
		setDividerHeight(StringUtils.dpToPx(context, 0));
		setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		this.inflater = LayoutInflater.from(context);

		header = (LinearLayout) inflater.inflate(
				R.layout.pull_to_refresh_header, null);
		header.setBackgroundColor(Color.rgb(24, 37, 63));

		this.headerTitle = ((TextView) header
				.findViewById(R.id.pull_to_refresh_text));
		this.headerTimeText = ((TextView) header
				.findViewById(R.id.pull_to_refresh_updated_at));
		this.arrowImage = ((ImageView) header
				.findViewById(R.id.pull_to_refresh_image));

		this.progressBar = ((ProgressBar) header
				.findViewById(R.id.pull_to_refresh_progress));
		arrowResId = R.drawable.arrow_down;

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, 100);

		// The header has not been laid out yet, so it is measured by hand to learn headerHeight.
		// Every padding formula below depends on that value.
		measureView(header);
		this.headerHeight = header.getMeasuredHeight();
		// With a 60 px header this puts the top padding at -80, so the whole header sits above the
		// list's top edge.
		header.setPadding(0, this.headerHeight * -1 - 20, 0, 0);
		header.invalidate();

		// The header is added as a non-selectable item at adapter position 0. findTouchedChild
		// therefore starts looking at position 1.
		addHeaderView(this.header, null, false);
		if (this.footerEnabled) {
			addFooter();
			setOnScrollListener(this);
		}
		// Rotation type 1 pivots at half the arrow's own width and height. fillAfter keeps the
		// arrow at its final angle until the next clearAnimation.
		this.arrowUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1,
				0.5F);
		this.arrowUpAnimation.setInterpolator(new LinearInterpolator());
		this.arrowUpAnimation.setDuration(250L);
		this.arrowUpAnimation.setFillAfter(true);

		this.arrowDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F,
				1, 0.5F);
		this.arrowDownAnimation.setInterpolator(new LinearInterpolator());
		this.arrowDownAnimation.setDuration(200L);
		this.arrowDownAnimation.setFillAfter(true);

		this.state = HIDDEN_STATE;
		this.refreshable = false;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * refreshable is recomputed on every scroll from whether the first row is visible. When the
	 * last row is visible, it asks for the next page unless the footer tag marks a failed load.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (!footerEnabled) {
			return;
		}
		if (firstVisibleItem == 0) {
			this.refreshable = true;
			this.isAtTop = true;
		} else {
			this.refreshable = false;
			this.isAtTop = false;
		}
		this.lastVisible = view.getLastVisiblePosition();
		this.totalItemCount = totalItemCount;
		// Example: with 20 items counting header and footer, reaching position 19 counts as the
		// bottom.
		if (this.lastVisible == this.totalItemCount - 1) {
			this.isAtBottom = true;
			if (((Integer) footerView.getTag()).intValue() != FOOTER_CLICK_STATUS) {
				requestNextPage(false);
			}
		} else {
			this.isAtBottom = false;
		}
	}

	/**
	 * A request from a click goes straight to onLoadingNext. An automatic request also needs the
	 * listener to report it is not refreshing, not already loading, and has more, and the state
	 * must not be frozen.
	 */
	void requestNextPage(boolean byTouch) {
		if (this.refreshListener != null) {
			if (byTouch) {
				this.refreshListener.onLoadingNext(this, byTouch);
				return;
			}

			boolean isRefreshing = this.refreshListener.isRefreshing(this);
			boolean isLoadingNext = this.refreshListener
					.isLoadingNext(this);
			boolean hasMore = this.refreshListener.hasMore(this);

			if (!isRefreshing && !isLoadingNext && hasMore
					&& this.state != FREEZE_STATE) {
				this.refreshListener.onLoadingNext(this, byTouch);
			}
		}
	}

	boolean isHorizontalMove = false;

	/**
	 * Only a HorizontalScrollView can match. The touch's raw screen Y must lie strictly inside the
	 * view's on-screen vertical span; X is not checked.
	 */
	public boolean isTouchInView(View v, MotionEvent ev) {
        if (v instanceof HorizontalScrollView) {
                int x[] = new int[2];              
                v.getLocationOnScreen(x);
                int viewY = x[1];
                int height = v.getHeight();
                int rawY = (int) ev.getRawY();
                if (rawY > viewY && rawY < viewY + height) {
                        return true;
                }
        }
        return false;
}

	/**
	 * Looks at the items at adapter positions 1, 2 and 3, turning each into a child index by
	 * subtracting the first visible position, and returns the first one that is a horizontal
	 * scroller under the touch. An index outside the visible children gives null from getChildAt
	 * and is skipped.
	 */
	public View findTouchedChild(MotionEvent ev) {
        View chV = getChildAt(1 - this.getFirstVisiblePosition());

        if (chV == null || !isTouchInView(chV, ev)) {
                chV = getChildAt(2 - this.getFirstVisiblePosition());
                if (chV == null || !isTouchInView(chV, ev)) {
                        chV = getChildAt(3 - this.getFirstVisiblePosition());
                        if (chV == null || !isTouchInView(chV, ev)) {
                                chV = null;
                        }
                }
        }
        return chV;

}
	float startX, startY;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		final float x = ev.getX();
		final float y = ev.getY();

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isHorizontalMove = false;

			startX = x;
			startY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaX = Math.abs(x - startX);
			float deltaY = Math.abs(y - startY);

			if (deltaX > 0 && deltaX > deltaY) {
				isHorizontalMove = true;
			} else {
				isHorizontalMove = false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Cleared before super runs, so onTouchEvent sees isRecorded as false on the same up
			// or cancel. The next pull records a fresh start.
			arrowFlipPending = false;
			isRecorded = false;
			break;
		}
		
		return super.dispatchTouchEvent(ev);
	}

	private boolean touchedChild = false;
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		boolean ret = false;
		final float x = ev.getX();
		final float y = ev.getY();
		// while frozen every touch is intercepted
		if (state == FREEZE_STATE) {
			return true;
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;

			// If the touch starts on a horizontal scroller near the top, ancestors are asked not
			// to intercept, so the scroller can keep a sideways swipe.
			touchedChild = findTouchedChild(ev) != null;

			if (touchedChild) {
				getParent().requestDisallowInterceptTouchEvent(true);
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
			}
			ret = super.onInterceptTouchEvent(ev);
			break;
		case MotionEvent.ACTION_MOVE:
			float deltaX = Math.abs(x - downX);
			float deltaY = Math.abs(y - downY);

			// A mostly horizontal move is left to the child and not intercepted here. A vertical
			// move hands the ancestors back their interception and lets ListView decide whether to
			// take the gesture.
			if (deltaX > 0 && deltaX > deltaY) {
				if (touchedChild) {
					requestDisallowInterceptTouchEvent(true);
				} else {
					getParent().requestDisallowInterceptTouchEvent(false);
				}
			} else {
				getParent().requestDisallowInterceptTouchEvent(false);
				ret = super.onInterceptTouchEvent(ev);	
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchedChild = false;
			requestDisallowInterceptTouchEvent(false);
			ret = super.onInterceptTouchEvent(ev);
			break;
		default:
			ret = super.onInterceptTouchEvent(ev);
			break;
		}
		return ret;
	}

	private float downX;
	private float downY;
	private static final int HIDDEN_STATE = 3;
	private static final int FREEZE_STATE = 5;

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean res = true;
		LogUtil.verbose("onTouchEvent", "record is " + isHorizontalMove
				+ " isRefreshable is " + refreshable + " state is " + state
				+ " action " + event.getAction() + " isRecored is " + isRecorded);
		// While frozen, moves are consumed without scrolling, but downs and ups still reach
		// ListView.
		if (state == FREEZE_STATE) {
			if (event.getAction() != MotionEvent.ACTION_MOVE) {
				res = super.onTouchEvent(event);
			}
		} else if (this.isHorizontalMove) {
			res = super.onTouchEvent(event);
		} else {
			// Pull handling only runs when the list sits at the top. ListView still gets every
			// event afterwards, so normal scrolling and clicks go on.
			if (refreshable && getFirstVisiblePosition() == 0) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (!isRecorded) {
						isRecorded = true;
						pullStartY = (int) event.getY();
					}
					break;
				case MotionEvent.ACTION_UP:
					// Releases are ignored while a refresh or load is already under way. The
					// touch-tracking flags are still cleared.
					if (state != REFRESHING && state != LOADING) {
						// A release in PULL_TO_REFRESH also leads to REFRESHING, through
						// UP_TO_REFRESH's animation. A release in RELEASE_TO_REFRESH switches to
						// REFRESHING directly. Either way the listener is told at once.
						if (state == PULL_TO_REFRESH) {
							state = UP_TO_REFRESH;
							updateHeaderByState();
						}

						if (this.state == RELEASE_TO_REFRESH) {
							this.state = REFRESHING;
							updateHeaderByState();
						}
						if (state == UP_TO_REFRESH || state == REFRESHING) {
							notifyRefresh();
						}
					}

					arrowFlipPending = false;
					isRecorded = false;
					break;
				case MotionEvent.ACTION_MOVE: {
					// A move without a prior recorded down starts the pull here. This covers
					// gestures that began while the list was not yet at the top.
					int tmpY = (int) event.getY();
					if (!isRecorded) {
						isRecorded = true;
						pullStartY = tmpY;
					}
					// These checks run in order, so one move can change state and then fall into a
					// later block. For example, HIDDEN moves to PULL and gets its padding in the
					// same event.
					if (state != REFRESHING && isRecorded
							&& state != LOADING) {
						if (this.state == RELEASE_TO_REFRESH) {
							if ((((tmpY - this.pullStartY) / PULL_RADIO) < headerHeight)
									&& (tmpY - this.pullStartY) > 0) {
								state = PULL_TO_REFRESH;
								updateHeaderByState();
							} else if (((tmpY - this.pullStartY) <= 0)) {
								state = HIDDEN_STATE;
								updateHeaderByState();
							}
						}

						if (this.state == PULL_TO_REFRESH) {
							// Example with headerHeight 60: a 135 px drag gives 60 ≥ 60 and
							// switches to release. A drag back to or above the start point drops
							// to RELEASE_TO_REFRESH_TWO, which hides the header at once.
							if (((tmpY - this.pullStartY) / PULL_RADIO >= headerHeight)) {
								state = RELEASE_TO_REFRESH;
								this.arrowFlipPending = true;
								updateHeaderByState();
							} else if (((tmpY - this.pullStartY) <= 0)) {
								state = RELEASE_TO_REFRESH_TWO;
								updateHeaderByState();
							}
						}

						if (this.state == HIDDEN_STATE
								&& (tmpY - this.pullStartY) > 0) {
							state = PULL_TO_REFRESH;
							updateHeaderByState();
						}

						if (this.state == PULL_TO_REFRESH) {
							// paddingOffset keeps the latest drag padding so the release animation
							// starts from it. Example: header 60 and drag 90 gives -60 + 20 + 40 =
							// 0.
							paddingOffset = this.headerHeight * -1 + 20
									+ (int) ((tmpY - this.pullStartY) / PULL_RADIO);
							header.setPadding(0, this.headerHeight * -1 + 20
									+ (int) ((tmpY - this.pullStartY) / PULL_RADIO), 0, 0);
							setSelection(0);
						}

						if (this.state == RELEASE_TO_REFRESH) {
							paddingOffset = this.headerHeight * -1 + 20
									+ (int) ((tmpY - this.pullStartY) / PULL_RADIO);
							// Equals the pull formula, written differently. Example: header 60 and
							// drag 180 gives 80 - 40 = 40 px of top padding.
							header.setPadding(0, (int) ((tmpY - this.pullStartY) / PULL_RADIO)
									- (this.headerHeight - 20), 0, 0);
							// Keeps the header row pinned as the first visible item while its
							// padding grows.
							setSelection(0);
						}
					}
				}
					break;
				}
			}
			res = super.onTouchEvent(event);
		}
		return res;
	}

	int paddingOffset;

	/**
	 * Turns the current state into header visuals. The REFRESHING, HIDDEN_STATE and UP_TO_REFRESH
	 * branches start padding animations whose end callbacks may set state and call this method
	 * again.
	 */
	void updateHeaderByState() {
		switch (this.state) {
		case RELEASE_TO_REFRESH:
			this.arrowImage.setVisibility(View.VISIBLE);
			this.progressBar.setVisibility(View.GONE);

			this.headerTitle.setVisibility(View.VISIBLE);
			this.headerTimeText.setVisibility(View.VISIBLE);

			this.arrowImage.clearAnimation();
			this.arrowImage.startAnimation(this.arrowUpAnimation);
			this.headerTitle.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			this.progressBar.setVisibility(View.GONE);

			this.headerTitle.setVisibility(View.VISIBLE);
			this.headerTimeText.setVisibility(View.VISIBLE);

			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(View.VISIBLE);

			if (this.arrowFlipPending) {
				this.arrowFlipPending = false;
				this.arrowImage.clearAnimation();
				this.arrowImage.startAnimation(this.arrowDownAnimation);
				this.headerTitle.setText("下拉刷新");
			} else {
				this.headerTitle.setText("下拉刷新");
			}
			break;
		case REFRESHING:
			// With no pending drag offset the header snaps fully open. Otherwise it animates from
			// paddingOffset to 0 and, when done, the offset is cleared and the state stays REFRESHING.
			if (paddingOffset == 0) {
				this.state = REFRESHING;
				this.header.clearAnimation();
				this.header.setPadding(0, 0, 0, 0);
			} else {
				setPaddingAnimation(paddingOffset);
			}
			this.progressBar.setVisibility(View.VISIBLE);
			this.arrowImage.clearAnimation();
			this.arrowImage.setVisibility(View.GONE);
			this.headerTitle.setText("正在刷新...");
			this.headerTimeText.setVisibility(View.VISIBLE);
			break;
		case HIDDEN_STATE:
			animateHeaderHide();
			break;
		case RELEASE_TO_REFRESH_TWO:
			this.header.clearAnimation();
			// Hides the header at once, with no animation, and goes straight to HIDDEN_STATE. The
			// switch never stays in this case.
			this.header.setPadding(0, this.headerHeight * -1 - 20, 0, 0);
			state = HIDDEN_STATE;
			break;
		case UP_TO_REFRESH:
			animateReleaseScroll(paddingOffset, true);
			break;
		}
	}

	/**
	 * Runs a 200 ms animation that does not move anything itself. It only uses the interpolated
	 * time to rewrite the header's top padding.
	 */
	private void animateHeaderHide() {
		Animation anim = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F) {
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				// The padding is not taken from the current drag. With a 60 px header it starts at
				// -80 + 135 = 55 and ends at -80, the fully hidden value.
				float tmp = RefreshListView.this.headerHeight
						* interpolatedTime;
				RefreshListView.this.header.setPadding(0, RefreshListView.this.headerHeight
						* -1 - 20
						+ (int) ((RefreshListView.this.headerHeight - tmp) * PULL_RADIO), 0, 0);
			}
		};
		anim.setDuration(200L);
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				RefreshListView.this.state = HIDDEN_STATE;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		this.header.startAnimation(anim);
	}

	/**
	 * Moves the top padding linearly from offset to 0 over 200 ms. On finish it forces 0 and, when
	 * resume is true, enters REFRESHING and redraws the header.
	 */
	private void animateReleaseScroll(final int offset, final boolean resume) {
		Animation anim = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F) {
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				int tmpPadding = (int) (offset - (interpolatedTime * offset));
				RefreshListView.this.header.setPadding(0, tmpPadding, 0, 0);
			}
		};
		anim.setDuration(200L);
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				RefreshListView.this.header.clearAnimation();
				RefreshListView.this.header.setPadding(0, 0, 0, 0);
				if (resume) {
					state = REFRESHING;
					updateHeaderByState();
				}
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		this.header.startAnimation(anim);
	}

	/**
	 * Shrinks the padding from offset to 0. At the end it clears paddingOffset before re-entering
	 * REFRESHING, so that the next updateHeaderByState takes the snap branch and does not start
	 * another animation.
	 */
	private void setPaddingAnimation(final int offset) {
		Animation anim = new TranslateAnimation(0.0F, 0.0F, 0.0F, 0.0F) {
			protected void applyTransformation(float interpolatedTime,
					Transformation t) {
				int tmpPadding = (int) (offset * (1 - interpolatedTime));
				RefreshListView.this.header.setPadding(0, tmpPadding, 0, 0);
			}
		};
		anim.setDuration(200L);
		anim.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {
				RefreshListView.this.paddingOffset = 0;
				RefreshListView.this.state = REFRESHING;
				updateHeaderByState();
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
		this.header.startAnimation(anim);
	}

	/**
	 * Shows the refreshing header from code. The listener's onRefresh runs only when needRefresh
	 * is true.
	 */
	public void setRefresh(boolean needRefresh) {
		this.state = REFRESHING;
		updateHeaderByState();
		if (needRefresh) {
			notifyRefresh();
		}
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(-1, -2);
		}

		// The width comes from the header's own layout params with no parent limit. A positive
		// fixed height is measured exactly; match or wrap falls back to UNSPECIFIED so the natural
		// height is returned.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = View.MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * Turns refreshing on at once, although the next onScroll resets refreshable from the first
	 * visible row.
	 */
	public void setOnRefreshListener(RefreshCallback refreshListener) {
		this.refreshListener = refreshListener;
		this.refreshable = true;
	}

	/**
	 * Ends a refresh by playing the hide animation, which sets HIDDEN_STATE again when it
	 * finishes.
	 */
	public void finishRefresh() {
		state = HIDDEN_STATE;
		updateHeaderByState();
	}

	final void notifyRefresh() {
		if (this.refreshListener != null) {
			this.refreshListener.onRefresh(this);
		}
	}

	/**
	 * Writes the update time after a fixed label. Nothing changes if the header text view was not
	 * found.
	 */
	public void setLastUpdated(String lastUpdated) {
		if (this.headerTimeText != null) {
			this.headerTimeText.setText("最近更新:" + lastUpdated);
		}
	}
}
