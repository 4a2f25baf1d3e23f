/*
 * Screen that only fetches the risk-rating question list and passes it on. onCreate sets up the
 * back button and starts GetRiskRateQuestionsRequest behind a loading progress.
 * RiskTestRequestCallback then fills questions and calls openRiskRateActivity. That method packs
 * the questions into an intent for RiskRateActivity and then finishes this screen, whether or not
 * any question arrived.
 */
package com.baidu.vsfinance.wealthmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.BaseActivity;
import com.baidu.vsfinance.activities.RiskRateActivity;
import com.baidu.vsfinance.models.Question;
import com.baidu.vsfinance.requests.GetRiskRateQuestionsRequest;
import com.baidu.vsfinance.requests.GetRiskRateQuestionsRequest.QuestionResponse;

import java.util.ArrayList;

public class RiskTestActivity extends BaseActivity implements View.OnClickListener {

	GetRiskRateQuestionsRequest questionsRequest;
	QuestionResponse questionResponse;
	ArrayList<Question> questions = new ArrayList<Question>();
	private ImageView backButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTitleBar();
		initStatusBar();
	}

	private void initTitleBar() {
		super.showTitleText("风险测评");
		backButton = getLeftButton();
		getLeftButton().setImageResource(R.drawable.back);
		backButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v == backButton) {
			finish();
		}
	}

	private void initStatusBar() {
		// The listener given to the progress has an empty onClick, so clicks on the progress do
		// nothing while the request runs.
		showLoadingProgress("正在获取问题列表...", new RiskTestClickListener(this));
			questionsRequest = new GetRiskRateQuestionsRequest();
			questionsRequest.StartRequest(new RiskTestRequestCallback(this));
	}

	final void openRiskRateActivity() {
		if (questions != null && questions.size() > 0) {
			Intent intent = new Intent(RiskTestActivity.this,
					RiskRateActivity.class);
			// Each question goes in as indexed extras. For example, three questions give question0
			// to question2 and option0 to option2, and count 3 tells the receiver how many to
			// read.
			for (int i = 0; i < questions.size(); i++) {
				intent.putExtra("question" + i, questions.get(i).getQuestion());
				ArrayList<String> option = new ArrayList<String>();
				option.addAll(questions.get(i).getOptions());
				intent.putStringArrayListExtra("option" + i, option);
			}
			intent.putExtra("count", questions.size());
			startActivity(intent);
		}
		// Runs even when the list is empty, so an empty response just closes the screen.
		finish();
	}

}
