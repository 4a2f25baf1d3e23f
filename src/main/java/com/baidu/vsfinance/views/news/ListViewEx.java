/*
 * A ListView whose content can be dragged past its top or bottom edge and springs back on release.
 * onScroll records whether the first and last items are visible, and onMeasure and onLayout cache
 * the padding and the view height. On each move, onTouchEvent combines these with the first and
 * last child positions to choose between pulling down, pulling up and normal scrolling. The pull
 * moves the view's scroll offset through a Scroller that computeScroll advances frame by frame,
 * and onInterceptTouchEvent leaves mostly horizontal drags to child views.
 */
package com.baidu.vsfinance.views.news;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Scroller;

public class ListViewEx extends ListView implements AbsListView.OnScrollListener {

    /**
     * Down position seen by onInterceptTouchEvent, kept apart from the one dispatchTouchEvent
     * records.
     */
    private float interceptDownX;
    private float interceptDownY;
    private int viewHeight;
    private int paddingTop;
    private int paddingBottom;
    // 是否在拖动
    private boolean pulling;
    /**
     * Finger Y at which the current pull began; it is reset whenever the pull state changes, so
     * the distance restarts from zero.
     */
    private int pullStartY;
    // 动画
    private Scroller scroller;
    // 拖动距离
    private int pullDistance;
    // 拖动状态：0无，1、3下拉，2、4上拉
    private int pullState = 0;
    private float touchDownX;
    private float touchDownY;
    private int footerStatus = 0;
    private int lastVisible;
    private int itemCount;
    // 是否在底部
    private boolean atBottom = false;
    // 是否在顶部
    private boolean atTop = true;

    public int getFooterStatus() {
        return footerStatus;
    }

    public void setFooterStatus(int footerStatus) {
        this.footerStatus = footerStatus;
    }

    public int getState() {
        return pullState;
    }

    public ListViewEx(Context context) {
        this(context, true);
    }

