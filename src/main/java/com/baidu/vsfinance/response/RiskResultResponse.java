package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.Question;

import java.util.List;

/**
 * 风险评估结果Response: is_has_risk is "0" or empty when the user has no stored result yet, and
 * then list holds the questions to answer; otherwise risk_score is the stored score.
 */
public class RiskResultResponse {

	private String is_has_risk;
	private String risk_score;
	private List<Question> list;

	public String getIs_has_risk() {
		return is_has_risk;
	}

	public String getRisk_score() {
		return risk_score;
	}

	public List<Question> getList() {
		return list;
	}
}
