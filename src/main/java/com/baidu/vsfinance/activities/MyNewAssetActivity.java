/*
 * Builds the personal asset screen, a pull-to-refresh scroll view whose header shows income, asset
 * and bonus figures, and routes taps on its rows to other activities. onCreate sets up the title
 * bar and header views. onResume switches the layout between logged-in and logged-out states and,
 * when logged in, starts a value-list request. Results come back through callback objects that
 * call updateValues, updateActivityMsg or showDialogIfNeeded on this activity. Each request object
 * field is non-null only while its request is pending, and onStop and onDestroy cancel and clear
 * the value-list request.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.requests.ActivityMsgRequest;
import com.baidu.vsfinance.requests.DialogRequest;
import com.baidu.vsfinance.requests.GetValueListRequest;
import com.baidu.vsfinance.requests.ValueListResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.views.HttpCallback;
import com.baidu.vsfinance.views.MyRefreshScrollView;
import com.baidu.vsfinance.views.ViewCallback;
import com.baidu.vsfinance.wealth.activities.WealthAssetActivity;
import com.common.net.HttpClientWrapper;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.text.DecimalFormat;

/**
 * 我的 页面
 * 
 */
public class MyNewAssetActivity extends RootActivity implements OnClickListener
{
    private TextView titleText;
    private Button openAccountButton;
    /**
     * Despite its name, holds the right-hand title button, which initTitleBar gives the settings
     * icon and a SettingClickListener.
     */
    private ImageButton backButton;
    /**
     * Left-hand title button; its icon switches between my_msg and my_msg_red in onResume and
     * hasNewMsg.
     */
    private ImageButton messageButton;
    private View headerView;
    private View loggedInView;

    private AutoTextView yesterdayIncomeText;
    private AutoTextView cumulativeIncomeText;
    private TextView cumulativeIncomeLabel;
    private AutoTextView assetText;
    private AutoTextView bonusText;
    private AutoTextView financeText;

    /**
     * activeLayout and notOpenedLayout are shown as alternatives: updateOpenStatus makes one
     * visible and hides the other.
     */
    private RelativeLayout activeLayout;
    private RelativeLayout loginHintLayout;
    private RelativeLayout loggedInLayout;
    private RelativeLayout notOpenedLayout;
    private RelativeLayout assetLayout;
    private RelativeLayout infoLayout;
    private RelativeLayout accountLayout;
    private RelativeLayout bonusRecordLayout;
    private RelativeLayout wealthLayout;
    private RelativeLayout dealRecordLayout;
    private Button loginButton;

    // 两位小数格式
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    // 昨日收益的前段
    private TextView drsyLabelText;

    // 弹窗相关信息
    private TextView popupMsgText;
    // 请求http请求
    GetValueListRequest valueListRequest;
    /**
     * Last parsed value list; read by updateValues, updateOpenStatus and openYesterdayIncome, each
     * of which checks it for null first or runs only after such a check.
     */
    ValueListResponse valueListResponse;
    
    /**
     * Each request field stays non-null while its request is pending; requestDialog and
     * requestActivityMsg use that to decide between cancelling and starting.
     */
    DialogRequest dialogRequest;
    DialogRequest.DialogReponse dialogResponse;
    ActivityMsgRequest activityMsgRequest;
    ActivityMsgRequest.ActivityMsgResponse activityMsgResponse;
    
    MyRefreshScrollView refreshScrollView;

    /**
     * One listener shared by all five AutoTextViews through setFitHandler, each passing itself as
     * the second argument.
     */
    private ViewCallback autoTextListener = new AutoTextListener(this);
    /**
     * Passed to refreshScrollView in initViews as its pull-to-refresh listener.
     */
    HttpCallback refreshListener = new ValueListCallback(this);
    
    /**
     * Swaps the message button to the red icon; onResume makes the same choice from the "hasNew"
     * preference.
     */
    @Override
    protected void hasNewMsg() {
        // 更改消息按钮icon
        messageButton.setImageResource(R.drawable.my_msg_red);
    }

