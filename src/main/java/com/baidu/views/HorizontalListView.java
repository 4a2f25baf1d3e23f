/*
 * Lays out adapter-supplied views side by side in a horizontally scrolling ViewGroup. Only items
 * that overlap the visible window get a child view, and off-screen views are pooled by view type
 * for reuse. The adapter's getItemHeight(i, this) gives the left x of item i in content
 * coordinates, so getItemHeight(count, this) is the total scroll width and an item's width is the
 * difference between neighbouring values. populateFrom builds the first window; each later scroll
 * change flows through onScrollChanged into fillEdges. Dragging calls scrollTo directly, and on
 * release a Scroller animation runs in computeScroll, which then reports the page index to the
 * ItemSelectedListener.
 */
package com.baidu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 可横滑的ListView实现。 setPageEnabled(true)可以支持页面滑动。
 */
public class HorizontalListView extends ViewGroup {

    private final String logTag = "HorizontalListView";

    /**
     * Margin kept from each end when a drag is clamped; at 0 the content stops exactly at its
     * first and last edges.
     */
    private static final int OVERSCROLL_DISTANCE = 0;
    /**
     * Compared against velocity in pixels per second, because computeCurrentVelocity is given
     * 1000. A slower release snaps to a page in paged mode, or simply stops otherwise.
     */
    private static final int FLING_VELOCITY_THRESHOLD = 560;

    /**
     * touchState goes IDLE, then BEFORE_DRAGGING on down, then IS_DRAGGING once horizontal motion
     * dominates, then STATE_INITIALIZING while the Scroller animates, and back to IDLE.
     */
    private final static int STATE_IDLE = 0;
    // 按下但没有拖动时。
    private final static int STATE_BEFORE_DRAGGING = 1;
    // 正在拖动。
    private final static int STATE_IS_DRAGGING = 2;
    // 松手后正在自动滚动。
    private final static int STATE_INITIALIZING = 3;

    // 当前的状态
    private int touchState = STATE_IDLE;

    // 可以返回View的适配器。
    private ItemAdapter adapter;

    // 是否滑动到下个页面
    private boolean pageEnabled = false;

    // 一些可调节的参数。
    private float touchOffset;
    /**
     * Recorded at touch-down. Each move computes the scroll position from these start values
     * rather than adding up per-event deltas.
     */
    private float downX;
    private float downY;
    private float downScrollX;
    /**
     * Duration in milliseconds of every startScroll page snap.
     */
    private int scrollDuration = 80;

    // 回收机制。
    private Map<Integer, LinkedList<View>> recycledViews = new HashMap<Integer, LinkedList<View>>();
    // 记录控件的真实宽度和高度。
    private int realHeight;

    // 表示是否需要设置固定的宽度。
    private boolean sizeFixed = false;

    private int pageScale = 1;

    /**
     * Width of the visible window. It is also the page width in all paging arithmetic.
     */
    private int realWidth;

    // 添加滚动速率追踪。
    private VelocityTracker velocityTracker;
    // 添加滚动
    private Scroller scroller;

    /**
     * sizeFixed makes onMeasure keep this size whatever the parent offers. populateFrom returns at
     * once here because no adapter is set yet.
     */
    public HorizontalListView(Context context, int width, int height) {
        super(context);
        this.realWidth = width;
        this.realHeight = height;
        sizeFixed = true;
        initScroller(null);
        populateFrom(0);
    }

    /**
     * 从布局属性创建，宽高在测量时确定
     * 
     * @param context
     * @param attrs
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        // The size stays 0 until onMeasure, so populateFrom does nothing here; the first measure
        // with a non-empty adapter fills the view.
        super(context, attrs);
        initScroller(attrs);
        populateFrom(0);
    }

    /**
     * 设置适配器
     * 
     * @param adapter
     */
    public void setAdapter(ItemAdapter adapter) {
        setAdapterAtPage(adapter, 0);
    }

