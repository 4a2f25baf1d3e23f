/*
 * Holder for one request's url, method, body and header flags, read by HttpClientWrapper.execute.
 * The defaults describe a GET with standard headers, no gzip and no body.
 */
package com.common.net;

import com.baidu.vsfinance.AppConfig;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

public class HttpRequestParams {


    public static String baseUrl;
    public static String fallbackUrl;
    protected String url = "www.finance.example";
    /**
     * Protected and without a setter here, so only a subclass or package code can fill it; execute
     * sends it only for POSTs.
     */
    protected byte[] body;
    protected String charset = "utf-8";
    protected boolean getRequest = true;
    protected boolean gzipEnabled = false;
    protected boolean withHeaders = true;
    private boolean reserved = false;

    public HttpRequestParams() {
    }

    public boolean isGzipEnabled() {
        return gzipEnabled;
    }

    public void setGzipEnabled(boolean b) {
        gzipEnabled = b;
    }

    public boolean isWithHeaders() {
        return withHeaders;
    }

    public void setWithHeaders(boolean b) {
        withHeaders = b;
    }

    public String getUrl() {
        return url;
    }

    /**
     * In offline mode with urlType set to preonline or rdtest, an _env query parameter is
     * appended: "a/b" becomes "a/b?_env=rdtest" and "a/b?x=1" becomes "a/b?x=1&_env=rdtest".
     * Otherwise the url is stored unchanged.
     */
    public void setUrl(String httpUrl) {
        if (AppConfig.offlineMode) {
            String urlType = PreferenceHelper.getInstance().getString("urlType", "");
            if (!StringUtils.isEmpty(urlType) && (urlType.equals("preonline") || urlType.equals("rdtest"))) {
                // indexOf must be above 0, so a '?' at position 0 counts as no query and "?_env="
                // is appended.
                if (httpUrl.indexOf('?') > 0) {
                    httpUrl = httpUrl + "&_env=" + urlType;
                } else {
                    httpUrl = httpUrl + "?_env=" + urlType;
                }
            }
        }
        this.url = httpUrl;
    }

    public byte[] getBody() {
        return body;
    }

    public boolean isGetRequest() {
        return getRequest;
    }

    public void setGetRequest(boolean b) {
        getRequest = b;
    }
}