    /**
     * Cancelling and nulling the request matters because requestValueList only starts a new
     * request while the field is null, so the next onResume can fetch again.
     */
    @Override
    protected void onStop()
    {
        super.onStop();
 
        if (valueListRequest != null) {
        	valueListRequest.breakHttpTask();
            valueListRequest = null;
        }
        
    }

    /**
     * initTitleBar must run before initViews, and both before onResume, which uses messageButton
     * and the header layouts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_layout);
        initTitleBar();
        initViews();
    }
    
    /**
     * 去掉未读消息的角标
     */
    private void hideNewMsgBadge() {
        // The flag is nested in a Bundle under the "bundle" extra, so receivers of this action
        // must read it from there rather than from the intent directly.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isShow", false);
        Intent intent = new Intent("com.baidu.vsfinance.newMsg.hide");
        intent.putExtra("bundle", bundle);
        sendBroadcast(intent);
    }

    /**
     * The message icon and badge are refreshed on every resume, then the logged-in or logged-out
     * layout is applied.
     */
    @Override
    protected void onResume() {

		// 设置消息按钮
		if (PreferenceHelper.getInstance().getBoolean("hasNew")) {
			// 更改消息按钮icon
			messageButton.setImageResource(R.drawable.my_msg_red);
		} else {
			messageButton.setImageResource(R.drawable.my_msg);
		}

        // 去掉消息角标
        hideNewMsgBadge();

		// 更新数据界面
		if (SapiAccountManager.getInstance().isLogin()) {
			loggedInLayout.setVisibility(View.VISIBLE);
			loginHintLayout.setVisibility(View.GONE);
			// activeLayout keeps whatever the last updateOpenStatus chose: hidden while the
			// not-opened prompt shows, visible otherwise.
			if (notOpenedLayout.getVisibility() == View.GONE) {
				activeLayout.setVisibility(View.VISIBLE);
			} else {
				activeLayout.setVisibility(View.INVISIBLE);
			}
			accountLayout.setVisibility(View.VISIBLE);

			loggedInView.setVisibility(View.VISIBLE);

			// Does nothing if a value-list request is already pending.
			requestValueList(false);

		} else {
			// Stops any pull-to-refresh indicator, unless a refresh is running or the view's state
			// is 3.
			if (!refreshScrollView.isRefreshing() && refreshScrollView.getState() != 3) {
                refreshScrollView.onRefreshComplete();
            }

			// Logged out, the cumulative figure reads "0.00" while the other amounts are blanked;
			// yesterdayIncomeText is left unchanged.
			cumulativeIncomeText.setText("0.00");
			assetText.setText("");
			bonusText.setText("");
			financeText.setText("");

			loggedInLayout.setVisibility(View.GONE);
			loginHintLayout.setVisibility(View.VISIBLE);
			activeLayout.setVisibility(View.GONE);
			notOpenedLayout.setVisibility(View.GONE);

			accountLayout.setVisibility(View.GONE);
			loggedInView.setVisibility(View.GONE);

			// The login button gets its listener only in the logged-out branch.
			loginButton.setOnClickListener(this);
		}

        super.onResume();
    }

