/*
 * Base fragment that builds its screen from a layout named at runtime. onCreateView looks up the
 * name from initMainId through JarResUtil, inflates it and passes it to initFindLay, and
 * onActivityCreated then calls the initNavBar hook. Loading dialogs hold a MyAsyncTask, so
 * dismissing one cancels its task. The exit paths store a result code in HBBindCardUtil, broadcast
 * it to GlobalParams.OP_RECEIVED within the app's own package, then call clearActivitys.
 */
package com.evlavo.thirdtrade.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavo.thirdtrade.HbLog;
import com.evlavo.thirdtrade.MyAsyncTask;
import com.evlavo.thirdtrade.common.CodeDes;
import com.evlavo.thirdtrade.common.GlobalParams;
import com.evlavo.thirdtrade.common.HBBindCardUtil;
import com.evlavo.thirdtrade.common.JarResUtil;
import com.evlavo.thirdtrade.common.NavBarHelp;

/**
 * Subclasses supply the layout name and view lookup. mPdDialog refers only to the most recently
 * shown loading dialog.
 */
public abstract class FragAbs extends Fragment implements View.OnClickListener {
	public NavBarHelp mNavHelp;
	public LoadingDialog mPdDialog;

	public abstract String initMainId();

	public abstract void initFindLay(ViewGroup mainView);

	public void dismissDialog() {
		// The null check covers a call made before any dialog was shown.
		if (mPdDialog != null && mPdDialog.isShowing())
			mPdDialog.dismiss();
	}

	public void showDialog(String message, MyAsyncTask task) {
		// Each call builds its dialog, so it shows this message and dismissing it cancels this task.
		mPdDialog = new LoadingDialog(getActivity(), task, message);
		mPdDialog.show();
	}

	public void showCancleDialog(MyAsyncTask task) {
		// Passing false makes the constructor skip its own non-cancelable setup, so the next two
		// lines apply it here instead.
		mPdDialog = new LoadingDialog(getActivity(), task, "请稍后...",false);
		mPdDialog.setCancelable(false);
		mPdDialog.setCanceledOnTouchOutside(false);
		mPdDialog.show();
	}

	public void showToastTrue(String content) {
		if (!TextUtils.isEmpty(content) && getActivity() != null) {
			Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 方便测试的调试信息
	 */
	public void d(String msg) {
		HbLog.p("hb", msg);

	}

	/**
	 * 是否退出页面的提示弹出框
	 * 
	 * @param isColse
	 *            true表示 点击关闭按钮弹出的
	 */
	public void onDialogExit(final boolean isColse) {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		View view = inflater.inflate(JarResUtil.getLayout(getActivity(), "alert_confirm"), null);
		final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).show();
		view.findViewById(JarResUtil.getId(getActivity(), "negativeButton")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		view.findViewById(JarResUtil.getId(getActivity(), "positiveButton")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close button reports the exit-exit code and any other caller reports the
				// back-exit code.
				String result = isColse? CodeDes.ErrorState.code_hb_exit_exit.getCode():CodeDes.ErrorState.code_hb_back_exit.getCode();
				onExit(result);
				dialog.dismiss();
			}
		});
	}
	 public void onExit(String result) {
		 	// The result is stored first and then read back from HBBindCardUtil for the bundle.
		 	HBBindCardUtil.setPayResult(result);
			Intent intent = new Intent(GlobalParams.OP_RECEIVED);
			Bundle bundle = new Bundle();
			bundle.putString("result", HBBindCardUtil.getPayResult());
			intent.putExtra("bundle", bundle);
			// setPackage limits delivery to receivers in this app; getActivity must be non-null
			// here.
			intent.setPackage(getActivity().getPackageName());
			getActivity().sendBroadcast(intent);
			
			HBBindCardUtil.clearActivitys();
		}
	 /**
	  * Same steps as onExit(String), but the bundle also carries custBankId under its own key.
	  */
	 public void onExit(String result,String custBankId) {
		 	HBBindCardUtil.setPayResult(result);
			Intent intent = new Intent(GlobalParams.OP_RECEIVED);
			Bundle bundle = new Bundle();
			bundle.putString("result", HBBindCardUtil.getPayResult());
			bundle.putString("custBankId", custBankId);
			intent.putExtra("bundle", bundle);
			intent.setPackage(getActivity().getPackageName());
			getActivity().sendBroadcast(intent);
			
			HBBindCardUtil.clearActivitys();
		}
	/**
	 * 点击 back键 是否有处理业务需要自己处理
	 */
	public boolean onBackPressed(boolean isBackClcik) {
		// Returns false here; subclasses override it to handle the back key themselves.
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The key is the concrete class name, so a later instance of the same class replaces this
		// entry.
		GlobalParams.mActivities.put(getClass().getName(), getActivity());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is resolved by name, so initMainId must return a layout name that exists; the
		// logged id helps check the lookup.
		int id = JarResUtil.getLayout(getActivity(), initMainId());
		HbLog.p("testres",id+"");
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		ViewGroup mainView = (ViewGroup) inflater.inflate(id, container, false);
		initFindLay(mainView);
		return mainView;
	}

	public void initNavBar() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initNavBar();
	}

	public class LoadingDialog extends Dialog {
		String mLoadText;
		MyAsyncTask mTask;
		boolean mCancleFlag;

		public LoadingDialog(Context context,MyAsyncTask task) {
			super(context,JarResUtil.getStyle(FragAbs.this.getActivity(), "popup_dialog_style"));
			mTask = task;
		}

		public LoadingDialog(Context context, MyAsyncTask task, String message) {
			super(context,JarResUtil.getStyle(FragAbs.this.getActivity(), "popup_dialog_style"));
			mTask = task;
			mLoadText = message;
		}
		
		public LoadingDialog(Context context, MyAsyncTask task, String message,boolean cancle) {
			super(context,JarResUtil.getStyle(FragAbs.this.getActivity(), "popup_dialog_style"));
			mTask = task;
			mLoadText = message;
			mCancleFlag = cancle;
			// When cancle is true the dialog cannot be dismissed by the back key or an outside
			// touch.
			if(mCancleFlag){
				setCancelable(false);
				setCanceledOnTouchOutside(false);	
			}
		}

		private LoadingDialog(Context context, int theme) {
			super(context, theme);
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(JarResUtil.getLayout(FragAbs.this.getActivity(), "layout_loading_dialog"));
			// An empty message keeps the layout's own hint text.
			if (!TextUtils.isEmpty(mLoadText)) {
				TextView tvText = (TextView) findViewById(JarResUtil.getId(FragAbs.this.getActivity(), "id_hint_msg"));
				tvText.setText(mLoadText);
			}

		}

		@Override
		public void dismiss() {
			super.dismiss();
			// Cancelling with interrupt after every dismiss ties the task's lifetime to the
			// dialog; the isCancelled check stops a second cancel.
			if (mTask != null && !mTask.isCancelled())
				mTask.cancel(true);
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back returns true and is consumed, so it never closes the dialog; other keys return
			// false.
			return keyCode == KeyEvent.KEYCODE_BACK;

		}
	}
}
