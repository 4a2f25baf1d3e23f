/*
 * Shows the signed-in user's account page. The display name and avatar come from the account SDK
 * session. Real name, masked phone and one bound-card row per vendor come from a MyAuthRequest
 * response. The page also offers password change, per-vendor bank cards and a risk test. onCreate
 * sets the layout before initTitleBar looks up views; loadAccountInfo starts the account request,
 * and bindAccountInfo renders accountResponse once it is set. The risk test runs a second request
 * whose result goes through onRiskDataLoaded, which opens either the result screen or the
 * questionnaire with the questions packed into extras. Each request is broken off before being
 * replaced and again in onDestroy.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.sapi2.SapiAccount;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Question;
import com.baidu.vsfinance.requests.MyAuthRequest;
import com.baidu.vsfinance.requests.RiskResultQueryRequest;
import com.baidu.vsfinance.response.MyAccountResponse;
import com.baidu.vsfinance.response.RiskResultResponse;
import com.baidu.vsfinance.util.RSAUtil;
import com.baidu.vsfinance.views.RoundImageView;
import com.common.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;

public class MyAccountActivity extends BaseActivity implements
		View.OnClickListener {
	private RelativeLayout changePwdItem;
	private RelativeLayout riskTestItem;
	private LinearLayout vendorContainer;
	private TextView usernameView;
	private TextView realNameView;
	private TextView phoneView;
	private TextView emptyHint;

	RoundImageView avatarView;
	/**
	 * When non-empty, loadAvatar displays this URL directly instead of asking the account service
	 * for a portrait.
	 */
	String avatarUrl;// 用户头像

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccount);
		initImageLoader();
		// initStatusBar only sets up the title bar; initTitleBar then binds the views, hides the
		// vendor section and shows or hides the profile depending on login.
		initStatusBar();
		initTitleBar();

		loadAccountInfo(true);
	}

	/**
	 * The account request in flight and its parsed result; a new load breaks off the old request
	 * first.
	 */
	MyAuthRequest accountRequest;
	MyAccountResponse accountResponse;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both outstanding requests are broken off and dropped when the screen closes.
		if (accountRequest != null) {
			accountRequest.breakHttpTask();
			accountRequest = null;
		}
		if (questionRequest != null) {
			questionRequest.breakHttpTask();
			questionRequest = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onNotifiedCardInfo(Bundle args) {
		// A result of HB99995 reloads the account info with the progress indicator; any other or
		// missing result is ignored, and onNotifiedOpAction applies the same rule.
		if (args != null && !StringUtils.isEmpty(args.getString("result"))
				&& args.getString("result").equals("HB99995")) {
			loadAccountInfo(true);
		}
	}

	@Override
	protected void onNotifiedOpAction(Bundle args) {
		if (args != null && !StringUtils.isEmpty(args.getString("result"))
				&& args.getString("result").equals("HB99995")) {
			loadAccountInfo(true);
		}
	}

	/**
	 * 初始化视图
	 */
	private void initTitleBar() {
		vendorContainer = (LinearLayout) this
				.findViewById(R.id.vendor_list_container);
		emptyHint = (TextView) this.findViewById(R.id.vendor_list_empty_hint);
		changePwdItem = (RelativeLayout) this
				.findViewById(R.id.my_account_change_pwd);
		riskTestItem = (RelativeLayout) this
				.findViewById(R.id.my_account_risk_test);
		avatarView = (RoundImageView) this
				.findViewById(R.id.my_account_head_view);
		usernameView = (TextView) this.findViewById(R.id.my_account_username);
		realNameView = (TextView) this.findViewById(R.id.my_account_real_name);
		phoneView = (TextView) this.findViewById(R.id.my_account_phone);
		// The vendor section starts hidden (true hides it) and is shown by bindAccountInfo only
		// when the response lists at least one vendor.
		setVendorSectionVisible(true);
		if (SapiAccountManager.getInstance().isLogin()) {
			setLoggedOutVisibility(false);
			// Until the account response arrives, the name comes from the session's displayname;
			// bindAccountInfo later replaces it with getShowname.
			usernameView.setText(SapiAccountManager.getInstance().getSession(
					"displayname"));
			// 加载用户头像
			loadAvatar();
		} else {
			setLoggedOutVisibility(true);
		}
		changePwdItem.setOnClickListener(this);
		riskTestItem.setOnClickListener(this);
	}

	/**
	 * 初始化标题栏
	 */
	private void initStatusBar() {
		showTitleText("我的账户");
		setContentBackgroundColor(Color.rgb(240, 239, 244));
		getLeftButton().setImageResource(R.drawable.icon_back);
		getLeftButton().setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_btn: {
			this.finish();
			break;
		}
		case R.id.my_account_change_pwd: {
			openChangePassword();
			break;
		}
		case R.id.vendor_item_layout: {
			onVendorClick(view);
			break;
		}
		case R.id.my_account_risk_test: {
			startRiskQuestionnaire();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 查看银行卡绑定界面
	 * 
	 * @param view
	 */
	private void onVendorClick(View view) {
		// The tag is the row index set in bindAccountInfo; with no response yet, an empty list or
		// a null entry at that index, a toast is shown instead of the bank list.
		Integer index = (Integer) view.getTag();
		if (index == null || accountResponse == null
				|| accountResponse.getVendorList() == null
				|| accountResponse.getVendorList().length == 0
				|| accountResponse.getVendorList()[index] == null) {
			Toast.makeText(this, "绑卡信息有误", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, VendorBankListActivity.class);
		intent.putExtra("vendor_id", accountResponse.getVendorList()[index]
				.getVendor_id());
		intent.putExtra("vendor_name", accountResponse.getVendorList()[index]
				.getVendor_name());
		startActivity(intent);
	}

	private void openChangePassword() {
		// Does nothing until a response with at least one vendor is loaded, the same condition
		// under which the change-password item is made visible.
		if (accountResponse == null || accountResponse.getVendorList() == null
				|| accountResponse.getVendorList().length <= 0) {
			return;
		}
		Intent intent = new Intent(this, VendorChangePwdActivity.class);
		startActivity(intent);
	}

	private void loadAvatar() {
		// Without a URL, a portrait request is made only when a session exists and the user is
		// logged in, passing its bduss, ptoken and stoken, with PortraitCallBack receiving the
		// result.
		if (!TextUtils.isEmpty(avatarUrl)) {
			AppRuntime.imageLoader.displayImage(avatarUrl, avatarView);
		} else {
			SapiAccountManager accountService = SapiAccountManager.getInstance();
			SapiAccount session = accountService.getSession();

			if (session != null && accountService.isLogin()) {
				accountService.getAccountService().getPortrait(
						new PortraitCallBack(this), session.bduss,
						session.ptoken, session.stoken);
			}
		}
	}

	private void setLoggedOutVisibility(boolean ishidden) {
		// true hides the four profile views with INVISIBLE, so they keep their space in the
		// layout.
		if (ishidden) {
			usernameView.setVisibility(View.INVISIBLE);
			realNameView.setVisibility(View.INVISIBLE);
			phoneView.setVisibility(View.INVISIBLE);
			avatarView.setVisibility(View.INVISIBLE);
		} else {
			avatarView.setVisibility(View.VISIBLE);
			usernameView.setVisibility(View.VISIBLE);
			realNameView.setVisibility(View.VISIBLE);
			phoneView.setVisibility(View.VISIBLE);
		}
	}

	private void setVendorSectionVisible(boolean ishidden) {
		// Passing true hides: the change-password item becomes GONE while the list and empty hint
		// become INVISIBLE.
		if (ishidden) {
			changePwdItem.setVisibility(View.GONE);
			emptyHint.setVisibility(View.INVISIBLE);
			vendorContainer.setVisibility(View.INVISIBLE);
		} else {
			changePwdItem.setVisibility(View.VISIBLE);
			vendorContainer.setVisibility(View.VISIBLE);
			emptyHint.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("InflateParams")
	final void bindAccountInfo() {
		// Returns until accountResponse is set. Real name and phone arrive encrypted and are
		// decrypted with RSAUtil; a decryption failure leaves an empty value after the label.
		if (accountResponse == null) {
			return;
		}
		usernameView.setText(accountResponse.getShowname());
		RSAUtil rsaUtil = new RSAUtil();
		if (!StringUtils.isEmpty(accountResponse.getName())) {
			String real_name = "";
			try {
				real_name = rsaUtil
						.decryptString(accountResponse.getName());
			} catch (Exception e) {
			}
			realNameView.setText("实名认证：" + real_name);
		}
		if (!StringUtils.isEmpty(accountResponse.getPhone())) {
			String phone = "";
			try {
				phone = rsaUtil.decryptString(accountResponse.getPhone());
			} catch (Exception e) {
			}
			// Phones longer than 5 characters keep the first 3 and last 4 characters, so
			// 13812345678 becomes 138****5678; shorter ones are shown whole.
			if (phone.length() > 5) {
				phoneView.setText("绑定手机："
						+ phone.substring(0, 3)
						+ "****"
						+ phone.substring(phone.length() - 4, phone.length()));
			} else {
				phoneView.setText("绑定手机：" + phone);
			}
		}
		// Rows are rebuilt from scratch on each bind, so a reload triggered by a notification does
		// not duplicate them.
		vendorContainer.removeAllViews();
		if (accountResponse.getVendorList() == null
				|| accountResponse.getVendorList().length <= 0) {
			setVendorSectionVisible(true);
		} else {
			setVendorSectionVisible(false);
			for (int i = 0; i < accountResponse.getVendorList().length; i++) {
				View view = LayoutInflater.from(this).inflate(
						R.layout.item_vendor, null);
				RelativeLayout layout = (RelativeLayout) view
						.findViewById(R.id.vendor_item_layout);
				// Each row is forced to full width and 65 dp high.
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						StringUtils.dipToPx(this, 65));
				layout.setLayoutParams(params);
				layout.setOnClickListener(this);
				// onVendorClick uses this index tag to find the vendor; a null entry still gets a
				// row, keeping the layout's default texts.
				layout.setTag(i);// 注册该view所在的位置
				TextView textView = (TextView) view
						.findViewById(R.id.vendor_item_text);
				if (accountResponse.getVendorList()[i] != null) {
					textView.setText(accountResponse.getVendorList()[i].getVendor_name());
					// A card count of 0 shows 未绑卡; otherwise the count goes into the text, so 2
					// gives 已绑定2张银行卡.
					if (accountResponse.getVendorList()[i].getCardNum() == 0) {
						TextView cardNumText = (TextView) view
								.findViewById(R.id.vendor_item_bank_num);
						cardNumText.setText("未绑卡");
					} else {
						TextView cardNumText = (TextView) view
								.findViewById(R.id.vendor_item_bank_num);
						cardNumText.setText("已绑定"
								+ accountResponse.getVendorList()[i]
										.getCardNum() + "张银行卡");
					}
				}
				vendorContainer.addView(view);
			}
		}
	}

	private void loadAccountInfo(boolean isShow) {
		// isShow only controls the progress indicator; any earlier request is broken off so only
		// the latest one is live.
		if (isShow) {
			showLoadingProgress();
		}
		if (accountRequest != null) {
			accountRequest.breakHttpTask();
			accountRequest = null;
		}
		accountRequest = new MyAuthRequest();
		accountRequest.StartRequest(new MyAccountRequestCallback(this));
	}

	ImageLoader imageLoader;

	// 初始化图片加载组件
	private void initImageLoader() {
		// Configures the ImageLoader singleton: an unlimited disk cache under
		// filesDir/imageloader, icon_head for empty or failed URIs, a 500 ms fade-in, RGB_565
		// bitmaps, a 2 MB weak memory cache and 3 FIFO worker threads.
		File file = new File(getFilesDir().getAbsolutePath() + File.separator
				+ "imageloader");
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.icon_head)
				.showImageOnFail(R.drawable.icon_head)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(500))
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(file))
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(4)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache())
				.memoryCacheSize(2 * 1024 * 1024)
				.defaultDisplayImageOptions(options)
				.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	RiskResultResponse riskResponse;
	RiskResultQueryRequest questionRequest;
	/**
	 * options is replaced with a new list for each question as extras are built; questions holds
	 * the latest list copied from the risk response.
	 */
	private ArrayList<String> options;
	private ArrayList<Question> questions = new ArrayList<Question>();

	/**
	 * 是否存在is_has_risk，不存在-->问卷调查 存在-->风险评估
	 */
	final void onRiskDataLoaded() {
		// Expects riskResponse to be set by the caller. A non-empty is_has_risk other than "0"
		// opens the result screen; anything else opens the questionnaire.
		if (null != riskResponse && null != riskResponse.getList()) {
			questions.clear();
			questions.addAll(riskResponse.getList());
		}
		if (!StringUtils.isEmpty(riskResponse.getIs_has_risk())
				&& !riskResponse.getIs_has_risk().equals("0")) {
			openRiskResult();
		} else {
			openRiskRate();
		}
	}

	/**
	 * 打开风险测试结果=存在is_has_risk的情况
	 */
	private void openRiskResult() {
		// Nothing opens when no questions were loaded. Question i goes in as question{i} with its
		// options as option{i}, plus count; three questions give question0 to question2, option0
		// to option2 and count 3.
		if (questions != null && questions.size() > 0) {
			Intent intent = new Intent(this, NewRiskResultActivity.class);
			// 传递数据
			for (int i = 0; i < questions.size(); i++) {
				intent.putExtra("question" + i, questions.get(i).getQuestion());
				// A fresh list per question, so each extra carries only its own options.
				options = new ArrayList<String>();
				options.addAll(questions.get(i).getOptions());
				intent.putStringArrayListExtra("option" + i, options);
			}
			intent.putExtra("count", questions.size());
			// The score falls back to 20 when risk_score is empty or not an integer.
			int risk_score = 20;
			if (!StringUtils.isEmpty(riskResponse.getRisk_score())) {
				try {
					risk_score = Integer.valueOf(riskResponse.getRisk_score());
				} catch (NumberFormatException e) {
				}
			}
			intent.putExtra("score", risk_score);
			startActivity(intent);
		}
	}

	/**
	 * 打开风险测试问卷调查=不存在is_has_risk的情况
	 */
	private void openRiskRate() {
		// Uses the same extras as openRiskResult, without score.
		if (questions != null && questions.size() > 0) {
			Intent intent = new Intent(this, RiskRateActivity.class);
			// 传递数据
			for (int i = 0; i < questions.size(); i++) {
				intent.putExtra("question" + i, questions.get(i).getQuestion());
				options = new ArrayList<String>();
				options.addAll(questions.get(i).getOptions());
				intent.putStringArrayListExtra("option" + i, options);
			}
			intent.putExtra("count", questions.size());
			startActivity(intent);
		}
	}

	/**
	 * 开始风险测试
	 */
	private void startRiskQuestionnaire() {
		// Shows progress, breaks off any earlier question request, then starts a new one with
		// RiskRequestCallback.
		showLoadingProgress("正在获取测评问题...", null);
		if (questionRequest != null) {
			questionRequest.breakHttpTask();
			questionRequest = null;
		}
		questionRequest = new RiskResultQueryRequest();
		questionRequest.StartRequest(new RiskRequestCallback(this));
	}

}
