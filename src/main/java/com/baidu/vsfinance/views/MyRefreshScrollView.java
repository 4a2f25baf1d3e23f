/*
 * A ScrollView with a pull-to-refresh header. initView places the header, hidden by negative top
 * padding, at the top of a vertical container that becomes the only child. After a listener is
 * set, onTouchEvent follows drags that start at the top and moves between states by half the
 * finger distance, updating the header padding. updateHeaderState then swaps the arrow, progress
 * bar and tip text and starts the padding animations. A refresh reaches the HttpCallback through
 * notifyRefreshListener, and the caller ends it with onRefreshComplete. onInterceptTouchEvent
 * takes vertical drags from children and leaves mostly horizontal ones to them.
 */
package com.baidu.vsfinance.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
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

public class MyRefreshScrollView extends ScrollView implements AbsListView.OnScrollListener {

    /**
     * 松开刷新
     */
    private static final int PULL_TO_REFRESH = 0;
    /**
     * 下拉刷新
     */
    private static final int PULL_TO_REFRESH2 = 1;
    /**
     * 正在刷新
     */
    private static final int REFRESHING = 2;
    /**
     * 完成，头部收起
     */
    private static final int REFRESHING2 = 3;
    /**
     * 此状态下触摸不改变头部
     */
    private static final int RELEASE_TO_REFRESH = 4;
    /**
     * 禁止拖动刷新，拦截全部触摸事件
     */
    private static final int PULL_TO_REFRESH1 = 5;
    /**
     * 立即收起头部，回到完成状态
     */
    private static final int DONE = 6;
    /**
     * 松手时未达到刷新距离，动画收回头部
     */
    private static final int PULL_CANCELED = 7;

    /**
     * The last top padding set while dragging. updateHeaderState and setRefresh use zero versus
     * non-zero to decide between notifying at once and animating the header first.
     */
    int paddingOffset = 0;
    /** 头部布局 **/
    LinearLayout header;
    /** 头部箭头 **/
    ImageView arrowImage;
    /** 头部进度条 **/
    ProgressBar progressBar;
    /** 头部刷新状态text和最近更新时间text **/
    TextView tipText, lastUpdatedText;
    /** 记录状态 **/
    int state;
    /** 头部高度和宽度 **/
    int headerHeight;
    private int headerWidth;
    /** 刷新监听器 **/
    private HttpCallback refreshListener;
    /** ScrollView刷新佈局容器 **/
    private LinearLayout container;
    /** 按下时的y坐标 **/
    private int startY;
    /** 箭头图片向上转 **/
    private RotateAnimation arrowUpAnimation;
    /** 箭头图片向下转 **/
    private RotateAnimation arrowDownAnimation;
    /** 是否已记录起始点 **/
    private boolean pullStarted;
    /** 滑动距离和水平移动距离 **/
    private float verticalDistance, horizontalDistance;
    // 按下的x，y坐标
    private float downX, downY;
    /** 是否允许刷新 **/
    private boolean refreshEnabled;
    /** 用来判断是否垂直滚动的临界值 **/
    private int touchSlop;
    /** 箭头图片资源id **/
    int arrowResId = R.drawable.indicator_arrow;

    /** 是否拖拽过程 **/
    private boolean dragging;

    /** 应该想回转回来 **/
    private boolean needRotateBack;

    /** 设置状态 **/
    public void setState(int state) {
        // Stores the state without calling updateHeaderState, so the header keeps its current look
        // until the next transition.
        this.state = state;
    }

    public boolean isRefreshing() {
        return state == REFRESHING;
    }

    /** 获取状态 **/
    public int getState() {
        return this.state;
    }

    /** 设置为刷新状态，isRefresh为true时通知刷新监听器 **/
    public void setRefresh(boolean isRefresh) {
        // When paddingOffset is zero, updateHeaderState already notifies the listener. The check
        // below therefore notifies directly only in the non-zero case, where the padding animation
        // runs instead.
        state = REFRESHING;
        /** 状态设为刷新 **/
        updateHeaderState();
        /** 加载自动刷新需要的数据 **/
        if (isRefresh && paddingOffset != 0) {
            notifyRefreshListener();
        }
    }

