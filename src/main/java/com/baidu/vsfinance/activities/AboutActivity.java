/*
 * Shows a static about screen: it sets the about layout and title, gives the back button a
 * FinishClickListener, and fills the content text view from the about string resource.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.vsfinance.R;

public class AboutActivity extends BaseActivity {
	
	TextView aboutText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_about_layout);
		showTitleText("关于");
		
		// 初始化头部
		getLeftButton().setImageResource(R.drawable.set_back_button);
		getLeftButton().setOnClickListener(new FinishClickListener(this));
		
		aboutText = (TextView)findViewById(R.id.content);
		aboutText.setText(getResources().getString(R.string.about));
	}

}
