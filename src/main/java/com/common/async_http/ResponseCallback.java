/*
 * Receives the HttpResult of a BaseHttpTask. seq is an optional tag, and it is null when the
 * no-argument constructor is used.
 */
package com.common.async_http;

public abstract class ResponseCallback {

	private String seq;
	
	public ResponseCallback(){};
	
	public ResponseCallback(String seq){
	    this.seq = seq;
	}
	   
	public String getSeq(){
		return seq;
	}
	 
	public abstract void onRequestComplete(HttpResult result);
	
	
	
}
