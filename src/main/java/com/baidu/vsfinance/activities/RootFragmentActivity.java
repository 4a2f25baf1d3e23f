/*
 * Base FragmentActivity that supplies shared dialogs and an in-app broadcast channel. onCreate
 * registers opReceiver for opReceivedAction under AppConfig.broadcastPermission, and onDestroy
 * unregisters it. broadcastBundle sends a Bundle under the "bundle" key to this package only, and
 * broadcastFinish sends finish=true, which finishIfRequested acts on. The confirm dialog, the
 * message dialog and the single-button dialog are each created lazily, reused while the instance
 * exists, and discarded by their dismiss methods so the next show rebuilds them.
 */
package com.baidu.vsfinance.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.views.InputDialog;
import com.baidu.vsfinance.views.MessageDialog;
import com.baidu.vsfinance.views.MessageDialog2;

import java.lang.reflect.Method;

public class RootFragmentActivity extends FragmentActivity{

	static {
		// Static initializers run in textual order. The declaration below has no initializer, so
		// it keeps the value found here, or stays null if the method is missing.
		try {
			overridePendingTransitionMethod = Activity.class.getMethod("overridePendingTransition", int.class, int.class);
		} catch (NoSuchMethodException e) {
		}
	}

	public static Method overridePendingTransitionMethod;
	public static boolean transitionEnabled = true;

	public static long lastActionTime = 0;


	protected boolean finishOnCancel = true;

	/**
	 * The same action string is used for registering the receiver and for sending, so both sides
	 * must agree on it.
	 */
	static String opReceivedAction = "android.provider.Telephony.OP_RECEIVED";

	private BroadcastReceiver opReceiver = new RootFragmentOpReceiver(this);
	
	/**
	 * Finishes only when the bundle carries finish=true, the flag that broadcastFinish sets.
	 */
	protected void finishIfRequested(Bundle op) {
		
		if(op != null && op.getBoolean("finish", false))
			this.finish();
	}
	
	protected void finishIfRequestedOnResult(Bundle bundle) {
		if(bundle != null && bundle.getBoolean("finish", false)) {
			finish();
		}
	}
	
	protected void setupViews() {
		
	}
	
	private DialogInterface.OnCancelListener messageCancelListener = new RootFragmentPopupCancelListener(this);

	private MessageDialog confirmDialog;

	private View dialogView;
	Dialog messageDialog;

	public void showConfirmDialog(String btnPositive, String btnNegative, String message, View.OnClickListener positiveListener, View.OnClickListener negativeListener, Boolean bShowIcon, boolean cancelable, boolean isCentered, DialogInterface.OnDismissListener listener){
		if(isFinishing())return;

		// cancelable and the listener choice apply only when the dialog is first built; later
		// calls update only the message, icon, centering and buttons. Exactly one of the dismiss
		// or cancel listeners is attached.
		if(confirmDialog == null){
			confirmDialog = new MessageDialog(this, R.style.messageDialog);
			confirmDialog.setCancelable(cancelable);
			confirmDialog.setCanceledOnTouchOutside(false);

			if(listener != null)
				confirmDialog.setOnDismissListener(listener);
			else
				confirmDialog.setOnCancelListener(messageCancelListener);
		}
		confirmDialog.setMessage(message);
		confirmDialog.setShowIcon(bShowIcon);
		confirmDialog.setCentered(isCentered);
		confirmDialog.setPositiveButton(btnPositive, positiveListener);
		confirmDialog.setNegativeButton(btnNegative, negativeListener);

		if(!confirmDialog.isShowing()){
			confirmDialog.show();
		}
	}

