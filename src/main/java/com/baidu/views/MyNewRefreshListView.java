/*
 * A ListView with a pull-down refresh header and a load-more footer, both inflated from layouts
 * named by XML attributes and driven by one integer state machine held in the state field. Each
 * touch passes through dispatchTouchEvent, which classifies the gesture as horizontal or vertical
 * and clears the pull bookkeeping on release. It then reaches onInterceptTouchEvent, which lets
 * horizontally scrolling rows keep their gestures, and then onTouchEvent, which turns vertical
 * drags at the top of the list into header padding and state changes. updateHeaderState must
 * follow every state change, since it restyles the header and starts the padding animations.
 * Reaching the footer asks the MyNewRefreshListener for the next page, and releasing past the
 * header height calls its onRefresh.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.common.Log.LogUtil;
import com.common.util.StringUtils;

/**
 * The list registers itself as its own scroll listener, but only when the footer is enabled, so
 * onScroll runs only in that mode.
 */
public class MyNewRefreshListView extends ListView implements AbsListView.OnScrollListener {
    TextView lastUpdatedText;
    TextView headerTipText;
    View footerView;
    private RelativeLayout footerContent;
    /**
     * Current header state, one of RELEASE_To_REFRESH, PULL_TO_REFRESH, LOADING, DONE, PAGING,
     * NONE_NET_LOADING, OVERSCROLL or ANIM_FINISH; it starts at DONE. It shares numbers with the
     * footer STATUS_ constants (DONE and STATUS_RETRY are both 3), so the two sets must never be
     * compared against each other.
     */
    int state;
    private float interceptDownX;
    private float interceptDownY;
    float downX;
    float downY;
    /**
     * Set once the start Y of a pull has been stored in pullStartY; dispatchTouchEvent clears it
     * on every up or cancel so the next gesture records a fresh start.
     */
    private boolean isRecorded;
    /**
     * Pulling is only handled while this is true; it is set by setOnRefreshListener and then
     * tracks whether the first visible row is the header.
     */
    private boolean isRefreshable;
    private boolean footerEnabled = true;
    private int lastVisiblePosition;
    private int totalItemCount;
    private MyNewRefreshListener refreshListener;
    /**
     * Only stored by setFooterStatus; the footer's visible state is kept separately in the footer
     * view's tag.
     */
    private int footerStatus = STATUS_HIDE;
    public static final int STATUS_HIDE = 0;
    public static final int STATUS_LOAD = 1;
    public static final int STATUS_LOAD_COMPLETE = 2;
    public static final int STATUS_RETRY = 3;
    public static final int DONE = 3;
    public static final int LOADING = 2;
    private static final int RELEASE_To_REFRESH = 0;
    static final int PULL_TO_REFRESH = 1;
    private static final int OVERSCROLL = 6;
    /**
     * Scaled pull distance minus the header height, which is also the header's top padding during
     * a pull; updateHeaderState uses it as the start point of the return animations.
     */
    int pullOffset;
    private boolean isTouchOnChild = false;
    private static final int ANIM_FINISH = 7;
    private static final int PAGING = 4;
    private static final int NONE_NET_LOADING = 5;
    /**
     * Marks that the arrow was flipped up on entering RELEASE_To_REFRESH, so dropping back to
     * PULL_TO_REFRESH plays the flip-down animation once.
     */
    private boolean needFlip;
    ImageView arrowImage;
    ProgressBar progressBar;
    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    int arrowResource;
    /**
     * Raw Y of the touch where the current pull began; every pull distance is measured from here.
     */
    private int pullStartY;
    boolean isHorizontalScroll = false;
    /**
     * Finger movement is divided by this before it moves the header, so the header travels 1 px
     * for every 2.25 px dragged.
     */
    private static final float PULL_SCALE_FACTOR = 2.25f;

    /**
     * Natural height of the header, measured once in init; hidden padding, pull thresholds and
     * offsets are all derived from it.
     */
    int headerHeight;
    LinearLayout layout;

    public MyNewRefreshListView(Context context, AttributeSet attr) {
        super(context, attr);
        // The styled attributes choose whether the footer exists and which header and footer
        // layouts to inflate, with the bundled layouts as defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.RefreshListView);
        footerEnabled = typedArray.getBoolean(R.styleable.RefreshListView_is_enable, true);
        layout = (LinearLayout) (LayoutInflater.from(context)).inflate(typedArray.getResourceId(R.styleable.RefreshListView_header_view, R.layout.my_new_list_head), null);
        footerView = LayoutInflater.from(context).inflate(typedArray.getResourceId(R.styleable.RefreshListView_footer_view, R.layout.my_new_loading_common), null);
        typedArray.recycle();
        // init runs after both views are inflated, because it measures the header and attaches the
        // footer.
        init(context);
    }

