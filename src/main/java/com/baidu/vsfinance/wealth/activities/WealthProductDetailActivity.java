/*
 * Shows one wealth product's detail page: basic figures, tip text, term steps, six period charts
 * in a pager, a buy button and a drop-down navigation menu. onCreate reads fundCode and vendorId
 * from the launching intent, builds the header and charts, and sets up the title bar and menu.
 * requestDetail, bindDetail, loadCurve, onCurveLoaded and showFirstLabel are package-visible, next
 * to the listener and callback objects this class constructs with itself as argument. bindDetail
 * fills every section from the detail field and rebuilds the chart list, so it must run before any
 * curve is drawn. Chart pages, chart views, period buttons and the indicator width all assume six
 * periods, one per entry of periodLabels.
 */
package com.baidu.vsfinance.wealth.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.activities.HomeActivity;
import com.baidu.vsfinance.activities.SettingActivity;
import com.baidu.vsfinance.requests.GetCurveRequest;
import com.baidu.vsfinance.requests.GetCurveRequest.CurveResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.HttpCallback;
import com.baidu.vsfinance.views.MyRefreshScrollView;
import com.baidu.vsfinance.views.SyncHorizontalScrollView;
import com.baidu.vsfinance.views.ViewCallback;
import com.baidu.vsfinance.wealth.chart.ChartView;
import com.baidu.vsfinance.wealth.request.WealthProductDetailRequest;
import com.baidu.vsfinance.wealth.response.WealthProductDetailResponse;
import com.baidu.vsfinance.wealth.response.model.WealthDetail;
import com.baidu.vsfinance.wealth.response.model.WealthDetailTipInfo;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WealthProductDetailActivity extends BaseActivity implements OnClickListener, ViewCallback {
	/**从前面的页面传过来的对象*/
	private String fundCode;

	/**
	 * Read together with fundCode from the intent extras in initTitleBar. Both go into the detail
	 * request, every curve request and the buy intent.
	 */
	private String vendorId;

	//指数
	private String stockCode = "000300";
	//基金类型
	private String fundType = "1";

	//图表日期按钮显示文字
	private String[] periodLabels = {"7天", "1个月", "3个月", "1年", "今年", "最大"};

	MyRefreshScrollView refreshScrollView;
	//基金详情
	WealthProductDetailRequest detailRequest;
	/**
	 * Used only by the buy click, where its is_serving value decides between the maintenance
	 * dialog and starting the purchase.
	 */
	WealthProductDetailResponse detailResponse;
	/**
	 * Source for all the bind methods. bindDetail returns without touching any view while it is
	 * null.
	 */
	WealthDetail detail;

	//图表
	ArrayList<View> pageViews = new ArrayList<View>();
	/**
	 * Built by initStatusBar with one ChartView per period, indexed like pageViews. drawCurve
	 * reads it, so curves can only be drawn after bindCharts has run.
	 */
	private List<View> chartViews;
	SyncHorizontalScrollView syncScrollView;
	ViewPager chartPager;
	// 图表移动滑块
	ImageView indicator;

	private View headerView;
	private LinearLayout basicInfoLayout;
	
	/**
	 * One sixth of the screen width. It is set in initViews and used for both the indicator and
	 * each period button.
	 */
	private int pageWidth;

	private RelativeLayout syncedLayout;
	private ImageView leftArrow;
	private ImageView rightArrow;
	private TextView rateTitle;
	private TextView dateLabel;
	RadioGroup periodGroup;
	private ImageView backButton;
	private ImageView menuButton;
	//购买button
	private Button buyButton;

	private RelativeLayout homeItem;
	private RelativeLayout wealthItem;
	private RelativeLayout settingsItem;

	private PopupWindow menuPopup;

	private AutoTextView hbValueView;
	private AutoTextView displayNameView;
	private AutoTextView appAmountView;
	private AutoTextView termView;
	private ImageView logoView;
	private TextView fundTypeView;
	private View tipDivider;
	private TextView tipText;
	private TextView termStep1View;
	private TextView termStep2View;
	private TextView termStep3View;

	//当前图表请求
	GetCurveRequest curveRequest;
	int currentPage = 0;
	/**
	 * Copied from detail in bindDetail and passed to the buy screen as the "appAmt" extra.
	 */
	private String appAmount;
	boolean curveLoading = false;
	
	/**
	 * Created as a field initialiser because initViews installs it as the refresh listener during
	 * onCreate.
	 */
	HttpCallback refreshListener = new WealthProductDetailLoadListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wealth_product_detail);

		initTitleBar();
		initViews();
		initActionBar();
		//popupMenu
		initPopup();
	}

	private void initTitleBar() {
		Intent intent = getIntent();
		fundCode = intent.getStringExtra("fundCode");
		vendorId = intent.getStringExtra("vendorId");
	}

	@SuppressLint("InflateParams")
    private void initStatusBar() {
		// Called from bindCharts on every bind. Clearing both the chart list and the radio group
		// means a repeated bind rebuilds six charts and six buttons instead of appending to them.
		if (chartViews == null) {
			chartViews = new ArrayList<View>();
		}
		chartViews.clear();
		periodGroup.removeAllViews();
		for (int i = 0; i < periodLabels.length; i++) {
			// Each chart is as wide as the screen and 175 dp tall.
			ChartView view = new ChartView(this, StringUtils.getScreenWidth(this),
					StringUtils.dpToPx(getApplicationContext(), 175));

			chartViews.add(view);
			RadioButton periodRaele = (RadioButton) LayoutInflater.from(this).inflate(R.layout.period_radio, null);
			// The button id equals its index, which highlightPeriod and periodGroup.check(0) both
			// rely on.
			periodRaele.setId(i);
			periodRaele.setText(periodLabels[i]);
			// pageWidth comes from initViews, so buttons are only sized correctly after that has
			// run.
			LayoutParams params = new LayoutParams(pageWidth, LayoutParams.MATCH_PARENT);
			periodRaele.setLayoutParams(params);
			periodGroup.addView(periodRaele);
		}
	}

	@SuppressLint("InflateParams")
	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// refreshScrollView has not been assigned yet at this point, so the header inflates
		// without a parent. addViewToContainer attaches it at index 1 two lines down.
		headerView = inflater.inflate(R.layout.wealth_product_detail_header, refreshScrollView);
		basicInfoLayout = (LinearLayout) headerView.findViewById(R.id.ll_basic_info_container);
		refreshScrollView = (MyRefreshScrollView) this.findViewById(R.id.barScrollView);
		refreshScrollView.addViewToContainer(headerView, 1);
		//下拉
		refreshScrollView.setHeaderBackgroundColor(Color.rgb(255, 255, 255));
		refreshScrollView.setHeaderTextColor(Color.parseColor("#262626"));
		refreshScrollView.setBackgroundColor(Color.rgb(255, 255, 255));
		refreshScrollView.setHeaderArrow(R.drawable.arrow);
		refreshScrollView.setHeaderProgressBarResource(getResources().getDrawable(R.drawable.dialog_loading));
		refreshScrollView.setonRefreshListener(refreshListener);
		refreshScrollView.setRefresh(true);
		showLoadingProgress();
		//基本信息处理
		hbValueView = (AutoTextView) headerView.findViewById(R.id.tv_hb_value);
		displayNameView = (AutoTextView) headerView.findViewById(R.id.tv_display_name);
		fundTypeView = (TextView) headerView.findViewById(R.id.tv_fund_type);
		appAmountView = (AutoTextView) headerView.findViewById(R.id.tv_app_amount);
		logoView = (ImageView) headerView.findViewById(R.id.iv_product_logo);
		termView = (AutoTextView) headerView.findViewById(R.id.tv_term);
		tipDivider = headerView.findViewById(R.id.divider_wealth_tip);
		tipDivider.setVisibility(View.GONE);
		
		hbValueView.setFitHandler(this, hbValueView);
		displayNameView.setFitHandler(this, displayNameView);
		appAmountView.setFitHandler(this, appAmountView);
		termView.setFitHandler(this, termView);
		
		tipText = (TextView) headerView.findViewById(R.id.tv_wealth_tip);
		termStep1View = (TextView) headerView.findViewById(R.id.tv_term_step1);
		termStep2View = (TextView) headerView.findViewById(R.id.tv_term_step2);
		termStep3View = (TextView) headerView.findViewById(R.id.tv_term_step3);

		//底部购买button
		buyButton = (Button) this.findViewById(R.id.btn_wealth_buy);
		buyButton.setOnClickListener(this);
		// INVISIBLE keeps the button's space in the layout until bindBuyButton shows it once the
		// detail is known.
		buyButton.setVisibility(View.INVISIBLE);

		//图表
		syncScrollView = (SyncHorizontalScrollView) headerView.findViewById(R.id.syncScrollView);
		chartPager = (ViewPager) headerView.findViewById(R.id.pager_chart);
		indicator = (ImageView) headerView.findViewById(R.id.iv_movement_indicator);
		periodGroup = (RadioGroup) headerView.findViewById(R.id.rg_synchronize);
		syncedLayout = (RelativeLayout) headerView.findViewById(R.id.rl_synchronize_container);
		leftArrow = (ImageView) headerView.findViewById(R.id.cursor_left);
		rightArrow = (ImageView) headerView.findViewById(R.id.cursor_right);
		rateTitle = (TextView)headerView.findViewById(R.id.tv_synchronize_rate);
		dateLabel = (TextView)headerView.findViewById(R.id.tv_synchronize_date);
		rateTitle.setText("七日年化收益率%");
		//添加图表view到数组中
		for (int i = 0; i < 6; i++) {
			View view = LayoutInflater.from(getApplicationContext()).inflate(
					R.layout.wealth_product_detail_curve_view, null);
			view.findViewById(R.id.fl_main_home_market).setBackgroundColor(Color.parseColor("#ffffff"));
			WealthProductCurveHolder pageHolder = new WealthProductCurveHolder(this);
			pageHolder.loaded = false;
			view.setTag(pageHolder);
			pageViews.add(view);
		}
		//动态计算图表头部item的宽度
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a 1080-pixel-wide screen gives 180-pixel period buttons and indicator;
        // integer division drops any remainder.
        pageWidth = dm.widthPixels / 6;
        
        LayoutParams params = indicator.getLayoutParams();
        params.width = pageWidth;
        indicator.setLayoutParams(params);
        
		syncScrollView.bindViews(syncedLayout, leftArrow, rightArrow, this);
		// The adapter is attached to the pager only in bindCharts, so the pager stays empty until
		// the detail is bound.
		chartAdapter = new WealthProductCurvePagerAdapter(this, pageViews);
	}

	private void initActionBar() {
		setOverlayLayout(R.layout.outof_memory_container_title);
		showTitleText("产品详情");

		backButton = this.getLeftButton();
		this.getLeftButton().setImageResource(R.drawable.titlebar_back);
		backButton.setOnClickListener(this);

		menuButton = this.getRightButton();
		this.getRightButton().setImageResource(R.drawable.wealth_btn_menu_bg);
		menuButton.setOnClickListener(this);
	}

	//请求基金详情信息
	final void requestDetail(){
		// While detailRequest is non-null, further calls return without starting another request.
		if (detailRequest == null) {
			detailRequest = new WealthProductDetailRequest(fundCode, vendorId);
			detailRequest.StartRequest(new WealthProductDetailRequestCallback(this));
		}
	}

	final void bindDetail(){
		if (detail != null) {
			basicInfoLayout.setVisibility(View.VISIBLE);
			appAmount = detail.getAppAmt();
			bindBasicInfo();
			bindTipInfo();
			bindTermSteps();
			// bindCharts rebuilds chartViews, resets the pager to page 0 and checks period 0.
			bindCharts();
			bindBuyButton();
		}
	}
	private void bindBasicInfo(){
		if (detail != null) {
			hbValueView.setText(FundUtils.formatFixedString(2, detail.getHb(), true));
			appAmountView.setText(FundUtils.formatFixedString(0, detail.getAppAmt(), true));
			displayNameView.setText(orDash(detail.getDisplay_name()));
			fundTypeView.setText(orDash(detail.getJjjc()));
			termView.setText(orDash(detail.getTzqx()));
			if (!StringUtils.isEmpty(detail.getLogo())) {
				AppRuntime.imageLoader.displayImage(detail.getLogo(), logoView);
			}
		}
	}
	
	private void bindTipInfo(){
		if (detail != null) {
			List<WealthDetailTipInfo> list = detail.getTip_info_list();
			if (list != null && list.size() > 0) {
					// 温馨提示
				StringBuilder sb = new StringBuilder();
				// Each entry contributes its title, then a newline and the message when the
				// message is non-empty, then a blank line.
				for (int j = 0; j < list.size(); j++) {
					sb.append(list.get(j).getTitle());
					if (!StringUtils.isEmpty(list.get(j).getMessage())) {
						sb.append("\n");
						sb.append(list.get(j).getMessage());
					}
					sb.append("\n\n");
				}
				// Drops the trailing "\n\n". Because the list is non-empty, the builder always
				// ends with those two characters.
				sb.delete(sb.length() - 2, sb.length());
				SpannableString spannableString = new SpannableString(sb.toString());
				// Walks the same layout as the builder to place the spans. Example: entries
				// ("AB","cde") and ("F", empty) give "AB\ncde\n\nF". AB spans 0 to 2, cde spans 3
				// to 6, lastPosition becomes 3+3+2=8, and F spans 8 to 9.
				int lastPosition = 0;
				for (int i = 0; i < list.size(); i++) {
					// Titles get 16 dp dark text and messages 14 dp grey text. getTitle() must not
					// be null here, since its length is taken.
					spannableString.setSpan(new AbsoluteSizeSpan(StringUtils.dpToPx(this, 16)), lastPosition, lastPosition
							+ list.get(i).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#262626")), lastPosition,
							lastPosition + list.get(i).getTitle().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					// 内容起始位置；无内容时为标题末尾
					int messageStart;
					if (!StringUtils.isEmpty(list.get(i).getMessage())) {
						messageStart = lastPosition + list.get(i).getTitle().length() + 1;
						spannableString.setSpan(new AbsoluteSizeSpan(StringUtils.dpToPx(this, 14)), messageStart,
								messageStart + list.get(i).getMessage().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#777777")), messageStart,
								messageStart + list.get(i).getMessage().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					} else {
						messageStart = lastPosition + list.get(i).getTitle().length();
					}
					// Moves past the message, or the title end when there is none, plus the two
					// separator newlines. After the last entry this points beyond the trimmed text
					// but is no longer read.
					lastPosition = messageStart + (StringUtils.isEmpty(list.get(i).getMessage()) ? 0
							: list.get(i).getMessage().length()) + 2;
				}
				tipText.setText(spannableString);
			}
			
		}
	}

	private void bindTermSteps(){
		if (detail != null) {
			termStep1View.setText(orDash(detail.getTerm_step1()));
			termStep2View.setText(orDash(detail.getTerm_step2()));
			termStep3View.setText(orDash(detail.getTerm_step3()));
		}
	}

	private void bindCharts(){
		//绑定图表
		initStatusBar();
		// Listeners are attached before check(0) below, so that selection reaches the period
		// listener.
		bindListeners();
		chartPager.setAdapter(chartAdapter);
		chartPager.setSelected(true);
		chartPager.setCurrentItem(0);
		periodGroup.check(0);
	}

	private void bindBuyButton(){
		buyButton.setVisibility(View.VISIBLE);
		// The button is shown in both branches. It is enabled with the active background when
		// allowGM is anything but "1", and greyed and disabled when it is "1" or detail is null.
		if (detail != null && !detail.getAllowGM().equals("1")) {
			buyButton.setEnabled(true);
			buyButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_down_fund));
			buyButton.setTextColor(Color.parseColor("#ffffff"));
		} else {
			buyButton.setBackgroundColor(Color.parseColor("#d2d6da"));
			buyButton.setTextColor(Color.parseColor("#a6aaae"));
			buyButton.setEnabled(false);
		}

	}

	private void bindListeners() {
		chartPager.setOnPageChangeListener(new WealthProductDetailPageListener(this));
		periodGroup.setOnCheckedChangeListener(new WealthProductDetailTabListener(this));

	}

	//高亮状态切换
	void highlightPeriod(RadioGroup group, int checkedId) {
		// Compares each child's index with checkedId, which works because initStatusBar gives
		// every button an id equal to its index. The checked button turns white and the rest light
		// grey.
		for (int i = 0; i < group.getChildCount(); i++) {
			RadioButton child = (RadioButton) group.getChildAt(i);
			if (checkedId == i) {
				child.setBackgroundColor(Color.parseColor("#ffffff"));
			} else {
				child.setBackgroundColor(Color.parseColor("#f8f8f8"));
			}
		}
	}
	/**
	 * 初始化PopupMenu
	 */
	@SuppressLint("InflateParams")
    private void initPopup(){

		View menuView = LayoutInflater.from(this).inflate(R.layout.drop_down_menu, null);

		homeItem = (RelativeLayout) menuView.findViewById(R.id.rl_btn_home_block);
		wealthItem = (RelativeLayout) menuView.findViewById(R.id.rl_btn_wealth_block);
		settingsItem = (RelativeLayout) menuView.findViewById(R.id.rl_btn_settings_block);

		homeItem.setOnClickListener(this);
		wealthItem.setOnClickListener(this);
		settingsItem.setOnClickListener(this);

		// The menu is 140 dp wide, its height wraps the content, and it is focusable.
		menuPopup = new PopupWindow(menuView, StringUtils.dpToPx(this, 140), LayoutParams.WRAP_CONTENT, true);
		menuPopup.setTouchable(true);

		// Setting a background lets a focusable PopupWindow close on an outside touch or Back on
		// older Android versions.
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void onClick(View v) {
		// Ids are compared in order: back, buy, menu, then the three menu items created in
		// initPopup.
		if (v.getId() == backButton.getId()) {
			this.onBackPressed();
			return;
		} else if (v.getId() == buyButton.getId()) {//购买
			// Buying needs a loaded response with a non-empty is_serving. A value of "0" shows the
			// maintenance dialog, using an empty message if none was sent. Any other value opens
			// WealthBuyActivity with the fund, vendor and amount. In every other case a toast is
			// shown.
			if (detailResponse != null) {
				if (!StringUtils.isEmpty(detailResponse.getIs_serving())) {
					if (detailResponse.getIs_serving().equals("0")) {
						//展示服务器维护对话框
						this.showPopDialog("服务器维护通知",
								detailResponse.getServing_msg() == null ? "" : detailResponse.getServing_msg(), false, new WealthProductDetailDismissListener(this));
					} else {
						Intent intent = new Intent(WealthProductDetailActivity.this, WealthBuyActivity.class);
						intent.putExtra("fundCode", fundCode);
						intent.putExtra("vendorId", vendorId);
						intent.putExtra("appAmt", appAmount);
						intent.putExtra("class", WealthBuyActivity.class);
						FundUtils.startIntentWithLogin(WealthProductDetailActivity.this, intent);
					}
				} else {
					Toast.makeText(this, "无理财基金详情，无法完成购买", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this, "无理财基金详情，无法完成购买", Toast.LENGTH_SHORT).show();
			}
		} else if (v.getId() == menuButton.getId()) {
			if (menuPopup != null) {
				menuPopup.showAsDropDown(this.getRightButton());
			}
		} else if (v.getId() == homeItem.getId()) {
			menuPopup.dismiss();
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		} else if (v.getId() == wealthItem.getId()) {
			menuPopup.dismiss();
			Intent intent = new Intent(this,HomeActivity.class);
			// Opens HomeActivity with extra "cur" set to 3 and closes this page. The settings item
			// below leaves this page open.
			intent.putExtra("cur", 3);
			startActivity(intent);
			finish();
		} else if (v.getId() == settingsItem.getId()) {
			menuPopup.dismiss();
			com.baidu.mobstat.e.a(this, "shezhi", "设置");
			startActivity(new Intent(this, SettingActivity.class));
		} 
	}
	
	@Override
	public void hideOverlay() {
		super.hideOverlay();
		refreshScrollView.setRefresh(true);
		showLoadingProgress("正在加载中...", null);
	}
	
	/**
	 * Any value that StringUtils.isEmpty rejects is shown as "--".
	 */
	private String orDash(String content) {
		return StringUtils.isEmpty(content) ? "--" : content;
	}
	//加载图表数据
	void loadCurve(View page, int position) {
		//按当前位置取周期参数
		int tag = periodDays(position);
		// page may be null; in that case only the request is issued and no loading text is shown.
		if (page != null) {
			page.findViewById(R.id.fl_market_loading).setVisibility(View.VISIBLE);
			((TextView) page.findViewById(R.id.curve_text)).setText("加载中...");
		}
		GetCurveRequest request = new GetCurveRequest(fundCode, fundType, stockCode, tag, vendorId,false);
		// Always holds the most recently started curve request.
		curveRequest = request;
		request.StartRequest(new WealthProductCurveRequestCallback(this, page, position));
	}

	//加载完成的操作
	final void onCurveLoaded(View page, int position, CurveResponse response) {
		// The holder is marked loaded and keeps the response even when that response is null,
		// before the check below skips drawing.
		if (page != null) {
			WealthProductCurveHolder  pageHolder = (WealthProductCurveHolder) page.getTag();
			pageHolder.loaded = true;
			pageHolder.curveResponse = response;
		}
		if(response == null || response.getDatas() == null){
			return;
		}
		drawCurve(response,position);
	}
	
	private void drawCurve(CurveResponse response,int position) {
			// chartViews is indexed like pageViews and needs bindCharts to have filled it before
			// this runs.
			if (position < pageViews.size()) {
				View market = pageViews.get(position);
				LinearLayout container = (LinearLayout) market.findViewById(R.id.ll_chart_view_container);
				if (chartViews.get(position) instanceof ChartView) {
					ChartView chartview = (ChartView) chartViews.get(position);
					chartview.setRangeAndTarget(response.getDatas().getMax(), response.getDatas().getMin(), 0);
					chartview.setChartData("", response.getDatas().getDates(), response.getDatas().getValues(), true, true);
					//去掉加载中提示
					((RelativeLayout) market.findViewById(R.id.rl_market_loading_container)).setVisibility(View.GONE);

					container.setVisibility(View.VISIBLE);
					// A view can have only one parent, so the container is emptied before the same
					// ChartView is added again on a reload.
					container.removeAllViews();
					container.addView(chartview);
				}
			}
	}
	
	//对日期label赋值
	void showFirstLabel(String[] dates, int position) {
		dateLabel.setText("");
		// The label is cleared first so an old date never lingers. The first date is shown only
		// when there are at least two dates.
		if (dates != null && dates.length > 1) {
			dateLabel.setText(dates[0]);
		}
	}
	//周期参数
	private int periodDays(int position) {
		return position + 1;
	}

	private WealthProductCurvePagerAdapter chartAdapter;
	@Override
	public void onTagChanged(View view, String tag) {
		if (view instanceof AutoTextView) {
			((AutoTextView)view).setText(tag);
		}
	}

	@Override
	public boolean onViewCheck(View view) {
		return true;
	}

}