    @SuppressLint("InflateParams")
    private void initView(Context context) {
        // initView must complete before any setter, because the header views and the container are
        // created here.
        setFadingEdgeLength(0);
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater inflater = LayoutInflater.from(context);
        container = new LinearLayout(context);
        container.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        header = (LinearLayout) inflater.inflate(
                R.layout.refresh_header, null);
        arrowImage = (ImageView) header
                .findViewById(R.id.pulltorefresh_image);
        progressBar = (ProgressBar) header
                .findViewById(R.id.pulltorefresh_progress);
        tipText = (TextView) header
                .findViewById(R.id.pulltorefresh_text);
        lastUpdatedText = (TextView) header
                .findViewById(R.id.pulltorefresh_updated_at);

        // 为头部设置padding
        measureView(header);
        // The header is measured before it is attached, with an unspecified height, so
        // headerHeight is its natural height.
        headerHeight = header.getMeasuredHeight();
        headerWidth = header.getMeasuredWidth();
        // A top padding of -(headerHeight + 20) pushes the whole header above the top edge. For a
        // 60px header that is -80px.
        header.setPadding(0, headerHeight * -1 - 20, 0, StringUtils.dipToPx(
                getContext(), 5));
        header.setBackgroundColor(Color.rgb(24, 37, 63));
        header.invalidate();

        LogUtil.verbose("size", "width:" + headerWidth + " height:"
                + headerHeight);
        container.addView(header);
        // ScrollView accepts only one direct child, so the header and the content share this
        // container. Content is added through addViewToContainer.
        addView(container);
        // 初始化动画
        arrowUpAnimation = new RotateAnimation(0.0F, -180.0F, 1, 0.5F, 1, 0.5F);
        arrowUpAnimation.setInterpolator(new LinearInterpolator());
        arrowUpAnimation.setDuration(250L);
        arrowUpAnimation.setFillAfter(true);
        arrowDownAnimation = new RotateAnimation(-180.0F, 0.0F, 1, 0.5F, 1,
                0.5F);
        arrowDownAnimation.setInterpolator(new LinearInterpolator());
        arrowDownAnimation.setDuration(200L);
        arrowDownAnimation.setFillAfter(true);
        // 初始化状态
        this.state = REFRESHING2;
        this.refreshEnabled = false;
        dragging = false;
    }

    public void setHeaderBackgroundColor(int color) {
        header.setBackgroundColor(color);
    }

    public void setHeaderTextColor(int color) {
        tipText.setTextColor(color);
        lastUpdatedText.setTextColor(color);
    }

    public void setHeaderProgressBarResource(Drawable indeterminateDrawable) {
        if (progressBar != null) {
            progressBar.setIndeterminateDrawable(indeterminateDrawable);
        }
    }

    public void setHeaderArrow(int resId) {
        if (arrowImage != null) {
            arrowImage.setImageResource(resId);
        }
        arrowResId = resId;
    }

