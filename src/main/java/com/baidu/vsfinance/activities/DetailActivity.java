/*
 * Shows one risk-control result passed in through the launching Intent: source and summary text
 * fall back to a placeholder when empty, the numeric level becomes a label through riskLevelText,
 * and the detail text scrolls inside its own view.
 */
package com.baidu.vsfinance.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.baidu.vsfinance.R;

public class DetailActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.riskcontrol_detail);
		Intent intent = getIntent();
		if(intent != null) {
			String source = intent.getStringExtra("source");
			String summay = intent.getStringExtra("summay");
			String detail = intent.getStringExtra("detail");
			// A missing "level" extra defaults to 1, which riskLevelText shows as the safe label.
			int level = intent.getIntExtra("level", 1);
			((TextView) findViewById(R.id.rc_detail_source)).setText(valueOrUnknown(source));
			((TextView) findViewById(R.id.rc_detail_type)).setText(valueOrUnknown(summay));
			((TextView) findViewById(R.id.rc_detail_risk_level)).setText(riskLevelText(level));
			TextView detailText = (TextView) findViewById(R.id.rc_detail_text);
			detailText.setText(detail);
			// Without a movement method, a long detail text would be cut off instead of scrolling
			// inside its fixed-size TextView.
			detailText.setMovementMethod(new ScrollingMovementMethod());
		}
	}
	
	
	private String valueOrUnknown(String value) {
		if(TextUtils.isEmpty(value)) {
			return "未知";
		} else {
			return value;
		}
	}
	
	/**
	 * Maps levels 0 to 4 to labels. Any other value, such as 7 or -1, matches no case and keeps
	 * the initial high-risk text, the same label as level 3.
	 */
	public static String riskLevelText(int level) {
		String text = "高风险";
		switch(level) {
		case 0:
			text = "暂时未知";
			break;
		case 1:
			text = "安全";
			break;
		case 2:
			text = "低风险";
			break;
		case 3:
			text = "高风险";
			break;
		case 4:
			text = "恶意";
			break;
		}
		return text;
	}
	
}