    @SuppressLint("InflateParams")
    private void initViews() {
    	
    	// The header is inflated without a parent and then inserted at index 1 of the scroll
    	// view's container.
    	headerView =  LayoutInflater.from(this).inflate(R.layout.my_header, null);
    	
    	refreshScrollView = (MyRefreshScrollView) findViewById(R.id.my_refresh_scroll);
    	refreshScrollView.addViewToContainer(headerView, 1);
    	refreshScrollView.setHeaderBackgroundColor(Color.rgb(51, 133, 255));
    	refreshScrollView.setHeaderTextColor(Color.WHITE);
    	refreshScrollView.setBackgroundColor(Color.rgb(240, 239, 244));
        
    	
        loggedInView = headerView.findViewById(R.id.my_asset_list_logged_in);
        openAccountButton = (Button) headerView.findViewById(R.id.my_button_open_account);
        
        loggedInLayout = (RelativeLayout) headerView.findViewById(R.id.my_asset_layout_logged_in);
        loginHintLayout = (RelativeLayout) headerView.findViewById(R.id.my_asset_layout_uncertified);
        activeLayout = (RelativeLayout) headerView.findViewById(R.id.my_asset_layout_has_certified);
        notOpenedLayout = (RelativeLayout) headerView.findViewById(R.id.my_asset_layout_not_opened);

        assetLayout = (RelativeLayout) headerView.findViewById(R.id.my_fund_layout);
        accountLayout = (RelativeLayout) headerView.findViewById(R.id.my_account_layout);
        infoLayout = (RelativeLayout) headerView.findViewById(R.id.my_info_layout);
        
        bonusRecordLayout = (RelativeLayout) headerView.findViewById(R.id.my_bonus_layout);
        wealthLayout = (RelativeLayout) headerView.findViewById(R.id.my_wealth_layout);
        dealRecordLayout = (RelativeLayout) headerView.findViewById(R.id.my_deal_record_layout);
        
        popupMsgText = (TextView) headerView.findViewById(R.id.my_asset_msg_popup_text);
        
        drsyLabelText = (TextView) headerView.findViewById(R.id.account_detail_yesterday_income_label);

        assetText = (AutoTextView) headerView.findViewById(R.id.my_asset_account);
        cumulativeIncomeText = (AutoTextView) headerView
                .findViewById(R.id.my_asset_income_account);
        financeText = (AutoTextView) headerView.findViewById(R.id.my_finance_account);

        cumulativeIncomeLabel = (TextView) headerView.findViewById(R.id.account_detail_cumulative_income_label);
        
        bonusText = (AutoTextView) headerView.findViewById(R.id.my_bounse_account);
        // loginButton and yesterdayIncomeText are looked up in the activity layout, not in
        // headerView.
        loginButton = (Button) findViewById(R.id.my_button_login);

        bonusText.setFitHandler(autoTextListener, bonusText);
        cumulativeIncomeText.setFitHandler(autoTextListener,cumulativeIncomeText);
        assetText.setFitHandler(autoTextListener, assetText);
        financeText.setFitHandler(autoTextListener, financeText);

        assetLayout.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        accountLayout.setOnClickListener(this);
        bonusRecordLayout.setOnClickListener(this);
        wealthLayout.setOnClickListener(this);
        dealRecordLayout.setOnClickListener(this);
        openAccountButton.setOnClickListener(this);

        refreshScrollView.setonRefreshListener(refreshListener);
        // Shows the stored "myAsset" timestamp as the last-updated text, or "还未更新" when none is
        // stored.
        if (!StringUtils.isEmpty(PreferenceHelper.getInstance(this).getString("myAsset"))) {
            refreshScrollView.setLastUpdated(PreferenceHelper.getInstance(this)
                    .getString("myAsset"));
        } else {
            refreshScrollView.setLastUpdated("还未更新");
        }

        yesterdayIncomeText = (AutoTextView) findViewById(R.id.my_asset_yesterday_income);
        yesterdayIncomeText.setFitHandler(autoTextListener, yesterdayIncomeText);
        
        // When a user is already logged in, the scroll view starts in its refreshing state.
        if (SapiAccountManager.getInstance().isLogin()) {
        	refreshScrollView.setRefresh(true);
        }
    }
    
