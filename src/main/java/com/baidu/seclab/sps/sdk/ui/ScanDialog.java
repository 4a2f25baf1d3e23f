/*
 * Shows a rounded dark panel during a scan, with a spinning icon, a status line and a small logo
 * row, all built in code. onCreate removes the title and builds the content, and building the
 * content also starts the icon's animation thread. setStatusText updates the status line only
 * after onCreate has created it and does nothing before then.
 */
package com.baidu.seclab.sps.sdk.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ScanDialog extends Dialog {

	/**
	 * Black with alpha 0xE6, about 90% opaque, used for the panel background.
	 */
	private int backgroundColor = Color.parseColor("#E6000000");
	private TextView statusText;

	private Drawable createBackground(Context context, int color, int radius) {

		GradientDrawable drawable = new GradientDrawable();

		drawable.setShape(GradientDrawable.RECTANGLE);
		drawable.setColor(color);
		drawable.setCornerRadius(radius);

		return drawable;
	}

	private View createContentView(Context context) {

		// A null context gives a null content view.
		if (null == context)
			return null;

		// container
		int dialogWidth = ViewUtil.dp2px(context, 150);
		// The panel is a fixed 150 x 160 dp, which is 300 x 320 px on a density-2 screen.
		int dialogHeight = ViewUtil.dp2px(context, 160);

		LinearLayout baseLayout = new LinearLayout(context);
		baseLayout.setLayoutParams(new ViewGroup.LayoutParams(dialogWidth,
				dialogHeight));
		baseLayout.setMinimumWidth(dialogWidth);
		baseLayout.setMinimumHeight(dialogHeight);
		// Rounds the panel corners with a 10 dp radius.
		baseLayout.setBackgroundDrawable(createBackground(context,
				backgroundColor, ViewUtil.dp2px(context, 10)));
		baseLayout.setOrientation(LinearLayout.VERTICAL);

		{
			int scanImageSize = ViewUtil.dp2px(context, 75);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					scanImageSize, scanImageSize);
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			// Puts 20 dp above and 13 dp below the 75 dp icon, spacing it from the panel top and
			// the status text.
			lp.setMargins(0, ViewUtil.dp2px(context, 20), 0,
					ViewUtil.dp2px(context, 13));

			// head image
			ScanIconView headImage = new ScanIconView(context);
			// The asset must not be a nine-patch, because loadAssetDrawable then returns a
			// NinePatchDrawable and this cast fails.
			Bitmap rotatingBmp = ((BitmapDrawable) ViewUtil.loadAssetDrawable(
					getContext(), "dialog_layout_scanning.png")).getBitmap();
			headImage.setRotatingImage(rotatingBmp);
			baseLayout.addView(headImage, lp);

			Bitmap centerBmp = ((BitmapDrawable) ViewUtil.loadAssetDrawable(
					getContext(), "dialog_layout_safeguard_icon.png"))
					.getBitmap();
			headImage.setCenterImage(centerBmp);
			// Starts the redraw thread, which ScanIconView interrupts when it is detached from the
			// window.
			headImage.startAnimation();
		}

		// status text
		{
			TextView tv = new TextView(getContext());
			tv.setSingleLine();
			tv.setGravity(Gravity.CENTER);
			tv.setText("正在扫描支付环境...");
			tv.setTextColor(0xFFFFFFFF);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
			// Kept so setStatusText can change the message later.
			statusText = tv;

			baseLayout.addView(tv);
		}
		
		// logo area
		{
			LinearLayout logoLayout = new LinearLayout(context);
			logoLayout.setOrientation(LinearLayout.HORIZONTAL);
			// The row wraps its width, so the center-horizontal gravity can place it in the middle
			// of the panel.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			lp.setMargins(0, ViewUtil.dp2px(context, 8), 0, 0);
			logoLayout.setLayoutParams(lp);
			baseLayout.addView(logoLayout);
			
			// security logo
			ImageView logo = new ImageView(context);
			int logoLabelSize = ViewUtil.dp2px(context, 12);
			LinearLayout.LayoutParams levelLogoParams = new LinearLayout.LayoutParams(
					logoLabelSize, logoLabelSize);
			// A 1.5 dp top margin shifts the 12 dp logo down next to the 11 dp caption.
			levelLogoParams.setMargins(0, ViewUtil.dp2px(context, 1.5f), 0, 0);

			logo.setScaleType(ScaleType.CENTER_INSIDE);
			logo.setImageDrawable(ViewUtil.loadAssetDrawable(context,
					"dialog_scan_paysecurity_scan.png"));
			logoLayout.addView(logo, levelLogoParams);
			
			TextView logoText = new TextView(getContext());
			logoText.setSingleLine();
			logoText.setGravity(Gravity.LEFT);
			logoText.setText("安全助手");
			// Alpha 0x40 makes the caption white at about 25% opacity.
			logoText.setTextColor(0x40FFFFFF);
			logoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

			logoLayout.addView(logoText);
		}

		return baseLayout;
	}

	public void setStatusText(String text) {
		if (null != statusText) statusText.setText(text);
	}

	public ScanDialog(Context context) {
		// Uses the platform panel theme instead of the default dialog theme.
		super(context, android.R.style.Theme_Panel);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Called before setContentView, because window features must be requested before content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(createContentView(getContext()));
	};
}