	public void showMessageDialog(String title, String content, boolean noConnection, View.OnClickListener listener){
		if(isFinishing())return;

		// The layout is inflated once. Title, text and button listener are refreshed on every
		// call, and a null listener falls back to RootFragmentDialogOkListener.
		if(messageDialog == null){
			dialogView = LayoutInflater.from(this).inflate(R.layout.activity_dialog, null);
			messageDialog = new Dialog(this, R.style.messageDialog);
			messageDialog.setContentView(dialogView);
			messageDialog.setCancelable(false);
		}

		((TextView)dialogView.findViewById(R.id.td_dialog_title)).setText(title);
		((TextView)dialogView.findViewById(R.id.td_dialog_message)).setText(content);
		Button confirmButton = (Button) dialogView.findViewById(R.id.btn_confirm);

		if(listener != null)
			confirmButton.setOnClickListener(listener);
		else
			confirmButton.setOnClickListener(new RootFragmentDialogOkListener(this));

		if(!messageDialog.isShowing())
			messageDialog.show();
	}

	public void dismissMessageDialog(){
		if(messageDialog != null && messageDialog.isShowing())
			messageDialog.dismiss();
		// Nulled even when not showing, so the next showMessageDialog inflates a fresh view.
		messageDialog = null;
	}

	public void dismissConfirmDialog(){
		if(confirmDialog != null && confirmDialog.isShowing()){
			confirmDialog.dismiss();
		}
		confirmDialog = null;
	}

	private MessageDialog2 singleButtonDialog;
	private DialogInterface.OnCancelListener singleCancelListener = new RootFragmentPasswordCancelListener(this);

	public void showSimpleDialog(String message, View.OnClickListener listener){
		showCancelableDialog(message, true, listener);
	}

	public void showCancelableDialog(String message, boolean cancelable, View.OnClickListener listener){
		if(isFinishing())return;

		// The message, listener and cancelable flag are applied only on creation. A call while an
		// instance exists just shows it again with its earlier text.
		if(singleButtonDialog == null){
			singleButtonDialog = new MessageDialog2(this, R.style.messageDialog);
			singleButtonDialog.setMessage(message, listener);
			singleButtonDialog.setCancelable(cancelable);
			singleButtonDialog.setOnCancelListener(singleCancelListener);
		}

		if(!singleButtonDialog.isShowing()){
			singleButtonDialog.show();
		}
	}

	/**
	 * Same as showSimpleDialog: a cancelable single-button dialog.
	 */
	public void showLoading(String message, View.OnClickListener listener){
		showCancelableDialog(message, true, listener);
	}

	public void hideLoading(){
		dismissSingleDialog();
	}

	public void dismissSingleDialog(){
		if(singleButtonDialog != null && singleButtonDialog.isShowing()){
			singleButtonDialog.dismiss();
		}
		singleButtonDialog = null;
	}

	private InputDialog progressDialog;

	/**
	 * Unlike dismissConfirmDialog, this keeps the instance, so its creation-time settings carry
	 * over to the next showConfirmDialog.
	 */
	protected void dismissAlertDialog(){
		if(confirmDialog != null && confirmDialog.isShowing()){
			confirmDialog.dismiss();
		}
	}

	protected void dismissProgressDialog(){
		if(progressDialog != null && progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	public void broadcastFinish(){
		Bundle bundle = new Bundle();
		bundle.putBoolean("finish", true);

		broadcastBundle(bundle);
	}

	public void broadcastBundle(Bundle bundle){
		Intent intent = new Intent(opReceivedAction);
		// Restricting the package keeps delivery inside this app.
		intent.setPackage(getPackageName());
		intent.putExtra("bundle", bundle);


		this.sendBroadcast(intent);
	}

	public void openInputMethod(View view){
		// Any failure to show the soft keyboard is swallowed.
		try{
			InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);

			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}catch(Exception e){}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter(opReceivedAction);
		// Only senders holding the configured permission can reach opReceiver.
		registerReceiver(opReceiver, filter, AppConfig.broadcastPermission, null);
	}

	@Override
	protected void onResume() {

		super.onResume();
		com.baidu.mobstat.e.a(this);
	}

	@Override
	protected void onPause() {

		super.onPause();
		com.baidu.mobstat.e.b(this);
	}

	@Override

	protected void onDestroy() {
		// Paired with the registration in onCreate; it is done before super.onDestroy.
		unregisterReceiver(opReceiver);

		super.onDestroy();
	}


	@Override
	protected void onStop() {

		super.onStop();
	}
}
