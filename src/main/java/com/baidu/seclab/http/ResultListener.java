/*
 * Callback that receives either a Response on success or an integer code and text on failure.
 */
package com.baidu.seclab.http;

public interface ResultListener {
	
	public void onSuccess(Response object);
	
	public void onFailure(int code, String content);
}
