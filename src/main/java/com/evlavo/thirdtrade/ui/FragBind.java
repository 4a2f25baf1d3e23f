/*
 * Drives the first step of binding a bank card and then follows the card through the ChinaPay SDK
 * until a result page is opened. On creation a background query loads the supported banks and
 * provinces, and its result maps the card's bank number to an internal code, fills the hotline
 * hint and loads the bank icon. The user picks a province and then a branch through two dialogs,
 * whose callbacks fill mProvinceCode and the branch fields. Submit sends the bind request and, for
 * channel "1013", launches the SDK's Initialize activity. On resume the SDK result is parsed and
 * the bind status is polled, with a handler retrying while the server reports "2002", and every
 * path ends in FragRes with a bundle built from mParams.
 */
package com.evlavo.thirdtrade.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.thirdtrade.Cons;
import com.evlavo.thirdtrade.DispatchAccessData;
import com.evlavo.thirdtrade.HbLog;
import com.evlavo.thirdtrade.ImageLoaderHelp;
import com.evlavo.thirdtrade.MyAsyncTask;
import com.evlavo.thirdtrade.SpannClickable;
import com.evlavo.thirdtrade.SpannWatcher;
import com.evlavo.thirdtrade.StringUtil;
import com.evlavo.thirdtrade.api.dto.BindCardDto;
import com.evlavo.thirdtrade.api.dto.EvlavoException;
import com.evlavo.thirdtrade.api.dto.OneStringDto;
import com.evlavo.thirdtrade.api.dto.SupportBankAndProvinceDto;
import com.evlavo.thirdtrade.api.dto.SupportBankDto;
import com.evlavo.thirdtrade.common.CodeDes.ErrorState;
import com.evlavo.thirdtrade.common.GlobalParams;
import com.evlavo.thirdtrade.common.InputParams;
import com.evlavo.thirdtrade.common.IntentUtil;
import com.evlavo.thirdtrade.common.JarResUtil;
import com.evlavo.thirdtrade.common.NavBarHelp;
import com.hxcr.chinapay.activity.Initialize;
import com.hxcr.chinapay.util.CPGlobaInfo;
import com.hxcr.chinapay.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executors;

/**
 * 只做银行卡绑定的第一步。带定第一步中，将网点信息和省份信息先进行查询
 */
