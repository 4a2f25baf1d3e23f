package com.baidu.vsfinance.response;

/**
 * Answer to an SMS code request: result "0" means the code was sent.
 */
public class GetCodeResponse {

	private String result;

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
