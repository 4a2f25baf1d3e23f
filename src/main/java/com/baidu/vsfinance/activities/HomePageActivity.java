/*
 * Home screen activity that shows a pull-to-refresh list with a user summary header, a looping
 * fund banner with dot indicators and a two-by-three grid of activity shortcuts. onCreate restores
 * the last response saved as JSON in preferences, builds the views in initViews and binds them in
 * bindData. loadHomePage later fetches a fresh response through GetHomePageRequest, whose callback
 * receives this activity. homePageResponse is the state read by bindData, buildDots and
 * onBannerPageChanged, while savedPosition and savedTop are recorded in onPause and restored by
 * bindData. Banner auto-scroll is a Runnable posted on AppGlobals.handler in onResume and removed
 * in onPause and onStop.
 */
package com.baidu.vsfinance.activities;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.views.BannerScrollListener;
import com.baidu.views.HorizontalListAdapter;
import com.baidu.views.RefreshListView;
import com.baidu.vsfinance.AppGlobals;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.SelectFund;
import com.baidu.vsfinance.requests.GetHomePageRequest;
import com.common.prefs.PreferenceHelper;
import com.common.json.GlobalGSon;
import com.common.util.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HomePageActivity extends RootFragmentActivity implements BannerScrollListener {
    // banner属性
    ViewPager bannerPager;
    RelativeLayout userHeader;
    LinearLayout activityGrid;
    RefreshListView refreshListView;
    private HorizontalListAdapter scrollListener;

    // 业务model
    GetHomePageRequest homePageRequest;
    GetHomePageRequest.HomePageResponse homePageResponse;

    /**
     * Static, so every instance shares it; onCreate sets it before initViews and computeSizes read
     * it.
     */
    static int screenWidth;
    private BaseAdapter listAdapter;
    private FinalBitmap bitmapLoader;
    View bannerHeader;
    int scaledHeight;
    int scaledWidth;
    int arrowWidth;
    int arrowHeight;
    int markWidth;
    int markHeight;

    int bannerHeight;
    int activityRowHeight;
    int totalHeaderHeight;
    private BannerPagerAdapter pagerAdapter;
    private boolean loading = false;

    private LinearLayout dotContainer = null;
    ImageView[] dotViews;

    Bitmap normalDot, selectedDot;

    List<SelectFund> selectFunds = new ArrayList<>();


    /**
     * Milliseconds between auto-scroll steps, as passed to postDelayed.
     */
    int autoScrollDelay = 2500;

    // 当前Banner下标
    int currentBannerIndex = -1;

    // 定时轮播
    Runnable autoScrollRunnable;

    /**
     * Two decimal places for the earnings figures, e.g. 12.3 is shown as 12.30.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    int maxAmount = 20000;

    private LinearLayout listContainer;

    // 滚动恢复相关参数
    int pendingPosition = 0;
    /**
     * First visible row and its pixel offset, recorded in onPause and restored by bindData;
     * loadHomePage resets both to zero.
     */
    int savedTop = 0;
    int savedPosition = 0;
    boolean dataLoaded = false;


    /**
     * One Runnable per instance, so the same object can be both posted to and removed from the
     * shared handler.
     */
    public HomePageActivity() {
        autoScrollRunnable = new AutoScrollTask(this);
    }

    // 载入首页数据
    final void loadHomePage() {
        // The blocking progress dialog is shown only when nothing is on screen yet, that is when
        // there is neither a cached nor an earlier response.
        if (homePageResponse == null) {
            showLoadingProgress("正在载入数据...", null);
        }
        // A fresh load returns the list to the top the next time bindData restores the position.
        savedPosition = savedTop = 0;

        com.baidu.mobstat.f.a(this, "shouyeshuaxin", "首页-下拉刷新");
        // A new request is made for each load; the field keeps the latest one so onDestroy can
        // cancel it.
        homePageRequest = new GetHomePageRequest();
        homePageRequest.StartRequest(new HomePageCallback(this));
    }

    /**
     * Maps 1 to 6 onto getHb1 to getHb6, e.g. 3 returns getHb3(); any other index, or a null fund,
     * gives null.
     */
    private String getHbByIndex(int i, SelectFund s) {
        if (s != null) {

            switch (i) {
                case 1:
                    return s.getHb1();
                case 2:
                    return s.getHb2();
                case 3:
                    return s.getHb3();
                case 4:
                    return s.getHb4();
                case 5:
                    return s.getHb5();
                case 6:
                    return s.getHb6();
            }

        }
        return null;
    }

    private void initViews() {
        // Clears a previous build so that repeated calls do not stack lists in the container.
        if (listContainer != null) {
            listContainer.removeAllViews();
            listContainer = null;

        }

        refreshListView = new RefreshListView(this);
        refreshListView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        refreshListView.setLayoutParams(new AbsListView.LayoutParams(screenWidth,
                AbsListView.LayoutParams.MATCH_PARENT));

        // Shows the stored last-update text, or a placeholder if none has been saved.
        refreshListView.setLastUpdated(PreferenceHelper.getInstance(this).getString("homepage",
                "还未更新过"));

        // Must run before the layout params below, which use bannerHeight and activityRowHeight.
        computeSizes();
        listContainer = (LinearLayout) this.findViewById(R.id.content_container);


        listContainer.addView(refreshListView);

        LayoutInflater inflater = LayoutInflater.from(this);
        StringUtils.getDesignWidth(this);
        StringUtils.getScreenWidth(this);
        userHeader = (RelativeLayout) inflater.inflate(
                R.layout.first_user_info, null);
        // Fixed header height of 102dp, converted to pixels for this screen.
        userHeader.setLayoutParams(new AbsListView.LayoutParams(screenWidth, StringUtils.dip2px(this,
                102)));

        //初始化广告栏
        bannerHeader = LayoutInflater.from(getApplicationContext()).inflate(R.layout.advert_slider, null);
        dotContainer = (LinearLayout) bannerHeader.findViewById(R.id.dots_container);
        bannerPager = (ViewPager) bannerHeader.findViewById(R.id.baner_pager);
        bannerHeader.setLayoutParams(new AbsListView.LayoutParams(screenWidth, bannerHeight));
        // Hidden here; bindData and onResume set it from the login state.
        userHeader.setVisibility(View.GONE);

        indicatorLayout = (LinearLayout) inflater
                .inflate(R.layout.home_page_indicator, null);

        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(screenWidth, StringUtils.dip2px(
                this, 50));
        indicatorLayout.setLayoutParams(lp);

        // 活动区域
        activityGrid = (LinearLayout) inflater.inflate(
                R.layout.activity_grid, null);

        lp = new AbsListView.LayoutParams(screenWidth,
                activityRowHeight);
        activityGrid.setLayoutParams(lp);

        // Pull-to-refresh is handled by RefreshCallback, which receives this activity.
        refreshListView.setOnRefreshListener(new RefreshCallback(this));

        listAdapter = new ListAdapterImpl(this);
        scrollListener = new ScrollListenerImpl(this);

        // 初始化数据
        bindData();
    }

    LinearLayout indicatorLayout;

    /**
     * Adds one 10dp square dot per fund, each with a 10dp left margin, and selects the first. Old
     * dots are removed first so the count matches the new fund list. Callers must ensure
     * getFund_list() is non-null, as bindData does.
     */
    private void buildDots() {
        dotContainer.removeAllViews();
        dotViews = new ImageView[homePageResponse.getFund_list().size()];
        for (int i = 0; i < homePageResponse.getFund_list().size(); i++) {
            ImageView img = new ImageView(getApplicationContext());
            LinearLayout.LayoutParams inlp = new LinearLayout.LayoutParams(StringUtils
                    .dip2px(getApplicationContext(), 10), StringUtils.dip2px(
                    getApplicationContext(), 10));
            inlp.leftMargin = StringUtils.dip2px(getApplicationContext(), 10);
            if (i == 0) {
                img.setImageBitmap(selectedDot);
            } else {
                img.setImageBitmap(normalDot);
            }

            img.setLayoutParams(inlp);
            dotViews[i] = img;
            dotContainer.addView(img);

        }

        bannerPager.setOnPageChangeListener(new PageChangeListener(this));
    }

    @Override
    public void onBannerPageChanged(int position) {
        // Reduces the pager's large page number to a fund index, e.g. page 30006 with 4 funds
        // gives 2. It is skipped on an empty list, where the modulo would throw
        // ArithmeticException.
        if (homePageResponse != null && homePageResponse.getFund_list() != null && homePageResponse.getFund_list().size() > 0) {
            currentBannerIndex = position % homePageResponse.getFund_list().size();
        }
    }

    /**
     * Binds homePageResponse to the built views. The banner is set up only when a fund list
     * exists, while the list adapter, login header and scroll restore always run. It runs at the
     * end of initViews and again from onCreate when cached funds exist.
     */
    final void bindData() {
        if (homePageResponse != null && homePageResponse.getFund_list() != null) {
            buildDots();
            pagerAdapter = new BannerPagerAdapter(this, getSupportFragmentManager());
            bannerPager.setAdapter(pagerAdapter);
            bannerPager.setOffscreenPageLimit(2);
            // onBannerPageChanged maps page 30000 to index 0 for any fund count from 1 to 6 (30000
            // % n = 0), which matches the first dot that buildDots selected.
            bannerPager.setCurrentItem(30000, false);
            currentBannerIndex = 30000;

            bannerPager.setOnTouchListener(new BannerTouchListener(this));
        }

        refreshListView.setAdapter(listAdapter);

        userHeader.setVisibility(View.VISIBLE);
        if (SapiAccountManager.getInstance().isLogin()) {
            // 已经登录到账户
            userHeader.setVisibility(View.VISIBLE);
            ((TextView) userHeader.findViewById(R.id.user_nick))
                    .setText("你好，"
                            + SapiAccountManager.getInstance().getSession("displayname"));
            // Amounts are written only once a response exists. Both values must be non-empty to be
            // formatted, otherwise both show 0.00; Double.valueOf throws NumberFormatException on
            // non-numeric text.
            if (homePageResponse != null) {
                if (!StringUtils.isEmpty(homePageResponse.getZrsy()) && !StringUtils.isEmpty(homePageResponse.getLjsy())) {
                    ((TextView) userHeader
                            .findViewById(R.id.user_yesterday))
                            .setText((amountFormat.format(Double.valueOf(homePageResponse.getZrsy()))));
                    ((TextView) userHeader
                            .findViewById(R.id.user_analysis))
                            .setText((amountFormat.format(Double.valueOf(homePageResponse.getLjsy()))));
                } else {
                    ((TextView) userHeader
                            .findViewById(R.id.user_yesterday))
                            .setText(("0.00"));
                    ((TextView) userHeader
                            .findViewById(R.id.user_analysis))
                            .setText(("0.00"));
                }
            }
            ((RelativeLayout) userHeader.findViewById(R.id.user_container))
                    .setOnClickListener(new LoginClickListener(this));
        }

        // 活动区域跳转对应页面
        {
            View.OnClickListener listener;
            listener = new ActivityClickListener(this);

            // Cells fill row by row at index i*3+j, so at most six activities show. For example,
            // with 4 activities row 0 shows items 0 to 2 and row 1 shows item 3 in its first cell,
            // leaving its other two cells invisible and unclickable. If the list is empty or
            // missing, the grid is left unchanged.
            if (homePageResponse != null
                    && homePageResponse.getActivity_list() != null
                    && homePageResponse.getActivity_list().size() > 0) {
                for (int i = 0; i < 2; i++) {
                    LinearLayout rowLayout = (LinearLayout) activityGrid
                            .getChildAt(i);

                    for (int j = 0; j < 3; j++) {
                        LinearLayout leafLayout = (LinearLayout) rowLayout
                                .getChildAt(j);
                        // Every cell is hidden first so that cells from an earlier, longer list do
                        // not stay visible.
                        leafLayout.setVisibility(View.INVISIBLE);
                        if (i * 3 + j < homePageResponse.getActivity_list()
                                .size()) {
                            leafLayout.setVisibility(View.VISIBLE);
                            leafLayout.setClickable(true);

                            // The cell's tag holds its activity item, and one listener instance
                            // serves all cells.
                            leafLayout.setTag(homePageResponse
                                    .getActivity_list().get(i * 3 + j));
                            leafLayout.setOnClickListener(listener);
                            TextView buttonLabel = (TextView) ((LinearLayout) leafLayout)
                                    .getChildAt(0);
                            buttonLabel.setText(homePageResponse
                                    .getActivity_list().get(i * 3 + j)
                                    .getBanner_text());
                        } else {
                            leafLayout.setClickable(false);
                        }
                    }
                }
            }
        }

        // Restores the position saved in onPause, or the top of the list after loadHomePage has
        // reset it.
        refreshListView.setSelectionFromTop(savedPosition, savedTop);

    }

    /**
     * Scales the banner drawable from the design width to the screen, multiplying before dividing
     * to keep integer precision; e.g. height 300 on a 1080-pixel screen with design width 720
     * gives 300*1080/720 = 450. Arrow and mark keep their ratio to the banner, e.g. an arrow 30
     * high gives 450*30/300 = 45. A zero design width or zero banner size throws
     * ArithmeticException.
     */
    private void computeSizes() {
        Drawable background = getResources().getDrawable(R.drawable.banner);
        Drawable arrow = getResources().getDrawable(R.drawable.arrow);
        Drawable mark = getResources().getDrawable(R.drawable.mark);

        scaledHeight = (background.getIntrinsicHeight() * screenWidth / StringUtils
                .getDesignWidth(getApplicationContext()));
        scaledWidth = background.getIntrinsicWidth() * screenWidth / StringUtils.getDesignWidth(getApplicationContext());

        arrowHeight = scaledHeight * arrow.getIntrinsicHeight()
                / background.getIntrinsicHeight();
        arrowWidth = scaledWidth * arrow.getIntrinsicWidth()
                / background.getIntrinsicWidth();

        markHeight = scaledHeight * mark.getIntrinsicHeight()
                / background.getIntrinsicHeight();
        markWidth = scaledWidth * mark.getIntrinsicWidth()
                / background.getIntrinsicWidth();

        // The banner height is the intrinsic drawable height plus 80dp, and the activity grid uses
        // the same height.
        bannerHeight = background.getIntrinsicHeight() + (StringUtils.dip2px(this, 80));
        activityRowHeight = bannerHeight;
        // The total header height also counts the 50dp indicator row.
        totalHeaderHeight = bannerHeight + activityRowHeight + StringUtils.dip2px(this, 50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blank);
        // Each dot bitmap is created once per instance: both are 5dp, with different colour
        // arguments for normal and selected.
        if (normalDot == null) {
            normalDot = StringUtils.createDotBitmap(StringUtils.dip2px(getApplicationContext(), 5), false, 0.0F,
                    255, 1, 96, 186);
        }
        if (selectedDot == null) {
            selectedDot = StringUtils.createDotBitmap(StringUtils.dip2px(getApplicationContext(), 5), false, 0.0F,
                    255, 255, 255, 255);
        }
        // Downloaded bitmaps are cached on external storage under a hidden app folder.
        bitmapLoader = FinalBitmap.create(this);
        bitmapLoader.configDiskCachePath(Environment
                .getExternalStorageDirectory() + "/.vsfinance_2/user_icon/");
        screenWidth = StringUtils.getScreenWidth(this);
        // 读取缓存的首页数据
        String content = PreferenceHelper.getInstance(this).getString("home_res");
        if (!StringUtils.isEmpty(content)) {
            homePageResponse = GlobalGSon.getInstance().fromJson(content,
                    GetHomePageRequest.HomePageResponse.class);
        }
        initViews();
        if (homePageResponse != null && homePageResponse.getFund_list() != null) {
            bindData();
        }
        // Puts the list into its refreshing state once the views exist.
        refreshListView.setRefresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any load still in progress and drops the reference.
        if (homePageRequest != null) {
            homePageRequest.breakHttpTask();
            homePageRequest = null;
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // 记录列表当前显示位置
        if (refreshListView != null) {
            // The first child's top may be negative when it is partly scrolled off; keeping it
            // restores the exact pixel offset.
            savedPosition = refreshListView.getFirstVisiblePosition();
            if (refreshListView.getChildAt(0) != null) {
                savedTop = refreshListView.getChildAt(0).getTop();
            }
        }
        // Stops auto-scroll while the screen is paused; onResume posts it again.
        AppGlobals.handler
                .removeCallbacks(autoScrollRunnable);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scroll is scheduled only when the adapter reports more than one real page.
        if (pagerAdapter != null && pagerAdapter.getRealCount() > 1) {
            AppGlobals.handler.postDelayed(autoScrollRunnable,
                    autoScrollDelay);
        }

        // Header visibility follows the login state every time the screen returns.
        if (SapiAccountManager.getInstance().isLogin()) {
            // 已经登录到账户
            userHeader.setVisibility(View.VISIBLE);
        } else {
            userHeader.setVisibility(View.GONE);
        }

        // A one-shot flag in preferences: when it is set the home data reloads once, and clearing
        // it stops later resumes from reloading.
        if (PreferenceHelper.getInstance().getBoolean(
                "isLogin")) {
            if (refreshListView != null) {
                refreshListView.setRefresh(true);
            } else {
                loadHomePage();
            }
            PreferenceHelper.getInstance().putBoolean("isLogin", false);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        AppGlobals.handler
                .removeCallbacks(autoScrollRunnable);
    }


}
