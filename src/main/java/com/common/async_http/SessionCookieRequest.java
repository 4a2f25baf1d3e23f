/*
 * Volley string request that keeps a session across calls. Each response's Set-Cookie header is
 * scanned for a PHPSESSID entry, which is saved in preferences. Each request sends that entry
 * back, adding the BDUSS session when the user is logged in. The timeout goes into a default retry
 * policy, and form parameters come from a map that can be replaced.
 */
package com.common.async_http;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class SessionCookieRequest extends StringRequest {
	 
	/**
	 * This map is reused across calls, so a Cookie header put by an earlier call stays when a
	 * later call puts none.
	 */
	private Map<String, String> headers = new HashMap<String, String>(); 
	 
	private Map<String,String> params = new HashMap<String, String>();
	
	public SessionCookieRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener,int timeout) {
		super(method, url, listener, errorListener);
		// timeout is the initial socket timeout in milliseconds; retries and backoff use Volley's
		// defaults.
		setRetryPolicy(new DefaultRetryPolicy(timeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}
	
	private void saveCookies(String setCookies){
		if (!StringUtils.isEmpty(setCookies)) {
			// Given "PHPSESSID=abc; path=/", only "PHPSESSID=abc" is stored under the key cookie.
			// A piece with a leading space, such as " PHPSESSID=abc", does not match, and a later
			// match overwrites an earlier one.
			String[] cookies = setCookies.split(";");
			for (int i = 0 ; i < cookies.length ; i++) {
				if (!StringUtils.isEmpty(cookies[i])) {
					if (cookies[i].startsWith("PHPSESSID")) {
						PreferenceHelper.getInstance(AppRuntime.getInstance().getContext()).putString("cookie", cookies[i]);
					}
				}
			}
		} 
	}
	
	@Override
	public Request.Priority getPriority() { 
		return super.getPriority();
	}
	
	public void setParams(Map<String, String> params){
		// Stores the caller's map itself, so later changes to it show up in what getParams() returns; null
		// replaces the default empty map.
		this.params = params;
	}
	
	/**
	 * Request headers: user agent plus the stored session cookie and, when logged in, BDUSS.
	 */
	@Override
    public Map<String, String> getHeaders() {
		headers.put("User-Agent", AppConfig.buildUserAgent());
    	String cookie = PreferenceHelper.getInstance(AppRuntime.getInstance().getContext()).getString("cookie");
    	if (!StringUtils.isEmpty(cookie)) {
    		// For example, a stored "PHPSESSID=abc" becomes "PHPSESSID=abc; BDUSS=<session>" when
    		// the user is logged in; when logged out, the stored cookie is sent alone.
    		String newCookie = cookie + "; BDUSS=" + SapiAccountManager.getInstance().getSession("bduss");
			if (SapiAccountManager.getInstance().isLogin()) {
				headers.put("Cookie", newCookie);
			}else {
				headers.put("Cookie", cookie);
			}
		}else {
		    if (SapiAccountManager.getInstance().isLogin()) {
		        headers.put("Cookie", "BDUSS="+SapiAccountManager.getInstance().getSession("bduss"));
            }
		}
		return headers;	
	}
	 
	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		// 每一次都要保存Cookie
		String setCookie = response.headers.get("Set-Cookie");
		saveCookies(setCookie);
		return super.parseNetworkResponse(response);
	}
	 
	/**
	 * Request parameters.
	 */
	@Override
	protected Map<String, String> getParams() {
		return params;
	}
	 
}
