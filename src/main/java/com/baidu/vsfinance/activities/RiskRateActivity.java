/*
 * Runs a risk questionnaire one question at a time. readIntentExtras builds the questions from the
 * numbered extras "question"+i and "option"+i, along with a parallel list of selections that all
 * start at -1. The buttons are bound before initTitleBar, because refreshQuestion touches
 * redoButton. The adapter and item-click listener receive this activity and work against the
 * shared questions, selections and currentIndex. initStatusBar totals the selections into a score,
 * and onNotifiedOpAction reacts to "dismiss" and "redo" operations.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Question;
import com.common.util.StringUtils;

import java.util.ArrayList;

public class RiskRateActivity extends BaseActivity{

	private Button redoButton;
	private TextView emptyHint;
	private ListView questionList;
	private ImageButton backButton;
	private String classifyType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_risk_evaluation);
		
		// Must run before initTitleBar: refreshQuestion reads questions.get(currentIndex), so a
		// positive "count" extra is needed to have a first question.
		readIntentExtras();
		
		initTitleAndButtons();
		
		// Must follow initTitleAndButtons, since refreshQuestion sets redoButton's visibility.
		initTitleBar();
		
	}
	
	/**
	 * Clears every answer to -1 and returns to the first question, keeping the list length
	 * unchanged.
	 */
	private void resetAnswers() {
		
		currentIndex = 0;
		for(int i = 0; i < selections.size(); i++)
			this.selections.set(i, -1);
		
		refreshQuestion();
	}

	@Override
	protected void onNotifiedOpAction(Bundle op) {
		
		if(op == null)
			return;
		
		String operation = op.getString("op");
		
		if(operation == null)
			return;
		
		// The classification update is broadcast only when classifyType is non-empty; the screen
		// closes either way.
		if(operation.equals("dismiss")) {
			if(!StringUtils.isEmpty(classifyType)) {
				Bundle bundle = new Bundle();
				bundle.putBoolean("updateEvaluation", true);
				bundle.putString("classifyType", classifyType);
				this.sendOperation(bundle);
			}
			this.finish();
		} else if(operation.equals("redo")) {
			this.resetAnswers();
		}
	}

	String uvbId;
	/**
	 * 从上一页读取选项信息。
	 */
	private void readIntentExtras() {
		
		this.classifyType = this.getIntent().getStringExtra("classifyType");
		
		int count = this.getIntent().getIntExtra("count", 0);
		
		uvbId = this.getIntent().getStringExtra("uvb_id");
		
		if(count > 0) {
			
			// Always true, since the list is created at declaration; it is cleared so repeated
			// reads do not append duplicate questions.
			if(questions != null) {
				questions.clear();
				
				for(int i = 0; i < count; i++) {
					Question question = new Question();
					
					question.setQuestion(this.getIntent().getStringExtra("question" + i));
					question.setOptions(this.getIntent().getStringArrayListExtra("option" + i));
					this.questions.add(question);
					// Keeps selections index-aligned with questions, with -1 meaning unanswered.
					selections.add(-1);
				}
			}
		}
	}
	
	ArrayList<Question> questions = new ArrayList<Question>();
	private RiskRateOptionAdapter optionAdapter;

	ArrayList<Integer> selections = new ArrayList<Integer>();
	
	int currentIndex = 0;
	
	public void initTitleBar() {
		
		questionList = (ListView) findViewById(R.id.question_list);
		
		emptyHint = (TextView) findViewById(R.id.empty_hint);
		
		optionAdapter = new RiskRateOptionAdapter(this, this);
		
		questionList.setAdapter(optionAdapter);
		questionList.setOnItemClickListener(new RiskQuestionItemClickListener(this));
		refreshQuestion();
	}

	/**
	 * On the first question the redo button is hidden and the hint is shown. The header reads like
	 * "3/10 question text", using the 1-based position.
	 */
	final void refreshQuestion() {
		
		if(currentIndex == 0) {
			redoButton.setVisibility(View.GONE);
			emptyHint.setVisibility(View.VISIBLE);
		} else {
			redoButton.setVisibility(View.VISIBLE);
			emptyHint.setVisibility(View.GONE);
		}
		
		((TextView)findViewById(R.id.question)).setText((currentIndex + 1) + "/" + questions.size() + " " + questions.get(currentIndex).getQuestion());
		
		optionAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Each answer adds 2*(index+1), and an unanswered -1 adds 0. For example, selections {0,2,-1}
	 * score 2+6+0 = 8.
	 */
	public int initStatusBar() {
		
		int result = 0;
		for(int i = 0; i< selections.size(); i++) {
			int level = selections.get(i);
			result += 2 * (level + 1);
		}
		
		return result;
	}

	private void initTitleAndButtons() {
		
		showTitleText("风险测评");

		backButton = this.getLeftButton();
		this.getLeftButton().setImageResource(R.drawable.close_button);
		backButton.setOnClickListener(new RiskRateBackListener(this));
		
		// The redo button is the view with id skip.
		redoButton = (Button) findViewById(R.id.skip);
		redoButton.setOnClickListener(new RiskRateSkipListener(this));
	}
}
