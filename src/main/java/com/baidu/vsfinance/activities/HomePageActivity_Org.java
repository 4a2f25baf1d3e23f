/*
 * Home screen variant that stacks a user header, an AdvertiseView banner, an indicator row and a
 * two-by-three activity grid in a vertical LinearLayout wrapped in a scroll container. onCreate
 * schedules banner auto-scroll and calls loadData, which starts a GetHomePageRequest whose
 * callback receives this activity. refresh rebuilds everything through initViews, which ends in
 * bindData. homePageResponse is the state bindData reads, and the auto-scroll Runnable on
 * AppGlobals.handler is cancelled and rescheduled by dispatchTouchEvent.
 */
package com.baidu.vsfinance.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.views.AdvertiseView;
import com.baidu.views.BannerScrollListener;
import com.baidu.views.HorizontalListAdapter;
import com.baidu.views.HorizontalListView;
import com.baidu.vsfinance.AppGlobals;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.FundStore;
import com.baidu.vsfinance.requests.GetHomePageRequest;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HomePageActivity_Org extends RootActivity implements BannerScrollListener {
    // banner属性
    List<RelativeLayout> indicatorItems = new ArrayList<>();
    AdvertiseView bannerView;
    private RelativeLayout userHeader;
    private LinearLayout activityGrid;

    private HorizontalListAdapter scrollListener;

    // 业务model
    GetHomePageRequest homePageRequest;
    GetHomePageRequest.HomePageResponse homePageResponse;

    static int screenWidth;
    int scaledHeight;
    int scaledWidth;
    int arrowWidth;
    int arrowHeight;
    int markWidth;
    int markHeight;

    int bannerHeight;
    int activityRowHeight;
    int totalHeaderHeight;

    private FinalBitmap bitmapLoader;

    /**
     * Milliseconds before the next auto-scroll step.
     */
    int autoScrollDelay = 2000;

    int maxAmount = 1000000;
    /**
     * Fixed banner count, used for the indicator and to wrap page numbers in onBannerPageChanged.
     */
    int bannerCount = 5;

    Runnable autoScrollRunnable;
    private LinearLayout contentLayout;
    private HorizontalListView bannerPager;
    private LinearLayout listContainer;

    public HomePageActivity_Org() {
        autoScrollRunnable = new OrgAutoScrollTask(this);
    }

    // 载入首页数据
    private void loadData() {
        // Progress is shown on every load.
        showLoadingProgress("正在载入数据...", null);
        homePageRequest = new GetHomePageRequest();
        homePageRequest.StartRequest(new OrgHomePageCallback(this));
    }

    /**
     * refresh main content
     */
    final void refresh() {
        initViews();
    }

    private void initViews() {
        // Clears a previous build so that refresh does not stack content.
        if (listContainer != null) {
            listContainer.removeAllViews();
            listContainer = null;

        }
        // 计算尺寸
        computeSizes();

        // Sizes are computed before this point because the banner and grid layout params below
        // depend on them.
        listContainer = (LinearLayout) this.findViewById(R.id.content_container);

        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        LayoutInflater inflater = LayoutInflater.from(this);
        StringUtils.getDesignWidth(this);
        StringUtils.getScreenWidth(this);
        userHeader = (RelativeLayout) inflater.inflate(
                R.layout.first_user_info, null);
        // Measures the header at the exact screen width with unbounded height, so its natural
        // height can be fixed in the layout params.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int screenWidthA = View.MeasureSpec.makeMeasureSpec(screenWidth,
                View.MeasureSpec.EXACTLY);
        userHeader.measure(screenWidthA, unspecified);
        userHeader.setLayoutParams(new LinearLayout.LayoutParams(
                screenWidth, userHeader.getMeasuredHeight()));
        bannerView = (AdvertiseView) inflater.inflate(
                R.layout.view_advertise_percent, null);
        bannerView.setId(R.id.Advertise);
        bannerView.setLayoutParams(new AbsListView.LayoutParams(screenWidth,
                bannerHeight));

        contentLayout.addView(userHeader);
        userHeader.setVisibility(View.GONE);
        bannerView.initIndicator(bannerCount, 0);
        bannerPager = bannerView.getViewPager();
        contentLayout.addView(bannerView);
        LinearLayout indicatorLayout = (LinearLayout) inflater
                .inflate(R.layout.home_page_indicator, null);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth, StringUtils.dip2px(
                this, 50));
        indicatorLayout.setLayoutParams(lp);
        contentLayout.addView(indicatorLayout);
        activityGrid = (LinearLayout) inflater.inflate(
                R.layout.activity_grid, null);

        lp = new LinearLayout.LayoutParams(screenWidth,
                activityRowHeight);
        activityGrid.setLayoutParams(lp);
        contentLayout.addView(activityGrid);

        // All sections scroll together inside OrgScrollContainer, which is given this activity.
        ScrollView scrollView = new OrgScrollContainer(this, this);
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        scrollView.addView(contentLayout);
        listContainer.addView(scrollView);
        // Builds bannerCount rows labelled with a fixed name plus the index, e.g. the third row
        // ends in 2.
        for (int i = 0; i < bannerCount; i++) {
            RelativeLayout item = (RelativeLayout) inflater
                    .inflate(R.layout.items_listview, null);
            ((TextView) item.findViewById(R.id.textbig)).setText("民生加银中证指数" + i);
            indicatorItems.add(item);
        }

        scrollListener = new OrgBannerPageListener(
                this);
        // 初始化数据
        bindData();
    }

    /**
     * Login decides header visibility; the nickname view is found through the activity because the
     * header is already attached to the content.
     */
    private void bindData() {
        if (SapiAccountManager.getInstance().isLogin()) {
            userHeader.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.user_nick)).setText(SapiAccountManager
                    .getInstance().getSession("displayname"));
        } else {
            userHeader.setVisibility(View.GONE);
        }

        {

            // bind adapter
            if (homePageResponse != null
                    && homePageResponse.getFund_list() != null
                    && homePageResponse.getFund_list().size() > 0) {
                // The start position 1000000*800/2 = 400,000,000 fits in an int, and
                // onBannerPageChanged wraps it to 400,000,000 % 5 = 0.
                bannerView.getViewPager().setAdapter(scrollListener,
                        maxAmount
                                * 800
                                / 2);
                bannerView.getViewPager().setPageEnabled(true);
                bannerView.getViewPager().setOnScrollListener(this);
            }
        }

        // 活动区域
        {
            // Cells fill row by row at index i*3+j, and cells past the end of the list stay
            // invisible. Each shown cell takes its label in child 0 and its logo, loaded by
            // FinalBitmap, in child 1. The item must be a FundStore, or the cast throws
            // ClassCastException.
            if (homePageResponse != null
                    && homePageResponse.getActivity_list() != null
                    && homePageResponse.getActivity_list().size() > 0) {
                for (int i = 0; i < 2; i++) {
                    LinearLayout rowLayout = (LinearLayout) activityGrid
                            .getChildAt(i);

                    for (int j = 0; j < 3; j++) {
                        RelativeLayout leafLayout = (RelativeLayout) rowLayout
                                .getChildAt(j);
                        leafLayout.setVisibility(View.INVISIBLE);
                        if (i * 3 + j < homePageResponse.getActivity_list()
                                .size()) {
                            leafLayout.setVisibility(View.VISIBLE);
                            TextView bt = (TextView) ((RelativeLayout) leafLayout)
                                    .getChildAt(0);
                            bt.setText(homePageResponse.getActivity_list()
                                    .get(i * 3 + j).getBanner_text());
                            ImageView button = (ImageView) ((RelativeLayout) leafLayout)
                                    .getChildAt(1);
                            bitmapLoader
                                    .display(
                                            button,
                                            ((FundStore) homePageResponse
                                                    .getActivity_list().get(
                                                            i * 3 + j))
                                                    .getLogo_url());
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses a fixed 720-pixel design width, e.g. height 300 on a 1080-pixel screen gives 450. The
     * banner adds 80dp, and the grid takes 90% of it, truncated, e.g. 690 gives 621.
     */
    private void computeSizes() {
        Drawable background = getResources().getDrawable(R.drawable.banner);
        Drawable arrow = getResources().getDrawable(R.drawable.arrow);
        Drawable mark = getResources().getDrawable(R.drawable.mark);

        scaledHeight = (background.getIntrinsicHeight() * screenWidth / 720);
        scaledWidth = background.getIntrinsicWidth() * screenWidth / 720;

        arrowHeight = scaledHeight * arrow.getIntrinsicHeight()
                / background.getIntrinsicHeight();
        arrowWidth = scaledWidth * arrow.getIntrinsicWidth()
                / background.getIntrinsicWidth();

        markHeight = scaledHeight * mark.getIntrinsicHeight()
                / background.getIntrinsicHeight();
        markWidth = scaledWidth * mark.getIntrinsicWidth()
                / background.getIntrinsicWidth();

        bannerHeight = scaledHeight + (StringUtils.dip2px(this, 80));
        activityRowHeight = (int) (bannerHeight * 0.9F);
        totalHeaderHeight = bannerHeight + activityRowHeight + StringUtils.dip2px(this, 50);
    }

    @Override
    public void onBannerPageChanged(int position) {
        // Wraps the page number to one of bannerCount dots, e.g. page 12 selects dot 2.
        bannerView.setSelected(position % bannerCount);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A press inside the banner pauses auto-scroll. Any release, anywhere, removes and reposts
        // it so that only one run from here is queued and the delay starts over. The event always
        // continues to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (StringUtils.isTouchInView(bannerView, ev)) {
                AppGlobals.handler
                        .removeCallbacks(autoScrollRunnable);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            AppGlobals.handler
                    .removeCallbacks(autoScrollRunnable);
            AppGlobals.handler.postDelayed(autoScrollRunnable,
                    autoScrollDelay);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        bitmapLoader = FinalBitmap.create(this);
        bitmapLoader.configDiskCachePath(Environment
                .getExternalStorageDirectory() + "/.vsfinance_2/user_icon/");
        screenWidth = StringUtils.getScreenWidth(this);
        // Auto-scroll is scheduled before any data has loaded.
        AppGlobals.handler.postDelayed(autoScrollRunnable,
                autoScrollDelay);
        loadData();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Views are rebuilt only when a response is held and no request object is held.
        if (homePageResponse != null && this.homePageRequest == null) {
            refresh();
        }
    }

}
