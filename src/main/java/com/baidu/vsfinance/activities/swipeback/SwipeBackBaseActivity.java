/*
 * Activity base that wraps each screen's layout under a shared title bar. onCreate inflates the
 * title bar and looks up its buttons and title container. setContentView later builds a root
 * layout that holds the title bar and the inflated content. The title area can show either text
 * through setTitle or a custom view through setTitleView. A mask layer can be shown or hidden, and
 * touch dispatch consults it only when it is visible.
 */
package com.baidu.vsfinance.activities.swipeback;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class SwipeBackBaseActivity extends SwipeBackRootActivity {
    public View titleBar;
    public Typeface typeface;
    private RelativeLayout maskLayout;
    private Button backButton;
    private ImageButton leftImageButton;
    private ImageButton rightImageButton;
    private Button leftTextButton;
    private Button rightTextButton;
    private RelativeLayout titleLayout;
    private RelativeLayout rootLayout;
    private View contentView;
    private FrameLayout titleContainer;
    private SwipeHelper swipeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, which attaches the swipe layout, and before any content is
        // set, because the platform only accepts window feature requests before content exists.
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);
        setTheme(R.style.swipeAndAlphaAnimation);
        AppRuntime.getInstance().setContext(this);
        AssetManager assetManager = getAssets();
        // A font that fails to load is ignored and typeface stays null, so any code that reads it
        // must allow for null.
        try {
            this.typeface = Typeface.createFromAsset(assetManager, "font.ttf");
        } catch (RuntimeException e) {
        }
        // The title bar is only inflated here. It joins the view tree in setContentView, so
        // onCreate must run first. Its id is set because the content's layout rule refers to it.
        this.titleBar = LayoutInflater.from(this).inflate(R.layout.standard_title_bar, null);
        this.titleBar.setId(R.id.my_title_bar);
        this.leftImageButton = (ImageButton) this.titleBar.findViewById(R.id.leftImageButton);
        this.rightImageButton = (ImageButton) this.titleBar.findViewById(R.id.rightImageButton);
        this.leftTextButton = (Button) this.titleBar.findViewById(R.id.leftTextButton);
        this.rightTextButton = (Button) this.titleBar.findViewById(R.id.rightTextButton);
        this.titleLayout = (RelativeLayout) this.titleBar.findViewById(R.id.titleLayout);
        this.titleContainer = (FrameLayout) this.titleLayout.findViewById(R.id.titleContainer);
        this.swipeHelper = new SwipeHelper(this);
    }

    /**
     * Used by BackClickListener.
     */
    public void hideMask() {
        setMaskVisible(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    protected void onLayoutReady() {
    }

    public void setTitleView(View contentView) {
        // A null view is ignored. Otherwise the text title is hidden and any previous custom title
        // view is replaced.
        if (contentView != null) {
            ((TextView) this.titleLayout.findViewById(R.id.titleTextView)).setVisibility(View.GONE);
            this.titleContainer.setVisibility(View.VISIBLE);
            this.titleContainer.removeAllViews();
            this.titleContainer.addView(contentView);
        }
    }

    /**
     * The test uses raw screen coordinates against the view's on-screen position, with strict
     * bounds. For example, a button at (10, 20) that is 100 wide only counts x values from 11 to
     * 109, so edge pixels fall outside.
     */
    private boolean isTouchInBackButton(MotionEvent event) {
        int[] leftTop = new int[2];
        this.backButton.getLocationOnScreen(leftTop);
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int left = leftTop[0];
        int top = leftTop[1];
        return x > left && x < leftTop[0] + this.backButton.getMeasuredWidth() && y > top && y < leftTop[1] + this.backButton.getMeasuredHeight();
    }

    private boolean isTouchInTitleBar(MotionEvent event) {
        int[] leftTop = new int[2];
        this.titleBar.getLocationOnScreen(leftTop);
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        int left = leftTop[0];
        int top = leftTop[1];
        return x > left && x < leftTop[0] + this.titleBar.getMeasuredWidth() && y > top && y < leftTop[1] + this.titleBar.getMeasuredHeight();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.maskLayout == null || this.maskLayout.getVisibility() != View.VISIBLE) {
            return super.dispatchTouchEvent(ev);
        }
        // Only reached while the mask is visible. Every case here still hands the event to the
        // default dispatch.
        switch (ev.getAction() & 255) {
            case 0:
                if (isTouchInBackButton(ev)) {
                    return super.dispatchTouchEvent(ev);
                }
                if (isTouchInTitleBar(ev)) {
                    return super.dispatchTouchEvent(ev);
                }
                return super.dispatchTouchEvent(ev);
            default:
                return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // A new root is built on each call, with the title bar at the top and the content added
        // after it.
        this.rootLayout = new RelativeLayout(this);
        this.rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        // The title bar height is 48 dip, converted to pixels for this screen.
        this.titleBar.setLayoutParams(new RelativeLayout.LayoutParams(-1, StringUtils.dipToPx(this, 48)));
        this.rootLayout.addView(this.titleBar);
        this.contentView = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(layoutResID, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        // The content's layout rule is anchored to the title bar's id, which is why that id was
        // set in onCreate.
        params.addRule(3, this.titleBar.getId());
        this.contentView.setLayoutParams(params);
        this.rootLayout.setBackgroundColor(Color.rgb(24, 37, 63));
        this.rootLayout.addView(this.contentView);
        super.setContentView(this.rootLayout);
    }

    public void setMaskVisible(boolean isVisible) {
        // Does nothing while maskLayout is null.
        if (this.maskLayout != null) {
            if (isVisible) {
                this.maskLayout.setVisibility(View.VISIBLE);
            } else {
                this.maskLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setTitle(int titleId) {
        ((TextView) this.titleLayout.findViewById(R.id.titleTextView)).setText(getString(titleId));
    }
}
