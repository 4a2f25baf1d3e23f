/*
 * An identity-verification screen that takes the InputParams passed in its arguments, shows the ID
 * number read-only and asks for a password. The submit button is enabled only while the password
 * is 6 to 16 characters long. On submit, the password is written into the shared mParams object,
 * and VeriyTask sends every field to DispatchAccessData.commitRegistert in the background.
 * VeriyTask.onPostExecute then routes to FragBind or FragRes based on the returned content code,
 * remaining count and user status, or shows a toast.
 */
package com.evlavo.thirdtrade.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evlavo.thirdtrade.DispatchAccessData;
import com.evlavo.thirdtrade.MyAsyncTask;
import com.evlavo.thirdtrade.SpannableUtil;
import com.evlavo.thirdtrade.StringUtil;
import com.evlavo.thirdtrade.api.dto.BindCardDto;
import com.evlavo.thirdtrade.api.dto.BindCardInf;
import com.evlavo.thirdtrade.common.CodeDes.ErrorState;
import com.evlavo.thirdtrade.common.InputParams;
import com.evlavo.thirdtrade.common.IntentUtil;
import com.evlavo.thirdtrade.common.JarResUtil;
import com.evlavo.thirdtrade.common.NavBarHelp;

/**
 * 身份验证
 * **/
public class FragVeriy extends FragAbs {
	@Override
	public String initMainId() {
		return "frag_veriy";
	}

	@Override
	public void initNavBar() {
		mNavHelp = new NavBarHelp(getActivity(), this, true, false, true);
		mNavHelp.setTvTitleTxt("身份验证");
	}

	private VeriyTask mTask;
	private TextView mTvTopInfo, mTvError;

	private EditText mEtUserNo;
	private EditText mEtPwd;

	Button mBtSubmit;
	/**
	 * Set in onActivityCreated. The click handler fills in the password, and VeriyTask reads this
	 * same object when it builds the next screen's bundle.
	 */
	InputParams mParams;
	
	@Override
	public void initFindLay(ViewGroup vg) {
		mBtSubmit = (Button) vg.findViewById(JarResUtil
				.getId(getActivity(), "bt_submit"));
		mEtUserNo = (EditText) vg.findViewById(JarResUtil.getId(getActivity(),
				"ed_idno"));
		mEtPwd = (EditText) vg
				.findViewById(JarResUtil.getId(getActivity(), "ed_pwd"));
		mTvTopInfo = (TextView) vg.findViewById(JarResUtil.getId(getActivity(),
				"tv_top_hint"));
		mTvError=(TextView) vg.findViewById(JarResUtil.getId(getActivity(),
				"tv_errorinfo"));
		mBtSubmit.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mParams = (InputParams) getArguments().get("Intent_bean");
		
		setTvTopInfo();
		setEtPwdWatch();
		                                     
		// The ID number is shown with the bank-card input formatting. TYPE_NULL plus
		// setEnabled(false) makes it display-only.
		mEtUserNo.setText(StringUtil.formatInputBankCard(mParams.getIdNo()));
		mEtUserNo.setInputType(InputType.TYPE_NULL);
		mEtUserNo.setEnabled(false);
		mEtPwd.requestFocus();
		
		mTvError.setVisibility(View.GONE);//错误提示信息的设置
	}
	
	@Override
	public boolean onBackPressed(boolean isKeyBack) {
		// Both the back key and back navigation open the exit dialog with false, and the method
		// always returns true.
		onDialogExit(false);
		return true;
	}

