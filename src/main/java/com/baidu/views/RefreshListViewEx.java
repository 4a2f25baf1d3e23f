/*
 * Provides a ListView with a pull-down header that shows refresh progress and a footer row that
 * loads further pages. Touches pass through dispatchTouchEvent, which marks each gesture as
 * horizontal or vertical. They then reach onInterceptTouchEvent, which hands horizontal drags to
 * rows of two scrolling view types, and finally onTouchEvent, which moves the header's top padding
 * and steps the state field that updateHeaderState renders. Paging runs through loadPage, which
 * asks the RequestConfigProvider for a config and starts a PageRequest, and
 * onHttpRequestCompleted, which resets the header and sets the footer state. The full constructor
 * makes the view its own listener, so onScroll reaching the last row feeds tryLoadMore and
 * onRefreshFinished, gated by the loading and loadingMore flags.
 */
package com.baidu.views;

import android.annotation.SuppressLint;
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

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.R.styleable;
import com.baidu.vsfinance.models.PageBean;
import com.common.Log.LogUtil;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

/**
 * Implements RefreshListViewExListener itself; the listener methods at the end supply the paging
 * behaviour when the full constructor registers this view as its own listener.
 */
public class RefreshListViewEx extends ListView implements AbsListView.OnScrollListener,
        RefreshListViewExListener {

  /**
   * Turns the arrow from 0 to -180 degrees about its centre in 250 ms and keeps the end angle;
   * played when the pull crosses the header-height threshold.
   */
  private RotateAnimation rotateUp;

  /**
   * Reverse turn, -180 back to 0 in 200 ms, played only when the pull drops back below the
   * threshold after crossing it.
   */
  private RotateAnimation rotateDown;

  private LayoutInflater inflater;

  LinearLayout headerView;

  TextView headerTextView;

  TextView lastUpdatedView;

  ImageView arrowView;

  ProgressBar headerProgress;

  /**
   * Starts as R.drawable.arrow and changes only when setArrowDrawable finds the arrow view.
   */
  int arrowResId;

  /**
   * Values of state: a pull moves DONE to RELEASE_TO_REFRESH while the scaled pull is under the
   * header height, and to PULL_TO_REFRESH at or above it; release turns PULL_TO_REFRESH into
   * REFRESHING and RELEASE_TO_REFRESH into COLLAPSE.
   */
  final static int STATE_PULL_TO_REFRESH = 0;

  final static int STATE_RELEASE_TO_REFRESH = 1;

  final static int STATE_REFRESHING = 2;

  final static int STATE_DONE = 3;

  final static int STATE_LOADING = 4;

  /**
   * While state is SHOW_HEADER, touches are always intercepted, moves are swallowed and load-more
   * is skipped; the literal 5 in tryLoadMore and onRefreshFinished is this value.
   */
  final static int STATE_SHOW_HEADER = 5;

  final static int STATE_HIDE_HEADER = 6;

  final static int STATE_COLLAPSE = 7;

  /**
   * Measured natural header height; the hidden position is a top padding of -headerHeight - 20.
   */
  int headerHeight;

  int state;

  /**
   * Set while a first-page load runs; it starts true, so onRefresh and onRefreshFinished start
   * nothing until it is cleared.
   */
  boolean loading = true;

  /**
   * Set while a next-page load runs; onRefresh breaks that request before starting a first-page
   * load.
   */
  boolean loadingMore;

  /**
   * Gates the pull logic in onTouchEvent; onScroll sets it from whether row 0 is first visible
   * (only with the footer enabled), and setRefreshListener forces it true.
   */
  private boolean refreshable;

  /**
   * Set when the pull crosses into PULL_TO_REFRESH so a later drop back plays rotateDown; cleared
   * on UP and CANCEL.
   */
  private boolean readyToRefresh;

  /**
   * Pull offsets are measured from this Y and divided by 2.25 before moving the header.
   */
  private int pullStartY;

  /**
   * Whether pullStartY holds this gesture's start; dispatchTouchEvent clears it on UP and CANCEL.
   */
  private boolean recorded;

  private boolean footerEnabled = true;

  private int totalItemCount, lastVisiblePosition;

  /**
   * True when the DOWN landed on a row found by findTouchedChild; horizontal drags then stay with
   * that row.
   */
  private boolean touchOnHeader = false;

  /**
   * Recomputed on every MOVE from the total movement since DOWN; while true, onTouchEvent skips
   * the pull logic.
   */
  boolean horizontalSwipe = false;

  /**
   * Null when the footer is disabled, which makes the footer setters no-ops; its tag holds the
   * Integer footer state written by setFooterView and read by onScroll.
   */
  View footerView;

  /**
   * Incremented on each loadPage call and appended to cacheKey, so each request and its callback
   * get a distinct tag.
   */
  long requestId;

  /**
   * Most recent PageRequest; onRefresh breaks it when a next-page load is running.
   */
  PageRequest request;

  /**
   * Header top padding at the last pull move; the REFRESHING and COLLAPSE animations start from
   * it, and 0 makes REFRESHING jump straight to padding 0.
   */
  int pullOffset = 0;

  private Scroller scroller;

  /**
   * Preference key for the last successful refresh time and prefix of every request tag.
   */
  String cacheKey;

  /**
   * Supplies the current page, page size and whether more pages exist.
   */
  PageBean pageBean;

  RefreshResultListener dataSource;

  private RequestConfigProvider requestFactory;

  /**
   * Touch-down point for onInterceptTouchEvent, kept apart from startX/startY, which
   * dispatchTouchEvent owns.
   */
  private float downX, downY;

  float startX, startY;

  private RefreshListViewExListener refreshListener;

  /**
   * Reads the footer flag (attribute index 0, default true) before initView, because initView
   * decides from it whether to add the footer; requestFactory, pageBean and refreshListener stay
   * null here.
   */
  public RefreshListViewEx(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray a = context.obtainStyledAttributes(attrs,
            styleable.RefreshListView);
    footerEnabled = a.getBoolean(0, true);
    a.recycle();
    initView(context);
  }

  /**
   * checkCreator runs first, so a null factory throws IllegalArgumentException before any view is
   * built; footerEnabled is set before initView reads it.
   */
  public RefreshListViewEx(String cacheKey, RefreshResultListener dataSource,
          PageBean pageBean, RequestConfigProvider requestFactory,
          Context context, boolean footerEnabled) {
    super(context);
    this.cacheKey = cacheKey;
    this.dataSource = dataSource;
    this.requestFactory = requestFactory;
    checkCreator();
    this.pageBean = pageBean;
    this.footerEnabled = footerEnabled;
    initView(context);
    this.setOnRefreshListener(this);
  }

  @Override
  public void computeScroll() {
    // While the Scroller still animates, move to its current position and request another frame;
    // once computeScrollOffset returns false nothing moves.
    if (scroller.computeScrollOffset()) {
      this.scrollTo(scroller.getCurrX(), scroller.getCurrY());
      postInvalidate();
    }
    super.computeScroll();
  }

  /**
   * Needs both header text views; if either is missing nothing changes.
   */
  public void setHeaderTextColor(int color) {
    if (headerTextView != null && lastUpdatedView != null) {
      headerTextView.setTextColor(color);
      lastUpdatedView.setTextColor(color);
    }
  }

  public void setFooterBacground(int color) {
    if (footerView != null) {
      footerView.setBackgroundColor(color);
    }
  }

  /**
   * 设置加载更多的文本颜色
   * 
   * @param color 文字颜色
   */
  public void setFooterTextColor(int color) {
    if (footerView != null) {
      ((TextView)footerView.findViewById(R.id.refresher))
              .setTextColor(color);
      ((TextView)footerView.findViewById(R.id.refresher_none))
              .setTextColor(color);
    }
  }

  /**
   * Applies only when both the header spinner and the footer exist, so with the footer disabled
   * the header spinner keeps its drawable too.
   */
  public void setProgress(Drawable drawable) {
    if (headerProgress != null && footerView != null) {
      headerProgress.setIndeterminateDrawable(drawable);
      ((ProgressBar)footerView.findViewById(R.id.progressLoading))
              .setIndeterminateDrawable(drawable);
    }
  }

  public void setArrowDrawable(int resid) {
    if (arrowView != null) {
      arrowView.setImageResource(resid);
      arrowResId = resid;
    }

  }

  /**
   * 设置头部背景颜色
   * 
   * @param color 背景颜色
   */
  public void setHeaderBkgcolor(int color) {
    if (headerView != null) {
      headerView.setBackgroundColor(color);
    }
  }

  /**
   * 显示底部的加载进度和加载文字
   */
  public void showFooterLoading() {
    if (footerView != null) {
      // The text-only row is hidden so the spinner and loading label replace any earlier message.
      footerView.setVisibility(View.VISIBLE);
      ((ProgressBar)footerView.findViewById(R.id.progressLoading))
              .setVisibility(View.VISIBLE);
      ((TextView)footerView.findViewById(R.id.refresher))
              .setVisibility(View.VISIBLE);
      ((TextView)footerView.findViewById(R.id.refresher_none))
              .setVisibility(View.GONE);
    }
  }

  public RefreshListViewExListener getOnRefreshListener() {
    return refreshListener;
  }

  public void setOnRefreshListener(RefreshListViewExListener listener) {
    refreshListener = listener;
  }

  public int getState() {
    return state;
  }

  /**
   * Shows the footer as a text-only row: spinner and loading label gone, refresher_none visible
   * with str.
   */
  public void setLoadingText(String str) {
    if (footerView != null) {
      footerView.setVisibility(View.VISIBLE);
      ((ProgressBar)footerView.findViewById(R.id.progressLoading))
              .setVisibility(View.GONE);
      ((TextView)footerView.findViewById(R.id.refresher))
              .setVisibility(View.GONE);
      ((TextView)footerView.findViewById(R.id.refresher_none))
              .setVisibility(View.VISIBLE);
      ((TextView)footerView.findViewById(R.id.refresher_none)).setText(str);
    }
  }

  /**
   * Stores state as the footer tag, then shows the spinner for 1 or 4, a row of spaces for 0 and
   * 2, and the failure prompt with a retry hint for 3; any other value only changes the tag.
   */
  public void setFooterView(int state) {
    if (footerView != null) {
      footerView.setTag(Integer.valueOf(state));
      if (state == 1 || state == 4) {
        showFooterLoading();
      }
      else if (state == 2) {
        setLoadingText("              ");
      }
      else if (state == 3) {
        setLoadingText("加载失败，点击重试");
      }
      else if (state == 0) {
        setLoadingText("           ");
      }
    }
  }

  @SuppressLint("InflateParams")
  private void addFooter() {
    // Inflated without a parent, so the params are set by hand: full width, 60 pixels high.
    footerView = LayoutInflater.from(getContext()).inflate(
            R.layout.list_loading, null);
    footerView.setClickable(true);
    // Tag 0 is the idle footer state of setFooterView.
    footerView.setTag(Integer.valueOf(0));
    footerView.setOnClickListener(new RefreshFooterClickListener(this));
    footerView.setLayoutParams(new AbsListView.LayoutParams(
            LayoutParams.MATCH_PARENT, 60));

    setFooterDividersEnabled(false);
    // Stays invisible until setFooterView or showFooterLoading makes it visible.
    footerView.setVisibility(View.INVISIBLE);
    addFooterView(footerView);
  }

  public RefreshListViewEx(String cacheKey, RefreshResultListener dataSource,
          Context context, RequestConfigProvider requestFactory,
          PageBean pageBean) {
    this(cacheKey, dataSource, pageBean, requestFactory, context, true);
  }

  /**
   * Only the factory is checked; the other constructor arguments may be null.
   */
  private void checkCreator() {
    if (requestFactory == null) {
      throw new IllegalArgumentException(
              "RefreshListViewEx:The creator can not be null.");
    }
  }

  @SuppressLint("InflateParams")
  private void initView(Context context) {
    arrowResId = R.drawable.arrow;
    setCacheColorHint(Color.argb(0, 0, 0, 0));// 去掉移动时的黑边
    setSelector(new ColorDrawable(0));// 去掉移动时的黄块
    setFadingEdgeLength(0);// 去掉阴影
    scroller = new Scroller(getContext());
    setDividerHeight(0);
    setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));
    setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    setDivider(new ColorDrawable(Color.rgb(0x27, 0x45, 0x79)));
    setDividerHeight(StringUtils.dip2px(context, 0));// 设置ListView Item之间的分割线高度
    setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    inflater = LayoutInflater.from(context);
    headerView = (LinearLayout)inflater.inflate(R.layout.listview_header,
            null);
    headerView.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));

    arrowView = (ImageView)headerView.findViewById(R.id.listview_header_arrow);

    headerTextView = (TextView)headerView
            .findViewById(R.id.listview_header_text);
    lastUpdatedView = (TextView)headerView
            .findViewById(R.id.listview_header_last_time);
    headerProgress = (ProgressBar)headerView
            .findViewById(R.id.listview_header_progress);
    // The header is not laid out yet, so it is measured by hand, then pushed up by its height plus
    // 20 pixels to sit hidden above the first row.
    measureView(headerView);
    headerHeight = headerView.getMeasuredHeight();
    headerView.setPadding(0, -1 * headerHeight - 20, 0, 0);
    headerView.invalidate();

    // Added as a non-selectable header, so it is adapter position 0, which findTouchedChild skips.
    addHeaderView(headerView, null, false);
    // The scroll listener comes only with the footer; without it, refreshable changes only through
    // setRefreshListener.
    if (footerEnabled) {
      addFooter();
      setOnScrollListener(this);
    }

    rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
            0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateUp.setInterpolator(new LinearInterpolator());
    rotateUp.setDuration(250);
    rotateUp.setFillAfter(true);

    rotateDown = new RotateAnimation(-180, 0,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f);
    rotateDown.setInterpolator(new LinearInterpolator());
    rotateDown.setDuration(200);
    rotateDown.setFillAfter(true);

    state = STATE_DONE;
    refreshable = false;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }

  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
          int visibleItemCount, int totalItemCount) {
    // With, say, 21 rows counting header and footer, last visible position 20 asks for more,
    // unless the footer tag is the failure state 3.
    if (footerEnabled) {
      if (firstVisibleItem == 0) {
        refreshable = true;
      }
      else {
        refreshable = false;
      }
      lastVisiblePosition = view.getLastVisiblePosition();
      this.totalItemCount = totalItemCount;
      if (lastVisiblePosition == totalItemCount - 1
              && (Integer)footerView.getTag() != 3) {
        tryLoadMore(false);
      }
    }
  }

  /**
   * With isLastPage true, onRefreshFinished is called directly. Otherwise, for the self-listener,
   * it proceeds only when no first-page load runs (isPullUpEnabled returns loading), no next-page
   * load runs (isPullDownEnabled returns loadingMore), pageBean has more pages (isAtTop) and state
   * is not 5.
   */
  void tryLoadMore(boolean isLastPage) {
    if (refreshListener != null) {
      if (isLastPage) {
        refreshListener.onRefreshFinished(this, isLastPage);
      }
      else {
        boolean pullUpEnabled = refreshListener.isPullUpEnabled(this);
        boolean pullDownEnabled = refreshListener.isPullDownEnabled(this);
        boolean isAtTop = refreshListener.isAtTop(this);
        if (!pullUpEnabled && !pullDownEnabled && isAtTop && state != 5) {
          refreshListener.onRefreshFinished(this, isLastPage);
        }
      }
    }
  }

  /**
   * Only the two listed view types count; the raw Y must lie strictly between the view's on-screen
   * top and bottom, so a touch exactly on an edge is outside.
   */
  public boolean isTouchInside(View view, MotionEvent e) {
    boolean enabled = false;
    if (view instanceof AdvertiseView || view instanceof HorizontalScrollView) {
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      int y = (int)e.getRawY();
      int height = view.getHeight();
      if (y > location[1] && y < location[1] + height) {
        enabled = true;
      }
    }

    return enabled;
  }

  /**
   * Checks adapter positions 1 to 3 by converting them to child indexes: with first visible
   * position 2, position 1 gives index -1, for which getChildAt returns null, and positions 2 and
   * 3 map to children 0 and 1.
   */
  public View findTouchedChild(MotionEvent e) {
    View view = getChildAt(1 - getFirstVisiblePosition());
    if (view != null && isTouchInside(view, e)) {
      return view;
    }
    view = getChildAt(2 - getFirstVisiblePosition());
    if (view != null && isTouchInside(view, e)) {
      return view;
    }
    view = getChildAt(3 - getFirstVisiblePosition());
    if (view != null && isTouchInside(view, e)) {
      return view;
    }
    return null;
  }

  /**
   * 从Activity到parentView到查看所有的view分发事件，到达每个View的时候都经过dispactch方法去判断action是
   * 水平还是竖直，在view这层找到listview然后交给listview处理，就会调用到listview的intercept方法
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    float currentX = ev.getX();
    float currentY = ev.getY();
    switch (ev.getAction()) {
    case MotionEvent.ACTION_DOWN:
      // A new gesture starts as vertical.
      horizontalSwipe = false;
      startX = currentX;
      startY = currentY;
      break;
    case MotionEvent.ACTION_MOVE: {
      // Movement is measured from the DOWN point, not the previous event, so a drag that later
      // turns mostly vertical flips back.
      float movedX = Math.abs(currentX - startX);
      float movedY = Math.abs(currentY - startY);
      if (movedX > 0 && movedX > movedY) { // 水平移动
        horizontalSwipe = true;

      }
      else {
        horizontalSwipe = false;
      }
      break;
    }
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_UP:
      // Cleared here so the next gesture records a fresh pull start.
      readyToRefresh = false;
      recorded = false;
      break;
    default:
      break;
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    float x = e.getX();
    float y = e.getY();
    if (state == STATE_SHOW_HEADER) {
      // 此状态下始终拦截触摸事件
      return true;
    }
    switch (e.getAction()) {
    case MotionEvent.ACTION_CANCEL:
    case MotionEvent.ACTION_UP:
      touchOnHeader = false;
      requestDisallowInterceptTouchEvent(false);
      break;

    case MotionEvent.ACTION_DOWN:
      downX = x;
      downY = y;
      View view = findTouchedChild(e);
      // Remembers whether the gesture began on a horizontally scrolling row.
      touchOnHeader = view != null;
      if (touchOnHeader) {
      }
      break;
    case MotionEvent.ACTION_MOVE:
      float movedX = Math.abs(x - downX);
      float movedY = Math.abs(y - downY);
      // For horizontal drags the list never intercepts; if the gesture began on such a row,
      // ancestors are also asked not to intercept so the row keeps the drag, otherwise the parent
      // may take it.
      if (movedX > 0 && movedX > movedY) {

        if (touchOnHeader) {
          requestDisallowInterceptTouchEvent(true);
        }
        else {
          getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
      }

      break;
    }
    return super.onInterceptTouchEvent(e);
  }

  // After onInterceptTouchEvent finished, go into onTouchEvent
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    LogUtil.verbose("onTouchEvent", "record is " + horizontalSwipe
            + " isRefreshable is " + refreshable + " state is " + state
            + " action " + event.getAction() + " isRecored is " + recorded);
    // While the header is held shown, moves are swallowed so the list does not scroll.
    if (state == STATE_SHOW_HEADER) {
      if (event.getAction() == MotionEvent.ACTION_MOVE) {
        return true;
      }
      else {
        return super.onTouchEvent(event);
      }
    }
    if (horizontalSwipe) {
      if (event.getAction() == MotionEvent.ACTION_UP
              || event.getAction() == MotionEvent.ACTION_CANCEL) {
        // On release of a horizontal drag, a header left partly pulled snaps back to its hidden
        // padding.
        if (headerView.getPaddingTop() != -1 * headerHeight - 20) {
          headerView.setPadding(0, -1 * headerHeight - 20, 0, 0);
        }
      }
      return super.onTouchEvent(event);
    }

    // The pull is handled only when it is allowed and the list is scrolled to the top.
    if (refreshable && getFirstVisiblePosition() == 0) {
      if (state == STATE_SHOW_HEADER) {
        return true;
      }
      switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:

        if (!recorded) {
          recorded = true;
          pullStartY = (int)event.getY();
        }
        break;
      case MotionEvent.ACTION_CANCEL:
      case MotionEvent.ACTION_UP:
        // Release changes nothing while a refresh or load runs; below the threshold the header
        // collapses, at or above it the refresh starts.
        if (state != STATE_REFRESHING && state != STATE_LOADING) {
          if (state == STATE_RELEASE_TO_REFRESH) {
            state = STATE_COLLAPSE;
            updateHeaderState();
          }

          if (state == STATE_PULL_TO_REFRESH) {
            state = STATE_REFRESHING;
            updateHeaderState();
          }
        }
        readyToRefresh = false;
        recorded = false;
        break;

      case MotionEvent.ACTION_MOVE:
        int tempY = (int)event.getY();
        // If DOWN arrived while the list was still scrolled, the pull starts at the first MOVE
        // seen at the top.
        if (!recorded) {
          recorded = true;
          pullStartY = tempY;
        }
        if (state != STATE_REFRESHING && recorded && state != STATE_LOADING) {
          if (state == STATE_PULL_TO_REFRESH) {
            // With headerHeight 60, a 90 pixel pull scales to 40, below 60, giving
            // RELEASE_TO_REFRESH; a 135 pixel pull scales to 60, giving PULL_TO_REFRESH. Pulling
            // back to or above the start hides the header.
            if ((tempY - pullStartY) / 2.25f < headerHeight
                    && (tempY - pullStartY) > 0) {
              state = STATE_RELEASE_TO_REFRESH;
              updateHeaderState();
            }
            else if (tempY - pullStartY <= 0) {
              state = STATE_HIDE_HEADER;
              updateHeaderState();
            }
          }
          // Runs after the block above in the same event; the ranges do not overlap, so a
          // transition made there is not reversed here.
          if (state == STATE_RELEASE_TO_REFRESH) {
            if ((tempY - pullStartY) / 2.25f >= headerHeight) {
              state = STATE_PULL_TO_REFRESH;
              readyToRefresh = true;
              updateHeaderState();
            }
            else if (tempY - pullStartY <= 0) {
              state = STATE_HIDE_HEADER;
              updateHeaderState();
            }
          }
          // From the resting state, any downward movement starts showing the header.
          if (state == STATE_DONE && (tempY - pullStartY) > 0) {
            LogUtil.verbose("onTouchEvent", "tempY - startY");
            state = STATE_RELEASE_TO_REFRESH;
            updateHeaderState();
          }

          if (state == STATE_RELEASE_TO_REFRESH) {
            // The padding follows the scaled pull: with headerHeight 60 and a 90 pixel pull it is
            // -60 + 40 = -20; setSelection(0) keeps the header row at the top.
            pullOffset = -1 * headerHeight
                    + (int)((tempY - pullStartY) / 2.25f);
            headerView.setPadding(0, -1 * headerHeight
                    + (int)((tempY - pullStartY) / 2.25f), 0, 0);
            setSelection(0);
          }
          // Same formula past the threshold, so a 180 pixel pull gives the header 20 pixels of
          // extra top padding.
          if (state == STATE_PULL_TO_REFRESH) {
            pullOffset = -1 * headerHeight
                    + (int)((tempY - pullStartY) / 2.25f);
            headerView.setPadding(0,
                    (int)((tempY - pullStartY) / 2.25f) - headerHeight, 0, 0);
            setSelection(0);
          }
        }
        break;
      }
    }
    return super.onTouchEvent(event);
  }

  /**
   * Renders state on the header; HIDE_HEADER also resets state to DONE, and DONE only posts a
   * RefreshRunnable to AppRuntime.mainHandler, which runs after the current call returns.
   */
  void updateHeaderState() {
    switch (state) {
    case STATE_PULL_TO_REFRESH:
      arrowView.setVisibility(View.VISIBLE);
      headerProgress.setVisibility(View.GONE);
      headerTextView.setVisibility(View.VISIBLE);
      lastUpdatedView.setVisibility(View.VISIBLE);

      arrowView.clearAnimation();
      // Past the threshold the arrow turns and the text becomes the release prompt.
      arrowView.startAnimation(rotateUp);
      headerTextView.setText("松开刷新");

      break;

    case STATE_RELEASE_TO_REFRESH:
      headerProgress.setVisibility(View.GONE);
      headerTextView.setVisibility(View.VISIBLE);
      lastUpdatedView.setVisibility(View.VISIBLE);

      arrowView.clearAnimation();
      arrowView.setVisibility(View.VISIBLE);
      // rotateDown plays only on a return from past the threshold; both branches show the pull
      // prompt.
      if (readyToRefresh) {
        readyToRefresh = false;
        arrowView.clearAnimation();
        arrowView.startAnimation(rotateDown);
        headerTextView.setText("下拉刷新");
      }
      else
        headerTextView.setText("下拉刷新");
      break;

    case STATE_REFRESHING:
      // With pullOffset 0 the header jumps to fully shown with no animation; otherwise it animates
      // from the pulled position.
      if (pullOffset == 0) {
        state = STATE_REFRESHING;
        headerView.clearAnimation();
        headerView.setPadding(0, 0, 0, 0);
      }
      else {
        setPaddingAnimation(pullOffset);
      }
      headerProgress.setVisibility(View.VISIBLE);

      arrowView.clearAnimation();
      arrowView.setVisibility(View.GONE);
      headerTextView.setText("正在刷新...");

      lastUpdatedView.setVisibility(View.VISIBLE);
      break;

    case STATE_DONE:

      AppRuntime.mainHandler.post(new RefreshRunnable(this));

      break;

    case STATE_HIDE_HEADER:
      headerView.clearAnimation();
      headerView.setPadding(0, -1 * headerHeight - 20, 0, 0);
      state = STATE_DONE;

      break;
    case STATE_COLLAPSE:
      collapseHeader(pullOffset, true);
      break;
    }
  }

  /**
   * Starts a 200 ms header animation built from the given padding offset; its listener receives
   * moveToRefreshing.
   */
  private void collapseHeader(int yOffset, boolean moveToRefreshing) {
    Animation animation = new ExHeaderShowAnimation(this, 0, 0, 0, 0, yOffset);
    animation.setDuration(200);
    animation.setAnimationListener(new ExHeaderShowListener(this,
            moveToRefreshing));
    headerView.startAnimation(animation);
  }

  private void setPaddingAnimation(int yOffset) {
    Animation animation2 = new ExHeaderHideAnimation(this, 0, 0, 0, 0, yOffset);
    animation2.setDuration(200);
    animation2.setAnimationListener(new ExRefreshCompleteListener2(this));
    headerView.startAnimation(animation2);
  }

  final void expandHeader() {
    Animation animation1 = new ExHeaderAnimation(this, 0, 0, 0, 0);
    animation1.setDuration(200);
    animation1.setAnimationListener(new ExResetListener(this));
    headerView.startAnimation(animation1);
  }

  /**
   * The listener's onRefresh runs only when needNotifyListener is true, so reloadFirstPage, which
   * starts its own load, passes false.
   */
  public void setRefresh(boolean needNotifyListener) {
    state = STATE_REFRESHING;
    updateHeaderState();
    if (needNotifyListener) {
      notifyRefreshListener();
    }
  }

  /**
   * Without layout params it assumes full width and wrap-content height; a positive fixed height
   * is measured exactly, anything else unbounded, so the view reports its natural height.
   */
  private void measureView(View child) {
    ViewGroup.LayoutParams p = child.getLayoutParams();
    if (p == null) {
      p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
    int lpHeight = p.height;
    int childHeightSpec;
    if (lpHeight > 0) {
      childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
              MeasureSpec.EXACTLY);
    }
    else {
      childHeightSpec = MeasureSpec.makeMeasureSpec(0,
              MeasureSpec.UNSPECIFIED);
    }
    child.measure(childWidthSpec, childHeightSpec);
  }

  /**
   * Unlike setOnRefreshListener, this also enables the pull gesture.
   */
  public void setRefreshListener(RefreshListViewExListener listener) {
    this.refreshListener = listener;
    refreshable = true;
  }

  public void finishRefresh() {
    state = STATE_DONE;
    updateHeaderState();
  }

  final void notifyRefreshListener() {
    if (refreshListener != null) {
      refreshListener.onRefresh(this);
    }
  }

  public void setLastUpdated(String time) {
    if (lastUpdatedView != null) {
      lastUpdatedView.setText("最近更新:" + time);
    }
  }

  /**
   * When refresh is true and the request's refresh flag is false, the header is reset and the
   * current time is stored under cacheKey and shown; the footer then goes idle (0) if pageBean has
   * more pages, or to 2 if not. When refresh is false, the header is reset and the footer shows
   * the failure prompt (3).
   */
  final void onHttpRequestCompleted(Object data, PageRequest request,
          boolean refresh) {
    if (request == null) {
      LogUtil.verbose("httpRequestCompleted", "httpRequestCompleted");
    }
    if (refresh) {

      if (!request.refresh) {
        finishRefresh();
        PreferenceHelper.getInstance(getContext())
                .putString(cacheKey, StringUtils.getCurrentTime());

        setLastUpdated(StringUtils.getCurrentTime());

      }

      if (pageBean.hasMore()) {
        setFooterView(0);
      }
      else {
        setFooterView(2);
      }

    }
    else {
      finishRefresh();
      setFooterView(3);
    }
  }

  public void refresh(boolean lastUpdated) {
    if (lastUpdated) {
      reloadFirstPage();
    }
    else {
      setRefresh(false);
    }
  }

  public void reloadFirstPage() {
    setRefresh(false);
    loading = true;
    loadPage(false, false);
  }

  /**
   * With currentPage 2, a next-page load asks for page 3 and any other load for page 1;
   * lastUpdated true forces page 1 either way. The request and its callback share the tag cacheKey
   * plus the new requestId.
   */
  public void loadPage(boolean refreshNextPage, boolean lastUpdated) {
    requestId++;
    request = new PageRequest(refreshNextPage, cacheKey + requestId);
    int page = refreshNextPage ? pageBean.getCurrentPage() + 1 : 1;
    if (lastUpdated) {
      page = 1;
    }
    request.config = requestFactory.getRequestConfig(this, page,
            pageBean.getPageSize());
    request.StartRequest(new LoadPageRequestCallback(this, cacheKey
            + requestId, refreshNextPage, lastUpdated));

  }

  /**
   * Does nothing while a first-page load runs; otherwise it cancels any next-page load, resets the
   * footer and loads page 1.
   */
  @Override
  public void onRefresh(RefreshListViewEx listView) {
    if (!loading) {

      if (request != null && loadingMore) {
        setFooterView(0);
        request.breakHttpTask();
      }
      loadingMore = false;
      loading = true;
      listView.setFooterView(0);
      loadPage(false, false);

    }
  }

  /**
   * In state 5 the footer is only set idle. Otherwise a next-page load starts unless a load
   * already runs; isLast is passed as lastUpdated, so true makes loadPage ask for page 1.
   */
  @Override
  public void onRefreshFinished(RefreshListViewEx listView,
          boolean isLast) {
    if (state == 5) {
      setFooterView(0);
    }
    else {
      if (!loading && !loadingMore) {
        loadingMore = true;
        setFooterView(1);
        loadPage(true, isLast);
      }
    }
  }

  /**
   * These three answer tryLoadMore's checks from this view's own fields: pull-down reports
   * loadingMore, pull-up reports loading, at-top reports whether pageBean has more pages.
   */
  @Override
  public boolean isPullDownEnabled(RefreshListViewEx listView) {

    return loadingMore;
  }

  @Override
  public boolean isPullUpEnabled(RefreshListViewEx listView) {

    return loading;
  }

  @Override
  public boolean isAtTop(RefreshListViewEx listView) {

    return pageBean.hasMore();
  }

  /**
   * The no-argument Handler constructor binds it to the looper of the thread that first loads this
   * class.
   */
  private static Handler uiHandler = new Handler();
}
