package com.baidu.vsfinance.models;

import java.util.ArrayList;

/**
 * One risk-test question and its options.
 */
public class Question {

	private String question;
	private ArrayList<String> options;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public ArrayList<String> getOptions() {
		return options;
	}

	public void setOptions(ArrayList<String> options) {
		this.options = options;
	}
}
