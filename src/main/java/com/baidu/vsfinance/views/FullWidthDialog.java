/*
 * Builds a dialog pinned to the top of the screen and stretched to its full width. It has a header
 * and a body whose pixel heights the caller passes in, and a close button that dismisses it. The
 * constructor does all the setup, in a fixed order.
 */
package com.baidu.vsfinance.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class FullWidthDialog extends Dialog {
	
	private ImageView iconView;
	private ImageButton closeButton;
	private View headerView;
	private View bodyView;
	public FullWidthDialog(Context context,int bodyHeight,int headerHeight){
		super(context,R.style.dialogFullWidth);
		// This call must precede setContentView in initViews, because a window feature cannot be
		// requested once content has been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		initViews(context);
		layoutViews(bodyHeight,headerHeight);
		applyWindowSize(context);
		closeButton.setOnClickListener(new DismissClickListener(this));
	}
	private void layoutViews(int bodyHeight,int headerHeight) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, headerHeight);
		headerView.setLayoutParams(params);
		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bodyHeight);
		// Places the body directly under the header, which relies on both views sitting inside a
		// RelativeLayout.
		params.addRule(RelativeLayout.BELOW,R.id.header);
		bodyView.setLayoutParams(params);
	}
	private void applyWindowSize(Context context) {
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = StringUtils.getScreenWidth(context);
		params.gravity = Gravity.TOP;
		window.setAttributes(params);
	}
	public void initViews(Context context){
		this.setContentView(R.layout.full_width_dialog);
		closeButton = (ImageButton) findViewById(R.id.close_button);
		iconView = (ImageView) findViewById(R.id.icon);
		bodyView = findViewById(R.id.body);
		headerView = findViewById(R.id.header);
	}
}