    /**
     * 设置适配器，并从指定的滚动位置开始填充
     * 
     * @param adapter
     * @param page
     */
    public void setAdapterAtPage(ItemAdapter adapter, int page) {
        // page is passed on as a pixel scroll offset. Before a positive size is known nothing is
        // built, and onMeasure later populates from getScrollX instead.
        this.adapter = adapter;
        populateFrom(page);
    }

    public int getRealWidth() {
        return realWidth;
    }

    public int getRealHeight() {
        return realHeight;
    }

    /**
     * 让每次滚动滚一页。
     * 
     * @param pageEnabled
     */
    public void setPageEnabled(boolean pageEnabled) {
        // Throws unless an adapter is set and every item is exactly realWidth wide, so the adapter
        // and the size must be in place before paging is enabled.
        checkPageWidths();
        this.pageEnabled = pageEnabled;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The gesture is taken from the children only once horizontal travel beats vertical
        // travel. For example, down at (100,50) and a move to (130,60) gives 30 > 10, so later
        // events go to onTouchEvent.
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Always returns false on down, so children still get the press until a horizontal
                // drag is seen.
                touchState = STATE_BEFORE_DRAGGING;
                downX = x;
                downY = y;
                downScrollX = getScrollX();
                touchOffset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == STATE_BEFORE_DRAGGING) {
                    trackVelocity(ev);
                    if (Math.abs(x - downX) > Math.abs(y - downY)) {
                        touchState = STATE_IS_DRAGGING;
                        return true;
                    }
                    break;
                }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchState = STATE_BEFORE_DRAGGING;
                downScrollX = getScrollX();
                downX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 获取移动的速率，当滑动速率大于某个值时就惯性滑动。
                int xVelocity = 0;
                if (velocityTracker != null) {
                    // Units of 1000 give pixels per second, matching FLING_VELOCITY_THRESHOLD.
                    velocityTracker.computeCurrentVelocity(1000);
                    xVelocity = (int) velocityTracker.getXVelocity();
                }
                if (touchState == STATE_IS_DRAGGING) {
                    if (Math.abs(xVelocity) > FLING_VELOCITY_THRESHOLD) {

                        // Negative velocity means the finger moved left, so the content should
                        // advance toward larger scrollX.
                        if (xVelocity < 0) {

                            if (this.pageEnabled) {
                                if (getScrollX() < getScrollWidth() - realWidth) {
                                    // Advance to the next page boundary. For example, with width
                                    // 300 and scrollX 450, bounce becomes 2 and expectScrollX is
                                    // 600, an animation of +150.
                                    int bounce = getScrollX() / realWidth;
                                    bounce++;
                                    int expectScrollX = bounce * realWidth;
                                    expectScrollX =
                                            expectScrollX > adapter.getItemHeight(adapter.getCount(), this) - realWidth ? adapter
                                                    .getItemHeight(adapter.getCount(), this) : expectScrollX;
                                    scroller.startScroll(getScrollX(), 0, expectScrollX - getScrollX(), 0,
                                            scrollDuration);
                                } else {
                                    // A zero-length scroll makes the listener report the current page.
                                    scroller.startScroll(getScrollX(), 0, 0, 0, scrollDuration);
                                }
                            } else {
                                // The velocity is negated because scrolling runs opposite to the
                                // finger, and it is damped to two thirds. The fling is bounded
                                // between the current position and the right end.
                                int maxScrollX = getScrollWidth() - realWidth;
                                scroller.fling(getScrollX(), 0, -xVelocity * 2 / 3, 0, getScrollX(), maxScrollX, 0, 0);
                            }

                        } else {
                            if (this.pageEnabled) {
                                // A rightward fling in paged mode drops back to the start of the
                                // current page: scrollX 450 with width 300 goes to 300.
                                int bounce = getScrollX() / realWidth;
                                int expectScrollX = bounce * realWidth;
                                scroller.startScroll(getScrollX(), 0, expectScrollX - getScrollX(), 0, scrollDuration);
                            } else {
                                // A rightward free fling may only travel between 0 and the current
                                // position.
                                scroller.fling(getScrollX(), 0, -xVelocity * 2 / 3, 0, 0, getScrollX(), 0, 0);
                            }
                        }
                        // Only STATE_INITIALIZING lets computeScroll step the Scroller; the direct
                        // call shows the first frame right away.
                        touchState = STATE_INITIALIZING;
                        computeScroll();
                        // break skips the reset to IDLE below, which would otherwise stop
                        // computeScroll from running the animation.
                        break;
                    } else {
                        // A slow release snaps to the nearest page. With width 300, scrollX 460
                        // has remainder 160 ≥ 150 and goes to 600; scrollX 420 has remainder 120
                        // and goes to 300.
                        if (this.pageEnabled) {
                            int bounce = getScrollX() / realWidth;
                            int expectScrollX = 0;
                            if (getScrollX() - realWidth * bounce >= realWidth / 2) {
                                bounce++;
                                expectScrollX = bounce * realWidth;
                            } else {
                                expectScrollX = bounce * realWidth;
                            }
                            scroller.startScroll(getScrollX(), 0, expectScrollX - getScrollX(), 0, scrollDuration);

                            touchState = STATE_INITIALIZING;
                            computeScroll();
                            break;

                        } else {
                            touchState = STATE_IDLE;
                        }
                    }
                }
                // Reached for releases that never became a drag and for slow non-paged drags: the
                // tracker is released and no animation runs.
                recycleVelocityTracker();

