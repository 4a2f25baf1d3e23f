/*
 * Shows one message passed in through Intent extras, in one of three layouts. If the content type
 * is "2" and the content starts with "http", a WebView loads the content as a URL. If the message
 * type is "6", recommended funds are fetched from the server. Otherwise the content is rendered as
 * HTML in a TextView. onCreate reads the extras first, because the two predicate methods and
 * bindViews all test those fields; in the fund case fillFromResponse flattens the response groups
 * into items, and each row's stored index leads a tap back to its fund. AppConfig channel fields
 * are swapped on entry and restored in onDestroy.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Fund;
import com.baidu.vsfinance.models.Message;
import com.baidu.vsfinance.models.MessageDb;
import com.baidu.vsfinance.models.MsgFund;
import com.baidu.vsfinance.models.MsgFundTitle;
import com.baidu.vsfinance.models.MsgRecommend;
import com.baidu.vsfinance.requests.MessageInfoRequest;
import com.baidu.vsfinance.response.MsgFundResponse;
import com.baidu.vsfinance.util.FundUtils;
import com.baidu.vsfinance.util.attention.AttentionStore2;
import com.baidu.vsfinance.views.AutoTextView;
import com.baidu.vsfinance.wealth.activities.WealthProductDetailActivity;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MsgDetailActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Copied from the launching Intent in loadIntentExtras; these values choose the layout, fill
	 * the views and make up the record written by markAsRead.
	 */
	private String content;
	private String time;
	private String title;
	private String contentType;// 内容类型
	private String msgType;
	private String msgId;
	private TextView contentView;
	private WebView webView;
	ImageView imageView;
	private AutoTextView titleView;
	private AutoTextView timeView;
	private LinearLayout listLayout;
	private boolean fromPush;// 是否从消息推送跳转

	/**
	 * Flat display list built by fillFromResponse: each MsgFundTitle header is followed by the
	 * MsgFund entries of its group, and each fund row keeps its index into this list.
	 */
	private List<Object> items;

	// 内容类型为2且内容是网址时用WebView展示
	private boolean initTitleBar() {
		// True only for content type "2" whose content begins with "http"; onCreate and bindViews
		// both call it, so the layout that is inflated and the views that are bound always match.
		if (!StringUtils.isEmpty(contentType) && contentType.equals("2")
				&& (content.startsWith("http") || content.startsWith("https"))) {
			return true;
		}
		return false;
	}

	// 消息类型为6时从服务器加载推荐基金
	private boolean initStatusBar() {
		// bindViews checks this only after initTitleBar, so a type "6" message with web content is
		// shown as a web page and not loaded from the server; onCreate still uses it to mark the
		// message read.
		if (!StringUtils.isEmpty(msgType) && msgType.equals("6")) {
			return true;
		}
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupTitleBar();
		// Extras must be read before the layout is chosen, since both predicates test contentType,
		// content and msgType.
		loadIntentExtras();
		if (initTitleBar()) {
			setContentView(R.layout.activity_msg_detail_web);
		} else {
			setContentView(R.layout.activity_messagedetail);
		}
		bindViews();
		if (initStatusBar()) {
			markAsRead();
		}
	}

	private void loadIntentExtras() {
		content = getIntent().getStringExtra("msg_content");
		time = getIntent().getStringExtra("msg_time");
		title = getIntent().getStringExtra("msg_title");
		contentType = getIntent().getStringExtra("content_type");
		msgType = getIntent().getStringExtra("msg_type");
		msgId = getIntent().getStringExtra("msg_id");
		fromPush = getIntent().getBooleanExtra("fromPush", false);

		// Paired with onDestroy: the previous otherChannel value is parked in userName while this
		// screen sets its own channel, and it is put back when the activity is destroyed.
		AppConfig.userName = AppConfig.otherChannel;// 刚进入activity存储用name
		AppConfig.otherChannel = "message"; // 设置id=message ，渠道值

	}

	private void bindViews() {

		titleView = (AutoTextView) findViewById(R.id.title);
		timeView = (AutoTextView) findViewById(R.id.time);
		if (initTitleBar()) {
			// The web layout uses the id content for a WebView, while the other two layouts use
			// the same id for a TextView.
			webView = (WebView) findViewById(R.id.content);
			webView.loadUrl(content);
			timeView.setText(time);
			titleView.setText(title);
		} else if (initStatusBar()) {
			contentView = (TextView) findViewById(R.id.content);
			listLayout = (LinearLayout) findViewById(R.id.list);
			imageView = (ImageView) findViewById(R.id.image);
			// Title, time and content stay at their layout defaults here and are filled by
			// fillFromResponse once a response is set.
			loadDetailFromServer();
		} else {
			contentView = (TextView) findViewById(R.id.content);
			contentView.setText(Html.fromHtml(content));
			timeView.setText(time);
			titleView.setText(title);
		}
	}

	@Override
	public void onBackPressed() {
		// Opened from a push, back only finishes when the top running task's activity belongs to
		// this package and this activity is not the root of its task; otherwise HomeActivity is
		// started first.
		if (!fromPush) {
			super.onBackPressed();
		} else {
			if (isAppForeground(this)) {
				this.finish();
			} else {
				Intent intent = new Intent(MsgDetailActivity.this,
						HomeActivity.class);
				this.startActivity(intent);
				this.finish();
			}
		}
	}

	private void setupTitleBar() {
		showTitleText("消息详情");

		getLeftButton().setImageResource(R.drawable.icon_back);
		getLeftButton().setOnClickListener(this);
	}

	MessageInfoRequest detailRequest;
	MsgFundResponse response;

	private void loadDetailFromServer() {
		// Only the first call creates a request; detailRequest is never cleared, so the server is
		// queried at most once per activity instance.
		if (detailRequest == null) {
			showLoadingProgress();
			detailRequest = new MessageInfoRequest(msgId);
			detailRequest.StartRequest(new MsgDetailRequestCallback(this));
		}
	}

	/**
	 * Not private, so other code in this package can call it after setting response; it returns at
	 * once while response is null.
	 */
	final void fillFromResponse() {
		if (response == null) {
			return;
		}
		contentView.setText(emptyIfNull(response.getMsg_content()));
		timeView.setText(emptyIfNull(response.getMsg_time()));
		titleView.setText(emptyIfNull(response.getMsg_title()));
		items = new ArrayList<Object>();
		// Groups whose fund list is null or empty are skipped, so no header is added without rows.
		// For example, group A with 2 funds and group B with none give items of [title A, fund,
		// fund].
		if (response.getRecommendList() != null
				&& response.getRecommendList().size() > 0) {
			for (int i = 0; i < response.getRecommendList().size(); i++) {
				if (response.getRecommendList().get(i).getFundList() == null
						|| response.getRecommendList().get(i).getFundList()
								.size() <= 0) {
					continue;
				}
				// 按标题细分到不同功能;
				MsgFundTitle title = new MsgFundTitle();
				title.setFundName(emptyIfNull(response.getRecommendList()
						.get(i).getTitleName()));
				title.setHb(emptyIfNull(response.getRecommendList().get(i)
						.getTitleHb()));
				title.setTzqx(emptyIfNull(response.getRecommendList().get(i)
						.getTitleTzqx()));
				items.add(title);
				// 具体推荐基金
				for (int ii = 0; ii < response.getRecommendList().get(i)
						.getFundList().size(); ii++) {
					items.add(response.getRecommendList().get(i).getFundList()
							.get(ii));
				}
			}
		}

		if (items.size() > 0) {
			addRecommendViews();
		}
	}

	// 添加基金详情
	private void addRecommendViews() {

		if (items == null || items.size() <= 0) {
			return;
		}
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i) instanceof MsgFundTitle) {
				// The loop index is passed so each builder reads its own element from items; any
				// element that is not a MsgFundTitle is cast to MsgFund.
				listLayout.addView(createTitleView(i));
			} else {
				listLayout.addView(createFundView(i));
			}
		}
	}

	@SuppressLint("InflateParams")
	private View createTitleView(int i) {
		View view = LayoutInflater.from(this).inflate(R.layout.item_msg_title,
				null);
		TextView nameView = (TextView) view.findViewById(R.id.title_fund_name);
		TextView tzqxView = (TextView) view.findViewById(R.id.title_fund_tzqx);
		TextView hbView = (TextView) view.findViewById(R.id.title_fund_hb);
		MsgFundTitle fundTitle = (MsgFundTitle) items.get(i);

		if (!StringUtils.isEmpty(fundTitle.getFundName())) {
			nameView.setText(fundTitle.getFundName());
		}

		if (!StringUtils.isEmpty(fundTitle.getHb())) {
			hbView.setText(fundTitle.getHb());
		}

		if (!StringUtils.isEmpty(fundTitle.getTzqx())) {
			tzqxView.setText(fundTitle.getTzqx());
		}

		return view;
	}

	@SuppressLint("InflateParams")
	private View createFundView(int i) {
		View view = LayoutInflater.from(this).inflate(R.layout.item_msg_detail,
				null);
		MsgDetailViewHolder holder = new MsgDetailViewHolder(this);

		holder.nameView = (TextView) view.findViewById(R.id.fund_name);
		holder.valueView = (TextView) view.findViewById(R.id.fund_tzqx);
		holder.infoView = (TextView) view.findViewById(R.id.fund_hb);
		// type holds the row's index into items, which openFundDetail uses to find the tapped
		// fund.
		holder.type = i;
		view.setOnClickListener(this);
		view.setTag(holder);

		MsgFund msgFund = (MsgFund) items.get(i);
		if (!StringUtils.isEmpty(msgFund.getFundName())) {
			holder.nameView.setText(msgFund.getFundName());
		} else {
			// Missing values show a single space instead of the layout's default text.
			holder.nameView.setText(" ");
		}

		if (!StringUtils.isEmpty(msgFund.getHb())) {
			// hb goes through FundUtils.formatFixedString with 2 and true before display, while
			// tzqx is shown unchanged.
			holder.infoView.setText(FundUtils.formatFixedString(2,
					msgFund.getHb(), true));
		} else {
			holder.infoView.setText(" ");
		}

		if (!StringUtils.isEmpty(msgFund.getTzqx())) {
			holder.valueView.setText(msgFund.getTzqx());
		} else {
			holder.valueView.setText(" ");
		}

		return view;
	}

	private String emptyIfNull(String text) {
		return StringUtils.isEmpty(text) ? "" : text;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_btn: {
			onBackPressed();
			break;
		}
		default:
			// Every view other than the back button lands here, including the fund rows registered
			// in createFundView; views without a MsgDetailViewHolder tag are ignored.
			openFundDetail(view);
			break;
		}
	}

	private void openFundDetail(View view) {
		if (view.getTag() != null
				&& view.getTag() instanceof MsgDetailViewHolder) {
			MsgDetailViewHolder holder = (MsgDetailViewHolder) view.getTag();
			// Stops on an index past the end of items or a null entry before the cast to MsgFund.
			if (items == null || holder.type >= items.size()
					|| items.get(holder.type) == null) {
				return;
			}
			MsgFund item = (MsgFund) items.get(holder.type);
			Intent intent = new Intent();
			// Fund list type "1" opens WealthProductDetailActivity with the extra key vendorId;
			// any other type opens FundDetailActivity with vendor_id plus a follow flag. The two
			// screens read different keys.
			if (item.getFundListType().equals("1")) {
				// 导向定期详情页
				intent.setClass(this, WealthProductDetailActivity.class);
				intent.putExtra("vendorId", item.getVendorId());// 直销厂商id
				intent.putExtra("fundCode", item.getFundCode());
			} else {
				intent.setClass(this, FundDetailActivity.class);
				intent.putExtra("vendor_id", item.getVendorId());// 基金厂商id
				intent.putExtra("fundCode", item.getFundCode());
				// A temporary Fund holding only the code is passed to FundUtils.loadFundFlags, so
				// its isAttention flag can be forwarded.
				Fund mFund = new Fund();
				mFund.setFund_code(item.getFundCode());
				FundUtils.loadFundFlags(mFund);
				intent.putExtra("isAttention", mFund.getIsAttention());
			}
			startActivity(intent);
		}

	}

	private void markAsRead() {
		// Called only from onCreate for message type "6"; without an id nothing is looked up,
		// stored or broadcast.
		if (StringUtils.isEmpty(msgId)) {
			return;
		}
		// The attention flag of a stored MessageDb serves as the read flag: loadAttention fills it
		// for this id, and toggleAttention is called only when it is unset.
		AttentionStore2<MessageDb> attentionStore = new AttentionStore2<MessageDb>(
				MessageDb.class);
		Message msg = new Message();
		msg.setId(msgId);
		msg.setContent_type(contentType);
		msg.setTime(time);
		msg.setMsg_title(title);
		msg.setMsg_type(msgType);
		attentionStore.loadAttention(msg);
		// hasReadMsg is sent only when the flag was not already set, so reopening a message
		// already marked does not broadcast again.
		if (!msg.getIsAttention()) {
			attentionStore.toggleAttention(msg);// 尚未读标记为已读

			Bundle args = new Bundle();
			args.putBoolean("hasReadMsg", true);
			sendOperation(args);// 广播更新未读消息
		}
	}

	/**
	 * 判断当前应用程序是否处于前台
	 * 
	 * @param activity
	 * @return true 位于前台, false 位于后台.
	 */
	protected static boolean isAppForeground(Activity activity) {
		ActivityManager am = (ActivityManager) activity
				.getSystemService(Context.ACTIVITY_SERVICE);

		// Only the first task returned is inspected.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1); // 1代表只返回一个任务的实例

		// All three must hold: a task was returned, this activity is not the root of its task, and
		// the top activity's package is com.baidu.vsfinance.
		if (tasks.size() > 0 && !activity.isTaskRoot()
				&& "com.baidu.vsfinance".equals(tasks.get(0).topActivity
						.getPackageName())) { // topActivity为本应用的activity时表示本应用在前台
			return true;
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		// Restores the channel parked in loadIntentExtras and clears the parking field before the
		// base class tears down.
		AppConfig.otherChannel = AppConfig.userName;
		AppConfig.userName = "";
		super.onDestroy();
	}
}