    public ListViewEx(Context context, boolean percentMode) {
        super(context);
        init(context);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {

        scroller = new Scroller(getContext());
        setOnScrollListener(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paddingTop = this.getPaddingTop();
        paddingBottom = this.getPaddingBottom();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // 获取View高度
        viewHeight = this.getHeight();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // atTop only means item 0 is the first visible row, not that it is fully shown, and
        // atBottom that the last item is visible; onTouchEvent checks child edges for the exact
        // case.
        if (firstVisibleItem == 0) {
            this.atTop = true;
        } else {
            this.atTop = false;
        }
        this.lastVisible = view.getLastVisiblePosition();
        this.itemCount = totalItemCount;
        if (lastVisible == itemCount - 1) {
            this.atBottom = true;
        } else {
            this.atBottom = false;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            touchDownX = x;
            touchDownY = y;
            break;
        case MotionEvent.ACTION_MOVE:
            // 获取滑动的距离
            float diffX = Math.abs(x - touchDownX);
            float diffY = Math.abs(y - touchDownY);
            break;
        // This runs before the event reaches onTouchEvent, so every new gesture starts a fresh
        // pull.
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // 将状态恢复
            pulling = false;
            break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            interceptDownX = x;
            interceptDownY = y;
            break;
        case MotionEvent.ACTION_MOVE:
            // 获取滑动的距离
            float diffX = Math.abs(x - interceptDownX);
            float diffY = Math.abs(y - interceptDownY);
            // 横向移动则交给子View去处理
            if (diffX > 0 && diffX > diffY) {
                // Returning false leaves a mostly horizontal move, e.g. dx 30 and dy 10, to the
                // child and skips the list's own intercept check for it.
                return false;
            }
            // 纵向移动则交由父View来处理
            getParent().requestDisallowInterceptTouchEvent(false);
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // 不拦截，继续分发事件
            requestDisallowInterceptTouchEvent(false);
            break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // While the scroller is animating, each frame moves the content to its current offset and
        // asks for another frame; a negative Y shows the content shifted down.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 没有子View则按默认方式处理
        if (getChildCount() == 0) {
            return super.onTouchEvent(event);
        }
        // 获取手指位置
        int pointY;

        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            // 如果没有拖动，则设置开始位置
            if (!pulling) {
                // 获取手指的y值
                pulling = true;
                pullStartY = (int) event.getY();
            }
            break;
        }

        case MotionEvent.ACTION_UP:
            // On release the offset is animated back to zero and cleared only if an edge was
            // reached; pullState always returns to 0.
            if (atTop || atBottom) {
                // 已经到达顶部或底部，回滚
                resetPull();
            }
            pulling = false;
            pullState = 0;

            break;

        case MotionEvent.ACTION_MOVE:
            // 得到此时的y值
            pointY = (int) event.getY();

            // 如果没有在下拉，则以此刻的y作为起始值
            if (!pulling) {
                pulling = true;
                pullStartY = pointY;
            }
            // Both flags true means every item fits on screen; while the first child sits at the
            // top padding and the last ends above the bottom padding, a drag in either direction
            // moves the content.
            if (atBottom && atTop) {
                // 包括getChildAt(getChildCount()-1).getBottom()+paddingBottom<viewHeight的情况
                if (paddingTop == getChildAt(0).getTop()
                        && viewHeight - paddingBottom >= getChildAt(getChildCount() - 1).getBottom()) {
                    if (paddingTop == getChildAt(0).getTop()) {
                        // 设置状态为下拉
                        if (pullState != 1) {
                            pullState = 1;

                        }
                        // Finger travel is divided by 2.25: moving 90px down gives pullDistance 40
                        // and a scroll target of -40, shifting the content 40px down.
                        pullDistance = (int) ((pointY - pullStartY) / 2.25f);
                        animateScrollTo(0, -pullDistance);
                    } else if (viewHeight - paddingBottom >= getChildAt(getChildCount() - 1).getBottom()) {
                        if (pullState != 2) {
                            pullState = 2;
                            springBack();
                            pullStartY = (int) event.getY();
                        }
                        pullDistance = (int) ((pointY - pullStartY) / 2.25f);
                        animateScrollTo(0, -pullDistance);
                    }

                } else if (paddingTop == getChildAt(0).getTop()) {
                    // 下拉
                    // 设置状态为下拉
                    if (pullState != 1) {
                        // 刚开始拖动时先回滚
                        pullState = 1;
                        // Entering state 1 first springs any leftover offset back and restarts the
                        // distance from the current finger position.
                        springBack();
                        pullStartY = (int) event.getY();
                    }
                    // 计算拖动距离
                    pullDistance = (int) ((pointY - pullStartY) / 2.25f);
                    // 回到列表顶部
                    if (pointY - pullStartY > 0 && Math.abs(scroller.getCurrY()) != 0) {
                        // While dragging down with an offset present, the list is re-selected at
                        // its first item.
                        this.setSelectionFromTop(0, 0);
                    }
                    // Only a downward drag is applied here; an upward drag leaves the offset where
                    // it was.
                    if (pullDistance > 0) {
                        animateScrollTo(0, -pullDistance);
                    }
                } else if (viewHeight - paddingBottom >= getChildAt(getChildCount() - 1).getBottom()) {
                    // 上拉
                    // 设置状态为上拉
                    if (pullState != 2) {
                        // 刚开始拖动时先回滚
                        pullState = 2;
                        springBack();
                        pullStartY = (int) event.getY();
                    }
                    // 回滚超出界限效果
                    if (pointY - pullStartY < 0 && Math.abs(scroller.getCurrY()) != 0) {
                        // While dragging up with an offset present, lastVisible is re-selected at
                        // the list's top edge.
                        this.setSelectionFromTop(lastVisible, 0);
                    }
                    // 计算拖动距离
                    pullDistance = (int) ((pointY - pullStartY) / 2.25f);
                    // Only an upward drag, with a negative distance, is applied, scrolling the
                    // content up by the reduced amount.
                    if (pullDistance < 0) {
                        animateScrollTo(0, -pullDistance);
                    }
                }
                Log.v("listView Top",
                        getChildAt(0).getTop() + ",bottom:" + getChildAt(getChildCount() - 1).getBottom() + ",height:"
                                + viewHeight + ",scroll:" + this.getScrollY() + ",distance:" + pullDistance);
            } else {
                // 获取到顶部或到了底部
                if (atTop) {
                    // 下拉
                    // 设置状态为下拉
                    if (paddingTop == getChildAt(0).getTop()) {
                        // State 3 begins a pull-down at the top; a leftover offset from another
                        // pull is sprung back first.
                        if (pullState != 3) {
                            // 刚开始拖动时先回滚
                            if (pullDistance != 0) {
                                // 回滚
                                springBack();
                            }
                            pullStartY = (int) event.getY();
                            pullState = 3;
                        }
                        // y变化距离
                        // 计算拖动距离
                        pullDistance = (int) ((pointY - pullStartY) / 2.25f);
                        // 回到列表顶部
                        if (pointY - pullStartY > 0 && Math.abs(scroller.getCurrY()) != 0) {
                            this.setSelectionFromTop(0, 0);
                        }
                        // An upward drag here is not a pull, so the event goes straight to normal
                        // list scrolling and nothing is animated.
                        if (pullDistance < 0) {
                            return super.onTouchEvent(event);
                        }

                        animateScrollTo(0, -pullDistance);
                    }
                } else if (atBottom && viewHeight - paddingBottom >= getChildAt(getChildCount() - 1).getBottom()) {
                    // 上拉
                    // 设置状态为上拉
                    if (pullState != 4) {
                        // 刚开始拖动时先回滚
                        if (pullDistance != 0) {
                            springBack();
                        }
                        pullStartY = (int) event.getY();
                        pullState = 4;
                    }
                    // y变化距离

                    // 回滚超出界限效果
                    if (pointY - pullStartY < 0 && Math.abs(scroller.getCurrY()) != 0) {
                        this.setSelectionFromTop(lastVisible, 0);
                    }
                    pullDistance = (int) ((pointY - pullStartY) / 2.25f);
                    // At the bottom a downward drag is normal scrolling; only an upward one pushes
                    // the content up, e.g. 45px up gives pullDistance -20 and a target of 20.
                    if (pullDistance > 0) {
                        return super.onTouchEvent(event);
                    }
                    animateScrollTo(0, -pullDistance);
                }
            }
            break;
        }
        // Every path, including the early returns, ends in ListView's own handling, so normal
        // scrolling and clicks keep working alongside the pull offset.
        return super.onTouchEvent(event);
    }

    /**
     * 回滚
     */
    private final void springBack() {
        animateScrollTo(0, 0);
    }

    /**
     * 平滑滚动到指定位置
     * 
     * @param newX 目标X坐标
     * @param newY 目标Y坐标
     */
    private void animateScrollTo(int newX, int newY) {
        // Each call starts from the previous animation's end point rather than its current
        // position, e.g. final Y -40 and a new target -60 start a scroll from -40 by -20.
        int dx = newX - scroller.getFinalX();
        int dy = newY - scroller.getFinalY();
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
        invalidate();
    }

    /**
     * 回滚并清零拖动距离
     */
    private void resetPull() {
        // Clearing pullDistance afterwards makes the next top or bottom pull skip its own spring
        // back.
        springBack();
        pullDistance = 0;
    }

}
