/*
 * Shows one fund's detail screen: its header values, chart tabs, return rankings, info rows, buy
 * button and attention toggle. onCreate binds the portrait views and sends a detail request; once
 * its callback has stored detailResponse, applyDetailResponse builds the tabs, rankings and rows
 * from it. Each of the six chart pages keeps a CurvePageHolder tag, and requestCurve fills it
 * through applyCurveResponse, so later tab switches and touch releases can reuse the cached curve.
 * Rotation is handled in place by swapping layouts and rebinding from the cached detailResponse,
 * with a new request only when none exists. Listener classes reach the private methods through the
 * static call* helpers.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Base;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.FundDb;
import com.baidu.vsfinance.models.Ranking;
import com.baidu.vsfinance.models.UrlBean;
import com.baidu.vsfinance.requests.GetAttentionRequest;
import com.baidu.vsfinance.requests.GetAttentionRequest.AttentionResponse;
import com.baidu.vsfinance.requests.GetCurveRequest;
import com.baidu.vsfinance.requests.GetCurveRequest.CurveResponse;
import com.baidu.vsfinance.requests.GetFundDetailRequest;
import com.baidu.vsfinance.requests.GetFundDetailRequest.FundDetailResponse;
import com.baidu.vsfinance.requests.GetFundDetailRequest.Other;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.util.attention.AttentionStore;
import com.baidu.vsfinance.util.attention.SyncItem;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.MyViewPager;
import com.baidu.vsfinance.views.SharePopupWindow;
import com.baidu.vsfinance.views.StockChartView;
import com.baidu.vsfinance.views.SyncHorizontalScrollView;
import com.baidu.vsfinance.views.TrendChartView2;
import com.baidu.vsfinance.views.ViewCallback;
import com.baidu.vsfinance.views.selection.ItemSelectionListener;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 基金详情
 */