public class FragBind extends FragAbs
		implements
			DialogBankBanchFragment.OnBankBanchLinster , DialogBankProviceFragment.BankAndProvinceCb {
	/**
	 * Values of the "Intent_type" argument; Into_Type_Sound makes onActivityCreated launch the
	 * payment at once with the BindCardDto passed as "Intent_bean1".
	 */
	public static final int Into_Type_Bind = 1;
	public static final int Into_Type_Sound = 2;
	/**
	 * Static, so it is shared by every instance; the handler increments it, onDestroy resets it,
	 * and the debug branch of BindStatusTask reads it.
	 */
	public static int retries = 0;// 避免死循环
	/**
	 * Because the handler tests retries <= Re_Max, a count starting at 0 allows 17 extra polls
	 * (retries 0 through 16) before giving up at 17.
	 */
	private static final int Re_Max = 16;
	/**
	 * Read from the arguments in onActivityCreated and used by every task for the card, user and
	 * request fields.
	 */
	InputParams mParams;// 银行卡绑定所用到的参数
	private BindCardDto mBindCardInf;
	private int mIntoType;

	private TextView mTvBankName, mTvBankNo, mTvProvice, mTvBranch,
			mTvBtmHint;
	private RelativeLayout mLayProvince, mLayBranch;
	private Button mBtSumit;
	private ProvinceTask mProvinceTask;
	/**
	 * Stays null until ProvinceTask returns content code 1202; the province row click tests it to
	 * decide between reloading and opening the dialog.
	 */
	SupportBankAndProvinceDto mAndProvinceDto;// 银行卡和省份信息
	ImageView mIvBankIcon;
	private String mProvinceName;
	/**
	 * mHBankNo is the internal bank code mapped from mParams' bank number; mProvinceCode comes
	 * from the province dialog; both are passed to the branch dialog.
	 */
	String mHBankNo, mProvinceCode;
	/**
	 * Filled by onBankBranchClick and sent by BindTask.
	 */
	String mBranchCode, mBranchName;

	@Override
	public String initMainId() {
		return "frag_bind";
	}

	@Override
	public void initNavBar() {
		mNavHelp = new NavBarHelp(getActivity(), this, true, false, true);

		mNavHelp.setTvTitleTxt("开户");
	}

	@Override
	public void initFindLay(ViewGroup pContentView) {
		// Ids are looked up by name at runtime through JarResUtil; the same lookup is used in
		// onClick to dispatch the three listeners registered below.
		mBtSumit = (Button) pContentView.findViewById(JarResUtil.getId(
				getActivity(), "bt_submit"));
		mTvBankName = (TextView) pContentView.findViewById(JarResUtil.getId(
				getActivity(), "tv_bankname"));
		mIvBankIcon = (ImageView) pContentView.findViewById(JarResUtil.getId(
				getActivity(), "iv_bankicon"));
		mTvBankNo = (TextView) pContentView.findViewById(JarResUtil.getId(
				getActivity(), "tv_bank_account"));

		mTvProvice = (TextView) pContentView.findViewById(JarResUtil.getId(
				getActivity(), "tv_province"));
		mTvBranch = (TextView) pContentView.findViewById(JarResUtil.getId(
				getActivity(), "tv_branch"));
		mTvBtmHint = (TextView) pContentView.findViewById(JarResUtil.getId(
				getActivity(), "tv_btm_hint"));
		mLayProvince = (RelativeLayout) pContentView.findViewById(JarResUtil
				.getId(getActivity(), "lay_province"));
		mLayBranch = (RelativeLayout) pContentView.findViewById(JarResUtil
				.getId(getActivity(), "lay_branch"));
		mBtSumit.setOnClickListener(this);
		mLayProvince.setOnClickListener(this);
		mLayBranch.setOnClickListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Started before the views exist; onClick relies on mProvinceTask being non-null when it
		// checks its state.
		mProvinceTask = new ProvinceTask(this);
		mProvinceTask.executeOnExecutor(Executors.newSingleThreadExecutor(),
				"{\"channels\":[{\"name\":\"1013\",\"version\":1}]}");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Bundle bundle = getArguments();

		// The "Intent_bean" argument is required: the next lines dereference mParams without a
		// check.
		mParams = bundle.getParcelable("Intent_bean");
		mIntoType = bundle.getInt("Intent_type");

		mTvBankNo.setText(StringUtil.formatInputBankCard(mParams.getCardNo()));
		mTvBankName.setText(mParams.getBankName());
		// On this entry the bind request is skipped and the payment activity is started directly.
		if (mIntoType == Into_Type_Sound) {
			mBindCardInf = bundle.getParcelable("Intent_bean1");
			startCp(mBindCardInf);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The SDK result is read before CPGlobaInfo.init() is called; an empty result means there
		// is nothing to handle on this resume.
		String cpRes = Utils.getPayResult();
		CPGlobaInfo.init();
		// Debug mode forces the success code and skips parsing and the empty check.
		if (GlobalParams.DEBUGFLAGInner) {
			cpRes = ErrorState.code_cp_success.getCode();

			BindStatusTask bindTask = new BindStatusTask(this);
			bindTask.executeOnExecutor(Executors.newCachedThreadPool(),
					"Type_Success", cpRes);
			showCancleDialog(bindTask);
			return;
		}
		if (TextUtils.isEmpty(cpRes)) {
			return;
		}
		// A success or timeout code leads to a status poll, tagged "Type_Success" or "Type_Fail";
		// any other code, including null from a short result, goes straight to the result page.
		cpRes = parseCpResult(cpRes);
		if (isSuccess(cpRes)) {
			BindStatusTask bindTask = new BindStatusTask(this);
			bindTask.executeOnExecutor(Executors.newCachedThreadPool(),
					"Type_Success", cpRes);
			showCancleDialog(bindTask);
		} else if (isTimeOut(cpRes)) {
			BindStatusTask bindTask = new BindStatusTask(this);
			bindTask.executeOnExecutor(Executors.newCachedThreadPool(),
					"Type_Fail", cpRes);
			showCancleDialog(bindTask);
		} else {
			startResult("Type_Fail", cpRes, null);
		}
	}

	/**
	 * The custBankId is null on every failure path; "Intent_type_into" is always 2 here.
	 */
	public void startResult(String type, String id, String custBankId) {
		Bundle bundle = new Bundle();
		bundle.putParcelable("Intent_bean", mParams);
		bundle.putString("Intent_type", type);
		bundle.putString("Intent_id", id);
		bundle.putString("custBankId", custBankId);
		bundle.putInt("Intent_type_into", 2);
		IntentUtil.startIntent(getActivity(), FragRes.class.getName(), bundle);
	}

	public static boolean isSuccess(String cpRes) {
		return !TextUtils.isEmpty(cpRes)
				&& cpRes.equals(ErrorState.code_cp_success.getCode());
	}

	public static boolean isTimeOut(String cpRes) {
		return !TextUtils.isEmpty(cpRes)
				&& (cpRes.equals(ErrorState.code_cp_timeout.getCode()) || cpRes
						.equals(ErrorState.code_cp_timeouterror.getCode()));
	}

	/**
	 * Example: the trimmed result "ABCDEFGHIJ1234XYZ" gives substring(10, 14) = "1234"; a result
	 * shorter than 14 characters returns null, which neither isSuccess nor isTimeOut accepts.
	 */
	public static String parseCpResult(String bankRes) {
		String errCode = null;

		// 结果码位于第 10 到 14 个字符
		if (!TextUtils.isEmpty(bankRes) && bankRes.trim().length() >= 14) {
			errCode = bankRes.trim().substring(10, 14);
		}
		return errCode;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == JarResUtil.getId(getActivity(), "bt_navbar_left")) {
			onExit(ErrorState.code_hb_back_exit.getCode());
		} else if (v.getId() == JarResUtil.getId(getActivity(),
				"bt_navbar_right")) {
			onDialogExit(true);
		} else if (v.getId() == JarResUtil.getId(getActivity(), "lay_province")) {
			// A null DTO means the bank and province list has not loaded successfully yet.
			if (mAndProvinceDto == null) {
				// The task is restarted if it was cancelled, for example from the loading
				// dialog, or has finished without data. A task that is still running is just shown in the dialog again.
				if (mProvinceTask.isCancelled()
						|| mProvinceTask.getStatus() == AsyncTask.Status.FINISHED) {
					mProvinceTask = new ProvinceTask(this);
					mProvinceTask
							.executeOnExecutor(
									Executors.newSingleThreadExecutor(),
									"{\"channels\":[{\"name\":\"1013\",\"version\":1}]}");
				}
				showDialog("正在加载数据", mProvinceTask);
			} else {
				// This fragment is passed as the callback, so the choice comes back through
				// onBankProvinceSelect.
				DialogBankProviceFragment dialog = DialogBankProviceFragment
						.newInstance(2, mAndProvinceDto, this);
				dialog.show(getFragmentManager(), "1");
			}

		} else if (v.getId() == JarResUtil.getId(getActivity(), "lay_branch")) {
			// Checks the label text rather than mProvinceCode: while the label contains "省份" the
			// branch dialog is not opened.
			String pStr = mTvProvice.getText().toString();
			if (pStr.contains("省份")) {
				showToastTrue("请先选择省份");
				return;
			}
			DialogBankBanchFragment dialog = DialogBankBanchFragment
					.newInstance(mHBankNo, mProvinceCode, this);
			dialog.show(getFragmentManager(), String.valueOf("2"));
		} else if (v.getId() == JarResUtil.getId(getActivity(), "bt_submit")) {
			// The submit button is enabled only from onBankBranchClick, and a new province choice
			// disables it again.
			BindTask task = new BindTask(this);
			task.executeOnExecutor(Executors.newCachedThreadPool());
		}
	}

	@Override
	public void onBankProvinceSelect(int priovoceTag, String bankAndProvice,
			String bankAndProvinceName) {
		d("bankAndProvice==" + bankAndProvice + "bankAndProvinceName=="
				+ bankAndProvinceName);
		// Choosing a province resets the branch label and disables submit until a branch is picked
		// again.
		mProvinceCode = bankAndProvice;
		mProvinceName = bankAndProvinceName;
		mTvProvice.setText(mProvinceName);
		mBtSumit.setEnabled(false);
		mTvBranch.setText("选择开户网点");
	}

	@Override
	public void onNoData(boolean type) {
		showToastTrue("无相关支行数据");
	}

	@Override
	public void onBankBranchClick(String pBankBranchCode,
			String pBankBranchName, String branchSp) {
		mBranchCode = pBankBranchCode;
		mBranchName = pBankBranchName;
		mTvBranch.setText(mBranchName);
		// A branch choice is the only place that enables submit.
		mBtSumit.setEnabled(true);
	}

	@Override
	public boolean onBackPressed(boolean jhl) {
		// Returning true consumes the back press; the exit dialog decides what happens next.
		onDialogExit(false);
		return true;
	}

	/**
	 * Builds the hotline hint with only the bracketed number clickable. Example: bank "X" and
	 * phone "12345" give tvString "可拨打X服务热线" (8 chars) and "(12345)" (7 chars), so the click span
	 * covers 8 to 15.
	 */
	final void setHbBankCall(final String phone, String bankName) {

		String tvString = "可拨打" + bankName + "服务热线";
		String pString = "(" + phone + ")";
		SpannableStringBuilder builder = new SpannableStringBuilder();
		// 设置默认属性给builder
		builder.setSpan(new SpannWatcher(mTvBtmHint), 0, 0,
				Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		builder.append(tvString);
		builder.append(pString);
		builder.append("查询。");
		// 点击电话号码时拨号
		builder.setSpan(
				new SpannClickable(null, 0xFF0B55B1, 0xFF0F65D1,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Uri uri = Uri.parse("tel:" + phone);
								Intent intent = new Intent(Intent.ACTION_VIEW,
										uri);
								// ACTION_VIEW with a tel: URI hands the number to the system
								// dialer; no call is placed here.
								startActivity(intent);
							}
						}), tvString.length(), tvString.length()
						+ pString.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		mTvBtmHint.setText(builder);
		try {
			// The movement method is needed for the ClickableSpan to receive taps.
			mTvBtmHint.setMovementMethod(LinkMovementMethod.getInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the shared counter so the next instance starts its retries from zero.
		retries = 0;
	}

	/**
	 * The SDK's outcome is read back in onResume through Utils.getPayResult(); outside debug mode
	 * bindCardInf must be non-null.
	 */
	public void startCp(BindCardDto bindCardInf) {
		Utils.setPackageName(getActivity().getPackageName());
		Intent intent = new Intent(getActivity(), Initialize.class);
		String xml = null;
		if (GlobalParams.DEBUGFLAGInner) {
			xml = "test";
		} else {
			xml = bindCardInf.buildOrderInf(Cons.CP_Debug_Flag);
		}
		intent.putExtra("xml", xml);
		startActivity(intent);
	}

	/**
	 * 1、绑定银行 2、ChinaPay支付
	 */
	class BindTask extends MyAsyncTask<String, Void, BindCardDto> {
		final FragBind frag;

		BindTask(FragBind frag) {
			super();
			this.frag = frag;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			frag.showDialog("正在绑定银行卡...", this);
		}

		@Override
		protected BindCardDto doInBackground(String... arg0) {
			// All request fields come from mParams except the province and branch picked in the
			// dialogs.
			return DispatchAccessData.getInstance().bindCard(getActivity(),
					frag.mParams.getCardNo(), frag.mProvinceCode,
					frag.mParams.getBankNo(), frag.mBranchCode,
					frag.mBranchName, frag.mParams.getApplyId(),
					frag.mParams.getUserId(), frag.mParams.getIp(),
					frag.mParams.getAcceptTime(), frag.mParams.getOpType(),
					frag.mParams.getIdType(), frag.mParams.getIdNo(),
					frag.mParams.getName(), frag.mParams.getAmount(),
					frag.mParams.getOther(), frag.mParams.getCallback(),
					frag.mParams.getPhone());
		}

		@Override
		protected void onPostExecute(BindCardDto result) {
			super.onPostExecute(result);
			frag.dismissDialog();
			if (GlobalParams.DEBUGFLAGInner) {
				frag.startCp(result);

			} else {
				// Only content code 1202 continues; any other code shows the server message, and a
				// null result ends silently.
				if (result == null
						|| result.getContentCode() != 1202) {
					if (result != null) {
						frag.showToastTrue(result.getContentMsg());
					}
					return;
				}
				// Channel "1013" goes through the payment activity; any other channel opens the
				// result page as "Type_Success" without an id.
				if (result.getmBindCardInf().getChannelId().equals("1013")) {
					frag.startCp(result);

				} else {
					Bundle bundle = new Bundle();
					bundle.putParcelable("Intent_bean", frag.mParams);
					bundle.putString("Intent_type", "Type_Success");
					bundle.putInt("Intent_type_into", 2);
					IntentUtil.startIntent(getActivity(), FragRes.class
							.getName(), bundle);
				}
			}
		}

	}

	/*
	 * bankcode:银行代码（服务器code）
	 */
	class ImageTask extends MyAsyncTask<String, Void, InputStream> {

		final FragBind frag;

		ImageTask(FragBind frag) {
			super();
			this.frag = frag;
		}

		@Override
		protected InputStream doInBackground(String... params) {
			// params[0] is the internal bank code mHBankNo from ProvinceTask.
			String hbBankCode = params[0];
			String rurl = ImageLoaderHelp.getBankIconUrl(getActivity(),
					hbBankCode);
			InputStream ins = null;
			try {
				// A failed download is only logged, so the task returns null and the icon is left
				// unchanged.
				ins = DispatchAccessData.getInstance().getAdImg(rurl,
						432000000L, getActivity());
			} catch (EvlavoException e) {
				e.printStackTrace();
			}
			return ins;
		}

		@Override
		protected void onPostExecute(InputStream result) {
			if (result != null) {
				// decodeStream returns null for data it cannot decode; the stream is closed once
				// it has been read.
				Bitmap bitmap = BitmapFactory.decodeStream(result);
				try {
					result.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				frag.mIvBankIcon.setImageBitmap(bitmap);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * 设置中之前，需要下载所有银行卡去对应的省份，城市，对户网点的信息。
	 */
	class ProvinceTask extends MyAsyncTask<String, Void, SupportBankAndProvinceDto> {

		final FragBind frag;

		ProvinceTask(FragBind frag) {
			super();
			this.frag = frag;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected SupportBankAndProvinceDto doInBackground(String... params) {
			String channels = params[0];
			return DispatchAccessData.getInstance().getBankList(channels,
					getActivity());
		}

		@Override
		protected void onPostExecute(SupportBankAndProvinceDto andProvinceDto) {
			super.onPostExecute(andProvinceDto);
			// Also closes the loading dialog that the province row click shows for this task.
			frag.dismissDialog();
			if (andProvinceDto != null
					&& andProvinceDto.getContentCode() == 1202) {
				frag.mAndProvinceDto = andProvinceDto;
				// An empty mapping means the card's bank is not in the supported list, which ends
				// in FragRes with code_hb_unMatchBank.
				frag.mHBankNo = frag.mAndProvinceDto.getHbBankCode(frag.mParams
						.getBankNo());
				if (TextUtils.isEmpty(frag.mHBankNo)) {
					// 银行对应不上，跳转到结果页
					Bundle bundle = new Bundle();
					bundle.putParcelable("Intent_bean", frag.mParams);
					bundle.putString("Intent_type", "Type_Fail");
					bundle.putString("Intent_id", ErrorState.code_hb_unMatchBank.getCode());
					bundle.putInt("Intent_type_into", 2);
					IntentUtil.startIntent(getActivity(), FragRes.class
							.getName(), bundle);

				} else {
					// Relies on getHbBankDto finding a DTO for the same bank number that
					// getHbBankCode just matched.
					SupportBankDto dto = frag.mAndProvinceDto
							.getHbBankDto(frag.mParams.getBankNo());
					frag.setHbBankCall(dto.getBankSP(), dto.getBankName());
					new ImageTask(frag).executeOnExecutor(
							Executors.newSingleThreadExecutor(),
							frag.mHBankNo);
				}
			} else if (andProvinceDto != null) {
				frag.showToastTrue(andProvinceDto.getContentMsg());
			}
		}

	}

	/**
	 * Receives message 1606, which BindStatusTask posts when the status carries special code
	 * "2002", and either starts another poll or gives up.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.what == 1606) {
				Bundle bundle = msg.getData();
				String hbRes = bundle.getString("hbRes");
				String cpRes = bundle.getString("cpRes");
				// Example: retries 0 becomes 1 and polls again; once retries reaches 17 the else
				// branch ends the loop.
				if (retries <= Re_Max) {
					retries = retries + 1;

					BindStatusTask bindTask = new BindStatusTask(FragBind.this);
					bindTask.executeOnExecutor(Executors.newCachedThreadPool(),
							"Type_Fail", cpRes);
					showCancleDialog(bindTask);
		        } else {
		        	// 退出并归类
		        	String custBankId = ErrorState.code_hb_success4.getCode();
		        	startResult("Type_Fail", custBankId, null);
		        }
			}
		}
	};

	class BindStatusTask extends MyAsyncTask<String, Void, OneStringDto> {
		String hbRes;
		String cpRes;

		final FragBind frag;

		BindStatusTask(FragBind frag) {
			super();
			this.frag = frag;
		}

		@Override
		protected OneStringDto doInBackground(String... params) {
			try {
				// Each poll waits 2 seconds first, which spaces out the handler's retries; an
				// interruption only shortens the wait.
				Thread.sleep(2000);
			} catch (Exception e) {
			}
			// params[0] is the result type and params[1] the payment code; they are kept in fields
			// for onPostExecute.
			hbRes = params[0];
			cpRes = params[1];
			return DispatchAccessData.getInstance().getBindCardStatus(
					getActivity(), frag.mParams.getCardNo(),
					frag.mParams.getIdNo(), frag.mParams.getUserId(),
					frag.mParams.getApplyId(), frag.mParams.getIp(),
					frag.mParams.getAcceptTime(), frag.mParams.getOpType());
		}

		@Override
		protected void onPostExecute(OneStringDto result) {
			if (GlobalParams.DEBUGFLAGInner) {
				// 调试：根据重试次数模拟不同的状态
				if (retries > 1) {
					result.setContentCode(1202);
					result.setOneString("testActivity");
				} else {
					result.setContentCode(1404);
					result.setSpecialCode("2002");
				}

			}
			frag.dismissDialog();
			// A non-1202 result with special code "2002" is retried through the handler; every
			// other failure opens the result page with the original type and code.
			if (result == null || result.getContentCode() != 1202) {
				if (result != null && "2002".equals(result.getSpecialCode())) {
					Bundle bundle = new Bundle();
					bundle.putString("hbRes", hbRes);
					bundle.putString("cpRes", cpRes);
					Message msg = new Message();
					msg.what = 1606;
					msg.setData(bundle);
					handler.sendMessage(msg);

				} else {
					// 失败一律跳转到详情页
					startResult(hbRes, cpRes, null);
					HbLog.p(getTag(), "bind success status failed");
				}
			} else {
				// The returned string is the custBankId; an empty one counts as a failure even
				// with code 1202.
				String custBankId = result.getOneString();
				if (TextUtils.isEmpty(custBankId)) {
					// 失败一律跳转到详情页
					startResult(hbRes, cpRes, null);
					HbLog.p(getTag(),
							"bind success status failed");
				} else {
					// A poll that began as "Type_Fail" after a timeout is reported as success
					// here.
					hbRes = "Type_Success";
					// Chinapay返回
					if (ErrorState.code_cp_timeout.getCode().equals(cpRes)) {
						cpRes = ErrorState.code_hb_success3.getCode();
					}
					startResult(hbRes, cpRes, custBankId);
					HbLog.p(getTag(),
							"bind success status success");
				}
			}
			super.onPostExecute(result);
		}
	}

}
