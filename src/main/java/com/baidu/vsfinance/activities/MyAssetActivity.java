/*
 * Shows the signed-in user's asset summary and a list of held funds fetched through
 * GetValueListRequest. onCreate binds the views and, when logged in, starts a request with a
 * loading dialog. onResume either refreshes silently or resets the screen to a logged-out state.
 * The request callback stores the response in DataCenter and in valueListResponse, then
 * onValueListReceived fills the summary texts and rebuilds one row per Value. valueListRequest
 * doubles as an in-flight flag, requestCounter tags each request so late callbacks are ignored,
 * and onStop and onDestroy cancel any pending request.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Value;
import com.baidu.vsfinance.requests.GetValueListRequest;
import com.baidu.vsfinance.requests.GetValueListRequest.ValueListResponse;
import com.baidu.vsfinance.views.MyScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyAssetActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Non-null while a request is in flight; requestValueList starts nothing until a callback,
	 * onStop or onDestroy sets it back to null.
	 */
	GetValueListRequest valueListRequest;
	/**
	 * Last accepted response, set by the onFinish callback just before onValueListReceived reads
	 * it.
	 */
	ValueListResponse valueListResponse;
	private TextView greetingView;
	private TextView totalIncomeView;
	private TextView cumulativeProfitView;
	private TextView totalAssetView;
	private TextView incomeTitleView;
	private TextView listTitleView;
	private ImageView loginImageView;
	private TextView tipView;
	/**
	 * Fund rows from the last accepted response; refreshItemViews reads it through getValues, so
	 * it must be set before that call.
	 */
	private List<Value> values;
	/**
	 * Always two decimals, e.g. "1234.5" shows as 1234.50 and "0.125" as 0.12, since DecimalFormat
	 * rounds half-even by default.
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");

	/**
	 * Null gives the no-data placeholder, while an empty string and "0" both show 0.00; any other
	 * text goes through Double.valueOf, so a non-numeric value throws NumberFormatException, which
	 * nothing here catches.
	 */
	private void setAmountText(TextView view, String data) {
		if (data == null) {
			view.setText("暂无数据");
		} else if (!com.common.util.StringUtils.isEmpty(data)) {
			if (data.equals("0")) {
				view.setText("0.00");
			} else {
				view.setText(decimalFormat.format(Double.valueOf(data)));
			}
		} else {
			view.setText("0.00");
		}
	}

	/**
	 * Same rules as setAmountText with the 元 suffix on numeric results, e.g. "12.3" becomes
	 * 12.30元; null still shows the placeholder without a unit, and isYuan false defers to
	 * setAmountText.
	 */
	private void setAmountTextWithUnit(TextView view, String data, boolean isYuan) {
		if (!isYuan) {
			setAmountText(view, data);
		} else {
			if (data == null) {
				view.setText("暂无数据");
			} else if (!com.common.util.StringUtils.isEmpty(data)) {
				if (data.equals("0")) {
					view.setText("0.00元");
				} else {
					view.setText(decimalFormat.format(Double.valueOf(data)) + "元");
				}
			} else {
				view.setText("0.00元");
			}
		}
	}

	private List<View> itemViews;
	private LinearLayout itemContainer;
	private MyScrollView scrollView;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initTitleBar and bindViews look up views.
		setContentView(R.layout.activity_my_asset);
		initTitleBar();
		bindViews();
		// This only warns; the request below still runs when logged in.
		if (!com.common.util.DeviceInfoHelper.getInstance().isNetworkAvailable(getApplicationContext())) {
			Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		}
		// onResume also runs after onCreate and calls requestValueList(false), but that call does
		// nothing because this request is still in flight.
		if (SapiAccountManager.getInstance().isLogin()) {
			requestValueList(true);
		}
	}

	private void bindViews() {
		loginImageView = (ImageView) findViewById(R.id.user_avatar);
		greetingView = (TextView) findViewById(R.id.greet_text);
		itemContainer = (LinearLayout) findViewById(R.id.item_container);
		incomeTitleView = (TextView) findViewById(R.id.total_income_num);
		scrollView = (MyScrollView) findViewById(R.id.scrollview);
		totalAssetView = (TextView) findViewById(R.id.total_asset);
		cumulativeProfitView = (TextView) findViewById(R.id.profit_num);
		listTitleView = (TextView) findViewById(R.id.list_text);
		((RelativeLayout) findViewById(R.id.detail_view)).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAssetActivity.this, AssetDetailActivity.class);
				// Passes the text as displayed, so it carries the 元 suffix once data has arrived,
				// or reads 0.00 after a logged-out reset.
				intent.putExtra("total_income", totalAssetView.getText().toString());
				intent.putExtra("pay_num", "0");
				startActivity(intent);
			}
		});
		cumulativeProfitView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAssetActivity.this, ProfitDetailActivity.class);
				startActivity(intent);
			}
		});
		tipView = (TextView) findViewById(R.id.list_tip_text);
		tipView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(MyAssetActivity.this, MyFundListActivity.class);
				startActivity(intent);
			}
		});
		totalIncomeView = (TextView) findViewById(R.id.total_income_text);
		totalIncomeView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAssetActivity.this, TotalIncomeDetailActivity.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Rebuilds every row from scratch on each call, so rows from an earlier response never linger;
	 * the list title is hidden when there are no values.
	 */
	private void refreshItemViews() {
		if (itemViews != null) {
			itemViews.clear();
		} else {
			itemViews = new ArrayList<View>();
		}
		values = getValues();
		itemContainer.removeAllViews();
		if (values.size() > 0) {
			listTitleView.setVisibility(View.VISIBLE);
		} else {
			listTitleView.setVisibility(View.GONE);
		}
		for (int i = 0; i < values.size(); ++i) {
			View itemView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_value_list, null);
			itemViews.add(itemView);
			((TextView) itemView.findViewById(R.id.fund_name_text)).setText(values.get(i).getJjjc());
			setAmountTextWithUnit(((TextView) itemView.findViewById(R.id.profit_text)), values.get(i).getLjsy(), true);
			setAmountTextWithUnit(((TextView) itemView.findViewById(R.id.asset_text)), values.get(i).getZcze(), true);

			// Fixed row height of 70dp, converted to pixels for this screen.
			itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, com.common.util.StringUtils.dipToPx(this, 70)));

			// The Value is kept as the row's tag so the click handler reads that row's own item
			// instead of capturing the loop index.
			itemView.setTag(values.get(i));
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (v.getTag() instanceof Value) {
						Intent intent = new Intent(MyAssetActivity.this, PayActivity.class);
						intent.putExtra(PayActivity.TOTAL_VALUE_TAG, totalAssetView.getText().toString());
						intent.putExtra(PayActivity.VALUE_TAG, (Value) v.getTag());
						startActivity(intent);
					}
				}
			});
			itemContainer.addView(itemView);
		}

	}

	private List<Value> getValues() {
		return values;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any pending request; onStop runs the same cleanup.
		if (valueListRequest != null) {
			valueListRequest.breakHttpTask();
			valueListRequest = null;
		}
	}

	@Override
	protected void onResume() {
		// Logged in: greet by display name and refresh without a dialog; requestValueList does
		// nothing if a request is already pending.
		if (SapiAccountManager.getInstance().isLogin()) {
			greetingView.setText("你好，" + SapiAccountManager.getInstance().getSession("displayname"));
			greetingView.setCompoundDrawables(null, null, null, null);
			tipView.setVisibility(View.VISIBLE);
			loginImageView.setVisibility(View.INVISIBLE);
			requestValueList(false);
		} else {
			// Logged out: reset every amount to 0.00, hide the list title and tip, and make the
			// greeting open LoginActivity.
			itemContainer.removeAllViews();
			totalIncomeView.setText("0.00");
			cumulativeProfitView.setText("0.00");
			totalAssetView.setText("0.00");
			incomeTitleView.setText("昨日总收益(元)");
			greetingView.setText("你好，请登录");
			loginImageView.setVisibility(View.VISIBLE);
			listTitleView.setVisibility(View.GONE);
			tipView.setVisibility(View.GONE);
			greetingView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 跳转登录页面

					Intent intent = new Intent(MyAssetActivity.this, LoginActivity.class);
					intent.putExtra(LoginActivity.URL_TAG, Constants.My_Asset_Url + LoginSuccessReceiver.SHOW_DATA);
					intent.putExtra(LoginActivity.TITLE_TAG, "我的资产");
					startActivity(intent);
				}
			});
		}
		super.onResume();
	}

	/**
	 * Generation number of the latest request; each new request increments it and hands its value,
	 * as a string, to its handler.
	 */
	long requestCounter = 0;

	/**
	 * When the response or its list is null, only the dialog is dismissed and the screen keeps its
	 * current values.
	 */
	public void onValueListReceived() {
		dismissLoadingProgress();
		if (valueListResponse != null && valueListResponse.getList() != null) {
			values = valueListResponse.getList();
			setAmountText(totalIncomeView, valueListResponse.getZrsy());
			setAmountText(cumulativeProfitView, valueListResponse.getLjsy());
			// Only the total asset carries the 元 unit; the other two amounts are shown as bare
			// numbers.
			setAmountTextWithUnit(totalAssetView, valueListResponse.getMyzc(), true);
			incomeTitleView.setText("昨日总收益(元)" + "  " + valueListResponse.getAdd_time() + " 更新");
			refreshItemViews();
		}
	}

	public void requestValueList(boolean isLoading) {

		if (valueListRequest == null) {
			if (isLoading) {
				showLoadingProgress("正在加载中", new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface arg0) {
					}
				});
			}
			// Example: request 1 is cancelled in onStop and onResume starts request 2, so
			// requestCounter is 2; a late callback tagged "1" fails the comparison below and
			// returns without touching the screen.
			++requestCounter;
			valueListRequest = new GetValueListRequest(SapiAccountManager.getInstance().getSession("uid"));
			valueListRequest.StartRequest(new ValueListResponseHandlerInterface(requestCounter + "") {

				@Override
				public void onFail(int errCode, String errMsg) {
					long counter = Long.valueOf(this.getRequestCounter().toString());

					if (counter != requestCounter) {
						System.out.println("Not To valueListRequest" + "  requestCounter=" + requestCounter);
						return;
					}

					// Clearing the field lets the next onResume start a fresh request.
					valueListRequest = null;
					dismissLoadingProgress();
					// A not-logged-in code sends the user to LoginActivity; other failures show
					// errMsg, or the default server message when errMsg is empty.
					if (errCode == Constants.NotLoginErrorCode) {// 登录失败
						Toast.makeText(getApplicationContext(), getResources().getString(R.string.login_failure_title), Toast.LENGTH_SHORT).show();
						startActivity(new Intent(MyAssetActivity.this, LoginActivity.class));
						return;
					} else {
						if (com.common.util.StringUtils.isEmpty(errMsg)) {
							Toast.makeText(getApplicationContext(), Constants.Server_Error_Msg, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(getApplicationContext(), errMsg, Toast.LENGTH_SHORT).show();
						}
					}

				}

				@Override
				public void onFinish(Object obj) {
					// Shadows the field; the field itself is assigned only after the staleness
					// check.
					ValueListResponse valueListResponse = null;
					try {
						valueListResponse = ((ValueListResponse) obj);
					} catch (Exception e) {
						// 返回数据不是 ValueListResponse
					}
					// A null object, or one of another type whose cast throws and is caught, is
					// routed to onFail, which repeats the staleness check.
					if (valueListResponse == null) {
						onFail(0, Constants.Server_Error_Msg);
						return;
					} else {
						if (Long.valueOf(this.getRequestCounter().toString()) != requestCounter) {
							return;
						}
						valueListRequest = null;
						DataCenter dataCenter = DataCenter.getInstance();
						// 将获取的数据赋值

						dataCenter.setValueListResponse(valueListResponse);
						MyAssetActivity.this.valueListResponse = valueListResponse;
						MyAssetActivity.this.onValueListReceived();
					}

				}

				@Override
				public void StartSendId() {
				}
			});
		}
	}

	public void initTitleBar() {
		super.a("个人中心");
		ImageButton settingButton = e();

		settingButton.setImageResource(R.drawable.setting);
		settingButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyAssetActivity.this, SettingActivity.class);
				startActivity(intent);

			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Because the field is cleared here, coming back to the screen always lets onResume start
		// a new request.
		if (valueListRequest != null) {
			valueListRequest.breakHttpTask();
			valueListRequest = null;
		}
	}
}