    /**
     * Uses only the first list entry: its box_msg goes into popupMsgText when is_show is exactly
     * "1" and box_msg is non-empty. Otherwise the popup text keeps its previous value.
     */
    private void showActivityMsg() {
    	if (activityMsgResponse != null && activityMsgResponse.getList() != null
    			&& activityMsgResponse.getList().size() > 0
    			&& !StringUtils.isEmpty(activityMsgResponse.getList().get(0).getIs_show())
    			&& activityMsgResponse.getList().get(0).getIs_show().equals("1")) {
    		if (!StringUtils.isEmpty(activityMsgResponse.getList().get(0).getBox_msg())) {
    			popupMsgText.setText(activityMsgResponse.getList().get(0).getBox_msg());
    		}
    	}
    }
    
    /**
     * Entry point for the activity-message callback; delegates to showActivityMsg.
     */
    final void updateActivityMsg() {
    	showActivityMsg();
    }
    
    /*
     * 请求弹窗标题内容
     */
    final void requestActivityMsg() {
    	// Acts as a toggle: if a request is pending, this call only cancels it and clears the
    	// field, and a new request starts only when the field is null.
    	if (activityMsgRequest != null) {
    		activityMsgRequest.breakHttpTask();
    		activityMsgRequest = null;
        } else {
        	// Writes the static default timeout, 10 * 1000 ms, shared by the HTTP wrapper.
        	HttpClientWrapper.DEFAULT_TIMEOUT = 10 * 1000;
        	activityMsgRequest = new ActivityMsgRequest("1", "5");
        	activityMsgRequest.StartRequest(new ActivityMsgCallback(this));
        }
    }
    
    /**
     * Shows the prompt dialog only when the first entry's is_show is exactly "1"; its box_msg is
     * passed as the message even if it is empty.
     */
    final void showDialogIfNeeded() {
    	// 启动弹窗
    	if (dialogResponse != null && dialogResponse.getList() != null
    			&& dialogResponse.getList().size() > 0
    			&& !StringUtils.isEmpty(dialogResponse.getList().get(0).getIs_show())
    			&& dialogResponse.getList().get(0).getIs_show().equals("1")) {
    		showPopDialog("温馨提示", dialogResponse.getList().get(0).getBox_msg(),
    				"知道了", false, new DismissClickListener(this), new DialogDismissListener2(this));
    	}
    }
    
    /**
     * 请求弹窗信息
     */
    final void requestDialog() {
    	// Same toggle as requestActivityMsg: a pending request is cancelled, otherwise a new
    	// DialogRequest starts.
    	if (dialogRequest != null) {
    		dialogRequest.breakHttpTask();
    		dialogRequest = null;
        } else {
        	HttpClientWrapper.DEFAULT_TIMEOUT = 10 * 1000;
        	dialogRequest = new DialogRequest("5", "5");
        	dialogRequest.StartRequest(new DialogCallback(this));
        }
    }
    
    /**
     * Starts a request only when none is pending and a user is logged in. Logged out, it ends the
     * refresh indicator unless the view's state is 3.
     */
    final void requestValueList(boolean isFromTimer) {
    	if (valueListRequest == null) {
    		  if (SapiAccountManager.getInstance().isLogin()) {
    			  // Each request gets the next sequence number, and the callback receives it as a
    			  // string, so the third request made carries "3".
    			  requestCount += 1;
			      
			      valueListRequest = new GetValueListRequest(SapiAccountManager.getInstance().getSession("uid"));
			      valueListRequest.StartRequest(new SeqRequestCallback(this, requestCount + "", isFromTimer));
			  } else {
			      if (refreshScrollView.getState() != 3) {
                      refreshScrollView.onRefreshComplete();
                  }
			  }
		}
        
    }
    
    // 请求序号
    long requestCount = 0L;
    