    /** 下拉刷新的关键，监听手势 **/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int Y = 0;// Y代表当前手指的y坐标
        if (refreshEnabled) {
            // In this state, moves are consumed so the content cannot scroll, while other actions
            // still reach ScrollView.
            if (state == PULL_TO_REFRESH1) {
                return event.getAction() == MotionEvent.ACTION_MOVE ? true
                        : super.onTouchEvent(event);
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:// 点下
                    // A start point is taken only while scrolled to the top. pullStarted stays
                    // true until up or cancel, so later downs keep the first start point.
                    if (getScrollY() == 0 && !pullStarted) {// 如果y滑动距离为0并且第一次，则第一次拉为true！记住起始点y^_^
                        pullStarted = true;
                        try {
                            startY = (int) event.getY();// 在down时候记录当前位置‘
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                        LogUtil.verbose("ElasticScrollView", "在down时候记录当前位置‘");
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    try {
                        Y = (int) event.getY();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    // A drag that began below the top and scrolled up to it gets its start point
                    // here, on the first move at the top.
                    if (!pullStarted && getScrollY() == 0) {// y滑动距离为0，并且还没记录起始点时，记录起始点
                        LogUtil.verbose("ElasticScrollView", "在move时候记录下位置");
                        pullStarted = true;
                        startY = Y;
                    }
                    if (state == REFRESHING) {// 如果现在是刷新状态
                        break;
                    }
                    // In RELEASE_TO_REFRESH the header ignores drags entirely.
                    if (pullStarted && state != RELEASE_TO_REFRESH) {
                        if (state == PULL_TO_REFRESH) {
                            dragging = true;

                            // The header follows half the finger distance. With a 60px header, a
                            // 100px drag gives 50, which is below 60, so the state falls back to
                            // pulling. A drag of 120px or more keeps it in release-to-refresh.
                            if ((Y - startY) / 2 < headerHeight
                                    && Y - startY > 0) {
                                state = PULL_TO_REFRESH2;
                                updateHeaderState();
                                LogUtil.verbose("ElasticScrollView", "由松开刷新状态转变到下拉刷新状态");
                            }// 如果下拉距离没达到headerHeight而且Y滑动距离大于零
                            else if (Y - startY <= 0) {// 如果滑动距离为 0，认为是完成
                                state = DONE;
                                updateHeaderState();
                                LogUtil.verbose("ElasticScrollView", "由松开刷新状态转变到done状态");
                            }
                        }
                        // 下拉刷新状态
                        if (state == PULL_TO_REFRESH2) {
                            dragging = true;

                            // needRotateBack makes the next return to the pulling state rotate the
                            // arrow back down.
                            if ((Y - startY) / 2 >= headerHeight) {// 如果Y滑动距离大于等于headerHeight
                                state = PULL_TO_REFRESH;
                                needRotateBack = true;
                                updateHeaderState();
                                LogUtil.verbose("ElasticScrollView",
                                        "由done或者下拉刷新状态转变到松开刷新");
                            } else if (Y - startY <= 0) {// 如果滑动距离为 0，认为是完成
                                state = DONE;
                                updateHeaderState();
                                LogUtil.verbose("ElasticScrollView",
                                        "由DOne或者下拉刷新状态转变到done状态");
                            }
                        }

                        // Done状态下
                        if (state == REFRESHING2 && Y - startY > 0) {
                            state = PULL_TO_REFRESH2;
                            updateHeaderState();
                        }

                        if (state == PULL_TO_REFRESH2) {// 下拉刷新状态
                            // Top padding equals half the drag minus headerHeight. For a 60px
                            // header and a 40px drag that is -40, which shows 20px of the header.
                            header.setPadding(0, headerHeight * -1
                                    + (Y - startY) / 2, 0, 0);// 这才是真正影响松开刷新的一个关键，重新设置偏移量
                            paddingOffset = headerHeight * -1 + (Y - startY) / 2;
                        }

                        if (state == PULL_TO_REFRESH) {
                            header.setPadding(0, (Y - startY) / 2 - headerHeight,
                                    0, 0);// 松开刷新状态，按拖动距离设置偏移量
                            paddingOffset = -1 * headerHeight
                                    + (Y - startY) / 2;
                        }

                        // 更新headView的size
                        if (dragging) {
                            dragging = false;
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:// 手指松开
                    // On release, a short pull animates the header back, and a pull past the
                    // threshold starts refreshing. An ongoing refresh and the RELEASE_TO_REFRESH
                    // state are left untouched.
                    if (state != REFRESHING && state != RELEASE_TO_REFRESH) {
                        if (state == REFRESHING2) {
                            // 什么都不做
                        }
                        if (state == PULL_TO_REFRESH2) {
                            state = PULL_CANCELED;
                            updateHeaderState();
                            LogUtil.verbose("ElasticScrollView", "由下拉刷新状态，到done状态");
                        }
                        if (state == PULL_TO_REFRESH) {
                            state = REFRESHING;
                            updateHeaderState();
                            LogUtil.verbose("ElasticScrollView", "由松开刷新状态，到done状态");
                        }
                    }
                    // The flags are cleared so the next gesture records a fresh start point and
                    // arrow state.
                    pullStarted = false;
                    needRotateBack = false;
                    break;
            }
        }

        // Exceptions thrown by ScrollView's own handling are swallowed, and the event is reported
        // as not handled.
        try {
            return super.onTouchEvent(event);
        } catch (final IllegalArgumentException ex) {

        } catch (final Exception ex) {

        }
        return false;
    }

    /** 更新头部状态 **/
    private void updateHeaderState() {
        switch (state) {
            case PULL_TO_REFRESH:
                arrowImage.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.startAnimation(arrowUpAnimation);
                tipText.setText("松开更新");
                break;
            case PULL_TO_REFRESH2:
                progressBar.setVisibility(View.GONE);
                tipText.setVisibility(View.VISIBLE);
                lastUpdatedText.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.VISIBLE);
                if (needRotateBack) {
                    needRotateBack = false;
                    arrowImage.clearAnimation();
                    arrowImage.startAnimation(arrowDownAnimation);
                    tipText.setText("下拉刷新");
                } else {
                    tipText.setText("下拉刷新");
                }
                break;

            case REFRESHING:
                // With no pull offset, the header is shown fully at once and the listener is
                // notified. Otherwise the header animates from the current offset.
                if (paddingOffset == 0) {
                    state = REFRESHING;
                    header.setPadding(0, 0, 0, 0);
                    header.clearAnimation();
                    notifyRefreshListener();
                } else {
                    setPaddingAnimation(paddingOffset);
                }
                progressBar.setVisibility(View.VISIBLE);
                arrowImage.clearAnimation();
                arrowImage.setVisibility(View.GONE);
                tipText.setText("正在刷新...");
                lastUpdatedText.setVisibility(View.VISIBLE);

                break;
            case REFRESHING2:
                // The idle state hides the header with a 200ms animation rather than jumping.
                animateHeaderHide();
                break;
            case DONE:
                // DONE is transient: it is replaced by the idle state, and the header is hidden
                // with no animation.
                state = REFRESHING2;
                header.setPadding(0, headerHeight * -1 - 20, 0, 0);
                header.clearAnimation();
                break;
            case PULL_CANCELED:
                // The animation starts from the offset left by the drag and runs for 200ms.
                animateHeaderPadding(paddingOffset, true);
                break;
            default:
                header.setPadding(0, headerHeight * -1 - 20, 0, 0);;
        }
    }

    private void animateHeaderPadding(int offset, boolean back) {
        Animation animation = new HeaderSlideAnimation(this, 0F, 0F,
                0F, 0F, offset);
        animation.setDuration(200L);
        animation.setAnimationListener(new RestoreAnimationListener(this, back));
        header.startAnimation(animation);
    }

    private void animateHeaderHide() {
        Animation animation = new HeaderPullAnimation(this, 0F, 0F,
                0.0F, 0F);
        animation.setDuration(200L);
        animation.setAnimationListener(new ResetAnimationListener(this));
        header.setAnimation(animation);
        header.startAnimation(animation);
    }

    /** 为了复原动画，更加流畅 **/
    private void setPaddingAnimation(int offset) {
        Animation animation = new HeaderCollapseAnimation(this,
                0.0F, 0F, 0F, 0F, offset);
        animation.setDuration(200L);
        animation.setAnimationListener(new RefreshAnimationListener(this));
        header.setAnimation(animation);
        header.startAnimation(animation);
    }

    /** 用来计算header大小的。比较暴力 **/
    private void measureView(View child) {
        // Views inflated with a null parent have no layout params, so fill-parent width and
        // wrap-content height are assumed.
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A parent spec of 0 is UNSPECIFIED with size 0, so the width is not bounded by any
        // parent.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0,
                layoutParams.width);
        int lpHeight = layoutParams.height;
        int childHeightSpec;
        // A positive explicit height is measured exactly. Otherwise the height is left
        // unspecified, which yields the natural height.
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    public void setonRefreshListener(HttpCallback refreshListener) {
        this.refreshListener = refreshListener;
        // Setting a listener is what enables the pull handling in onTouchEvent.
        refreshEnabled = true;
    }

    public void setLastUpdated(String lastUpdated) {
        if (lastUpdatedText != null) {
            lastUpdatedText.setText("最近更新:" + lastUpdated);
        }
        // The text is also stored in preferences under the key "myAsset".
        PreferenceHelper.getInstance(getContext()).putString("myAsset", lastUpdated);
    }

    public void onRefreshComplete() {

        // Returning to idle and calling updateHeaderState animates the header away after stamping
        // the current time.
        state = REFRESHING2;
        setLastUpdated(StringUtils.getCurrentTime());

        updateHeaderState();
    }

    final void notifyRefreshListener() {
        if (refreshListener != null) {
            refreshListener.onStart();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    public void addViewToContainer(View view, int index) {
        // Index 0 of the container holds the header, so index 1 puts content directly below it.
        container.addView(view, index);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Intercepting every event in this state means children receive no touches at all.
        if (state == PULL_TO_REFRESH1) {
            return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.horizontalDistance = 0;
                this.verticalDistance = 0;
                this.downX = event.getX();
                this.downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                // Each move adds its absolute distance from the down point, not from the previous
                // move. Moves at offsets (5,3) and then (10,4) give 15 horizontal and 7 vertical,
                // so the children keep the gesture.
                this.horizontalDistance += Math.abs(curX - this.downX);
                this.verticalDistance += Math.abs(curY - this.downY);
                // 如果X轴位移大于Y轴，阻碍ScrollView的滑动事件传递
                if (this.horizontalDistance > this.verticalDistance)
                    return false;
                // 如果Y轴位移大于touchSlop，ScrollView的滑动事件传递
                if (this.touchSlop < this.verticalDistance) {
                    // A mostly vertical drag past touchSlop is taken from the children so that
                    // onTouchEvent can drive the pull.
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    public MyRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MyRefreshScrollView(Context context) {
        super(context);
        initView(context);
    }

}