public class FundDetailActivity extends BaseActivity implements
		View.OnClickListener, ItemSelectionListener, IWXAPIEventHandler {

	// title
	private TextView fundTypeText, fundCodeText, hoverDateText, hoverChangeText,
			hoverNetText, changeRateText, netValueText, timeLeftText,
			timeMidText, timeRightText, chartTitleText, indexLeftText,
			indexRightText, attentionText, rzzlText, estimateValueText, zgDescText;
	private ImageButton titleRightButton;
	private ImageView fullscreenButton, jjjzIcon, attentionIcon;
	ImageView tabIndicator;
	private AutoTextView fundNameText, hoverTopText, hoverBottomText,
			rateLabelText, rateValueText;
	private LinearLayout detailContainer, hoverLayout;
	LinearLayout rankingContainer;
	private RelativeLayout zgDescLayout, zgDescBox, detailLayout;
	RelativeLayout expandLayout;

	// pager
	SyncHorizontalScrollView tabScroll;
	RadioGroup tabGroup;
	MyViewPager curvePager;
	private int tabWidth;

	// layout
	private LayoutInflater inflater;
	private FundDetailPagerAdapter pagerAdapter;

	// data
	GetFundDetailRequest detailRequest;
	GetCurveRequest curveRequest;
	FundDetailResponse detailResponse;
	private Other otherInfo;
	private Button buyButton;
	Button moreButton;
	private List<View> infoRows, curveViews, rankingRows;
	private List<Ranking> rankings;
	List<Base> baseInfos;
	/**
	 * Passed as the fit handler to every AutoTextView bound here, so header and hover labels can
	 * adjust their text to the space they get.
	 */
	ViewCallback curveListener = new FundDetailTextFiller(this);
	SharePopupWindow shareManager;

	// 关注
	GetAttentionRequest attentionRequest;
	AttentionResponse attentionResponse;
	/**
	 * Local attention store backed by FundDb; initData reads it to find a saved fund, and
	 * toggleAttention writes to it.
	 */
	AttentionStore<Fund> attentionManager = new AttentionStore<Fund>(FundDb.class);

	// data2
	private String fundCode, vendorId;
	private boolean landscape = false, attentionFlag;
	boolean loadingFlag = false, showingGuide = false, hasShownGuide = false, pendingRetry = false;
	int curveIndex = 0;
	/**
	 * -1 means no tab has been chosen yet; applyDetailResponse then checks a default tab, and
	 * onClick and onTouchCancle skip their page lookup while it is negative.
	 */
	int selectedTab = -1;

	// other
	boolean hasEstimateTab = false;
	FundDetailActivity selfRef = this;
	private List<String> tagTitles = new ArrayList<String>();
	ArrayList<View> pageViews = new ArrayList<View>();
	private Fund fund;
	/**
	 * Both title arrays hold six entries, matching the six pages inflated in initData and the
	 * width / 6 tab width; the estimate set puts the estimate chart first and drops "今年".
	 */
	private String[] estimateTabNames = { "估值图", "7天", "1个月", "3个月", "1年", "最大" };
	private String[] tabNames = { "7天", "1个月", "3个月", "1年", "今年", "最大" };

	/**
	 * Filled in initData with the three periods shown while the ranking list is collapsed;
	 * updateRankingRows(false) looks rankings up by these keys in this order.
	 */
	private List<String> rankingPeriods = new ArrayList<String>();

	private IWXAPI wxApi;

	/**
	 * Posted on each onResume and removed in onStop and onDestroy, so it never runs while the
	 * activity is stopped.
	 */
	Runnable refreshRunnable = new InitTabRunnable(this);
	/**
	 * While this is 1, dispatchTouchEvent consumes every touch without passing it to any view.
	 */
	private int touchMode = 0;

	/**
	 * Text colours for rising and falling change rates in the hover bar: values starting with "-"
	 * use downColor, all others upColor.
	 */
	private int upColor = Color.parseColor("#cb3026");
	private int downColor = Color.parseColor("#20be34");

	private DecimalFormat twoDigitFormat = new DecimalFormat("0.00"); // 保留两位小数点
	/**
	 * Four-decimal formatter created lazily by each method that needs it; showEstimateValue uses
	 * it without a null check, so updateTabHeader creates it before calling that method.
	 */
	private DecimalFormat nav4Format;

	// 供同包回调类调用私有方法
	static void callRequestCurve(FundDetailActivity activity, View view, int index) {
		activity.requestCurve(view, index);
	}

	static void callApplyCurveResponse(FundDetailActivity activity, View view, int index,
			CurveResponse response) {
		activity.applyCurveResponse(view, index, response);
	}

	static void callHighlightTab(FundDetailActivity activity, RadioGroup group, int checkedId) {
		activity.highlightTab(group, checkedId);
	}

	static void callOpenHoldings(FundDetailActivity activity, String key) {
		activity.openHoldings(key);
	}

	static void callShowBuyTip(FundDetailActivity activity, String message, String button) {
		activity.showBuyTip(message, button);
	}

	static void callUpdateRankingRows(FundDetailActivity activity, boolean expanded) {
		activity.updateRankingRows(expanded);
	}

	static void callSetTimeLabels(FundDetailActivity activity, String[] dates, int type) {
		activity.setTimeLabels(dates, type);
	}

	static void callUpdateTabHeader(FundDetailActivity activity, int index) {
		activity.updateTabHeader(index);
	}

	static void callOpenNotice(FundDetailActivity activity, String url) {
		activity.openNotice(url);
	}

	static void callShowHoverValue(FundDetailActivity activity, String netValue, String changeRate) {
		activity.showHoverValue(netValue, changeRate);
	}

	/**
	 * Forwards activity results to the share window's SSO handler so a sign-in started from
	 * sharing can finish; results are dropped when no share window or handler exists.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (shareManager != null
				&& shareManager.getSsoHandler() != null) {
			shareManager.getSsoHandler().authorizeCallBack(requestCode, resultCode,
					data);
		}
	}

	/**
	 * Stores the current fund as a Parcelable; onCreate does not read it back, because initData
	 * rebuilds fund from the intent and the attention store.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("fund", fund);
		super.onSaveInstanceState(outState);
	}

	/**
	 * The order matters: setupTitleBar sets titleRightButton, which bindCurveClickListener needs
	 * later. initData fills pageViews and fund before bindMainViews hands them to the adapter and
	 * header. The request starts only after the views it fills exist.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fund_detail);
		setupTitleBar();
		initData();
		bindMainViews();
		loadDetail(true);
	}

	/**
	 * Rotation rebuilds the whole UI in the current activity. Landscape uses the landscape layout
	 * with chart touch enabled and the hover bar. Portrait rebinds the main views, which turns
	 * chart touch off. In both cases a cached detailResponse is reapplied; without one, the detail
	 * is fetched again.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Checks the orientation of the screen
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			setContentViewDirect(R.layout.activity_fund_detail_landscape);
			landscape = true;

			// The page views in pageViews are reused across layouts, and a View can have only one
			// parent, so the old pager must release them before the new pager's adapter adds them.
			if (curvePager != null) {
				curvePager.removeAllViews();
			}
			// True enables the pager's custom touch handling, which only the landscape chart uses.
			bindTabViews(true);

			initStatusBar();
			initTitleBar();
			if (detailResponse != null) {
				fillOtherInfo();
				applyDetailResponse();
			} else {
				Toast.makeText(this, "网络请求获取数据", Toast.LENGTH_SHORT).show();
				loadDetail(true);
			}

		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			restoreContentView(R.layout.activity_fund_detail);
			landscape = false;
			if (curvePager != null) {
				curvePager.removeAllViews();
			}
			bindMainViews();
			initTitleBar();
			if (detailResponse != null) {
				fillOtherInfo();
				applyDetailResponse();
			} else {
				Toast.makeText(this, "网络请求获取数据", Toast.LENGTH_SHORT).show();
				loadDetail(true);
			}
		}
	}

	/**
	 * Clears the loaded flag on every page holder so each page requests its curve again in the new
	 * layout; any cached response on the holder is kept.
	 */
	private void initTitleBar() {
		if (pageViews != null && pageViews.size() > 0) {
			for (int i = 0; i < pageViews.size(); i++) {
				CurvePageHolder holder = (CurvePageHolder) pageViews.get(i).getTag();
				if (holder != null) {
					holder.loaded = false;
				}
			}

		}
	}

	/**
	 * Binds the hover widgets that exist only in the landscape layout; both hover texts stay
	 * hidden until onItemSelected gives them content.
	 */
	private void initStatusBar() {
		hoverTopText = (AutoTextView) findViewById(R.id.hover_curve_top_text);
		hoverBottomText = (AutoTextView) findViewById(R.id.hover_curve_bottom_text);
		hoverNetText = (TextView) findViewById(R.id.hover_value_text);
		hoverChangeText = (TextView) findViewById(R.id.hover_rate_text);
		fullscreenButton = (ImageView) findViewById(R.id.full_screen_btn);
		hoverDateText = (TextView) findViewById(R.id.hover_date);
		hoverLayout = (LinearLayout) findViewById(R.id.fund_detail_curve_landscape_hover_layout);

		hoverTopText.setFitHandler(curveListener, hoverTopText);
		hoverBottomText.setFitHandler(curveListener, hoverBottomText);
		hoverTopText.setVisibility(View.INVISIBLE);
		hoverBottomText.setVisibility(View.INVISIBLE);

		fullscreenButton.setOnClickListener(this);
	}

	private void bindTabViews(boolean touchEnabled) {
		RelativeLayout tabLayout = (RelativeLayout) findViewById(R.id.fund_detail_tab_layout);
		tabScroll = (SyncHorizontalScrollView) findViewById(R.id.fund_detial_tablayout_scrollView);
		tabGroup = (RadioGroup) findViewById(R.id.fresh_tabs);
		tabIndicator = (ImageView) findViewById(R.id.tabindicator_img);
		ImageView arrowLeft = (ImageView) findViewById(R.id.fund_detail_curve_arrow_left);
		ImageView arrowRight = (ImageView) findViewById(R.id.fund_detail_curve_arrow_right);
		curvePager = (MyViewPager) findViewById(R.id.fund_detial_viewPager);

		curvePager.setOnClickListener(this);
		curvePager.customTouchEnabled = touchEnabled;

		// 设置每个tab的宽度，6个tab占据全屏宽度
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Integer division splits the screen into six equal tab widths, e.g. 1080 px gives 180 px;
		// the same width is used for the indicator and for each RadioButton in buildCurveTabs.
		tabWidth = dm.widthPixels / 6;
		ViewGroup.LayoutParams para = tabIndicator.getLayoutParams();
		para.width = tabWidth;
		tabIndicator.setLayoutParams(para);
		// Gives the scroll view the tab layout and the two arrow images so it can manage them as
		// the tabs scroll.
		tabScroll.bindViews(tabLayout, arrowLeft, arrowRight, this);

		estimateValueText = (TextView) findViewById(R.id.fund_detail_estimate_text);
		indexRightText = (TextView) findViewById(R.id.fund_detail_fund_index);
		indexLeftText = (TextView) findViewById(R.id.fund_detail_index_left_text);
	}

	/**
	 * Removing before posting keeps at most one InitTabRunnable queued, even when the activity
	 * resumes several times in a row.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		AppRuntime.mainHandler.removeCallbacks(refreshRunnable);
		AppRuntime.mainHandler.post(refreshRunnable);
	}

	/**
	 * Reads the fund code, vendor id and attention flag from the intent, then inflates exactly six
	 * chart pages. Each page is tagged with a fresh CurvePageHolder whose loaded flag is false, so
	 * every page fetches its curve on first use.
	 */
	@SuppressLint("InflateParams")
	private void initData() {
		rankingPeriods.add("近一月");
		rankingPeriods.add("近一年");
		rankingPeriods.add("今年以来");
		Intent intent = getIntent();
		if (intent != null) {
			vendorId = intent.getStringExtra("vendor_id");
			fundCode = intent.getStringExtra("fundCode");
			attentionFlag = intent.getBooleanExtra("isAttention", false);
		}

		if (pageViews != null && pageViews.size() > 0) {
			pageViews.clear();
		}
		// The count 6 must match both tab title arrays, because tabs, curveViews and pageViews are
		// all indexed by the same tab position.
		for (int i = 0; i < 6; i++) {
			View page = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.item_viewpager_layout_candlechart, null);
			CurvePageHolder holder = new CurvePageHolder(FundDetailActivity.this);
			holder.loaded = false;
			page.setTag(holder);
			pageViews.add(page);
		}

		// Looks for a saved fund with the same code so the header can be filled before the network
		// returns. The loop does not stop early, so with duplicate codes the last match becomes
		// fund.
		if (!StringUtils.isEmpty(fundCode)) {
			for (Fund myFund : attentionManager.queryAll(Fund.class)) {
				if (fundCode.equals(myFund.getFund_code())) {
					fund = myFund;
					attentionManager.loadAttentionState(fund);
				}
			}
		}
		hasShownGuide = PreferenceHelper.getInstance().getBoolean("hasShowZSTGuide", false);
	}

	/**
	 * fundType must be non-null; callers check for an empty value or read it from a present detail
	 * first.
	 */
	private boolean isMoneyFund(String fundType) {
		return fundType.equals("0");
	}

	/**
	 * Binds the portrait layout's views and listeners and creates a new pager adapter over the
	 * existing pageViews. It runs on create and on every return to portrait, so it must not assume
	 * the views from the last layout survive.
	 */
	private void bindMainViews() {
		RelativeLayout attentionPanel = (RelativeLayout) findViewById(R.id.fund_detail_attention_layout);
		detailLayout = (RelativeLayout) findViewById(R.id.fund_detail_info_layout);
		zgDescText = (TextView) findViewById(R.id.fund_detail_zgms_text);
		rzzlText = (TextView) findViewById(R.id.fund_detail_fund_rzzl_text);
		zgDescBox = (RelativeLayout) findViewById(R.id.fund_detail_zgms_box);
		zgDescLayout = (RelativeLayout) findViewById(R.id.fund_detail_zgms_layout);
		chartTitleText = (TextView) findViewById(R.id.fund_detail_fund_nav_text);

		rateLabelText = (AutoTextView) findViewById(R.id.fund_detail_curve_layout_rate_text);
		rateLabelText.setFitHandler(curveListener, rateLabelText);
		timeRightText = (TextView) findViewById(R.id.fund_detail_time_right_txt);
		timeLeftText = (TextView) findViewById(R.id.fund_detail_time_left_txt);
		timeMidText = (TextView) findViewById(R.id.fund_detail_time_mid_txt);

		changeRateText = (TextView) findViewById(R.id.fund_price_rank);
		attentionIcon = (ImageView) findViewById(R.id.fund_detail_attention_icon);
		attentionText = (TextView) findViewById(R.id.fund_detail_attention_text);

		fundNameText = (AutoTextView) findViewById(R.id.fund_detail_name_layout_title_text);
		fundNameText.setFitHandler(curveListener, fundNameText);

		fundCodeText = (TextView) findViewById(R.id.fund_detail_name_layout_key_text);
		netValueText = (TextView) findViewById(R.id.fund_detail_fund_nav);
		rateValueText = (AutoTextView) findViewById(R.id.fund_detail_fund_rate);
		rateValueText.setFitHandler(curveListener, rateValueText);
		zgDescLayout = (RelativeLayout) findViewById(R.id.fund_detail_zgms_layout);
		moreButton = (Button) findViewById(R.id.fund_detail_ranking_more_btn);
		rankingContainer = (LinearLayout) findViewById(R.id.ranking_layout_container);
		expandLayout = (RelativeLayout) findViewById(R.id.fund_detail_zgms_expand_layout);
		detailContainer = (LinearLayout) findViewById(R.id.fund_detail_basic_info_layout);

		bindTabViews(false);

		fundTypeText = (TextView) findViewById(R.id.fund_detail_basic_info_title_hint_inner);
		jjjzIcon = (ImageView) findViewById(R.id.fund_price_mark);

		// A fund found in the attention store lets the header show its name, code and attention
		// state before any response arrives.
		if (fund != null) {
			this.attentionManager.loadAttentionState(fund);
			refreshFundHeader();
		}

		// 赋值有关注
		RelativeLayout fundAttentionLayout = (RelativeLayout) findViewById(R.id.fund_detail_attention_layout);
		fundAttentionLayout.setOnClickListener(this);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		pagerAdapter = new FundDetailPagerAdapter(this, pageViews);

		buyButton = (Button) findViewById(R.id.fund_detail_buy_button);
		buyButton.setOnClickListener(this);
	}

	/**
	 * Replaces any earlier attention request and sends the given sync items; the result is handled
	 * by AttentionRequestCallback2.
	 */
	private void requestAttention(List<SyncItem> attentionList) {
		attentionRequest = new GetAttentionRequest(attentionList);

		attentionRequest.StartRequest(new AttentionRequestCallback2(this));
	}

	/**
	 * 设置时间标签
	 * 
	 * @param dates
	 *            - 时间标签
	 * @param type
	 *            - 0时显示固定的交易时间
	 */
	private void setTimeLabels(String[] dates, int type) {
		// All three labels are cleared first, so a branch that sets nothing leaves no text from
		// the previous chart.
		timeMidText.setText("");
		timeLeftText.setText("");
		timeRightText.setText("");
		// 填充时间标签
		if (type == 0) {
			timeMidText.setText("11:30/13:00");
			timeLeftText.setText("9:30");
			timeRightText.setText("15:30");
		} else if ((dates != null) && (dates.length > 1)) {
			timeRightText.setText(dates[dates.length - 1]);
			timeLeftText.setText(dates[0]);
			if (dates.length == 1) {
				timeMidText.setText("");
			} else {
				timeMidText.setText(dates[(dates.length - 1) / 2 + 1]);
			}
		}
	}

	/**
	 * is_rate must be non-null. A value of "1" shows the row's arrow and makes the row open the
	 * rate list; any other value hides the arrow and leaves the row without a click handler.
	 */
	private void bindGuideIcon(View infoRow, String is_rate) {
		ImageView itemIcon = (ImageView) infoRow
				.findViewById(R.id.fund_base_info_item_dirver_line);
		if (is_rate.equals("1")) {
			itemIcon.setVisibility(View.VISIBLE);
			infoRow.setOnClickListener(new RateListClickListener(this));
		} else {
			itemIcon.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 将"0.00"调整为"0"
	 * 
	 * @param text
	 */
	private String trimTrailingZeros(String text) {
		// Trimming happens only when a dot appears after the first character. "1.50" becomes
		// "1.5", "0.00" becomes "0", "100" has no dot and stays unchanged, and ".5" is left as is
		// because its dot is at index 0.
		String ret = text;
		if (ret.indexOf(".") > 0) {
			ret = ret.replaceAll("0+?$", "");// 去掉多余的0
			ret = ret.replaceAll("[.]$", "");// 如最后一位是.则去掉
		}
		return ret;
	}

	/**
	 * @param vendor_id
	 * @param value
	 */
	private void showSubscribeFee(String vendor_id, TextView value) {
		// Builds the label prefix followed by both trimmed rates, then strikes through only the
		// first rate. With subsFee "1.50" and hbSubsFee "0.15", the first rate is "1.5%", so the
		// strike runs from the prefix length L to L + 4.
		String fundDetailInfos = "申购        "
				+ trimTrailingZeros(detailResponse.getDetail().getSubsFee()) + "%    "
				+ trimTrailingZeros(detailResponse.getDetail().getHbSubsFee()) + "%";
		String currentRate = trimTrailingZeros(detailResponse.getDetail().getSubsFee()) + "%";
		int currentRateLength = currentRate.length();
		// The "起" suffix is added only for a non-empty vendor id other than "5".
		if (!StringUtils.isEmpty(vendor_id) && !vendor_id.equals("5")) {
			fundDetailInfos += "起";
		}

		// 增加删除线
		SpannableString sp = new SpannableString(fundDetailInfos);
		String subString = "申购        ";
		// The rate text always includes "%", so its length is at least 1 and this condition always
		// holds.
		if (subString.length() + currentRateLength > subString.length()) {
			sp.setSpan(new StrikethroughSpan(), subString.length(), (subString.length()
					+ currentRateLength), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		value.setText(sp);
	}

	@SuppressLint("InflateParams")
	private void bindInfoRows() {
		// Rebuilds the info rows from baseInfos, which copyBaseInfos must have filled first. Each
		// entry's value array must hold at least one element, because value[0] is read without a
		// check.
		if (infoRows == null) {
			infoRows = new ArrayList<View>();
		} else {
			infoRows.clear();
		}

		baseInfos = getBaseInfos();
		detailContainer.removeAllViews();
		for (int i = 0; i < baseInfos.size(); i++) {
			View infoRow = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.item_fund_detail_base_info_layouts, null);
			infoRows.add(infoRow);

			((TextView) infoRow.findViewById(R.id.fund_base_info_item_key_text))
					.setText(baseInfos.get(i).getKey());
			((TextView) infoRow.findViewById(R.id.fund_base_info_item_value_text))
					.setText(baseInfos.get(i).getValue()[0]);

			// Rows with an empty key or value get a click action only for the holdings keys, which
			// pass their position to DetailTabClickListener, and for the history key, which opens
			// the history screen.
			if (StringUtils.isEmpty(baseInfos.get(i).getKey())
					|| StringUtils.isEmpty(baseInfos.get(i).getValue()[0])) {
				if (!StringUtils.isEmpty(baseInfos.get(i).getKey())) {
					if (baseInfos.get(i).getKey().equals("重仓持股")
							|| baseInfos.get(i).getKey().equals("重仓持债")) {
						((ImageView) infoRow
								.findViewById(R.id.fund_base_info_item_dirver_line))
								.setVisibility(View.VISIBLE);
						infoRow.setOnClickListener(new DetailTabClickListener(this, i));
					} else if (baseInfos.get(i).getKey().equals("历史净值")) {
						((ImageView) infoRow
								.findViewById(R.id.fund_base_info_item_dirver_line))
								.setVisibility(View.VISIBLE);
						infoRow.setOnClickListener(new DetailActionClickListener(this));
					}
				}
			} else {

				if (baseInfos.get(i).getKey().equals("交易费用")
						|| baseInfos.get(i).getKey().equals("申购费用")) {
					if (!StringUtils.isEmpty(detailResponse.getDetail().getIs_rate())) {
						bindGuideIcon(infoRow, detailResponse.getDetail().getIs_rate());
					}
					TextView value = (TextView) infoRow
							.findViewById(R.id.fund_base_info_item_value_text);
					value.setCompoundDrawablePadding(StringUtils.dpToPx(
							FundDetailActivity.this, 5));
					// An empty fee is replaced by the marker "NaH" in the response itself, so
					// later readers such as showSubscribeFee see the marker; parsing it fails and
					// ratio becomes -1.
					double ratio = 0;
					try {
						if (StringUtils.isEmpty(detailResponse.getDetail()
								.getSubsFee())) {
							detailResponse.getDetail().setSubsFee("NaH");
						}
						ratio = Double.valueOf(detailResponse.getDetail().getSubsFee());
					} catch (NumberFormatException e) {
						ratio = -1;
					}
					if (StringUtils.isEmpty(detailResponse.getDetail().getHbSubsFee())) {
						detailResponse.getDetail().setHbSubsFee("NaH");
					}
					// When both fees are real, the label follows these cases: subsFee "0" gives
					// "免费申购". "1.5" with hb "0.15" shows the struck-through pair. "1.5" with hb
					// "1.5" shows "1.5%". "1.5" with hb "0" again gives "免费申购".
					if (!detailResponse.getDetail().getHbSubsFee().equals("NaH")
							&& !detailResponse.getDetail().getSubsFee().equals("NaH")) {
						if (ratio == 0) {
							value.setText("免费申购");
						} else if (ratio > 0) {
							double hb = 0, rate = 0;
							try {
								hb = Double.valueOf(detailResponse.getDetail()
										.getHbSubsFee());
								rate = Double.valueOf(detailResponse.getDetail()
										.getSubsFee());
							} catch (NumberFormatException e) {
							}
							if (hb > 0 && hb != rate) {
								showSubscribeFee(detailResponse.getDetail().getVendor_id(),
										value);
							} else if (hb == rate) {
								value.setText(trimTrailingZeros(detailResponse
										.getDetail().getSubsFee())
										+ "%");
							} else if (hb == 0) {
								value.setText("免费申购");
							}
						}
					}

				} else if (baseInfos.get(i).getKey().equals("基金经理")
						&& !baseInfos.get(i).getValue()[0].equals("-")) {
					((ImageView) infoRow
							.findViewById(R.id.fund_base_info_item_dirver_line))
							.setVisibility(View.VISIBLE);
					infoRow.setOnClickListener(new DetailButtonClickListener(this));
				}
			}

			// Every info row is fixed at 50 dp high, whatever its text length.
			infoRow.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, StringUtils.dpToPx(
							getApplicationContext(), 50)));
			detailContainer.addView(infoRow);
		}
	}

	@SuppressLint("InflateParams")
	private void addUrlRows(List<UrlBean> urlBean) {
		if (urlBean != null && urlBean.size() > 0) {
			if (infoRows == null) {
				infoRows = new ArrayList<View>();
			}
			for (int i = 0; i < urlBean.size(); i++) {
				View infoRow = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.item_fund_detail_base_info_layouts, null);
				infoRows.add(infoRow);

				((TextView) infoRow.findViewById(R.id.fund_base_info_item_key_text))
						.setText(urlBean.get(i).getKey());
				((TextView) infoRow.findViewById(R.id.fund_base_info_item_value_text))
						.setVisibility(View.GONE);
				String url = urlBean.get(i).getVal();

				ImageView dirver = (ImageView) infoRow
						.findViewById(R.id.fund_base_info_item_dirver_line);
				dirver.setVisibility(View.VISIBLE);

				infoRow.setOnClickListener(new DetailStringClickListener(this, url));

				infoRow.setLayoutParams(new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, StringUtils.dpToPx(
								getApplicationContext(), 50)));
				detailContainer.addView(infoRow);
			}
		}
	}

	/*
	 * 布置排名行
	 */
	private void layoutRankingRows(int collapseRow, int totalRow, int eachRowHeight,
			int duration) {
		// Re-adds the current ranking rows and sets the container height to collapseRow rows, e.g.
		// 3 × 45 dp. It then gives ExpandToggleListener the icons, the row counts, the row height
		// and the duration it needs to expand or collapse the list.
		rankingContainer.removeAllViews();
		for (int j = 0; j < rankingRows.size(); j++) {
			rankingContainer.addView(rankingRows.get(j));
		}
		RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, collapseRow * eachRowHeight);
		rankingContainer.setLayoutParams(layoutParam);
		rankingContainer.setTag(true);
		Resources res = getResources();
		Drawable expandIcon = res.getDrawable(R.drawable.ic_arraw_expand);
		Drawable collapseIcon = res.getDrawable(R.drawable.ic_arraw_collapse);
		// Bounds are set here because a Drawable has no size to draw at until it is given bounds.
		expandIcon.setBounds(0, 0, expandIcon.getMinimumWidth(),
				expandIcon.getMinimumHeight());
		collapseIcon.setBounds(0, 0, collapseIcon.getMinimumWidth(),
				collapseIcon.getMinimumHeight());
		expandLayout.setOnClickListener(new ExpandToggleListener(this, collapseIcon,
				collapseRow, eachRowHeight, totalRow, expandIcon, duration));
	}

	/**
	 * Returns the first ranking whose key equals key; an empty key, a missing list or no match all
	 * give null.
	 */
	private Ranking findRanking(String key) {
		if (StringUtils.isEmpty(key)) {
			return null;
		}
		// rankings为空时
		if (rankings == null) {
			return null;
		}
		Iterator<Ranking> rankingIterator = rankings.iterator();
		while (rankingIterator.hasNext()) {
			Ranking ranking = rankingIterator.next();
			if (key.equals(ranking.getKey())) {
				return ranking;
			}
		}
		return null;
	}

	/**
	 * @param value
	 * @param rankValue
	 * @param rankHint
	 * @return 数值有效时为2，否则为0
	 */
	private int setRankValue(String value, TextView rankValue, TextView rankHint,
			Context context) {
		// Numeric values are shown with two decimals, e.g. "-1.234" becomes "-1.23" with the
		// falling colour. A formatted result with no "-" uses the rising colour. An empty or
		// non-numeric value shows a grey "-" and hides the hint.
		int modifier = 0;
		if (value == null || value.equals("")) {
			rankValue.setText("-");
			rankValue.setTextColor(Color.rgb(0x9e, 0xb5, 0xd7));
			rankHint.setVisibility(View.GONE);
		} else {
			try {
				rankHint.setVisibility(View.VISIBLE);
				DecimalFormat format = new DecimalFormat("0.00");
				String result = format.format(Double.valueOf(value));
				rankValue.setText(result);
				if (result.indexOf("-") >= 0) {
					rankValue.setTextColor(context.getResources()
							.getColor(R.color.color_f));
					rankHint.setTextColor(context.getResources().getColor(
							R.color.color_f));
					modifier = 2;
				} else {
					rankValue.setTextColor(context.getResources()
							.getColor(R.color.color_limit));
					rankHint.setTextColor(context.getResources().getColor(
							R.color.color_limit));
					modifier = 2;
				}
			} catch (NumberFormatException e) {
				rankValue.setText("-");
				rankValue.setTextColor(Color.rgb(0x9e, 0xb5, 0xd7));
				rankHint.setVisibility(View.GONE);
			}

		}
		return modifier;
	}

	/**
	 * @param expanded
	 *            true-展开，显示全部排名 false-折叠，只显示前三个周期
	 */
	private void updateRankingRows(boolean expanded) {
		// Expanded mode fills every child from rankings by position, so it relies on the container
		// holding one child per ranking. Collapsed mode fills only the first three children, in
		// rankingPeriods order, and skips a period with no matching ranking.
		int rowCount = expanded ? rankingContainer.getChildCount() : 3;
		for (int index = 0; index < rowCount; index++) {
			View rankingRow = rankingContainer.getChildAt(index);
			TextView rankName = (TextView) rankingRow
					.findViewById(R.id.fund_detail_ranking_item_name);
			TextView rankValue = (TextView) rankingRow
					.findViewById(R.id.fund_detail_ranking_item_value);
			TextView rankHint = (TextView) rankingRow
					.findViewById(R.id.fund_price_rank);
			TextView rankingText = (TextView) rankingRow
					.findViewById(R.id.fund_detail_ranking_text);
			if (expanded) {
				rankName.setText(rankings.get(index).getKey());
				setRankValue(rankings.get(index).getHb(), rankValue, rankHint,
						getApplicationContext());
				// The TextView itself is passed as the row; View.findViewById returns the view
				// itself when its id matches, so setRankingPair still finds it.
				setRankingPair(rankingText, rankings.get(index).getHb(),
						rankings.get(index).getPm(), rankings.get(index).getTl());
			} else { // 当前状态是折叠
				Ranking ranking = findRanking(rankingPeriods.get(index));
				if (ranking != null) {
					rankName.setText(ranking.getKey());
					setRankValue(ranking.getHb(), rankValue, rankHint,
							getApplicationContext());
					setRankingPair(rankingText, ranking.getHb(), ranking.getPm(),
							ranking.getTl());
				}
			}
		}
	}

	/**
	 * @param rankingRow
	 *            排名行
	 * @param percentValue
	 *            涨幅
	 * @param rank
	 *            排名
	 * @param total
	 *            总数
	 */
	private void setRankingPair(View rankingRow, String percentValue, String rank,
			String total) {
		// Shows "rank/total", e.g. "12/345", and falls back to "-/-" when the change, the rank or
		// the total is empty.
		if (StringUtils.isEmpty(percentValue)) {
			TextView rankingText = (TextView) rankingRow
					.findViewById(R.id.fund_detail_ranking_text);
			rankingText.setText("-/-");
		} else if (StringUtils.isEmpty(rank) || StringUtils.isEmpty(total)) {
			TextView rankingText = (TextView) rankingRow
					.findViewById(R.id.fund_detail_ranking_text);
			rankingText.setText("-/-");
		} else {
			TextView rankingText = (TextView) rankingRow
					.findViewById(R.id.fund_detail_ranking_text);
			rankingText.setText(rank + "/" + total);
		}
	}

	@SuppressLint("InflateParams")
	private void buildRankingRows() {
		// Builds one 45 dp row per ranking, tagged with its position. The value column gets the
		// raw text first; when there are more than three rows, updateRankingRows(false) rewrites
		// the first three in period order with formatted values.
		if (rankingRows == null) {
			rankingRows = new ArrayList<View>();
		} else {
			rankingRows.clear();
		}

		rankings = getRankings();
		rankingContainer.removeAllViews();
		for (int i = 0; i < rankings.size(); i++) {

			View rankingRow = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.item_fund_detail_ranking_layouts, null);
			rankingRow.setTag(i);

			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					StringUtils.dpToPx(getApplicationContext(), 45));
			((TextView) rankingRow.findViewById(R.id.fund_detail_ranking_item_name))
					.setText(rankings.get(i).getKey());
			((TextView) rankingRow.findViewById(R.id.fund_detail_ranking_item_value))
					.setText(rankings.get(i).getHb());
			setRankingPair(rankingRow, rankings.get(i).getHb(), rankings.get(i)
					.getPm(), rankings.get(i).getTl());
			rankingRow.setLayoutParams(layoutParam);
			rankingRows.add(rankingRow);
			rankingContainer.addView(rankingRow);
		}

		if (rankingRows.size() <= 3) {
			moreButton.setVisibility(View.GONE);
		} else {
			updateRankingRows(false);
			moreButton.setVisibility(View.VISIBLE); // 一开始是折叠状态
		}
		int rankingRowHeight = StringUtils.dpToPx(getApplicationContext(), 45);
		// The list always starts collapsed to three rows; 200 is the duration handed to the expand
		// toggle.
		layoutRankingRows(3, rankingRows.size(), rankingRowHeight, 200);
	}

	private List<Base> getBaseInfos() {
		return baseInfos;
	}

	/**
	 * Refills the same list object in place, so anything holding baseInfos sees the new entries;
	 * null or empty input leaves the list empty.
	 */
	private void copyBaseInfos(List<Base> originalBaseInfo) {
		if (baseInfos == null) {
			baseInfos = new ArrayList<Base>();
		} else {
			baseInfos.clear();
		}
		if (originalBaseInfo != null && originalBaseInfo.size() > 0) {
			for (int i = 0; i < originalBaseInfo.size(); i++) {
				Base info = new Base();
				info.setKey(originalBaseInfo.get(i).getKey());
				info.setValue(originalBaseInfo.get(i).getValue());
				baseInfos.add(info);
			}
		}
	}

	/**
	 * Rebuilds rankings in place from the response, copying key, hb, pm and tl into new Ranking
	 * objects; null or empty input leaves it empty.
	 */
	private void copyRankings(List<Ranking> originalRankings) {
		if (rankings == null) {
			rankings = new ArrayList<Ranking>();
		} else {
			rankings.clear();
		}
		if (originalRankings != null && originalRankings.size() > 0) {
			for (int i = 0; i < originalRankings.size(); i++) {
				Ranking ranking = new Ranking();
				ranking.setKey(originalRankings.get(i).getKey());
				ranking.setHb(originalRankings.get(i).getHb());
				ranking.setPm(originalRankings.get(i).getPm());
				ranking.setTl(originalRankings.get(i).getTl());
				rankings.add(ranking);
			}
		}
	}

	private List<Ranking> getRankings() {
		return rankings;
	}

	@SuppressLint("InflateParams")
	private void buildCurveTabs(int supportEstimate) {
		String[] tabTitles;
		if (curveViews == null) {
			curveViews = new ArrayList<View>();
		}
		curveViews.clear();

		if (supportEstimate == 1) {
			tabTitles = estimateTabNames;
			hasEstimateTab = true;
		} else {
			tabTitles = tabNames;
			hasEstimateTab = false;
		}
		tabGroup.removeAllViews();
		// 构建基金走势或k线图
		for (int i = 0; i < tabTitles.length; i++) {
			if (supportEstimate == 1) {
				if (i == 0) { // add one estimate
					TrendChartView2 trend = new TrendChartView2(FundDetailActivity.this,
							StringUtils.getScreenWidth(FundDetailActivity.this),
							StringUtils.dpToPx(getApplicationContext(), 175));
					curveViews.add(trend);
				} else {
					StockChartView curveView = new StockChartView(
							FundDetailActivity.this,
							StringUtils.getScreenWidth(FundDetailActivity.this),
							StringUtils.dpToPx(getApplicationContext(), 175));
					curveViews.add(curveView);
				}
			} else {
				StockChartView curveView = new StockChartView(FundDetailActivity.this,
						StringUtils.getScreenWidth(FundDetailActivity.this),
						StringUtils.dpToPx(getApplicationContext(), 175));
				curveViews.add(curveView);
			}
			RadioButton tab = (RadioButton) inflater.inflate(R.layout.item_tab,
					null);
			tab.setId(i);
			tab.setText(tabTitles[i]);
			tab.setLayoutParams(new ViewGroup.LayoutParams(tabWidth,
					ViewGroup.LayoutParams.MATCH_PARENT));
			tabGroup.addView(tab);
		}
	}

	/**
	 * Builds a Fund from the response only when one is present, copying the code, vendor, name,
	 * date, type and the six hb fields in response order; otherwise fund is left unchanged.
	 */
	private void buildFundFromDetail() {
		if (detailResponse != null && detailResponse.getDetail() != null) {
			fund = new Fund();
			fund.setFund_code(fundCode);
			fund.setVendor_id(detailResponse.getDetail().getVendor_id());
			fund.setVendor_name(detailResponse.getDetail().getVendor_name());
			fund.setJjjc(detailResponse.getDetail().getJjjc());
			fund.setJzrq(detailResponse.getDetail().getJzrq());
			fund.setFund_type(detailResponse.getDetail().getFund_type());
			fund.setFund_type_name(detailResponse.getDetail().getFund_type_name());
			fund.setHb1(detailResponse.getDetail().getHbdr());
			fund.setHb2(detailResponse.getDetail().getHb1y());
			fund.setHb3(detailResponse.getDetail().getHb3y());
			fund.setHb4(detailResponse.getDetail().getHb1n());
			fund.setHb5(detailResponse.getDetail().getWfsy());
			fund.setHb6(detailResponse.getDetail().getQrnh());
		}
	}

	/**
	 * Creates fund from the response if needed, then sets the attention icon and text and every
	 * header field that is non-empty. The non-money branch clears the net value, which
	 * applyDetailResponse fills once the response is present.
	 */
	private void refreshFundHeader() {
		if (fund == null) {
			buildFundFromDetail();
		}
		if (fund != null) {
			if (fund.getIsAttention()) {
				attentionIcon.setImageResource(R.drawable.ic_fund_detail_attentioned);
				attentionText.setText("已关注");
			} else {
				attentionIcon.setImageResource(R.drawable.ic_fund_detail_unattention);
				attentionText.setText("未关注");
			}
			// 基金类型
			if (!StringUtils.isEmpty(fund.getFund_type_name())) {
				fundTypeText.setText(fund.getFund_type_name());
			}
			// 基金名称
			if (!StringUtils.isEmpty(fund.getJjjc())) {
				fundNameText.setText(fund.getJjjc());
			}
			// 基金代码
			if (!StringUtils.isEmpty(fund.getFund_code())) {
				fundCodeText.setText(fund.getFund_code());
			}
			if (!StringUtils.isEmpty(fund.getFund_type())) {
				// For money funds, hb5 holds the 万份收益 value and hb6 the seven-day rate, as mapped
				// in buildFundFromDetail. A non-numeric hb5 leaves the value empty.
				if (fund.getFund_type().equals("0")) {
					if (nav4Format == null) {
						nav4Format = new DecimalFormat("0.0000"); // 保留四位小数点
					}
					chartTitleText.setText("万份收益" + "(" + fund.getJzrq() + ")");
					if (!StringUtils.isEmpty(fund.getHb5())) {
						try {
							netValueText.setText(nav4Format.format(Double.valueOf(fund
									.getHb5())));
						} catch (NumberFormatException e) {
							netValueText.setText("");
						}
					}
					rateLabelText.setText("七日年化收益率");
					FundUtils.bindChangeText(fund.getHb6(), rateValueText,
							changeRateText, getApplicationContext());
					indexRightText.setVisibility(View.GONE);
					estimateValueText.setText("七日年化收益走势");
					indexLeftText.setVisibility(View.GONE);
				} else {
					if (nav4Format == null) {
						nav4Format = new DecimalFormat("0.0000"); // 保留四位小数点
					}
					chartTitleText.setText("净值" + "(" + fund.getJzrq() + ")");
					netValueText.setText("");
					rateLabelText.setText("近一年收益率");
					indexLeftText.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * 绑定基金详情数据
	 */
	final void applyDetailResponse() {
		// The order matters: tabs are built before the listeners, and the adapter is set before a
		// tab is checked, because checking fires the listeners that show pages. With no earlier
		// selection, an estimate-capable fund opens on tab 0 and any other fund on tab 2; after
		// rotation the saved tab is checked again.
		if (detailResponse != null && detailResponse.getDetail() != null) {

			bindCurveClickListener();
			detailLayout.setVisibility(View.VISIBLE);
			// 构建走势tabs
			buildCurveTabs(detailResponse.getShow_fenshi());
			// 绑定tabs切换监听
			bindPagerListeners();

			curvePager.setAdapter(pagerAdapter);
			curvePager.setSelected(true);
			if (this.selectedTab == -1 && this.pageViews != null
					&& this.selectedTab < this.pageViews.size()) {
				if (detailResponse.getShow_fenshi() == 1) {
					tabGroup.check(0);
				} else {
					tabGroup.check(2);
				}
			} else {
				tabGroup.check(this.selectedTab);
			}
			// A fund missing at this point is built from the response, and its attention state is
			// loaded before the header is drawn.
			if (fund == null) {
				buildFundFromDetail();
				attentionManager.loadAttentionState(fund);
				refreshFundHeader();
			}
			// This block sets the button text, but the block after the header code sets the final
			// enabled state. As a result "1" disables the button as "暂停购买", "0" enables it as
			// "购买", and any other value shows "购买" but disabled.
			if (detailResponse.getDetail().getAllowGM() != null) {
				if (detailResponse.getDetail().getAllowGM().equals("1")) {
					buyButton.setEnabled(false);
					buyButton.setText("暂停购买");
				} else {
					buyButton.setEnabled(true);
					buyButton.setText("购买");
				}
			} else {
				buyButton.setEnabled(false);
				buyButton.setText("暂停购买");
			}
			fundTypeText.setText(detailResponse.getDetail().getFund_type_name());
			// 拷贝数据
			List<Base> originalBaseInfo = detailResponse.getDetail().getNew_base_info();
			List<Ranking> originalRankings = detailResponse.getDetail()
					.getProfit_info();
			List<UrlBean> originalUrls = detailResponse.getDetail().getUrlDetail();
			// The lists are copied before building, and the info rows come before the URL rows
			// because bindInfoRows clears the container and addUrlRows only appends.
			copyBaseInfos(originalBaseInfo);
			copyRankings(originalRankings);

			buildRankingRows();
			bindInfoRows();
			addUrlRows(originalUrls);

			fundCodeText.setText(detailResponse.getDetail().getFund_code());
			fundNameText.setText(detailResponse.getDetail().getJjjc());

			if (!StringUtils.isEmpty(detailResponse.getDetail().getZgDesc())) {
				zgDescLayout.setVisibility(View.VISIBLE);
				zgDescBox.setVisibility(View.VISIBLE);
				zgDescText.setText(detailResponse.getDetail().getZgDesc());
			} else {
				zgDescLayout.setVisibility(View.GONE);
				zgDescBox.setVisibility(View.GONE);
				zgDescText.setText("暂无内容");
			}

			if (!StringUtils.isEmpty(detailResponse.getDetail().getFund_type())) {
				if (isMoneyFund(detailResponse.getDetail().getFund_type())) {
					if (nav4Format == null) {
						nav4Format = new DecimalFormat("0.0000"); // 保留四位小数点
					}
					chartTitleText.setText("万份收益"
							+ "("
							+ detailResponse.getDetail().getJzrq() + ")");
					if (!StringUtils.isEmpty(detailResponse.getDetail().getWfsy())) {
						try {
							netValueText.setText(nav4Format.format(Double
									.valueOf(detailResponse.getDetail().getWfsy())));
						} catch (NumberFormatException e) {
							netValueText.setText("");
						}
					}
					rateLabelText.setText("七日年化收益率");
					FundUtils.bindChangeText(detailResponse.getDetail().getQrnh(),
							rateValueText, changeRateText, getApplicationContext());
					indexLeftText.setVisibility(View.GONE);
					rzzlText.setVisibility(View.GONE);
					jjjzIcon.setVisibility(View.GONE);
				} else {
					if (nav4Format == null) {
						nav4Format = new DecimalFormat("0.0000"); // 保留四位小数点
					}
					chartTitleText.setText("净值" + "("
							+ detailResponse.getDetail().getJzrq() + ")");
					chartTitleText.setOnClickListener(this);
					if (!StringUtils
							.isEmpty(detailResponse.getDetail().getRzzl())) {
						// A value containing "-" gets the down arrow and green text, and its first
						// character is dropped, so "-1.234" shows "1.23%". Any other value gets
						// the up arrow and red text, so "0.5" shows "0.50%". A value that fails to
						// parse shows empty text.
						if (detailResponse.getDetail().getRzzl().indexOf("-") > -1) {
							Drawable nav = getResources().getDrawable(R.drawable.ic_arrow_down);
							nav.setBounds(0, 0, nav.getMinimumWidth(),
									nav.getMinimumHeight());
							rzzlText.setCompoundDrawables(nav, null, null, null);
							rzzlText.setTextColor(Color.rgb(33, 179, 54));
							if (detailResponse.getDetail().getRzzl().length() > 1) {
								try {
									if (!StringUtils
											.isEmpty(detailResponse
													.getDetail()
													.getRzzl()
													.substring(
															1,
															detailResponse
																	.getDetail()
																	.getRzzl()
																	.length()))) {
										// 去掉负号后显示
										String noSignRate = detailResponse
												.getDetail()
												.getRzzl()
												.substring(
														1,
														detailResponse
																.getDetail()
																.getRzzl()
																.length());
										rzzlText.setText(twoDigitFormat
												.format(Double
														.valueOf(noSignRate))
												+ "%");
									}
								} catch (NumberFormatException e) {
									rzzlText.setText("");
								}
							}
						} else {
							Drawable nav = getResources().getDrawable(
									R.drawable.ic_arrow_up);
							nav.setBounds(0, 0, nav.getMinimumWidth(),
									nav.getMinimumHeight());
							rzzlText.setCompoundDrawables(nav, null, null, null);
							rzzlText.setTextColor(Color.rgb(235, 48, 38));
							try {
								rzzlText.setText(twoDigitFormat
										.format(Double.valueOf(detailResponse
												.getDetail().getRzzl())) + "%");
							} catch (NumberFormatException e) {
								rzzlText.setText("");
							}
						}
						rzzlText.setOnClickListener(this);
						rzzlText.setVisibility(View.VISIBLE);
					} else {
						rzzlText.setVisibility(View.GONE);
					}
					if (!StringUtils
							.isEmpty(detailResponse.getDetail().getJjjz())) {
						try {
							netValueText.setText(nav4Format.format(Double
									.valueOf(detailResponse.getDetail().getJjjz())));
						} catch (NumberFormatException e) {
							netValueText.setText("");
						}

						netValueText.setOnClickListener(this);
						jjjzIcon.setOnClickListener(this);
						jjjzIcon.setVisibility(View.VISIBLE);
					} else {
						jjjzIcon.setVisibility(View.GONE);
					}
					indexLeftText.setVisibility(View.VISIBLE);
				}
				// When present, this label and value replace the rate label set above, for money
				// and other funds alike.
				if (detailResponse.getDetail().getSyl() != null) {
					rateLabelText.setText(detailResponse.getDetail().getSyl().getKey());
					FundUtils.bindChangeText(detailResponse.getDetail().getSyl()
							.getValue(), rateValueText, changeRateText,
							getApplicationContext());
				}
			}

			// 暂停购买
			if (detailResponse.getDetail().getAllowGM() != null) {
				if (detailResponse.getDetail().getAllowGM().equals("0")) {
					buyButton.setEnabled(true);
				} else {
					buyButton.setEnabled(false);
				}
			} else {
				buyButton.setEnabled(false);
			}
			fundTypeText
					.setText(detailResponse.getDetail().getFund_type_name());

		} else {
			Toast.makeText(FundDetailActivity.this, R.string.vsfinance_default_text,
					Toast.LENGTH_SHORT).show();
		}
		// The loading dialog closes whether or not the response held a detail.
		dismissLoadingProgress();
	}

	/*
	 * 绑定标题栏右侧按钮点按事件
	 */
	private void bindCurveClickListener() {
		// titleRightButton is set in setupTitleBar, so this must only run after onCreate has
		// called it.
		titleRightButton.setOnClickListener(new ShareClickListener(this));
	}

	private void setupTitleBar() {
		super.showTitleText("基金详情");
		ImageButton titleLeftButton = getLeftButton();
		titleLeftButton.setImageResource(R.drawable.btn_back);
		titleLeftButton.setOnClickListener(this);
		titleRightButton = getRightButton();
		titleRightButton.setImageResource(R.drawable.ic_fund_detail_right_share);
		// Adds the share popup layout as the overlay; hideOverlay reloads the detail each time
		// that overlay closes.
		setOverlayLayout(R.layout.share_fund_pop_stub);
	}

	/**
	 * Copies the purchase fields that onBuyClick passes to the buy screen, defaulting an empty
	 * amount to "0.0"; onBuyClick reads otherInfo, so this must have run before a purchase is
	 * started.
	 */
	final void fillOtherInfo() {
		if (detailResponse != null && detailResponse.getDetail() != null) {
			if (otherInfo == null) {
				otherInfo = new Other();
			}
			otherInfo.setAgentDisc(detailResponse.getDetail().getAgentDisc());
			otherInfo.setAllowGM(detailResponse.getDetail().getAllowGM());
			if (StringUtils.isEmpty(detailResponse.getDetail().getAppAmt())) {
				otherInfo.setAppAmt("0.0");
			} else {
				otherInfo.setAppAmt(detailResponse.getDetail().getAppAmt());
			}
			otherInfo.setHbSubsFee(detailResponse.getDetail().getHbSubsFee());
			otherInfo.setMinHold(detailResponse.getDetail().getMinHold());
			otherInfo.setMinWithdraw(detailResponse.getDetail().getMinWithdraw());
			otherInfo.setVendor_id(detailResponse.getDetail().getVendor_id());
			otherInfo.setVendor_name(detailResponse.getDetail().getVendor_name());
		}
	}

	@Override
	public void hideOverlay() {
		super.hideOverlay();
		loadDetail(true);
	}

	/**
	 * Codes from a known fund take precedence over the intent extras. The new request replaces
	 * detailRequest, and FundDetailCallback handles its result.
	 */
	private void loadDetail(boolean showDialog) {
		if (showDialog) {
			dismissLoadingProgress();
			showLoadingProgress("正在加载中", new EmptyClickListener(this),
					new EmptyCancelListener(this));
		}
		if (fund != null) {
			detailRequest = new GetFundDetailRequest(fund.getFund_code(),
					fund.getVendor_id());
		} else {
			detailRequest = new GetFundDetailRequest(fundCode, vendorId);
		}
		detailRequest.StartRequest(new FundDetailCallback(this));
	}

	private void showBuyTip(String leftButton, String rightButton) {
		showPopDialog(getResources().getString(R.string.dialog_default_title),
				leftButton, rightButton, new FundDetailCloseListener(this));
	}

	/**
	 * Feeds the trend chart only when the page's view is a TrendChartView2 and the response has a
	 * last value, then hides the page's loading layout and shows the chart either way.
	 */
	private void bindEstimateCurve(CurveResponse result, final int type) {
		LinearLayout chartContainer = (LinearLayout) (pageViews.get(type)
				.findViewById(R.id.fund_detail_chart));
		if (curveViews.get(type) instanceof TrendChartView2) {
			TrendChartView2 trend = (TrendChartView2) curveViews.get(type);
			trend.setArchiveListener(selfRef);
			if (!StringUtils.isEmpty(result.getLast())) {
				trend.setValues(result.getDatas().getMax(), result.getDatas().getMin(),
						result.getLast());
				trend.setChartData("", result.getDatas().getDates(), result.getDatas()
						.getValues(), null, result.getLast(), true, true);
			}

			((RelativeLayout) pageViews.get(type).findViewById(R.id.fund_detail_chart_loading_layout))
					.setVisibility(View.GONE);
			chartContainer.setVisibility(View.VISIBLE);
			chartContainer.removeAllViews();
			chartContainer.addView(trend);
			// 设置时间标签
			setTimeLabels(result.getDatas().getDates(), type);
		}
	}

	/**
	 * Every stock chart gets the main series, the buy markers (shown only in landscape) and the
	 * reference value. Only non-money funds also get the second and third series.
	 */
	private void bindCurveChart(CurveResponse result, final int type) {
		LinearLayout chartContainer = (LinearLayout) (pageViews.get(type)
				.findViewById(R.id.fund_detail_chart));
		if (curveViews.get(type) instanceof StockChartView) {
			StockChartView chart = (StockChartView) (curveViews.get(type));
			chart.setArchiveListener(selfRef);
			chart.setValues(result.getDatas().getMax(), result.getDatas().getMin(),
					0f);
			chart.setSeries1("", result.getDatas().getDates(), result.getDatas()
					.getValues(), null, true, true);
			chart.setBuyInfoList(result.getBuyInfoList());
			chart.setShowBuyInfo(landscape);
			chart.setJz(result.getDatas().getJz());
			if (detailResponse != null && detailResponse.getDetail() != null) {
				if (!isMoneyFund(detailResponse.getDetail().getFund_type())) {
					chart.setSeries3("", result.getDatas().getDates2(), result
							.getDatas().getValues2(), true, true);
					chart.setSeries2("", result.getDatas().getDates1(), result
							.getDatas().getValues1(), true, true);
				}
			}
			((RelativeLayout) pageViews.get(type).findViewById(R.id.fund_detail_chart_loading_layout))
					.setVisibility(View.GONE);
			chartContainer.setVisibility(View.VISIBLE);
			chartContainer.removeAllViews();
			chartContainer.addView(chart);
		}
	}

	/**
	 * The holder is marked loaded and given the response even when it is null, and a null response
	 * stays uncached, so a later pager click can request it again. Tab 0 of an estimate-capable
	 * fund goes to the trend chart; every other tab goes to the stock chart.
	 */
	private void applyCurveResponse(View fetchingView, int theType,
			CurveResponse result) {
		if (fetchingView != null) {
			CurvePageHolder holder = (CurvePageHolder) fetchingView.getTag();
			holder.loaded = true;
			holder.response = result;
		}
		if (result != null && result.getDatas() != null) {
			if (hasEstimateTab && theType == 0) {
				bindEstimateCurve(result, theType);
			} else {
				bindCurveChart(result, theType);
			}
		}
	}

	/**
	 * Maps a tab index to the curve type sent to the server. Without the estimate tab, tab i
	 * becomes i + 1, so "7天" gives 1 and "最大" gives 6. With it, tab i keeps i except tab 5 ("最大")
	 * becomes 6, so type 5 is used only by "今年".
	 */
	private int nextCurveIndex(int type) {
		int ret = type;
		if (hasEstimateTab) {
			ret = type;
			if (type == 5) {
				ret += 1;
			}
		} else {
			ret = type + 1;
		}
		return ret;
	}

	/**
	 * Needs a detail whose fund type is non-null, since equals is called on it. Fund type "3" uses
	 * the other index code and its label, and every other type uses the default pair. The page
	 * shows its spinner until CurveCallback hands the result to applyCurveResponse.
	 */
	private void requestCurve(View fetchingView, int theType) {
		int adjustType = nextCurveIndex(theType);
		if (detailResponse != null && detailResponse.getDetail() != null) {
			String indexCode = "000300";
			if (detailResponse.getDetail().getFund_type().equals("3")) {
				indexCode = "816023";
				indexLeftText.setText("全债指数");
			} else {
				indexLeftText.setText("沪深300");
			}
			if (fetchingView != null) {
				fetchingView.findViewById(R.id.pro)
						.setVisibility(View.VISIBLE);
				((TextView) fetchingView.findViewById(R.id.title))
						.setText("加载中...");
			}
			curveRequest = new GetCurveRequest(detailResponse.getDetail().getFund_code(),
					detailResponse.getDetail().getFund_type(), indexCode, adjustType,
					detailResponse.getDetail().getVendor_id(), hasEstimateTab);
			curveRequest.StartRequest(new CurveCallback(FundDetailActivity.this,
					fetchingView, theType));
		}
	}

	/**
	 * The net value is shown with four fixed digits. The rate is coloured by its leading "-", and
	 * any other value gets a "+" prefix, so "1.2" shows "(+1.2%)".
	 */
	private void showHoverValue(String netValue, String changeRate) {

		if (hoverNetText != null && hoverChangeText != null) {
			if (!StringUtils.isEmpty(netValue)) {
				hoverNetText.setText("净值:" + FundUtils.formatFixedString(4, netValue, true));
			} else {
				hoverNetText.setText("净值:--");
			}
			if (!StringUtils.isEmpty(changeRate)) {
				if (changeRate.startsWith("-")) {
					hoverChangeText.setTextColor(downColor);
					hoverChangeText.setText("(" + changeRate + "%)");
				} else {
					hoverChangeText.setTextColor(upColor);
					hoverChangeText.setText("(+" + changeRate + "%)");
				}
			} else {
				hoverChangeText.setText(" ");
			}
		}
	}

	/**
	 * 高亮选定的Tab
	 * 
	 * @param group
	 * @param checkedId
	 */
	private void highlightTab(RadioGroup group, int checkedId) {
		// Relies on tab ids equalling child positions, as set in buildCurveTabs, to compare
		// checkedId with the index.
		for (int index = 0; index < group.getChildCount(); index++) {
			RadioButton childRadio = (RadioButton) group.getChildAt(index);
			if (checkedId == index) {
				childRadio.setBackgroundColor(Color.parseColor("#17253f"));
			} else {
				childRadio.setBackgroundColor(Color.parseColor("#131f37"));
			}
		}
	}

	/**
	 * 判断最新查询的曲线是否存在有效数据
	 * 
	 * @param result
	 */
	private boolean hasCurveData(CurveResponse result) {
		// Valid data needs at least two values and a non-empty last value.
		return (result.getDatas() != null && result.getDatas().getValues() != null
				&& result.getDatas().getValues().length > 1 && !StringUtils
					.isEmpty(result.getLast()));
	}

	private boolean isNegative(String update_time) {
		// Returns true for any non-empty text containing "-", wherever it appears.
		return !StringUtils.isEmpty(update_time) && update_time.indexOf("-") >= 0;

	}

	/**
	 * 取更新时间中以减号分隔的最后两段
	 * 
	 * @param realUpdateTime
	 * @return
	 */
	private String getUpdateTimeTail(String realUpdateTime) {
		// Joins the last two "-"-separated parts, so "a-b-c" gives "b-c"; text without "-" gives
		// an empty string.
		StringBuffer timeTail = new StringBuffer();
		if (isNegative(realUpdateTime)) {
			String[] split = realUpdateTime.split("-");
			if (split != null && split.length >= 2) {
				timeTail.append(split[split.length - 2] + "-"
						+ split[split.length - 1]);
				return timeTail.toString().trim();
			}
		}
		return "";
	}

	/**
	 * 绑定预估值
	 * 
	 * @param lastValue
	 * @param curValue
	 * @param realUpdateTime
	 */
	private void showEstimateValue(float lastValue, float curValue, String realUpdateTime) {
		// A zero last value shows the current estimate without a change. Otherwise change =
		// (current - last) / last × 100 with two decimals; with last 1.0 and current 1.02 the text
		// reads "盘中估值:   1.0200(+2.00%)". The span offsets use the trimmed prefix, which lost the
		// same leading space as the trimmed full text, so they line up. The positive span starts
		// one character earlier so that "+" is coloured too.
		String timeTail = getUpdateTimeTail(realUpdateTime);

		StringBuffer estimateValue = new StringBuffer();
		estimateValue.append(" 盘中估值");
		String curFormat = nav4Format.format(curValue);
		SpannableString sp = null;
		if (lastValue == 0) {
			estimateValue.append(":   " + curFormat + "     " + timeTail);
			sp = new SpannableString(estimateValue.toString());
		} else {
			String changeRatio = twoDigitFormat
					.format((Float.valueOf(curFormat) - Float.valueOf(lastValue))
							/ Float.valueOf(lastValue) * 100);
			estimateValue.append(":   " + curFormat);
			if (changeRatio.indexOf("-") >= 0) {
				estimateValue.append("(");
				String backupString = estimateValue.toString().trim();
				estimateValue.append(changeRatio + "%)" + "         " + timeTail);
				sp = new SpannableString(estimateValue.toString().trim());
				sp.setSpan(new ForegroundColorSpan(Color.parseColor("#1fb534")),
						backupString.length(), (backupString.length()
								+ changeRatio.length() + 1),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				estimateValue.append("(+");
				String backupString = estimateValue.toString().trim();
				estimateValue.append(changeRatio + "%)" + "     " + timeTail);
				sp = new SpannableString(estimateValue.toString().trim());
				sp.setSpan(new ForegroundColorSpan(Color.parseColor("#eb3026")),
						backupString.length() - 1, (backupString.length()
								+ changeRatio.length() + 1),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		estimateValueText.setText(sp);
	}

	/**
	 * 切换Tab时更新Tab头部信息
	 * 
	 * @param index
	 */
	private void updateTabHeader(int index) {
		// On the estimate tab the header is drawn from the cached curve; a last value that fails
		// to parse is treated as 0, so the estimate still shows, only without a change. Other tabs
		// pick their header and index labels from the fund type, with "0" hiding both labels.
		if (index == 0 && hasEstimateTab) {
			CurveResponse curveResponse = ((CurvePageHolder) pageViews.get(index).getTag()).response;
			if (curveResponse != null) {
				// 初始化格式化对象
				if (nav4Format == null) {
					nav4Format = new DecimalFormat("0.0000"); // 保留四位小数点
				}
				if (hasCurveData(curveResponse)) {
					try {
						showEstimateValue(Float.valueOf(curveResponse.getLast()),
								curveResponse.getDatas().getValues()[curveResponse
										.getDatas().getValues().length - 1],
								curveResponse.getUpdate_time());
					} catch (NumberFormatException e) {
						showEstimateValue(Float.valueOf(0), curveResponse.getDatas()
								.getValues()[curveResponse.getDatas().getValues().length - 1],
								curveResponse.getUpdate_time());
					}
				}
			} else {
				estimateValueText.setText(" 盘中估值");
			}
			indexRightText.setVisibility(View.GONE);
			indexLeftText.setVisibility(View.GONE);
		} else if (detailResponse != null && detailResponse.getDetail() != null
				&& !StringUtils.isEmpty(detailResponse.getDetail().getFund_type())) {
			if (detailResponse.getDetail().getFund_type().equals("0")) {
				estimateValueText.setText("七日年化收益率");
				indexRightText.setVisibility(View.GONE);
				indexLeftText.setVisibility(View.GONE);
			} else {
				estimateValueText.setText("当前基金净值走势");
				indexRightText.setVisibility(View.VISIBLE);
				indexLeftText.setVisibility(View.VISIBLE);
			}
		}
	}

	private void bindPagerListeners() {
		curvePager.setOnPageChangeListener(new FundDetailPageChangeListener(this));
		tabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = true;
		// Consumes the event and reports it handled without passing it to
		// super.dispatchTouchEvent.
		if (touchMode == 1) {
			return result;
		} else
			result = super.dispatchTouchEvent(ev);
		return result;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// setIntent makes later getIntent calls return this intent; the WeChat API gets it only
		// when wxApi has been set.
		super.onNewIntent(intent);
		setIntent(intent);
		if (wxApi != null) {
			wxApi.handleIntent(intent, this);
		}
	}

	@Override
	protected void onStop() {
		// Cancels both running requests and the queued tab runnable; onResume posts the runnable
		// again.
		super.onStop();
		// clear all async task
		if (detailRequest != null) {
			detailRequest.breakHttpTask();
			detailRequest = null;
		}
		if (curveRequest != null) {
			curveRequest.breakHttpTask();
			curveRequest = null;
		}
		if (refreshRunnable != null) {
			AppRuntime.mainHandler.removeCallbacks(refreshRunnable);
		}

	}

	@Override
	protected void onDestroy() {
		// Besides cancelling work, recycles the bitmaps of the chart attached to each page; only
		// the first child of each chart container is checked, because the bind methods leave
		// exactly one there.
		super.onDestroy();
		// 回收内存
		if (refreshRunnable != null) {
			AppRuntime.mainHandler.removeCallbacks(refreshRunnable);
			refreshRunnable = null;
		}
		if (detailRequest != null) {
			detailRequest.breakHttpTask();
			detailRequest = null;
		}
		if (curveRequest != null) {
			curveRequest.breakHttpTask();
			curveRequest = null;
		}
		if (rankingRows != null) {
			rankingRows.clear();
		}
		if (infoRows != null) {
			infoRows.clear();
		}
		if (pageViews != null) {
			for (int i = 0; i < pageViews.size(); i++) {
				LinearLayout chartContainer = (LinearLayout) (pageViews.get(i)
						.findViewById(R.id.fund_detail_chart));
				if (chartContainer != null && chartContainer.getChildCount() > 0) {
					if (chartContainer.getChildAt(0) instanceof TrendChartView2) {
						TrendChartView2 trend = (TrendChartView2) (chartContainer
								.getChildAt(0));
						if (trend != null) {
							trend.recycleBitmap();
						}
					} else if (chartContainer.getChildAt(0) instanceof StockChartView) {
						StockChartView chart = (StockChartView) (chartContainer
								.getChildAt(0));
						if (chart != null) {
							chart.releaseBitmap();
						}
					}
				}
			}
		}

		rankingRows = null;
		infoRows = null;
	}

	private void openNotice(String url) {
		Intent intent = new Intent(FundDetailActivity.this,
				FundNoticeActivity.class);
		intent.putExtra("url", url);
		FundDetailActivity.this.startActivity(intent);
	}

	private void onBuyClick() {
		// A missing response or serving flag stops the purchase with a toast. A flag other than
		// "1" shows the maintenance message instead of the buy screen.
		if (detailResponse == null || StringUtils.isEmpty(detailResponse.getIs_serving())) {
			Toast.makeText(FundDetailActivity.this, "基金详情获取失败，请重新刷新后再购买。",
					Toast.LENGTH_SHORT).show();
			return;
		}
		dismissLoadingProgress();
		if (detailResponse.getIs_serving().equals("1")) {
			if (detailResponse != null && detailResponse.getDetail() != null) {
				com.baidu.mobstat.e.a(FundDetailActivity.this, "jijingoumai",
						"基金-详情页购买");

				Intent intent = new Intent(FundDetailActivity.this,
						FundBuyActivity.class);
				// The buy screen receives the fund fields, otherInfo and its amount, and each
				// other_info entry as "other_info0" to "other_infoN-1" with the count in
				// "other_info_size"; 100 is passed as "minmeny".
				intent.putExtra("class", FundBuyActivity.class);
				intent.putExtra("fundcode", detailResponse.getDetail().getFund_code());
				intent.putExtra("fundname", detailResponse.getDetail().getJjjc());
				intent.putExtra("storename", detailResponse.getDetail().getVendor_name());
				intent.putExtra("storeid", detailResponse.getDetail().getVendor_id());
				intent.putExtra("type", detailResponse.getDetail().getFund_type());
				intent.putExtra("typename",
						detailResponse.getDetail().getFund_type_name());
				intent.putExtra("buyInfo", otherInfo);

				intent.putExtra("appAmt", otherInfo.getAppAmt());

				if (detailResponse != null && detailResponse.getDetail() != null
						&& detailResponse.getOther_info() != null
						&& detailResponse.getOther_info().size() > 0) {
					intent.putExtra("other_info_size", detailResponse.getOther_info()
							.size());// 送入的数量
					for (int i = 0; i < detailResponse.getOther_info().size(); i++) {
						intent.putExtra("other_info" + i, (Serializable) detailResponse
								.getOther_info().get(i));
					}
				}

				intent.putExtra("minmeny", 100);
				FundUtils.startIntentWithLogin(this, intent);
			} else {
				Toast.makeText(FundDetailActivity.this, "无基金详情，无法完成购买",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			showPopDialog("服务器维护通知", detailResponse.getServing_msg(), false,
					new PopDismissListener(this));
		}
	}

	final void openHistory() {
		if (detailResponse != null && detailResponse.getDetail() != null) {
			Intent intent = new Intent(FundDetailActivity.this,
					HistoryJzActivity.class);
			intent.putExtra("fund_code", detailResponse.getDetail().getFund_code());
			FundDetailActivity.this.startActivity(intent);
		} else {
			Toast.makeText(getApplicationContext(), "基金信息获取有误，请重新进入试试...",
					Toast.LENGTH_SHORT).show();
		}
	}

	final void openManagerInfo() {
		if (detailResponse != null && detailResponse.getDetail() != null) {
			Intent intent = new Intent(FundDetailActivity.this,
					FundJjjlActivity.class);
			intent.putExtra("fund_code", detailResponse.getDetail().getFund_code());
			FundDetailActivity.this.startActivity(intent);
		} else {
			Toast.makeText(getApplicationContext(), "基金信息获取有误，请重新进入试试...",
					Toast.LENGTH_SHORT).show();
		}
	}

	private void openHoldings(String theKey) {
		if (detailResponse != null && detailResponse.getDetail() != null) {
			Intent intent = new Intent(FundDetailActivity.this, ZccgActivity.class);
			intent.putExtra("fund_code", detailResponse.getDetail().getFund_code());
			intent.putExtra("key", theKey);
			FundDetailActivity.this.startActivity(intent);
		} else {
			Toast.makeText(getApplicationContext(), "基金信息获取有误，请重新进入试试...",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Marks "isUpdate" in preferences, flips the fund's attention state in the local store and
	 * updates the icon. When logged in with pending sync items, it also sends them to the server.
	 * A missing fund only shows a toast.
	 */
	private void toggleAttention() {
		com.baidu.mobstat.e.a(FundDetailActivity.this, "xiangqingyeguanzhu", "基金-详情页关注");

		if (fund == null) {
			Toast.makeText(getApplicationContext(), "无基金详情，不能关注",
					Toast.LENGTH_SHORT).show();
		} else {
			PreferenceHelper.getInstance(getApplicationContext()).putBoolean("isUpdate",
					true);
			if (!fund.getIsAttention()) {
				this.showToast("已关注", false);
				this.attentionManager.toggleAttention(fund);
				attentionIcon.setImageResource(R.drawable.ic_fund_detail_attentioned);
				attentionText.setText("已关注");
			} else {
				this.showToast("已取消关注", true);
				this.attentionManager.toggleAttention(fund);
				attentionIcon.setImageResource(R.drawable.ic_fund_detail_unattention);
				attentionText.setText("未关注");
			}
			if (SapiAccountManager.getInstance().isLogin()) {
				List<SyncItem> attentionList = attentionManager.getSyncItems();
				if (attentionList.size() > 0) {
					requestAttention(attentionList);
				}
			}
			this.attentionFlag = attentionFlag ? false : true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fund_detail_buy_button: // 购买
			onBuyClick();
			break;
		case R.id.fund_detail_attention_layout: // “关注”
			toggleAttention();
			break;
		case R.id.fund_price_mark: // 净值
		case R.id.fund_detail_fund_nav_text: // 净值
		case R.id.fund_detail_fund_rzzl_text:
		case R.id.fund_detail_fund_nav:
			openHistory();
			break;
		case R.id.full_screen_btn: // 取消全屏
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
			break;
		case R.id.fund_detial_viewPager: // 切换全屏
			// A click on the pager first retries the curve of the selected page if its holder has
			// no response; once a curve is cached, non-money funds switch to landscape.
			int theChosenOne = this.selectedTab;
			if (theChosenOne < 0 || detailResponse == null) {
				break;
			}
			final CurvePageHolder holder = (CurvePageHolder) pageViews.get(
					theChosenOne).getTag();
			if (holder != null && holder.response == null) { // 加载未完全
				View view = pageViews.get(theChosenOne);
				// 显示加载中
				view.findViewById(R.id.pro)
						.setVisibility(View.VISIBLE);
				((TextView) view.findViewById(R.id.title)).setText("加载中...");
				requestCurve(view, theChosenOne);
			} else {
				if (!detailResponse.getDetail().getFund_type().equals("0")) {
					if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					}
				}
			}
			break;
		case R.id.left_btn: // 返回键
			this.finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onReq(BaseReq arg0) {
	}

	@Override
	public void onResp(BaseResp arg0) {
	}

	/**
	 * With key K and value "12.345" the text is "K高达12.35%的" plus the fund name and ",分享给大家". A
	 * value that fails to parse drops that prefix and shares only the name sentence.
	 */
	final String getShareText() {
		StringBuffer shareString = new StringBuffer();
		if (detailResponse != null && detailResponse.getDetail() != null) {
			if (detailResponse.getDetail().getSyl() != null) {
				if (!StringUtils.isEmpty(detailResponse.getDetail().getSyl()
						.getValue())) {
					try {
						String sylValue = twoDigitFormat.format(Double
								.valueOf(detailResponse.getDetail().getSyl()
										.getValue()));
						shareString.append(detailResponse.getDetail().getSyl()
								.getKey() + "高达");

						shareString.append(sylValue);

						shareString.append("%的");
					} catch (NumberFormatException e) {
					}
				}
			}
			shareString.append(detailResponse.getDetail().getJjjc() + ",分享给大家");
		}
		return shareString.toString().trim();
	}

	/**
	 * Shows the touched point's date and values in place of the hover bar. When the top text is
	 * empty, the bottom text moves into the top slot. The net value, change and hover texts are
	 * used directly, so this needs initStatusBar to have bound them.
	 */
	@Override
	public void onItemSelected(String date, String value, String changeRate,
			String topText, String bottomText) {
		if (hoverDateText != null) {
			hoverDateText.setVisibility(View.VISIBLE);
		}
		if (hoverLayout != null) {
			hoverLayout.setVisibility(View.INVISIBLE);
		}
		if (!StringUtils.isEmpty(date)) {
			hoverDateText.setText(date);
		}
		hoverNetText.setText("净值:" + value);
		if (!StringUtils.isEmpty(changeRate)) {
			if (changeRate.startsWith("-")) {
				hoverChangeText.setTextColor(downColor);
				hoverChangeText.setText("(" + changeRate + ")");
			} else {
				hoverChangeText.setTextColor(upColor);
				hoverChangeText.setText("(+" + changeRate + ")");
			}
		}
		hoverTopText.setVisibility(View.INVISIBLE);
		hoverBottomText.setVisibility(View.INVISIBLE);

		if (!StringUtils.isEmpty(topText)) {
			hoverTopText.setText(topText);
			hoverTopText.setVisibility(View.VISIBLE);
			if (!StringUtils.isEmpty(bottomText)) {
				hoverBottomText.setText(bottomText);
				hoverBottomText.setVisibility(View.VISIBLE);
			}
		} else {
			if (!StringUtils.isEmpty(bottomText)) {
				hoverTopText.setText(bottomText);
				hoverTopText.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * When the touch ends, the hover bar shows the selected page's last cached value and change
	 * again, and the date and extra texts are hidden.
	 */
	@Override
	public void onTouchCancle(View v) {
		// show last values
		if (pageViews != null && selectedTab != -1
				&& selectedTab < pageViews.size()) {
			CurvePageHolder holder = (CurvePageHolder) pageViews.get(selectedTab)
					.getTag();
			if (holder != null && holder.response != null) {
				showHoverValue(holder.response.getLastValue(), holder.response.getLastZdRate());
			}
		}
		if (hoverDateText != null) {
			hoverDateText.setVisibility(View.INVISIBLE);
		}
		if (hoverLayout != null) {
			hoverLayout.setVisibility(View.VISIBLE);
		}
		hoverTopText.setVisibility(View.INVISIBLE);
		hoverBottomText.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onBackPressed() {
		// In landscape the back key only requests portrait; the screen closes only from portrait.
		if (landscape) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			super.onBackPressed();
		}
	}

}