                touchState = STATE_IDLE;
                break;
            case MotionEvent.ACTION_MOVE:
                trackVelocity(ev);
                if (touchState == STATE_BEFORE_DRAGGING) {
                    if (Math.abs(x - downX) > Math.abs(y - downY)) {
                        touchState = STATE_IS_DRAGGING;
                    }
                } else if (touchState == STATE_IS_DRAGGING) {
                    // 如果具有page属性，不缩放滑动距离。
                    float offset = 1.5f;
                    if (this.pageEnabled) {
                        offset = 1f;
                    }
                    // Free drags move the content 1.5 times the finger distance, so a 100px swipe
                    // left scrolls 150px; paged drags move 1:1 so the page follows the finger.
                    int scrollX = (int) (downScrollX + offset * (downX - x));

                    // Clamps the scroll to [0, scrollWidth - realWidth] when OVERSCROLL_DISTANCE
                    // is 0.
                    if (scrollX <= OVERSCROLL_DISTANCE) {
                        scrollTo(OVERSCROLL_DISTANCE, 0);
                    } else if (scrollX >= getScrollWidth() - realWidth - OVERSCROLL_DISTANCE) {
                        scrollTo(getScrollWidth() - realWidth - OVERSCROLL_DISTANCE, 0);
                    } else {
                        scrollTo(scrollX, 0);
                    }
                }
                break;
        }
        // Always returns true, so this view keeps receiving the rest of the gesture.
        return true;
    }

    /**
     * This method recycles the VelocityTracker.
     */
    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public void computeScroll() {
        // Framework calls in other states do nothing. When the Scroller ends, the reported index
        // is getCurrX() / realWidth (600 / 300 gives 2), and the state returns to IDLE.
        if (touchState == STATE_INITIALIZING) {
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                // The redraw calls computeScroll again, and this loop keeps stepping the animation
                // until computeScrollOffset returns false.
                postInvalidate();
            } else {
                if (scrollListener != null) {
                    scrollListener.onItemSelected(scroller.getCurrX() / realWidth);
                }
                touchState = STATE_IDLE;
            }
        }
    }

    private ItemSelectedListener scrollListener;

    public void setOnScrollListener(ItemSelectedListener listener) {
        this.scrollListener = listener;
    }

    private void initScroller(AttributeSet attrs) {
        // A linear interpolator gives the snap and fling animations a constant speed.
        scroller = new Scroller(getContext(), new LinearInterpolator());
        setClickable(true);
    }

    /**
     * 添加用户的操作
     */
    private void trackVelocity(MotionEvent e) {
        // Created on the first move of a gesture and released in recycleVelocityTracker.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(e);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        checkAdapter();
        if (l != oldl) {
            // l > oldl means the content moved toward higher offsets, so new items may be needed
            // on the right and stale ones on the left.
            fillEdges(l, l > oldl);
        }
    }

    private void fillEdges(int l, boolean toRight) {
        checkAdapter();
        // Recycling first lets addEdgeView reuse the outgoing view when the view types match.
        // Each pass moves at most one view at each edge, and passes repeat until neither edge
        // changes. One child is always kept so addEdgeView has an edge to extend from.
        View first;
        View last;
        do {
            first = getChildAt(0);
            last = getChildAt(getChildCount() - 1);
            if (getChildCount() > 1) {
                // toRight is passed as recycleEdgeView's left flag: scrolling right recycles the
                // leftmost child, and scrolling left recycles the rightmost.
                recycleEdgeView(l, toRight);
            }
            addEdgeView(l, toRight);
        } while (first != getChildAt(0) || last != getChildAt(getChildCount() - 1));
    }

    /**
     * The left branch removes the first child when its right edge is at or before scrollX. The
     * right branch removes the last child when its left edge is at or beyond scrollX + realWidth.
     * Each call removes at most one view, and the removed view goes into the pool for its type.
     */
    private void recycleEdgeView(int scrollX, boolean left) {
        if (left) {
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                RefreshLayoutParams layoutParams = (RefreshLayoutParams) child.getLayoutParams();
                if (layoutParams == null) {
                    throw new IllegalArgumentException("HorizontalListView child view must has LayoutParams.");
                }
                int pos = layoutParams.position;

                if (pos >= 0 && pos < adapter.getCount() && adapter.getItemHeight(pos + 1, this) <= scrollX) {
                    removeViewInLayout(child);
                    // The adapter is told before the view enters the pool, keyed by the item's
                    // view type.
                    adapter.recycleItem(pos, this, child);
                    LinkedList<View> list = recycledViews.get(adapter.getItemViewType(pos));
                    if (list == null) {
                        list = new LinkedList<View>();
                        recycledViews.put(adapter.getItemViewType(pos), list);
                    }
                    list.add(child);
                }
            }
        } else {
            if (getChildCount() > 0) {
                View child = getChildAt(getChildCount() - 1);
                RefreshLayoutParams layoutParams = (RefreshLayoutParams) child.getLayoutParams();
                if (layoutParams == null) {
                    throw new IllegalArgumentException("HorizontalListView child view must has LayoutParams.");
                }
                int pos = layoutParams.position;
                if (pos >= 0 && pos < adapter.getCount() && adapter.getItemHeight(pos, this) >= scrollX + realWidth) {
                    removeViewInLayout(child);
                    adapter.recycleItem(pos, this, child);
                    LinkedList<View> list = recycledViews.get(adapter.getItemViewType(pos));
                    if (list == null) {
                        list = new LinkedList<View>();
                        recycledViews.put(adapter.getItemViewType(pos), list);
                    }
                    list.add(child);
                }
            }
        }
    }

    /**
     * This does nothing without an adapter and a positive size. onMeasure calls it while there are
     * no children yet. It also empties the recycle pool.
     */
    public void populateFrom(int startX) {
        if (adapter == null || realWidth <= 0 || realHeight <= 0) {
            return;
        }

        ensureAdapter();

        recycledViews.clear();
        fillFromPosition(startX);
    }

    /**
     * The right branch appends the item after the last child if its left edge lies before scrollX
     * + realWidth. The left branch prepends the item before the first child if its right edge lies
     * past scrollX. New views are measured and laid out directly with addViewInLayout, with no
     * layout request.
     */
    private void addEdgeView(int scrollX, boolean right) {
        if (right) {
            if (getChildCount() > 0) {
                View child = getChildAt(getChildCount() - 1);
                RefreshLayoutParams layoutParams = (RefreshLayoutParams) child.getLayoutParams();
                if (layoutParams == null) {
                    throw new IllegalArgumentException("HorizontalListView child view must has LayoutParams.");
                }
                int pos = layoutParams.position + 1;
                // Example: width 300, scrollX 250, last child is item 1 spanning 200 to 400; item
                // 2 starts at 400 < 550, so it is added.
                if (pos >= 0 && pos < adapter.getCount() && adapter.getItemHeight(pos, this) < scrollX + realWidth) {
                    View recycledView = getRecycledView(adapter.getItemViewType(pos));
                    View newView = adapter.getItemView(pos, this, recycledView);
                    if (newView != null) {
                        RefreshLayoutParams newLayoutParams = (RefreshLayoutParams) newView.getLayoutParams();
                        if (newLayoutParams == null) {
                            newLayoutParams = new RefreshLayoutParams(0, 0);
                        }
                        // The width comes from neighbouring offsets, and position is stored so
                        // later edge checks and layoutChildren can find the item's bounds.
                        newLayoutParams.width = adapter.getItemHeight(pos + 1, this) - adapter.getItemHeight(pos, this);
                        newLayoutParams.height = realHeight;
                        newLayoutParams.position = pos;
                        // Index -1 appends and the left branch uses 0, so children stay ordered by
                        // adapter position and the first and last child are always the edge items.
                        addViewInLayout(newView, -1, newLayoutParams, true);
                        newView.measure(
                                MeasureSpec
                                        .makeMeasureSpec(newLayoutParams.width, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY));
                        newView.layout(adapter.getItemHeight(pos, this), 0, adapter.getItemHeight(pos + 1, this),
                                realHeight);
                    }
                }
            }
        } else {
            if (getChildCount() > 0) {
                View child = getChildAt(0);
                RefreshLayoutParams layoutParams = (RefreshLayoutParams) child.getLayoutParams();
                if (layoutParams == null) {
                    throw new IllegalArgumentException("HorizontalListView child view must has LayoutParams.");
                }
                int pos = layoutParams.position - 1;
                if (pos >= 0 && pos < adapter.getCount() && adapter.getItemHeight(pos + 1, this) > scrollX) {
                    View recycledView = getRecycledView(adapter.getItemViewType(pos));
                    View newView = adapter.getItemView(pos, this, recycledView);
                    if (newView != null) {
                        RefreshLayoutParams newLayoutParams = (RefreshLayoutParams) newView.getLayoutParams();
                        if (newLayoutParams == null) {
                            newLayoutParams = new RefreshLayoutParams(0, 0);
                        }
                        newLayoutParams.width = adapter.getItemHeight(pos + 1, this) - adapter.getItemHeight(pos, this);
                        newLayoutParams.height = realHeight;
                        newLayoutParams.position = pos;
                        addViewInLayout(newView, 0, newLayoutParams, true);
                        newView.measure(
                                MeasureSpec
                                        .makeMeasureSpec(newLayoutParams.width, MeasureSpec.EXACTLY),
                                MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY));
                        newView.layout(adapter.getItemHeight(pos, this), 0, adapter.getItemHeight(pos + 1, this),
                                realHeight);

                    } else {
                        // A null view from the adapter is an error on this side, while the right
                        // branch adds nothing in that case.
                        throw new IllegalArgumentException("drawVisibleViews can not be returned null getView.");
                    }
                }
            }
        }
    }

    /**
     * Takes the oldest pooled view of that type; null means the adapter must create a new view.
     */
    private View getRecycledView(int viewType) {
        View recycledView = null;
        if (recycledViews.size() > 0) {
            List<View> list = recycledViews.get(viewType);
            if (list != null && list.size() > 0) {
                recycledView = list.remove(0);
            }
        }
        return recycledView;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the sizes are used; the modes are read and discarded.
        MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (!sizeFixed) {
            realWidth = widthSize;
            realHeight = heightSize;
        }
        // The constructors and setAdapter may run before any size is known, so the first measure
        // with items builds the window at the current scroll.
        if (getChildCount() == 0 && adapter != null && adapter.getCount() > 0) {
            populateFrom(getScrollX());
        }
        measureChildren(MeasureSpec.makeMeasureSpec(realWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(realWidth, realHeight);
    }

    /**
     * Example: width 300 with offsets 0, 300, 600 passes; 0, 300, 650 throws at item 1.
     */
    private void checkPageWidths() {
        if (adapter == null) {
            throw new IllegalArgumentException("The adapter can not be null.");
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            int width = adapter.getItemHeight(i + 1, this) - adapter.getItemHeight(i, this);
            if (width != realWidth) {
                throw new IllegalArgumentException("The pageenabed h listview must have same width!");
            }
        }
    }

    private void checkAdapter() {
        if (adapter == null) {
            throw new IllegalArgumentException("The adapter can not be null.");
        }
    }

    /**
     * Example: offsets 0, 300, 600, 900, width 300 and startX 450. Item 1 is the first whose right
     * edge (600) passes 450; items 1 and 2 are added, and item 3 stops the loop because 900 is not
     * below 750.
     */
    private void fillFromPosition(int startX) {
        checkAdapter();
        // Existing children are dropped without going through adapter.recycleItem, and the pool is
        // emptied with them.
        removeAllViews();
        recycledViews.clear();
        int startPos = 0;

        if (adapter.getCount() == 0) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemHeight(i + 1, this) > startX) {
                startPos = i;
                break;
            }
        }

        int i;
        for (i = startPos; i < adapter.getCount() && adapter.getItemHeight(i, this) < startX + realWidth; i++) {
            View newView = adapter.getItemView(i, this, null);
            if (newView != null) {
                RefreshLayoutParams layoutParams = (RefreshLayoutParams) newView.getLayoutParams();
                // Fresh params record the item's width, view type and position, which the edge
                // logic and layoutChildren rely on.
                RefreshLayoutParams newLayoutParams = new RefreshLayoutParams(adapter.getItemHeight(i + 1, this)
                        - adapter.getItemHeight(i, this), realHeight);
                newLayoutParams.viewType = adapter.getItemViewType(i);
                newLayoutParams.position = i;
                newView.setLayoutParams(newLayoutParams);
                addViewInLayout(newView, -1, newLayoutParams, true);
            }
        }
        // Moving the scroll triggers onScrollChanged and a fillEdges pass; if startX equals the
        // current scroll, the framework reports no change and that pass does not run.
        scrollTo(startX, 0);
    }

    private void ensureAdapter() {
        checkAdapter();
    }

    /**
     * The total content width is the offset just past the last item.
     */
    private int getScrollWidth() {
        checkAdapter();
        return adapter.getItemHeight(adapter.getCount(), this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    /**
     * Children are placed at their adapter offsets in content coordinates, so scrolling shifts the
     * drawing by scrollX instead of moving children. Each child is re-measured at its stored width
     * and realHeight.
     */
    private void layoutChildren() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            // 设置参数，根据适配器设置。
            View child = getChildAt(i);
            RefreshLayoutParams layoutParams = (RefreshLayoutParams) child.getLayoutParams();
            if (layoutParams == null) {
                throw new IllegalArgumentException("HorizontalListView child view must has LayoutParams.");
            }
            child.measure(MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(realHeight, MeasureSpec.EXACTLY));
            child.layout(adapter.getItemHeight(layoutParams.position, this), 0,
                    adapter.getItemHeight(layoutParams.position + 1, this), realHeight);
        }

    }
}
