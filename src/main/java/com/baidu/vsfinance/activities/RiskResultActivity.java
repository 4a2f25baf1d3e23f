/*
 * Shows the risk level for the "score" extra, which defaults to 20 when absent, and lets the user
 * submit their answers. scoreToLevel picks which selector child to highlight. levelName supplies
 * the label and sets riskType as a side effect. Both use the same thresholds, so they must change
 * together. submitScore encodes the "currents" extra into a request string, shows a loading dialog
 * and hands the result to RiskSubmitCallback.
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
import com.baidu.vsfinance.requests.PostRiskRateScoreRequest;

import java.util.ArrayList;

public class RiskResultActivity extends BaseActivity implements View.OnClickListener {
	
	ImageButton backButton;
	Button retryButton;
	Button typeButton;
	Button submitButton;

	/**
	 * Ranges 1 to 5 and is overwritten whenever levelName runs; it equals scoreToLevel(score) + 1.
	 */
	int riskType = 1;
	
	ArrayList<Integer> currents;
	String uvbId;
	PostRiskRateScoreRequest scoreRequest = null;
	private TextView detailLink;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_risk_rate);
		
		initTitleBar();
		initStatusBar();
		
		// The same submit_button view was bound in initStatusBar; setting this as listener
		// replaces RiskResultSubmitListener, so taps go through onClick.
		submitButton = (Button) findViewById(R.id.submit_button);
		submitButton.setOnClickListener(this);
		typeButton = (Button) findViewById(R.id.type_button);

		// The default of 20 falls below every threshold and maps to the lowest level.
		int score = getIntent().getIntExtra("score", 20);
		
		int level = scoreToLevel(score);
		highlightLevel(level);
	}
	
	private void initTitleBar() {
		
		uvbId = this.getIntent().getStringExtra("uvb_id");
		currents = this.getIntent().getIntegerArrayListExtra("currents");
	}

	private void initStatusBar() {
		showTitleText("风险评测");

		backButton = this.getLeftButton();
		typeButton = (Button) findViewById(R.id.type_button);
		
		this.getLeftButton().setImageResource(R.drawable.close_button);
		backButton.setOnClickListener(new RiskResultDismissListener(this));
		
		retryButton = (Button) findViewById(R.id.submit_button);
		retryButton.setOnClickListener(new RiskResultSubmitListener(this));
		
		detailLink = (TextView) findViewById(R.id.evaluation_link);
		detailLink.setClickable(true);
		detailLink.setOnClickListener(new RiskResultRedoListener(this));
	}

	final void goToFundBuy() {
		Intent intent = new Intent(this, FundBuyActivity.class);
		startActivity(intent);
		this.finish();
	}

	/**
	 * 选中相应等级的项目
	 */
	private void highlightLevel(int level) {
		LinearLayout selector = (LinearLayout) findViewById(R.id.risk_result_selector);
		
		// An out-of-range level returns early, leaving typeButton with its layout text. Levels run
		// 0 to 4, so the selector needs five children for the top level to show.
		if(level < 0 || level >= selector.getChildCount())
			return;
		
		for(int i = 0; i < selector.getChildCount(); i++) {
			
			// Every child of the selector is assumed to be a TextView.
			TextView button = (TextView) selector.getChildAt(i);
			
			if(i == level) {
				button.setTextColor(Color.rgb(0x5d, 0x9c, 0xe3));
				button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.evaluation_selected));
			} else {
				button.setTextColor(Color.rgb(0x85, 0xb2, 0xec));
				button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, getResources().getDrawable(R.drawable.evaluation_default));
			}
		}
		
		// Re-reads the same score extra; this call is what updates riskType.
		String levelText = levelName(getIntent().getIntExtra("score", 20));
		
		typeButton.setText(levelText);
		return;
	}
	
	void submitScore() {
		
		this.showLoadingProgress("正在提交风险测评表...", new RiskResultNoOpListener(this));
		
		// Each answer becomes "question:option", both 1-based and separated by ";". For example,
		// currents {0,2} gives "1:1;2:3". A null or empty list still sends an empty string.
		StringBuffer answers = new StringBuffer();
		//1:1;2:2;3:3;4:4;5:5;6:6;7:7;8:8;9:9;1:1;2:2
		if(currents != null && currents.size() > 0) {
			for(int i = 0; i < currents.size(); i++) {
				if(i == 0)
					answers.append((i + 1) + ":" + ( currents.get(i) + 1));
				else
					answers.append(";" + (i + 1) + ":" + ( currents.get(i) + 1));
			}
		}
		scoreRequest = new PostRiskRateScoreRequest(answers.toString());
		scoreRequest.StartRequest(new RiskSubmitCallback(this));
	}
	
	/**
	 * 通过分数查找风险等级。
	 */
	private String levelName(int score) {
		
		String levelStr = "";
		if(score >= 81) {
			levelStr = "进取型";
			riskType = 5;
		}else if(score >= 61) {
			levelStr = "积极型";
			riskType = 4;
		}else if(score >= 46) {
			levelStr = "平衡型";
			riskType = 3;
		}
		else if(score >= 31) {
			levelStr = "稳健型";
			riskType = 2;
		}
		else{
			levelStr = "保守型";
			riskType = 1;
		}
		
		return levelStr;
	}

	/**
	 * 通过分数查找风险等级序号。
	 */
	private int scoreToLevel(int score) {
		// Mirrors levelName's thresholds and returns a 0-based index; 50 gives 2.
		if(score >= 81)
			return 4;
		if(score >= 61)
			return 3;
		if(score >= 46)
			return 2;
		if(score >= 31)
			return 1;
		return 0;
	}

	@Override
	public void onClick(View view) {
		
		if(view == submitButton) {
			submitScore();
		}
	}
}