    public int getFooterStatus() {
        return footerStatus;
    }

    /**
     * Only records the value; the footer's appearance changes through setFooterView, not here.
     */
    public void setFooterStatus(int footerStatus) {
        if (footerStatus != this.footerStatus)
            this.footerStatus = footerStatus;
    }

    /**
     * Shows the footer spinner and loading text and hides the message text, the opposite of what
     * setLoadingText shows.
     */
    public void showFooterLoading() {
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
            ProgressBar progressBar = (ProgressBar) footerView.findViewById(R.id.fb_progress_bar);
            progressBar.setVisibility(View.VISIBLE);
            TextView loadingTextView = (TextView) footerView.findViewById(R.id.loadingTextView);
            loadingTextView.setVisibility(View.VISIBLE);
            TextView emptyTextView = (TextView) footerView.findViewById(R.id.emptyTextView);
            emptyTextView.setVisibility(View.GONE);
        }
    }

    public int getState() {
        return state;
    }

    /**
     * Turns the footer into a plain message row: spinner and loading text hidden, message text
     * shown with the given string.
     */
    public void setLoadingText(String text) {
        if (footerView != null) {
            footerView.setVisibility(VISIBLE);
            ProgressBar progressBar = (ProgressBar) footerView.findViewById(R.id.fb_progress_bar);
            progressBar.setVisibility(View.GONE);
            TextView loadingTextView = (TextView) footerView.findViewById(R.id.loadingTextView);
            loadingTextView.setVisibility(View.GONE);
            TextView emptyTextView = (TextView) footerView.findViewById(R.id.emptyTextView);
            emptyTextView.setVisibility(View.VISIBLE);
            emptyTextView.setText(text);
        }
    }

    public void setFooterTextColor(int color) {
        if (footerView != null) {
            TextView loadingTextView = (TextView) footerView.findViewById(R.id.loadingTextView);
            loadingTextView.setTextColor(color);
            TextView emptyTextView = (TextView) footerView.findViewById(R.id.emptyTextView);
            emptyTextView.setTextColor(color);
        }
    }

    /**
     * The status is stored as the footer tag before the views change, because onScroll reads the
     * tag to skip automatic loading while it equals STATUS_RETRY. STATUS_LOAD falls through to the
     * PAGING case, so both show the spinner; hidden and complete both show a row of spaces instead
     * of removing the footer.
     */
    public void setFooterView(int status) {
        if (footerView != null) {
            footerView.setTag(status);
            switch (status) {
                case STATUS_HIDE:
                    setLoadingText("           ");
                    break;
                case STATUS_LOAD:

                case PAGING:
                    showFooterLoading();
                    break;
                case STATUS_LOAD_COMPLETE:
                    setLoadingText("           ");
                    break;
                case STATUS_RETRY:
                    setLoadingText("加载失败，点击重试");
                    break;
                default:
                    break;
            }
        }
    }

    public void setHeaderBkgcolor(int color) {
        if (layout != null) {
            layout.setBackgroundColor(color);
        }
    }

    public void setHeaderTextColor(int color) {
        if (headerTipText != null && lastUpdatedText != null) {
            headerTipText.setTextColor(color);
            lastUpdatedText.setTextColor(color);
        }
    }

    public void setArrowDrawable(int resId) {
        if (arrowImage != null) {
            arrowImage.setImageResource(resId);
            arrowResource = resId;
        }
    }

    public void setFooterBacground(int color) {
        if (footerView != null) {
            footerView.setBackgroundColor(color);
        }
    }

    /**
     * Applies the drawable to both the header spinner field and the footer spinner; the local
     * variable shadows the field so the second call reaches the footer's bar.
     */
    public void setProgress(Drawable res) {
        if (progressBar != null && footerView != null) {
            progressBar.setIndeterminate(false);
            progressBar.setIndeterminateDrawable(res);
            ProgressBar progressBar = (ProgressBar) footerView.findViewById(R.id.fb_progress_bar);
            progressBar.setIndeterminateDrawable(res);
        }
    }

    /**
     * The inner content container starts gone. The tag must hold an Integer before the first
     * onScroll, since onScroll casts it without a null check. Click handling on the footer goes
     * through MyNewFooterClickListener.
     */
    private void initFooter() {
        footerView.setClickable(true);
        footerView.setTag(STATUS_HIDE);
        footerView.setOnClickListener(new MyNewFooterClickListener(this));
        footerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.setFooterDividersEnabled(false);
        footerContent = (RelativeLayout) this.footerView.findViewById(R.id.fb_footer_content);
        footerContent.setVisibility(View.GONE);
        this.addFooterView(footerView);
    }

    /**
     * Hides scrollbars, selector highlight, fading edges and dividers, and blocks focus on rows so
     * taps go to the list itself.
     */
    private void init(Context context) {
        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);
        this.setCacheColorHint(Color.argb(0, 0, 0, 0));
        this.setSelector(new ColorDrawable(0));
        this.setFadingEdgeLength(0);
        setDividerHeight(0);
        this.setBackgroundColor(Color.rgb(24, 37, 63));
        this.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setDivider(new ColorDrawable(Color.rgb(39, 69, 121)));
        setDividerHeight(StringUtils.dip2px(context, 0));
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        layout.setBackgroundColor(Color.rgb(24, 37, 63));
        headerTipText = (TextView) layout.findViewById(R.id.lv_head_content);
        lastUpdatedText = (TextView) layout.findViewById(R.id.lv_head_lastUpdatedText);
        arrowImage = (ImageView) layout.findViewById(R.id.lv_head_arrow);
        progressBar = (ProgressBar) layout.findViewById(R.id.lv_head_progressBar);
        arrowResource = R.drawable.ic_arrow;
        new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        // The header is measured before it is attached, so its height is known right away. With a
        // measured height of 60 the top padding becomes -80, which keeps the header 20 px above
        // the visible area.
        measureView(layout);
        headerHeight = layout.getMeasuredHeight();
        layout.setPadding(0, headerHeight * -1 - 20, 0, 0);
        layout.invalidate();
        // Added as a non-selectable header, so it takes list position 0 and shifts every data row
        // by one.
        this.addHeaderView(layout, null, false);
        if (footerEnabled) {
            initFooter();
            this.setOnScrollListener(this);
        }
        // Both rotations pivot around the arrow's own centre (type 1 is relative to self);
        // fillAfter keeps the arrow pointing the new way after the animation ends.
        flipUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250L);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1, 0.5F);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200L);
        flipDownAnimation.setFillAfter(true);
        state = DONE;
        isRefreshable = false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    /**
     * The footer is counted in totalItemCount, so the last visible position equals totalItemCount
     * - 1 only when the footer row is showing. With 20 data rows plus header and footer, total is
     * 22 and loading starts once position 21 is visible. This fires on every scroll callback while
     * the footer stays visible, so duplicate requests are held back only by the listener checks in
     * notifyRefreshListener.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.footerEnabled) {
            if (firstVisibleItem == 0) {
                isRefreshable = true;
            } else {
                isRefreshable = false;
            }
            this.lastVisiblePosition = view.getLastVisiblePosition();
            this.totalItemCount = totalItemCount;
            if (this.lastVisiblePosition == this.totalItemCount - 1) {
                if ((Integer) footerView.getTag() != STATUS_RETRY) {
                    notifyRefreshListener(false);
                }
            }
        }
    }

    /**
     * The next-page path runs only when the listener reports no refresh in progress, no page load
     * in progress and more data, and when state is not NONE_NET_LOADING.
     */
    void notifyRefreshListener(boolean isHeader) {
        if (refreshListener != null) {
            if (isHeader) {
                // The header path calls onLoadNext without any of the listener checks.
                refreshListener.onLoadNext(this, isHeader);
            } else {
                boolean isNetChanging = refreshListener.isRefreshing(this);
                boolean isLoadNextPageing = refreshListener.isLoadingNext(this);
                boolean isFirstPageComplete = refreshListener.hasMore(this);
                if (!isNetChanging && !isLoadNextPageing && isFirstPageComplete && state != NONE_NET_LOADING) {
                    refreshListener.onLoadNext(this, isHeader);
                }
            }
        }
    }

    /**
     * @return true 若点击横向滚动 返回为true
     * 左右滚动的listview
     */
    public boolean isTouchInHorizontalView(View child, MotionEvent event) {
        // Only rows that are themselves HorizontalScrollView instances count. The check compares
        // the raw screen Y against the row's on-screen top and bottom, with both bounds excluded.
        if (child instanceof HorizontalScrollView) {
            int[] location = new int[2];
            child.getLocationOnScreen(location);
            int eventRowY = (int) event.getRawY();
            int horizontalCellHeight = child.getHeight();
            if (eventRowY > location[1] && (eventRowY < (location[1] + horizontalCellHeight))) {
                return true;
            }
        }
        return false;
    }

    /**
     * @return null 若点击的不是横向滚动的listview
     * 查找手势event对应的view，若不为左右滚动的View则return null
     */
    public View findTouchedChild(MotionEvent event) {
        // Only list positions 1, 2 and 3 are checked. Subtracting the first visible position turns
        // each into a child index: with the first visible at 0 the indices are 1 to 3, and with it
        // at 2 the first index is -1, for which getChildAt returns null.
        View childView = getChildAt(1 - getFirstVisiblePosition());
        if (childView != null && isTouchInHorizontalView(childView, event)) {
            return childView;
        }
        childView = getChildAt(2 - getFirstVisiblePosition());
        if (childView != null && isTouchInHorizontalView(childView, event)) {
            return childView;
        }
        childView = getChildAt(3 - getFirstVisiblePosition());
        if (childView != null && isTouchInHorizontalView(childView, event)) {
            return childView;
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs before interception and onTouchEvent, so isHorizontalScroll is already up to
        // date when onTouchEvent reads it.
        float curX = ev.getX();
        float curY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isHorizontalScroll = false;
                downX = curX;
                downY = curY;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is judged again on every move from the down point. A drag of 30 px
                // sideways and 10 px down counts as horizontal, and it switches back if the
                // vertical travel later exceeds the horizontal.
                final float disX = Math.abs(curX - downX);
                final float disY = Math.abs(curY - downY);
                if (disX > 0 && disX > disY) {
                    isHorizontalScroll = true;
                } else {
                    isHorizontalScroll = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                needFlip = false;
                isRecorded = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 当点击左右滚动listview时 不拦截touch事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When state is NONE_NET_LOADING the switch is skipped and true is returned, so the list
        // takes over every gesture and rows receive no touches.
        boolean consumed = true;
        // 当点击横向滚动区域时不允许父view拦截touch事件
        final float curX = event.getX();
        final float curY = event.getY();
        // 加载时不允许下拉
        if (state != NONE_NET_LOADING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    interceptDownX = curX;
                    interceptDownY = curY;
                    View childView = findTouchedChild(event);
                    isTouchOnChild = childView != null;
                    if (isTouchOnChild) {
                        // Asks ancestors not to steal the gesture when it starts on a horizontally
                        // scrolling row.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float disX = Math.abs(curX - interceptDownX);
                    final float disY = Math.abs(curY - interceptDownY);
                    if (disX > 0 && disX > disY) {
                        if (isTouchOnChild) {
                            requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        // Returning false on a mostly horizontal move leaves the gesture with the
                        // child row instead of letting the ListView take it as a scroll.
                        return false;
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    isTouchOnChild = false;
                    requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            // For vertical moves and all other actions, the normal ListView decision on starting
            // its own scroll applies.
            consumed = super.onInterceptTouchEvent(event);
        }
        return consumed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consumed = false;
        LogUtil.verbose("onTouchEvent", "record is " + isHorizontalScroll + " isRefreshable is "
                + isRefreshable + " state is " + state + " action " + event.getAction()
                + " isRecored is " + isRecorded);
        // During NONE_NET_LOADING, moves are consumed without scrolling, while down and up still
        // reach the ListView.
        if (state == NONE_NET_LOADING) {
            if (event.getAction() != MotionEvent.ACTION_MOVE) {
                return super.onTouchEvent(event);
            }
            return true;
        }

        // Horizontal drags skip the pull logic completely, so a sideways swipe at the top never
        // moves the header.
        if (isHorizontalScroll) {
            consumed = super.onTouchEvent(event);
            return consumed;
        }

        // 获取listview滑动的状态
        if (isRefreshable && getFirstVisiblePosition() == 0) {
            if (state != NONE_NET_LOADING) {
                switch (event.getAction()) {
                    // 当返回第一页且 record为初始值时 记录开始点击的Y坐标
                    case MotionEvent.ACTION_DOWN:
                        if (!isRecorded) {
                            isRecorded = true;
                            pullStartY = (int) event.getY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // Release decides the outcome. A pull short of the threshold becomes
                        // ANIM_FINISH and animates back, while a pull past it becomes LOADING and
                        // calls the listener's onRefresh after the header has been restyled.
                        if (state != LOADING && state != PAGING) {
                            if (state == PULL_TO_REFRESH) {
                                state = ANIM_FINISH;
                                updateHeaderState();
                            }
                            if (state == RELEASE_To_REFRESH) {
                                state = LOADING;
                                updateHeaderState();
                                startRefresh();
                            }
                        }

                        needFlip = false;
                        isRecorded = false;

                        break;
                    // 进入headerview 为下拉状态 且 record为初始值 record状态为true 记录移动之前开始touch时的Y坐标
                    case MotionEvent.ACTION_MOVE:
                        // If the list only reaches the top partway through a gesture, the first
                        // move seen here becomes the pull start.
                        int tempY = (int) event.getY();

                        if (!isRecorded) {
                            isRecorded = true;
                            pullStartY = tempY;
                        }
                        if (state == LOADING || !isRecorded || state == PAGING) {
                            break;
                        }
                        // 若当Y坐标开始小于关闭状态的Y坐标时 为上拉状态
                        if (state == RELEASE_To_REFRESH) {
                            // Example with headerHeight 60: a drag of 90 px scales to 40, which is
                            // below 60, so the header drops back to pull-to-refresh; a drag of 0
                            // or upward becomes OVERSCROLL, which updateHeaderState turns straight
                            // into DONE.
                            if ((tempY - pullStartY) / PULL_SCALE_FACTOR < headerHeight
                                    && (tempY - pullStartY) > 0) {
                                state = PULL_TO_REFRESH;
                                updateHeaderState();
                            }
                            else if (tempY - pullStartY <= 0) {
                                state = OVERSCROLL;
                                updateHeaderState();
                            }
                        }
                        // 若当Y坐标大于关闭状态的Y坐标时 为下拉状态
                        if (state == PULL_TO_REFRESH) {
                            // A drag of 180 px scales to 80, which is at least 60, so release will
                            // refresh; needFlip lets a later return to pull-to-refresh play the
                            // flip-down animation.
                            if ((tempY - pullStartY) / PULL_SCALE_FACTOR >= headerHeight) {
                                state = RELEASE_To_REFRESH;
                                needFlip = true;
                                updateHeaderState();
                            }
                            else if (tempY - pullStartY <= 0) {
                                // 不进入下拉刷新状态
                                state = OVERSCROLL;
                                updateHeaderState();
                            }

                        }

                        // DONE only leaves this branch on a downward drag, so an upward move at
                        // the top still scrolls the list normally.
                        if (state == DONE && (tempY - pullStartY) > 0) {
                            LogUtil.verbose("onTouchEvent", "tempY - startY");
                            state = PULL_TO_REFRESH;
                            updateHeaderState();
                        }
                        if (state == PULL_TO_REFRESH) {
                            // The padding grows with the scaled drag: 90 px gives -60 + 40 = -20,
                            // so the header is partly shown. setSelection(0) keeps the list pinned
                            // to the top while the header grows.
                            layout.setPadding(0, headerHeight * -1
                                    + (int) ((tempY - pullStartY) / PULL_SCALE_FACTOR), 0, 0);
                            pullOffset = (int) ((tempY - pullStartY) / PULL_SCALE_FACTOR)
                                    - headerHeight;
                            setSelection(0);
                        }

                        // 松开刷新
                        if (state == RELEASE_To_REFRESH) {
                            // Same padding rule past the threshold: a 180 px drag gives 80 - 60 =
                            // 20 px of padding above the fully shown header.
                            layout.setPadding(0,
                                    ((int) ((tempY - pullStartY) / PULL_SCALE_FACTOR)) - headerHeight,
                                    0, 0);
                            pullOffset = (int) ((tempY - pullStartY) / PULL_SCALE_FACTOR)
                                    - headerHeight;
                            setSelection(0);
                        }

                        break;

                    default:
                        break;
                }
            }
            consumed = super.onTouchEvent(event);
        }
        else {
            consumed = super.onTouchEvent(event);
        }
        return consumed;

    }

    // 头部状态每次变化都会调用
    // 不同状态下最后更新控件的样式动画不同
    void updateHeaderState() {
        // Each case also resets the arrow, spinner and text views, so a call always leaves the
        // header matching the current state. OVERSCROLL and the pullOffset == 0 branch of LOADING
        // set the padding directly; the other cases hand it to an animation.
        switch (state) {
        // 松开刷新状态
            case RELEASE_To_REFRESH:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                headerTipText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.startAnimation(flipUpAnimation);
                headerTipText.setText("松开刷新");

                break;
        // 下拉刷新状态
            case PULL_TO_REFRESH:
                progressBar.setVisibility(View.GONE);
                headerTipText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);

                if (needFlip) {
                    needFlip = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(flipDownAnimation);
                    headerTipText.setText("下拉刷新");
                }
                else {
                    headerTipText.setText("下拉刷新");
                }
                break;

            case LOADING:
                // With no pull in progress, as when setRefresh is called from code, the header is
                // opened at once; otherwise the header animates from the current pull offset.
                if (pullOffset == 0) {
                    state = LOADING;
                    layout.clearAnimation();
                    layout.setPadding(0, 0, 0, 0);
                }
                else {
                    setPaddingAnimation(pullOffset);
                }

                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                headerTipText.setText("正在刷新...");
                lastUpdatedText.setVisibility(View.VISIBLE);
                break;

            case DONE: // ANimation to DONE
                animateHeaderHide();
                break;

            case ANIM_FINISH:// ANimation finish
                animateHeaderBack(pullOffset, true);
                break;

            case OVERSCROLL:
                layout.clearAnimation();
                // Uses the same hidden padding as init, and then sets state to DONE so the next
                // downward drag can start a new pull.
                layout.setPadding(0, headerHeight * -1 - 20, 0, 0);
                state = DONE;
                break;
            default:
                break;
        }
    }

    /**
     * Starts a 200 ms MyNewHeaderShowAnimation on the header from the given offset, with a
     * MyNewHeaderShowListener that receives resetState.
     */
    private void animateHeaderBack(int id, boolean resetState) {
        Animation animation = new MyNewHeaderShowAnimation(this, 0.0F, 0.0F, 0.0F, 0.0F, id);
        animation.setDuration(200L);
        animation.setAnimationListener(new MyNewHeaderShowListener(this, resetState));
        layout.startAnimation(animation);
    }

    /**
     * Starts a 200 ms MyNewHeaderHideAnimation from the given offset, with
     * MyNewRefreshCompleteListener attached.
     */
    private void setPaddingAnimation(int y) {
        Animation animation = new MyNewHeaderHideAnimation(this, 0.0F, 0.0F, 0.0F, 0.0F, y);
        animation.setDuration(200L);
        animation.setAnimationListener(new MyNewRefreshCompleteListener(this));
        layout.startAnimation(animation);
    }

    /*
     * 收起头部的动画
     */
    private void animateHeaderHide() {
        // Starts a 200 ms MyNewHeaderAnimation on the header with MyNewResetListener attached;
        // used when the state becomes DONE.
        Animation animation = new MyNewHeaderAnimation(this, 0.0F, 0.0F, 0.0F, 0.0F);
        animation.setDuration(200L);
        animation.setAnimationListener(new MyNewResetListener(this));
        layout.startAnimation(animation);
    }

    // 提供给其他模块调用的刷新方法 若no传入false 则只是改变状态不会进行刷新动作
    public void setRefresh(boolean no) {
        state = LOADING;
        updateHeaderState();
        if (no) startRefresh();
    }

    // 测量头部刷新控件的尺寸
    private void measureView(View view) {
        // The width spec comes from an unspecified parent of size 0. The height is exact only for
        // a positive layout height; otherwise it is unspecified, so the view reports its natural
        // content height.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int j = ViewGroup.getChildMeasureSpec(0, 0, layoutParams.width);
        int k = layoutParams.height;
        int i;
        if (k > 0) i = View.MeasureSpec.makeMeasureSpec(k, View.MeasureSpec.EXACTLY);
        else i = View.MeasureSpec.makeMeasureSpec(0, 0);
        view.measure(j, i);
    }

    // 公有方法
    public void setOnRefreshListener(MyNewRefreshListener listener) {
        // Setting a listener also makes the list pullable immediately, before any scroll callback.
        refreshListener = listener;
        isRefreshable = true;
    }

    final void startRefresh() {
        // Does nothing without a listener, although the header has already been switched to
        // LOADING.
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    public void setLastUpdated(String charSequence) {
        // The text is prefixed with a fixed label, and nothing is written if the header has no
        // last-updated view.
        if (lastUpdatedText != null) lastUpdatedText.setText("最近更新:" + charSequence);
    }
}