    /**
     * 设置数据
     * @param text
     * @param value
     */
    private void setAmountText(TextView text, String value) {
        // Formats an amount string to two decimals by cutting, not rounding. null gives "暂无数据", ""
        // gives "-- --", "0" gives "0.00", "5" gives "5.00", "12.3" gives "12.30" and "12.345"
        // gives "12.34". With nothing after the point, as in "7.", neither branch runs and the
        // view keeps its old text.
        if (value == null) {
            text.setText("暂无数据");
        } else if (!StringUtils.isEmpty(value)) {
            if (value.equals("0")) {
                text.setText("0.00");
                return;
            } else if (value.indexOf(".") != -1) {
                String temp1 = value.substring(0, value.indexOf("."));
                String temp2 = value.substring(value.indexOf(".") + 1,
                        value.length());

                if (temp2.length() >= 2) {
                    text.setText(temp1 + "." + temp2.substring(0, 2));
                } else if (temp2.length() == 1) {
                    text.setText(temp1 + "." + temp2 + "0");
                }
            } else {
                text.setText(value + ".00");
            }
        } else {
            text.setText("-- --");
        }

    }

    /**
     * 更新开户状态
     */
    private void updateOpenStatus() {
    	
        // Requires valueListResponse to be non-null, which updateValues checks before calling. An
        // is_open of "1" shows the active figures, any other non-empty value shows the not-opened
        // prompt, and an empty value counts as open.
        if (! StringUtils.isEmpty(valueListResponse.getIs_open())) {
			if (valueListResponse.getIs_open().equals("1")) {
				notOpenedLayout.setVisibility(View.GONE);
				activeLayout.setVisibility(View.VISIBLE);
			} else {
				// Passing "" sets the yesterday figure to "-- --" while the account is not opened.
				setAmountText(yesterdayIncomeText, "");
				notOpenedLayout.setVisibility(View.VISIBLE);
				activeLayout.setVisibility(View.INVISIBLE);
			}
		} else {
			activeLayout.setVisibility(View.VISIBLE);
			notOpenedLayout.setVisibility(View.GONE);
		}
        
    }
    
    /**
     * 根据请求回来的信息更新数据
     */
    final void updateValues() {

        // The income views get their click listeners here, so before the first update tapping them
        // does nothing.
        dismissLoadingProgress();

        cumulativeIncomeText.setOnClickListener(this);
        cumulativeIncomeLabel.setOnClickListener(this);
        yesterdayIncomeText.setOnClickListener(this);

        if (valueListResponse != null) {

            if (!StringUtils.isEmpty(valueListResponse.getStr_drsy())) {
                drsyLabelText.setText(valueListResponse.getStr_drsy());
            }

            // Any NumberFormatException skips the assignments after the failing one and leaves
            // those views as they were; updateOpenStatus still runs.
            try {
                yesterdayIncomeText.setText(FundUtils.formatFixedString(2,
                        valueListResponse.getNew_drsy(), true));
                cumulativeIncomeText.setText(FundUtils.formatFixedString(2,
                        valueListResponse.getNew_ljsy(), true));

                assetText.setText(FundUtils.formatFixedString(2,
                        valueListResponse.getMyzc(), true));
                bonusText.setText(FundUtils.formatFixedString(2,
                        valueListResponse.getMyfh(), true));
                financeText.setText(FundUtils.formatFixedString(2,
                        valueListResponse.getMylc(), true));
            } catch (NumberFormatException e) {
            	
            }
            
            updateOpenStatus();
        }

    }

    /**
     * Wires the title bar: title text, the message button on the left and the settings button on
     * the right.
     */
    public void initTitleBar() {

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText("我的财富");

        messageButton = (ImageButton) findViewById(R.id.title_left_btn);
        backButton = (ImageButton) findViewById(R.id.title_right_btn);
        backButton.setImageResource(R.drawable.setting_icon);

        backButton.setOnClickListener(new SettingClickListener(this));
        messageButton.setOnClickListener(new MsgClickListener(this));

    }
    