	/**
	 * 密码监听设置 6-16位
	 */
	private void setEtPwdWatch() {
		mEtPwd.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String mPwd=s.toString();
				// For example, "12345" (5 characters) or a 17-character value disables submit,
				// while 6 to 16 characters enable it.
				if (TextUtils.isEmpty(mPwd)||mPwd.length()<6||mPwd.length()>16) {
					mBtSubmit.setEnabled(false);
				} else {
					mBtSubmit.setEnabled(true);
				}
			}
		});
	}
									
	/**
	 * 顶部提示设置
	 */
	private void setTvTopInfo(){
		SpannableStringBuilder mStrBuilder = new SpannableStringBuilder();
		String mTvStr1=getActivity().getString(JarResUtil.getString(getActivity(), "veriy_userno_hint1"));
		String mTvStr2=getActivity().getString(JarResUtil.getString(getActivity(), "veriy_userno_hint2"));
		String mTvStr3=getActivity().getString(JarResUtil.getString(getActivity(), "veriy_userno_hint3"));
		// Only the middle hint segment gets this highlight colour. The first and third segments
		// pass -1 for it.
		int mValColor = JarResUtil.getColor(getActivity(), "tv_content_heightlight");

		mStrBuilder
				.append(SpannableUtil.all(mTvStr1, -1,  -1,false, getActivity()));
		mStrBuilder.append(SpannableUtil.all(mTvStr2, -1, mValColor, false,
				getActivity()));
		mStrBuilder
				.append(SpannableUtil.all(mTvStr3, -1, -1, false, getActivity()));
		mTvTopInfo.setText(mStrBuilder);
	}

	@Override
	public void onClick(View view) {
		// Each branch looks up the view id by name at click time, so the nav-bar buttons and
		// submit share this listener.
		if (view.getId() == JarResUtil.getId(getActivity(), "bt_navbar_left")) {
			onExit(ErrorState.code_hb_back_exit.getCode());
		} else if (view.getId() == JarResUtil.getId(getActivity(),
				"bt_navbar_right")) {
			onDialogExit(true);
		}else if (view.getId() == JarResUtil
				.getId(getActivity(), "bt_submit")) {
			String mPwd=mEtPwd.getText().toString();
			// The password must be stored before execute, because doInBackground reads it from the
			// params, not from the EditText.
			mParams.setPwd(mPwd);
			mTask = new VeriyTask();
			mTask.execute(mParams);
		}
	} 
	 
	class VeriyTask extends MyAsyncTask<InputParams, Void, BindCardDto> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showDialog("正在提交数据", this);
		}

		@Override
		protected BindCardDto doInBackground(InputParams... params) {
			// This local shadows the fragment field but refers to the object passed to execute,
			// which is the fragment's mParams.
			InputParams mParams = params[0];
			return DispatchAccessData.getInstance().commitRegistert(
					mParams.getApplyId(), mParams.getUserId(),
					mParams.getIp(), mParams.getAcceptTime(),
					mParams.getOpType(), mParams.getIdType(),
					mParams.getIdNo(), mParams.getName(),
					mParams.getCardNo(), mParams.getBankNo(),
					mParams.getPhone(), mParams.getRegDate(),
					mParams.getAmount(), mParams.getOther(),
					mParams.getCallback(),mParams.getPwd(), getActivity());
		}
 
		@Override
		protected void onPostExecute(BindCardDto result) {
			super.onPostExecute(result);
			dismissDialog();

			// A null result is treated as a failed request and gets the generic toast.
			if (null != result) {//请求成功				
				if (1202 == result.getContentCode()) {  
					BindCardInf mInf=result.getmBindCardInf();  
					try { 
						// An empty remaining count counts as 1. "4" goes to the final failure
						// page, while "3" continues to the status check. A non-numeric value
						// throws NumberFormatException, which the catch below turns into a toast.
						int mRemain= TextUtils.isEmpty(mInf.getRemainNum())?1:Integer.parseInt(mInf.getRemainNum());
						if (mRemain>3) {//超过三次则进入最终失败页面
							Bundle mBundle=new Bundle();
							mBundle.putParcelable("Intent_bean", mParams);
							mBundle.putString("Intent_type", "Type_Fail");
							mBundle.putString("Intent_id",ErrorState.code_hb_maxlogin.getCode());
							IntentUtil.startIntent(getActivity(),FragRes.class.getName(),mBundle);
							// Only this failure path finishes the hosting activity. The status
							// branches start the next screen and leave this one open.
							getActivity().finish();
						}else {
							String userStatus=mInf.getUserStatus();
							// A null status throws and ends up in the catch. Any value other than
							// "1", "2" or "3" leaves the user on this screen with the dialog
							// dismissed.
							if (userStatus.equals("1")) {
									Bundle mBundle=new Bundle();
									mBundle.putParcelable("Intent_bean",mParams);
									mBundle.putInt("Intent_type", 1);
									IntentUtil.startIntent(getActivity(),FragBind.class.getName(),mBundle);
							} else if (userStatus.equals("2")) {
									Bundle mBundle=new Bundle();
									mBundle.putParcelable("Intent_bean", mParams);
									// Only status 2 hands the full BindCardDto on to FragBind
									// along with the params.
									mBundle.putParcelable("Intent_bean1", result);
									mBundle.putInt("Intent_type", 2);
									IntentUtil.startIntent(getActivity(),FragBind.class.getName(),mBundle);
							} else if (userStatus.equals("3")) {
									Bundle mBundle=new Bundle();
									mBundle.putParcelable("Intent_bean", mParams);
									mBundle.putString("Intent_type", "Type_Success");
									mBundle.putInt("Intent_type_into", 1);
									IntentUtil.startIntent(getActivity(),FragRes.class.getName(),mBundle);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						showToastTrue("未知错误");
					}
				} else {
					// Any content code other than 1202 shows the server-supplied message as is.
					showToastTrue(result.getContentMsg());
				}
			} else { 
				showToastTrue("未知错误");
			}
		}
	}

}
