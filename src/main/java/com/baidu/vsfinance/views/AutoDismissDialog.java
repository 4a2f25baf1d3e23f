/*
 * Shows a brief message that closes itself two seconds after show(), first running an optional
 * caller-supplied action. The setters only store values. onCreate reads them once to build the
 * view, show() posts a DismissRunnable on the dialog's handler, and the AutoDismissListener
 * installed in onCreate clears the action when the dialog is dismissed.
 */
package com.baidu.vsfinance.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;

public class AutoDismissDialog extends Dialog {

	/**
	 * Bound to the looper of the thread that constructs the dialog, so the delayed dismissal runs
	 * on that thread.
	 */
	Handler handler = new Handler();
	private String text;
	private boolean altBackground = false;
	Runnable dismissAction;
	
	public AutoDismissDialog(Context context, int theme,boolean isAlt) {
		super(context, theme);
		this.altBackground = isAlt;
	}
	public AutoDismissDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public void setAltBackground(boolean alt){
		this.altBackground = alt;
	}
	
	public void setText2(String text2){
		this.text = text2;
	}
	
	public void setDismissAction(Runnable action){
		this.dismissAction = action;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		View v = inflater.inflate(R.layout.auto_dismiss_dialog,null);
		// These fields are read only here, so setAltBackground and setText2 take effect only if
		// called before the dialog is first shown.
		if(altBackground){
			((RelativeLayout)v.findViewById(R.id.autodimiss_relative)).setBackgroundResource(R.drawable.recom_tip_bg);
			((ImageView)v.findViewById(R.id.robot)).setVisibility(View.GONE);
			this.getWindow().setBackgroundDrawableResource(R.drawable.recom_tip_bg);
		}
		else
		{
			((RelativeLayout)v.findViewById(R.id.autodimiss_relative)).setBackgroundResource(R.drawable.recom_tip_bg2);
			((ImageView)v.findViewById(R.id.robot)).setVisibility(View.VISIBLE);
			this.getWindow().setBackgroundDrawableResource(R.drawable.recom_tip_bg2);
		}
		((TextView)v.findViewById(R.id.message)).setText(text);
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// The listener is set after the content, and it fires on every dismissal, including the
		// delayed one.
		this.setOnDismissListener(new AutoDismissListener(this));
	}

	@Override
	public void show() {
		super.show();
		handler.postDelayed(new DismissRunnable(this), 2000);
	}

}