    /**
     * The back key shows an exit confirmation and is consumed by returning true; all other keys go
     * to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	showPopupDialog("否", "是", "您是否希望退出百度财富APP？",
                    new PopDismissClickListener(this),
                    new ExitClickListener2(this), false, false, true, new PopupDismissListener3(this));
        } else {
        	return super.onKeyDown(keyCode, event);
        }

        return true;
    }

    @Override
    protected void onDestroy()
    {
        // Cancels and clears a pending value-list request, as onStop does.
        super.onDestroy();
        
        if (valueListRequest != null) {
            valueListRequest.breakHttpTask();
            valueListRequest = null;
        }
    }

    /**
     * Puts the target class into the "class" extra and starts the intent through
     * FundUtils.startIntentWithLogin instead of startActivity.
     */
    private void startActivityWithClass(Context context, Class<?> clz){
        Intent intent = new Intent(context, clz);
        intent.putExtra("class", clz);
        FundUtils.startIntentWithLogin(context, intent);
    }

    /**
     * Builds its intent by hand, rather than with startActivityWithClass, so it can add
     * product_type "0".
     */
    private void openDealRecord() {
        Intent intent = new Intent(MyNewAssetActivity.this,
                DealRecordActivity_org.class);
        intent.putExtra("product_type", "0");
        intent.putExtra("class", DealRecordActivity_org.class);
        FundUtils.startIntentWithLogin(MyNewAssetActivity.this, intent);
    }

    private void openAssetList() {
        startActivityWithClass(MyNewAssetActivity.this, MyAssestListActivity.class);
    }

    private void openFhjlList() {
        startActivityWithClass(MyNewAssetActivity.this, FhjlListActivity.class);
    }

    private void openLogin() {
        startActivity(new Intent(MyNewAssetActivity.this, BaiduLoginActivity.class));
    }

    /**
     * Adds is_drsy only when a response exists and that value is non-empty.
     */
    private void openYesterdayIncome() {
        StatService.onEvent(this, "zuorishouyi", "昨日收益-收益列表");
        Intent intent = new Intent(MyNewAssetActivity.this, NewIncomeRecordActivity.class);
        intent.putExtra("product_type", "0");
        if (valueListResponse != null &&
                ! StringUtils.isEmpty(valueListResponse
                        .getIs_drsy())) {
            intent.putExtra("is_drsy", valueListResponse.getIs_drsy());
        }
        startActivity(intent);
    }

    private void openMyAccount() {
        startActivity(new Intent(MyNewAssetActivity.this, MyAccountActivity.class));
    }

    private void openLjsyRecord() {
        StatService.onEvent(this, "leijishouyi", "累计收益-收益列表");
        Intent intent = new Intent(MyNewAssetActivity.this, LjsyRecordActivity.class);
        intent.putExtra("product_type", "0");
        startActivity(intent);
    }
    
    /**
     * Opens the account-opening screen with fromMe true and vendor_id "5".
     */
    private void openOpenAccount() {
    	Intent intent = new Intent(this, OpenAccountActivity.class);
		intent.putExtra("fromMe", true);
		intent.putExtra("vendor_id", "5");
		startActivity(intent);
    }
    
    private void openWealthAsset() {
        startActivityWithClass(MyNewAssetActivity.this, WealthAssetActivity.class);
    }

    /**
     * Dispatches on the clicked view's id; ids not listed here are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // 昨日收益
            case R.id.my_asset_yesterday_income:
                openYesterdayIncome();
                break;

            // 累计收益
            case R.id.my_asset_income_account:
            case R.id.account_detail_cumulative_income_label:
                openLjsyRecord();
                break;

            case R.id.my_button_login:
                openLogin();
                break;

            case R.id.my_button_open_account:
            	openOpenAccount();
                break;
            
            case R.id.my_fund_layout:
                openAssetList();
                break;

            case R.id.my_info_layout:
            // Both the info row and the bonus record row open the same FhjlListActivity.
            case R.id.my_bonus_layout:
                openFhjlList();
                break;

            case R.id.my_wealth_layout:
                openWealthAsset();
                break;

            case R.id.my_deal_record_layout:
                openDealRecord();
                break;

            case R.id.my_account_layout:
                openMyAccount();
                break;
        }
    }
}
