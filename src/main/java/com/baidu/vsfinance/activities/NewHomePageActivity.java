/*
 * Builds and drives a finance home screen: a looping banner pager with page dots, a row of three
 * stock-index cards, two leading-plate figures, a 3×2 grid of activity cells with unread badges,
 * and buttons that open other screens. onCreate first restores the last home-page response cached
 * as JSON under "home_res", so the screen can show data before any network call. initContentViews
 * then builds the view tree inside a pull-to-refresh scroll view and calls bindHomePage, which
 * copies homePageResponse into every section. Refreshes and quotation polling go through
 * GetHomePageRequest and QuotationRequest with callback objects that hold this activity. Those
 * callbacks, the banner adapter, and the listeners call back into the package-private fields and
 * methods here.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.views.ItemSelectedListener;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.FundStore;
import com.baidu.vsfinance.models.Quotation;
import com.baidu.vsfinance.requests.GetHomePageRequest;
import com.baidu.vsfinance.requests.GetHomePageRequest.HomePageResponse;
import com.baidu.vsfinance.requests.GetHomePageRequest.LedPlate;
import com.baidu.vsfinance.requests.QuotationRequest;
import com.baidu.vsfinance.response.QuotationResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.ViewCallback;
import com.baidu.vsfinance.views.news.NewMyRefreshScrollView;
import com.baidu.vsfinance.wealth.activities.WealthHomepageActivity;
import com.baidu.vsfinance.wealthmanager.activity.WealthManagerActivity;
import com.common.json.GlobalGSon;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class NewHomePageActivity extends RootFragmentActivity implements View.OnClickListener,
        ItemSelectedListener, ViewCallback {
    /**
     * Static, so every instance shares the width set in onCreate, and the width outlives the
     * activity; initContentViews sizes most sections to it.
     */
    private static int screenWidth;
    NewMyRefreshScrollView refreshScrollView;

    ViewPager fundViewPager;
    private AutoTextView plateNameView2;
    private AutoTextView plateNameView1;
    private AutoTextView platePercentView1;
    private AutoTextView platePercentView2;

    private TextView stockNameView0;
    private TextView stockNameView1;
    private TextView stockNameView2;
    private TextView stockPriceView0;
    private TextView stockPriceView1;
    private TextView stockPriceView2;
    private TextView stockUpDownView0;
    private TextView stockUpDownView1;
    private TextView stockUpDownView2;
    private TextView stockPercentView0;
    private TextView stockPercentView1;
    private TextView stockPercentView2;
    private RelativeLayout stockCard0;
    private RelativeLayout stockCard1;
    private RelativeLayout stockCard2;

    QuotationRequest quotationRequest;
    QuotationResponse quotationResponse;
    GetHomePageRequest homePageRequest;
    HomePageResponse homePageResponse;

    private LinearLayout dotContainer = null;
    private NewHomePageBannerAdapter fundPagerAdapter;
    Bitmap dotBitmap;
    Bitmap selectedDotBitmap;
    /**
     * Number of virtual pages offered to the banner pager, in steps of 60,000; starting at the
     * midpoint lets the user swipe a long way in either direction while the real item list
     * repeats.
     */
    private final int pagerPeriod = 60 * 1000;
    private final int pagerCenter = pagerPeriod / 2;
    /**
     * Milliseconds between automatic banner advances, used when onResume reposts scrollRunnable.
     */
    int scrollDelay = 3000;
    private LinearLayout contentLayout; // 内容view
    private View pagerContainer; // 轮播图区
    private LinearLayout wealthContainer; // 理财按钮区
    private LinearLayout quotationContainer; // 行情区
    private LinearLayout activityContainer; // 热门活动区
    private LinearLayout activityLayout; // 活动横幅区
    private LinearLayout scrollContainer; // 列表区
    private RelativeLayout wealthManagerButton; // 财富管理区
    private RelativeLayout wealthButton; // 我的财富区
    private ImageView[] activityBadges; // 未读小红点标识区
    private ImageView activityImage;
    /**
     * Virtual pager position last chosen by bindHomePage or onItemSelected; stays -1 until the
     * banner has been bound.
     */
    int currentPosition = -1;
    private int redColor;
    private int greenColor;
    int refreshDelay = 20000;

    /**
     * refreshHomePage resets requestCount and retryCount to zero before each home-page request.
     */
    int loadState = 0;
    int requestCount = 0;
    int retryCount = 0;
    int bannerHeight, listHeight, totalHeight;
    /**
     * Banner items in display order: photos first, then funds; rebuilt by buildPageItems and
     * indexed through getRealPosition.
     */
    List<Object> pageItems = new ArrayList<Object>();
    private List<Quotation> quotations = new ArrayList<Quotation>();
    private List<LedPlate> ledPlates = new ArrayList<LedPlate>(2);
    /**
     * One dot per entry of pageItems, in the same order, rebuilt by buildPageDots.
     */
    ImageView[] dots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initContentViews, because it looks up
        // R.id.refreshcontainer in this content view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_homepage);

        // Both dots have a radius of 5 dp converted to pixels and differ only in the colour
        // components passed; they are created once per instance.
        if (dotBitmap == null) {
            int r = StringUtils.dip2px(getApplicationContext(), 5);
            dotBitmap = StringUtils.createDotBitmap(r, false, 0, 0xff, 0x01, 0x60, 0xba);
        }
        if (selectedDotBitmap == null) {
            int r = StringUtils.dip2px(getApplicationContext(), 5);
            selectedDotBitmap = StringUtils.createDotBitmap(r, false, 0, 0xff, 0xff, 0xff, 0xff);
        }

        screenWidth = StringUtils.getScreenWidth(this);
        // A cached response lets the sections show the last known data at once; when the key is
        // empty, homePageResponse stays null and the sections fall back to placeholders.
        String homeResJson = PreferenceHelper.getInstance(this).getString("home_res");
        if (!StringUtils.isEmpty(homeResJson)) {
            homePageResponse = GlobalGSon.getInstance().fromJson(homeResJson,
                    GetHomePageRequest.HomePageResponse.class);
        }

        // initContentViews already ends with bindHomePage, so with cached fund data the screen is
        // bound twice in onCreate.
        initContentViews();
        if (homePageResponse != null && homePageResponse.getFund_list() != null)
            bindHomePage();

        // Starts the pull-to-refresh state on the scroll view.
        refreshScrollView.setRefresh(true);
        showUserGuideIfNeeded();
    }

    /**
     * Reads the guide flag with a default of true, so a user with no stored value sees the guide;
     * the banner height and the first stock card's height are passed as extras.
     */
    public void showUserGuideIfNeeded() {
        boolean isNewUser = PreferenceHelper.getInstance().getBoolean("NewUserGuideIndexDetailsShape", true);
        if (isNewUser) {
            Intent intent = new Intent(this, NewUserGuideShapeActivity.class);
            intent.putExtra("top_height", bannerHeight);
            intent.putExtra(" lrzs_height", stockCard0.getHeight());
            startActivity(intent);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Auto-scroll only makes sense with at least two real items; removing the callback first
        // keeps a resumed activity from stacking two timers on the main handler.
        if (fundPagerAdapter != null && fundPagerAdapter.getRealCount() > 1) {
            fundPagerAdapter.refresh();
            AppRuntime.mainHandler.removeCallbacks(scrollRunnable);
            AppRuntime.mainHandler.postDelayed(scrollRunnable, scrollDelay);
        }

        // A badge's tag holds the FundStore set in bindHomePage; once the stored version for that
        // activity catches up, the badge is hidden, so returning from an activity clears its red
        // dot.
        if (activityBadges != null && activityBadges.length > 0) {
            for (int i = 0; i < activityBadges.length; i++) {
                if (activityBadges[i] != null && activityBadges[i].getVisibility() == View.VISIBLE) {
                    FundStore p = (FundStore) activityBadges[i].getTag();
                    if (p != null && !isActivityUnread(p.getActivity_id(), p.getVersion())) {
                        activityBadges[i].setVisibility(View.GONE);
                    }
                }
            }
        }
        // Each resume may start a quotation poll; startQuotationRequest skips it while any request
        // is still pending.
        startQuotationRequest();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll while the screen is not visible; onResume restarts it.
        AppRuntime.mainHandler.removeCallbacks(scrollRunnable);
    }

    @SuppressLint("InflateParams")
    private void initContentViews() {
        // Discards any earlier scroll view so rebuilding does not add a second one to the
        // container.
        if (scrollContainer != null) {
            scrollContainer.removeAllViews();
            scrollContainer = null;
        }
        redColor = Color.parseColor("#ff4800");
        greenColor = Color.parseColor("#23b111");
        // Three rows of two activity cells, so six badge slots indexed row * 2 + column.
        activityBadges = new ImageView[3 * 2];
        refreshScrollView = new NewMyRefreshScrollView(this);
        contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        refreshScrollView.addHeaderView(contentLayout);
        refreshScrollView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        refreshScrollView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
                LinearLayout.LayoutParams.MATCH_PARENT));
        refreshScrollView.setLastUpdated(PreferenceHelper.getInstance(this).getString("homepage", "还未更新过"));
        // Must run before the banner and activity sections are sized below, since they read
        // bannerHeight and listHeight.
        initDimensions();
        scrollContainer = (LinearLayout) findViewById(R.id.refreshcontainer);
        scrollContainer.addView(refreshScrollView);
        LayoutInflater inflater = LayoutInflater.from(this);

        RelativeLayout title = (RelativeLayout) inflater.inflate(R.layout.home_tips_banner, null);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(screenWidth, StringUtils.dip2px(this, 60));
        title.setLayoutParams(param);

        pagerContainer = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.new_homepage_header, null);
        dotContainer = (LinearLayout) pagerContainer.findViewById(R.id.index_pager_dotslayout);
        fundViewPager = (ViewPager) pagerContainer.findViewById(R.id.funds_pager);
        // 通过反射替换ViewPager内部的Scroller
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            NewHomePageScroller mFixedSpeedScroller = new NewHomePageScroller(this,
                    fundViewPager.getContext(), new AccelerateInterpolator());
            field.set(fundViewPager, mFixedSpeedScroller);

        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
        param = new LinearLayout.LayoutParams(screenWidth, bannerHeight);
        pagerContainer.setLayoutParams(param);

        wealthContainer = (LinearLayout) inflater.inflate(R.layout.home_wealth, null);
        wealthManagerButton = (RelativeLayout) wealthContainer.findViewById(R.id.wealth_manager);
        wealthButton = (RelativeLayout) wealthContainer.findViewById(R.id.show_wealth);
        wealthManagerButton.setOnClickListener(this);
        wealthButton.setOnClickListener(this);

        LinearLayout hotplate = (LinearLayout) inflater.inflate(R.layout.home_hotplates, null);
        LinearLayout hotPlates2 = (LinearLayout) hotplate.findViewById(R.id.hotplates);
        hotPlates2.setOnClickListener(this);

        initStockViews(hotplate);

        quotationContainer = (LinearLayout) inflater.inflate(R.layout.home_quotation_index, null);
        param = new LinearLayout.LayoutParams(screenWidth, StringUtils.dip2px(this, 50));
        quotationContainer.setLayoutParams(param);

        activityContainer = (LinearLayout) inflater.inflate(R.layout.home_activity_container, null);
        param = new LinearLayout.LayoutParams(screenWidth, listHeight);
        activityContainer.setLayoutParams(param);

        // The refresh listener is a separate callback class holding this activity, which handles
        // the pull-down action.
        refreshScrollView.setonRefreshListener(new NewHomePageNewsCallback(this));

        activityLayout = new LinearLayout(getApplicationContext());
        activityImage = new ImageView(this);
        activityImage.setImageResource(R.drawable.banner_gonglue);
        activityImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The activity banner is full width and one ninth as tall, e.g. 1080 px wide gives 120 px.
        activityImage.setLayoutParams(new android.widget.AbsListView.LayoutParams(screenWidth,
                screenWidth / 9));
        activityImage.setOnClickListener(new NewHomePageOpenNewActivityClickListener(this));
        activityLayout.addView(activityImage);
        activityLayout.setPadding(StringUtils.dip2px(getApplicationContext(), 5),
                StringUtils.dip2px(getApplicationContext(), 2),
                StringUtils.dip2px(getApplicationContext(), 5), 0);
        // Order of sections from top to bottom: banner pager, activity banner, hot plates with
        // stock cards, wealth buttons, quotation index strip, activity grid.
        contentLayout.removeAllViews();
        contentLayout.addView(pagerContainer);
        contentLayout.addView(activityLayout);
        contentLayout.addView(hotplate);
        contentLayout.addView(wealthContainer);
        contentLayout.addView(quotationContainer);
        contentLayout.addView(activityContainer);

        bindHomePage();
    }

    /**
     * Looks up the three stock cards and their name, percent, price and change labels, plus the
     * two plate labels, from the inflated hot-plate layout. Each card gets this activity as its
     * click listener, and each plate label gets this activity as its fit handler, so onTagChanged
     * can receive its text.
     */
    private void initStockViews(View quotationView) {
        stockCard0 = (RelativeLayout) quotationView.findViewById(R.id.stock_card_0);
        stockCard1 = (RelativeLayout) quotationView.findViewById(R.id.stock_card_1);
        stockCard2 = (RelativeLayout) quotationView.findViewById(R.id.stock_card_2);

        stockCard0.setOnClickListener(this);
        stockCard1.setOnClickListener(this);
        stockCard2.setOnClickListener(this);

        stockNameView0 = (TextView) quotationView.findViewById(R.id.stock_name_0);
        stockNameView1 = (TextView) quotationView.findViewById(R.id.stock_name_1);
        stockNameView2 = (TextView) quotationView.findViewById(R.id.stock_name_2);

        stockPercentView0 = (TextView) quotationView.findViewById(R.id.stock_percent_0);
        stockPercentView1 = (TextView) quotationView.findViewById(R.id.stock_percent_1);
        stockPercentView2 = (TextView) quotationView.findViewById(R.id.stock_percent_2);

        stockPriceView0 = (TextView) quotationView.findViewById(R.id.stock_price_0);
        stockPriceView1 = (TextView) quotationView.findViewById(R.id.stock_price_1);
        stockPriceView2 = (TextView) quotationView.findViewById(R.id.stock_price_2);

        stockUpDownView0 = (TextView) quotationView.findViewById(R.id.stock_updown_0);
        stockUpDownView1 = (TextView) quotationView.findViewById(R.id.stock_updown_1);
        stockUpDownView2 = (TextView) quotationView.findViewById(R.id.stock_updown_2);

        plateNameView1 = (AutoTextView) quotationView.findViewById(R.id.hotplate_name_1);
        plateNameView2 = (AutoTextView) quotationView.findViewById(R.id.hotplate_name_2);
        platePercentView1 = (AutoTextView) quotationView.findViewById(R.id.hotplate_percent_1);
        platePercentView2 = (AutoTextView) quotationView.findViewById(R.id.hotplate_percent_2);

        plateNameView1.setFitHandler(this, plateNameView1);
        plateNameView2.setFitHandler(this, plateNameView2);
        platePercentView1.setFitHandler(this, platePercentView1);
        platePercentView2.setFitHandler(this, platePercentView2);
    }

    /**
     * Callers must ensure homePageResponse is non-null: the else branch reads its fund list
     * without a check. bindHomePage only calls this after checking both the response and its fund
     * list.
     */
    private void buildPageItems() {
        pageItems.clear();
        if (homePageResponse != null && homePageResponse.getPhoto_list() != null
                && homePageResponse.getPhoto_list().size() > 0) {
            pageItems.addAll(homePageResponse.getPhoto_list());
            pageItems.addAll(homePageResponse.getFund_list());
        } else {
            pageItems.addAll(homePageResponse.getFund_list());
        }
    }

    // 将轮播的虚拟位置换算为真实条目下标
    int getRealPosition(int position) {
        int p = 0;
        if (position < pagerCenter) {
            p = pageItems.size() - Math.abs((position - pagerCenter)) % pageItems.size();
        } else {
            p = (position - pagerCenter);
        }
        return p % pageItems.size();
    }

    /**
     * Rebuilds the dot row to match pageItems: 8 dp dots with a 10 dp left margin, the first one
     * shown selected. It also installs the page-change listener, which is expected to switch dots
     * as pages change.
     */
    private void buildPageDots() {
        dotContainer.removeAllViews();
        dots = new ImageView[pageItems.size()];
        for (int i = 0; i < pageItems.size(); i++) {
            ImageView iv = new ImageView(getApplicationContext());
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                    StringUtils.dip2px(getApplicationContext(), 8), StringUtils.dip2px(
                            getApplicationContext(), 8));
            param.leftMargin = StringUtils.dip2px(getApplicationContext(), 10);
            if (i == 0) {
                iv.setImageBitmap(selectedDotBitmap);
            } else {
                iv.setImageBitmap(dotBitmap);
            }
            iv.setLayoutParams(param);
            dots[i] = iv;
            dotContainer.addView(iv);
        }
        fundViewPager.setOnPageChangeListener(new NewHomePageBannerPageChangeListener(this));
    }

    /**
     * Called from initContentViews and onCreate, and from other classes that share this package.
     * Each section checks homePageResponse on its own, so a null or partial response leaves the
     * untouched views as they were.
     */
    final void bindHomePage() {
        if (scrollContainer != null) {
        }

        if (homePageResponse != null && homePageResponse.getFund_list() != null) {
            buildPageItems();
            buildPageDots();

            // An existing adapter is refreshed instead of replaced, so the pager keeps the same
            // adapter object across reloads.
            if (pageItems.size() > 0) {
                if (fundPagerAdapter == null) {
                    fundPagerAdapter = new NewHomePageBannerAdapter(this,
                            getSupportFragmentManager());
                    fundViewPager.setAdapter(fundPagerAdapter);
                } else {
                    fundPagerAdapter.refresh();
                }
                // Both branches start on a virtual page that maps to real index 0. With 4 items,
                // 30000 gives 0 % 4 = 0. With 3 items, 30000 - 3 = 29997 gives 3 - (3 % 3) = 3,
                // then 3 % 3 = 0.
                if (pageItems.size() % 2 == 0) {
                    currentPosition = pagerCenter;
                    fundViewPager.setCurrentItem(pagerCenter, false);
                } else {
                    currentPosition = pagerCenter - pageItems.size();
                    fundViewPager.setCurrentItem(pagerCenter - pageItems.size(), false);
                }
            }

            if (homePageResponse != null && homePageResponse.getQuotation_list() != null) {
                bindQuotations(homePageResponse.getQuotation_list());
            }

            // Only the first two plates are shown; a missing plate gets "--" in dark grey for both
            // name and percent. Plate percentages are coloured by their own sign and get a leading
            // "+" and a trailing "%".
            if (homePageResponse != null && homePageResponse.getLed_plate_list() != null) {
                if (ledPlates != null) {
                    ledPlates.clear();
                } else {
                    ledPlates = new ArrayList<LedPlate>(2);
                }

                ledPlates.addAll(homePageResponse.getLed_plate_list());
                if (ledPlates.size() > 0) {
                    plateNameView1.setText(dashIfEmpty(ledPlates.get(0).getPlate_name()));
                    updateChangeViewFromValue(platePercentView1, ledPlates.get(0).getPercent(),
                            true);
                } else {
                    plateNameView1.setText("--");
                    platePercentView1.setTextColor(Color.parseColor("#262626"));
                    platePercentView1.setText("--");
                }
                if (ledPlates.size() > 1) {
                    plateNameView2.setText(dashIfEmpty(ledPlates.get(1).getPlate_name()));
                    updateChangeViewFromValue(platePercentView2, ledPlates.get(1).getPercent(),
                            true);
                } else {
                    plateNameView2.setText("--");
                    platePercentView2.setTextColor(Color.parseColor("#262626"));
                    platePercentView2.setText("--");
                }
            }

            fundViewPager.setOnTouchListener(new NewHomePageBannerTouchListener(this));
        }

        if (homePageResponse != null && homePageResponse.getActivity_list() != null
                && homePageResponse.getActivity_list().size() > 0) {
            RelativeLayout activityCell;
            LinearLayout row;

            // Fills the 3×2 grid in row-major order, so activity k goes to row k / 2 and column k
            // % 2. With 3 activities, cells 0–2 are shown and cells 3–5 stay invisible and not
            // clickable. The cell layout is assumed to hold the text at child 1 and the badge at
            // child 3.
            for (int i = 0; i < 3; i++) {
                row = (LinearLayout) activityContainer.getChildAt(i);
                for (int j = 0; j < 2; j++) {
                    activityCell = (RelativeLayout) row.getChildAt(j);
                    activityCell.setVisibility(View.INVISIBLE);

                    if (i * 2 + j < homePageResponse.getActivity_list().size()) {
                        activityCell.setVisibility(View.VISIBLE);
                        activityCell.setClickable(true);
                        activityCell.setTag(homePageResponse.getActivity_list().get(i * 2 + j));
                        activityCell.setOnClickListener(activityClickListener);

                        ((TextView) activityCell.getChildAt(1)).setText(homePageResponse
                                .getActivity_list().get(i * 2 + j).getBanner_text());

                        activityBadges[i * 2 + j] = (ImageView) activityCell.getChildAt(3);
                        // The badge is shown when the activity's version is newer than the one
                        // stored for its id. The FundStore is kept in the badge's tag so onResume
                        // can check it again later.
                        if (isActivityUnread(
                                homePageResponse.getActivity_list().get(i * 2 + j).getActivity_id(),
                                homePageResponse.getActivity_list().get(i * 2 + j).getVersion()))
                            activityBadges[i * 2 + j].setVisibility(View.VISIBLE);
                        else
                            activityBadges[i * 2 + j].setVisibility(View.GONE);
                        activityBadges[i * 2 + j].setTag(homePageResponse.getActivity_list().get(
                                i * 2 + j));
                    } else {
                        activityCell.setClickable(false);
                    }
                }
            }

        }

        // The activity banner is shown only when the response's is_has_activity flag is exactly
        // "1"; a missing response, missing info, or any other value hides it.
        if (homePageResponse == null || homePageResponse.getOther_info() == null
                || StringUtils.isEmpty(homePageResponse.getOther_info().getIs_has_activity())) {
            activityLayout.setVisibility(View.GONE);
        } else if (homePageResponse.getOther_info().getIs_has_activity().equals("1")) {
            activityLayout.setVisibility(View.VISIBLE);
        } else {
            activityLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Fills card i from quotations.get(i); only indexes 0 to 2 exist, and any other value falls
     * through the switch without effect. The price is coloured by the sign of the percent, and the
     * change and percent get an explicit sign, e.g. "+1.20" and "+0.35%".
     */
    private void bindQuotation(int i) {
        switch (i) {
        case 0:
            stockNameView0.setText(dashIfEmpty(quotations.get(0).getStock_name()));
            updateChangeView(stockPriceView0, quotations.get(0).getPrice(), quotations.get(0)
                    .getPercent(), false);

            stockUpDownView0.setText(dashIfEmpty(formatSignedChange(quotations.get(0).getUpdown())));
            stockPercentView0.setText(dashIfEmpty(formatSignedChange(quotations.get(0).getPercent())
                    + "%"));

            break;
        case 1:
            stockNameView1.setText(dashIfEmpty(quotations.get(1).getStock_name()));
            updateChangeView(stockPriceView1, quotations.get(1).getPrice(), quotations.get(1)
                    .getPercent(), false);

            stockUpDownView1.setText(dashIfEmpty(formatSignedChange(quotations.get(1).getUpdown())));
            stockPercentView1.setText(dashIfEmpty(formatSignedChange(quotations.get(1).getPercent())
                    + "%"));

            break;
        case 2:
            stockNameView2.setText(dashIfEmpty(quotations.get(2).getStock_name()));
            updateChangeView(stockPriceView2, quotations.get(2).getPrice(), quotations.get(2)
                    .getPercent(), false);

            stockUpDownView2.setText(dashIfEmpty(formatSignedChange(quotations.get(2).getUpdown())));
            stockPercentView2.setText(dashIfEmpty(formatSignedChange(quotations.get(2).getPercent())
                    + "%"));

            break;
        }
    }

    /**
     * An empty or null list is ignored, so the cards keep their previous values. Otherwise the
     * stored list is replaced, and each entry is bound; entries past the third have no card to
     * fill.
     */
    void bindQuotations(List<Quotation> quotations2) {
        if (quotations2 != null && quotations2.size() > 0) {
            if (quotations != null) {
                quotations.clear();
            } else {
                quotations = new ArrayList<Quotation>(2);
            }

            quotations.addAll(quotations2);

            for (int i = 0; i < quotations.size(); i++) {
                bindQuotation(i);
            }
        }
    }

    /**
     * Starts a quotation request only when neither the home-page request nor a quotation request
     * is pending, so a poll never overlaps a refresh or another poll.
     */
    private void startQuotationRequest() {
        if (homePageRequest == null && quotationRequest == null) {
            quotationRequest = new QuotationRequest();
            quotationRequest.StartRequest(new NewHomePageQuotationCallback(this));
        }
    }

    /**
     * Ignored while a home-page request is pending. Otherwise it shows a loading message, resets
     * the request and retry counters, and hands the result to NewHomePageDataCallback.
     */
    final void refreshHomePage() {
        if (homePageRequest == null) {
            showLoading("正在载入数据...", null);
            requestCount = 0;
            retryCount = 0;
            com.baidu.mobstat.e.a(this, "shouyeshuaxin", "首页-下拉刷新");
            homePageRequest = new GetHomePageRequest();
            homePageRequest.StartRequest(new NewHomePageDataCallback(this));
        }
    }

    /**
     * Compares the numeric version with the last version stored under "activity_" + id, which
     * defaults to "0". So version "3" against a stored "2" is unread, while equal versions are
     * read. A version that is not a number counts as read.
     */
    private boolean isActivityUnread(String activityId, String version) {
        try {
            return Long.parseLong(version) > Long.parseLong(PreferenceHelper.getInstance(this).getString(
                    "activity_" + activityId, "0"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * An empty change shows "--" in dark grey. Otherwise a change starting with "-" makes the text
     * green, and anything else makes it red. With f2 set, a non-negative value gets a leading "+"
     * and every value gets a trailing "%", e.g. "1.5" shows as "+" followed by the formatted value
     * and "%".
     */
    private void updateChangeView(TextView view, String value, String change, boolean f2) {
        if (StringUtils.isEmpty(change)) {
            view.setTextColor(Color.parseColor("#262626"));
            view.setText("--");
        } else {
            String sv = FundUtils.formatFixedString(2, value, true);
            if (change.startsWith("-")) {
                view.setTextColor(greenColor);
            } else {
                view.setTextColor(redColor);
                if (f2) {
                    sv = "+" + sv;
                }
            }

            if (f2) {
                view.setText(sv + "%");
            } else {
                view.setText(sv);
            }
        }
    }

    /**
     * Used where the displayed number is also the one whose sign picks the colour, as for plate
     * percentages.
     */
    private void updateChangeViewFromValue(TextView view, String value, boolean f2) {
        updateChangeView(view, value, value, f2);
    }

    /**
     * Adds a "+" unless the formatted text already starts with a sign, so a zero change also reads
     * as "+", e.g. "+0.00".
     */
    private String formatSignedChange(String value) {
        String v = FundUtils.formatFixedString(2, value, true);
        if (v.startsWith("+") || v.startsWith("-"))
            return v;

        return "+" + v;
    }

    /**
     * Turns an empty string into the "--" placeholder used across the quotation and plate views.
     */
    private String dashIfEmpty(String str) {
        if (StringUtils.isEmpty(str)) {
            str = "--";
        } else if (str == "%") {
            str = "--";
        }
        return str;
    }

    /**
     * Banner 180 dp and activity grid 330 dp; totalHeight adds 50 dp, the same height as the
     * quotation strip.
     */
    private void initDimensions() {
        bannerHeight = StringUtils.dip2px(this, 180);
        listHeight = StringUtils.dip2px(this, 330);
        totalHeight = bannerHeight + listHeight + StringUtils.dip2px(this, 50);
    }

    /**
     * Posted on the main handler by onResume and removed in onResume and onPause; the task holds
     * this activity to move the banner forward.
     */
    Runnable scrollRunnable = new NewHomePageBannerAutoScrollTask(this);

    /**
     * Keeps the position modulo the fund count only, which is not the same as the banner item
     * count when photos are present. With no fund data, currentPosition is left unchanged.
     */
    @Override
    public void onItemSelected(int position) {
        if (homePageResponse != null && homePageResponse.getFund_list() != null
                && homePageResponse.getFund_list().size() > 0) {
            currentPosition = position % homePageResponse.getFund_list().size();
        }
    }

    /**
     * Shared by every activity-grid cell; each cell's tag carries the activity it stands for.
     */
    View.OnClickListener activityClickListener = new NewHomePageBannerClickListener(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any pending requests and clears the fields, so late callbacks do not run after the
        // activity is gone.
        if (homePageRequest != null) {
            homePageRequest.breakHttpTask();
            homePageRequest = null;
        }
        if (quotationRequest != null) {
            quotationRequest.breakHttpTask();
            quotationRequest = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens an exit confirmation and the key is consumed; all other keys go to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showConfirmDialog("否", "是", "您是否希望退出示例金融APP？",
                    new NewHomePageRetryClickListener(this),
                    new NewHomePageRefreshClickListener(this), false, false, true,
                    new NewHomePageDismissListener(this));
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
        // Each stock card opens the detail screen for its quotation. If that quotation is not
        // loaded yet, fixed default index codes and names are passed instead.
        case R.id.stock_card_0:
            AppConfig.otherChannel = "stock";
            intent = new Intent(this, StockDetailActivity.class);
            if (quotations == null || quotations.isEmpty() || quotations.get(0) == null) {
                intent.putExtra("stockCode", "000001");
                intent.putExtra("stockName", "上证指数");
            } else {
                intent.putExtra("stockCode", quotations.get(0).getStock_code());
                intent.putExtra("stockName", quotations.get(0).getStock_name());
            }
            startActivity(intent);
            break;
        case R.id.stock_card_1:
            AppConfig.otherChannel = "stock";
            intent = new Intent(this, StockDetailActivity.class);
            if (quotations == null || quotations.size() <= 1 || quotations.get(1) == null) {
                intent.putExtra("stockCode", "399001");
                intent.putExtra("stockName", "深证指数");
            } else {
                intent.putExtra("stockCode", quotations.get(1).getStock_code());
                intent.putExtra("stockName", quotations.get(1).getStock_name());
            }
            startActivity(intent);
            break;
        case R.id.stock_card_2:
            AppConfig.otherChannel = "stock";
            intent = new Intent(this, StockDetailActivity.class);
            if (quotations == null || quotations.size() <= 2 || quotations.get(2) == null) {
                intent.putExtra("stockCode", "399006");
                intent.putExtra("stockName", "创业板指数");
            } else {
                intent.putExtra("stockCode", quotations.get(2).getStock_code());
                intent.putExtra("stockName", quotations.get(2).getStock_name());
            }
            startActivity(intent);
            break;
        case R.id.show_wealth:
            AppConfig.otherChannel = "wealth";
            intent = new Intent(this, WealthHomepageActivity.class);
            intent.putExtra("class", WealthManagerActivity.class);
            startActivity(intent);
            break;
        // Unlike the other buttons, the wealth manager screen is opened through
        // FundUtils.startIntentWithLogin instead of startActivity.
        case R.id.wealth_manager:
            AppConfig.otherChannel = "wealthManager";
            intent = new Intent(this, WealthManagerActivity.class);
            intent.putExtra("class", WealthManagerActivity.class);
            FundUtils.startIntentWithLogin(this, intent);
            break;
        case R.id.hotplates:
            AppConfig.otherChannel = "Hotplate";
            intent = new Intent(this, HotplateActivity.class);
            startActivity(intent);
            break;
        }
    }

    /**
     * Callback from an AutoTextView fit handler: sets the given text on the view that reported it.
     */
    @Override
    public void onTagChanged(View view, String tag) {
        if (view instanceof AutoTextView) {
            ((AutoTextView) view).setText(tag);
        }
    }

    /**
     * Always accepts, so every view checked through this callback passes.
     */
    @Override
    public boolean onViewCheck(View view) {
        return true;
    }

}
