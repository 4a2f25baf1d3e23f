/*
 * Gives each subclass a shared title bar and a common window setup. onCreate turns off the system
 * title, loads an optional asset font, builds the title bar from wgt_titlebar and sizes it, and
 * then creates the status bar tint manager. setContentView(int) wraps each layout in a
 * RelativeLayout with the title bar on top and the content below it, and setOverlayLayout adds a
 * hidden overlay to that same root. Title text, custom title views and the bar buttons are driven
 * through the accessors.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class BaseActivity extends RootActivity {

    /**
     * Cleared in onCreate, so the status bar margin branch of applyTitleBarLayout runs only if a
     * subclass sets this back to true and calls applyTitleBarLayout after onCreate.
     */
    protected boolean useStatusBarPadding = true;

    private SystemBarTintManager systemBarTint;

    /**
     * Both tint fields point to the same manager instance.
     */
    private SystemBarTintManager statusBarHelper;

    private View contentView;

    public View titleBar;

    private ImageButton leftButton;

    private ImageButton rightButton;

    private Button      leftTextButton, rightTextButton;

    private RelativeLayout contentLayout;

    private RelativeLayout overlayLayout;
    private Button overlayButton;
    private TextView overlayText;
    private ImageView overlayIcon;

    private RelativeLayout titleContainer;
    private FrameLayout titleViewContainer;

    /**
     * Null when font.ttf cannot be loaded, since the RuntimeException is swallowed.
     */
    public Typeface typeface;

    public void setTitleBackgroundColor(int value) {
        titleBar.setBackgroundColor(value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Must run before any content is set, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppTheme);

        AppRuntime.getInstance().setContext(this);
        AssetManager assets = getAssets();
        try {
            typeface = Typeface.createFromAsset(assets, "font.ttf");
        } catch (RuntimeException ex) {
        }

        // Order matters: the title bar must exist before initStatusBar sets its layout params. The
        // tint manager is created afterwards, so the first applyTitleBarLayout sees it as null.
        initTitleBar();

        initStatusBar();

        statusBarHelper = systemBarTint = new SystemBarTintManager(this);
    }

    @Override
    protected String getStatistiName(){
        return null;
    }

    @SuppressLint("InflateParams")
    private void initTitleBar() {
        // 手动初始化titlebar
        titleBar = LayoutInflater.from(this).inflate(R.layout.wgt_titlebar, null);
        // A fixed id lets the content and the overlay be placed BELOW the title bar in the
        // RelativeLayout root.
        titleBar.setId(R.id.title_bar);
        leftButton = (ImageButton) titleBar.findViewById(R.id.left_btn);
        rightButton = (ImageButton) titleBar.findViewById(R.id.right_btn);

        leftTextButton = (Button) titleBar.findViewById(R.id.left_text_btn);
        rightTextButton = (Button) titleBar.findViewById(R.id.right_text_btn);

        titleContainer = (RelativeLayout) titleBar.findViewById(R.id.title_container);
        titleViewContainer = (FrameLayout) titleContainer.findViewById(R.id.title_view_container);
    }

    @SuppressLint("InlinedApi")
    private void initStatusBar() {
        useStatusBarPadding = false;
        applyTitleBarLayout();
    }

    /**
     * The bar is 48 dp tall. With a tint manager and padding enabled, it is pushed down by the
     * status bar height, and the tint uses the same dark color as the content background.
     */
    protected void applyTitleBarLayout() {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                StringUtils.dp2px(this, 48)
        );

        if (systemBarTint != null && useStatusBarPadding) {
            params.setMargins(0, StringUtils.statusBarHeight(this), 0, 0);
            titleBar.setLayoutParams(params);

            systemBarTint.setTintColor(Color.rgb(24, 37, 63));
        } else {
            titleBar.setLayoutParams(params);
        }
    }

    /**
     * Built once: after the first call, later calls are ignored even when they pass another
     * layout. contentLayout must already exist, so this belongs after setContentView(int); the
     * overlay fills the area below the title bar and starts hidden.
     */
    public void setOverlayLayout(int layoutRes) {
        if (overlayLayout == null) {
            overlayLayout = (RelativeLayout) LayoutInflater.from(this).inflate(layoutRes, null);
            overlayButton = (Button) overlayLayout.findViewById(R.id.overlay_btn);
            overlayText = (TextView) overlayLayout.findViewById(R.id.overlay_text);
            overlayIcon = (ImageView) overlayLayout.findViewById(R.id.overlay_icon);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.BELOW, titleBar.getId());
            overlayLayout.setLayoutParams(params);
            overlayLayout.setVisibility(View.GONE);

            if (overlayLayout.getParent() == null) {
                contentLayout.addView(overlayLayout);
            }

            setContentView(contentLayout);

            overlayButton.setOnClickListener(new BaseActivityClickListener(this));
        }
    }

    /**
     * 隐藏下现在的遮罩信息
     */
    public void hideOverlay() {
        setOverlayVisible(false);
    }

    /**
     * 获取标题栏的高度
     * @return 标题栏高度
     */
    public int getTitleBarHeight() {
        return titleBar.getHeight();
    }
    /**
     * 隐藏输入框
     */
    @Override
    public void hideInputDialog(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Null is ignored. Otherwise the text title is hidden and the view replaces any earlier custom
     * title.
     */
    public void setTitleView(View view) {
        if (view != null) {
            TextView textView = (TextView) titleContainer.findViewById(R.id.title_text);
            textView.setVisibility(View.GONE);
            titleViewContainer.setVisibility(View.VISIBLE);
            titleViewContainer.removeAllViews();
            titleViewContainer.addView(view);
        }
    }

    /**
     * 判断点击事件是否在按钮上
     */
    private boolean isTouchOnOverlayButton(MotionEvent event) {

        int[] location = new int[2];
        overlayButton.getLocationOnScreen(location); //获取在整个屏幕内的绝对坐标

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        int left = location[0];
        int top = location[1];
        int bottom = top + overlayButton.getMeasuredHeight();// 获取视图的高度
        int right = left + overlayButton.getMeasuredWidth(); // 获取视图的宽度

        if (x > left && x < right && y > top && y < bottom) {// 判断点击在按钮上
            return true;
        }
        return false;
    }

    /**
     * 判断点击事件是否在标题栏上
     */
    private boolean isTouchOnTitleBar(MotionEvent event) {
        // Same strict-bounds test as isTouchOnOverlayButton, applied to the title bar.
        int[] location = new int[2];
        titleBar.getLocationOnScreen(location);

        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        int left = location[0];
        int top = location[1];
        int bottom = top + titleBar.getMeasuredHeight();// 获取视图的高度
        int right = left + titleBar.getMeasuredWidth(); // 获取视图的宽度

        if (x > left && x < right && y > top && y < bottom) {// 判断点击在标题栏上
            return true;
        }
        return false;
    }

    /**
     * 遮罩显示时判断按下的位置，各分支都交给父类分发
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE) {
            // Masking strips the pointer index bits from the action before comparing.
            switch (ev.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    if (isTouchOnOverlayButton(ev)) { //判断点击是不是在按钮上

                        return super.dispatchTouchEvent(ev);
                    }
                    if (isTouchOnTitleBar(ev)) {

                        return super.dispatchTouchEvent(ev);
                    }
                    return super.dispatchTouchEvent(ev);
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setContentView(int resId) {
        // Each call builds a fresh root and content view.
        contentLayout = new RelativeLayout(this);
        contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT)
        );

        // A view can have only one parent, and addView throws if the title bar is still attached
        // to a previous root.
        if (titleBar.getParent() != null) {
            ((ViewGroup) titleBar.getParent()).removeView(titleBar);
        }
        contentLayout.addView(titleBar);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(resId, null);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // Placing the content BELOW the title bar id keeps it from being drawn under the bar.
        params.addRule(RelativeLayout.BELOW, titleBar.getId());

        contentView.setLayoutParams(params);
        contentLayout.setBackgroundColor(Color.rgb(24, 37, 63));

        contentLayout.addView(contentView);

        // Calls the View overload, not this method, so there is no recursion.
        setContentView(contentLayout);
    }

    /**
     * 直接调用系统的setContentView
     */
    public void setContentViewDirect(int resId) {
        super.setContentView(resId);
    }

    /**
     * 已有布局时直接复用，否则按资源重新创建
     */
    public void restoreContentView(int resId) {
        // Reusing the existing root keeps its views and their state; the layout is inflated again
        // only when no root has been built.
        if (contentLayout != null) {
            setContentView(contentLayout);
        } else {
            setContentView(resId);
        }
    }

    public void setContentBackgroundColor(int value) {
        contentLayout.setBackgroundColor(value);
    }

    /**
     * Does nothing until setOverlayLayout has created the overlay.
     */
    public void setOverlayVisible(boolean value) {
        if (overlayLayout != null) {
            if (value) {
                overlayLayout.setVisibility(View.VISIBLE);
            } else {
                overlayLayout.setVisibility(View.GONE);
            }
        }
    }

    public ImageButton getLeftButton() {
        return leftButton;
    }

    public ImageButton getRightButton() {
        return rightButton;
    }

    /**
     * Switches back from a custom title view to the text title.
     */
    public void showTitleText(String title) {
        titleViewContainer.setVisibility(View.GONE);
        ((TextView) titleContainer.findViewById(R.id.title_text)).setVisibility(View.VISIBLE);
        ((TextView) titleContainer.findViewById(R.id.title_text)).setText(title);
    }

    @Override
    public void setTitle(int titleId) {
        TextView textView = (TextView) titleContainer.findViewById(R.id.title_text);
        textView.setText(getString(titleId));
    }

    public Button getRightTextButton() {
        return rightTextButton;
    }

    /**
     * INVISIBLE keeps the button's space in the bar, so the title layout does not shift.
     */
    public void hideRightButton() {
        if (rightButton != null) {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    protected void onLeftTextClick() {
    }
}
