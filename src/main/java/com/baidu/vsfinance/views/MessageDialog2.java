/*
 * Shows a fixed-size message box with a close button. setMessage stores the text and the close
 * handler, and onCreate applies them when the dialog is first built, so setMessage must be called
 * before the first show().
 */
package com.baidu.vsfinance.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class MessageDialog2 extends Dialog {
	private Context context;
	private String message;
	private View.OnClickListener closeListener;
	public MessageDialog2(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public void setMessage(String message,View.OnClickListener closeListener){
		this.message = message;
		this.closeListener = closeListener;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.message_dialog2,null);
		Drawable d = context.getResources().getDrawable(R.drawable.bg_quee);
		// The width is 210 dp converted to pixels, and the height is the bg_quee drawable's
		// intrinsic height, matching the window background set next.
		setContentView(v,new ViewGroup.LayoutParams(StringUtils.dipToPx(context, 210), d.getIntrinsicHeight()));
		getWindow().setBackgroundDrawableResource(R.drawable.bg_quee);
		ImageButton closeButton = (ImageButton) this.findViewById(R.id.close);
		// The button only runs the given listener, so dismissing the dialog is up to that
		// listener.
		closeButton.setOnClickListener(closeListener);
		TextView messageText = (TextView) this.findViewById(R.id.message);
		messageText.setText(message);
	}
}
