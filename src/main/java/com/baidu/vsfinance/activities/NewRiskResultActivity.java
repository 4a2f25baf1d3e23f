/*
 * Shows the result of a risk assessment. The score in the launching intent picks one of five
 * levels. The matching entry in the level row is highlighted and the level's name is shown on a
 * button. The next button passes the assessment's questions on to RiskRateActivity.
 * getRiskLevelIndex and getRiskLevelName split the score with the same thresholds, so the
 * highlighted entry and the shown name agree only while both keep the same bands.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;

public class NewRiskResultActivity extends BaseActivity implements View.OnClickListener {
	private ImageButton backButton;
	private Button nextButton, levelButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_risk_result);
		initTitleBar();
		nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
		levelButton = (Button) findViewById(R.id.evaluation_level);
		// A missing score defaults to 20, which is below 31 and so maps to index 0, the 保守型 band.
		int score = getIntent().getIntExtra("score", 20);
		int level = getRiskLevelIndex(score);
		updateLevelView(level);
	}

	private void initTitleBar() {
		showTitleText("风险评测");
		backButton = getLeftButton();
		levelButton = (Button) findViewById(R.id.evaluation_level);
		getLeftButton().setImageResource(R.drawable.title_back_arrow);
		backButton.setOnClickListener(new RiskResultCloseListener(this));
	}

	/**
	 * Copies count question strings and option lists, keyed "question0", "option0" and so on, from
	 * this intent to the new one. It then finishes, so going back does not return to this result
	 * screen.
	 */
	private void openRiskRate() {
		Intent intent = new Intent(NewRiskResultActivity.this, RiskRateActivity.class);
		int count = getIntent().getIntExtra("count", 0);
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				intent.putExtra("question" + i, getIntent().getStringExtra("question" + i));
				intent.putExtra("option" + i, getIntent().getStringArrayListExtra("option" + i));
			}
		}
		intent.putExtra("count", count);
		startActivity(intent);
		finish();
	}

	private void updateLevelView(int level) {
		LinearLayout parent = (LinearLayout) findViewById(R.id.level_layout);
		// An out-of-range index leaves both the row and the button untouched. The layout must hold
		// one TextView child per level, in index order, or the cast fails.
		if (level >= 0 && level < parent.getChildCount()) {
			for (int i = 0; i < parent.getChildCount(); i++) {
				TextView textView = (TextView) parent.getChildAt(i);
				if (i == level) {
					textView.setTextColor(Color.rgb(93, 156, 227));
					textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
							getResources().getDrawable(R.drawable.evaluation_level_select));
				} else {
					textView.setTextColor(Color.rgb(133, 178, 236));
					textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
							getResources().getDrawable(R.drawable.evaluation_level_normal));
				}
			}
			int score = getIntent().getIntExtra("score", 20);
			String levelDes = getRiskLevelName(score);
			levelButton.setText(levelDes);
		}
	}

	private String getRiskLevelName(int score) {
		if (score >= 81) {
			return "进取型";
		} else if (score >= 61) {
			return "积极型";
		} else if (score >= 46) {
			return "平衡型";
		} else if (score >= 31) {
			return "稳健型";
		} else {
			return "保守型";
		}
	}

	/**
	 * Example: a score of 50 fails the 81 and 61 tests and passes 46, giving index 2, the same
	 * band that getRiskLevelName names 平衡型.
	 */
	private int getRiskLevelIndex(int score) {
		if (score >= 81) {
			return 4;
		} else if (score >= 61) {
			return 3;
		} else if (score >= 46) {
			return 2;
		} else if (score >= 31) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == nextButton) {
			openRiskRate();
		}
	}

}
