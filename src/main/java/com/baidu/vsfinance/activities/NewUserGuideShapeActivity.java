/*
 * Shows a guide screen whose top view is sized from the "top_height" intent extra, 100 pixels when
 * the extra is absent, with the close button handled by a UserGuideCloseListener.
 */
package com.baidu.vsfinance.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.baidu.vsfinance.R;

public class NewUserGuideShapeActivity extends Activity {
	private View guideView;
	private ImageButton closeButton;
	private int topHeight;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_new_user_guide_shape);
		topHeight = getIntent().getIntExtra("top_height", 100);
		guideView = findViewById(R.id.guide_view);
		closeButton = (ImageButton) findViewById(R.id.guide_close_button);
		// The params are LinearLayout params, so guide_view's parent in the layout must be a
		// LinearLayout.
		guideView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, topHeight));
		closeButton.setOnClickListener(new UserGuideCloseListener(this));
	}
}
