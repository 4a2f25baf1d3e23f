/*
 * Synchronous HTTP client built on Apache HttpClient. newInstance creates a client with HTTP and
 * HTTPS schemes, and execute sends the GET or POST described by an HttpRequestParams and returns
 * the response body stream. Along the way it adds user-agent, gzip and cookie headers, saves any
 * PHPSESSID cookie from the reply into preferences for the next request, and records the body
 * length in contentLength. Failures become three checked exceptions: timeouts, non-200 replies,
 * and everything else.
 */
package com.common.net;

import android.content.Context;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.AppRuntime;
import com.common.Log.LogUtil;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpClientWrapper {

    /**
     * The tag used to log to adb console.
     **/
    private static final String TAG = HttpClientWrapper.class.getName();
    /**
     * Default connection use this time out.
     **/
    public static int DEFAULT_TIMEOUT = 30 * 1000;
    /**
     * The actual HTTP client.
     **/
    private HttpClient httpClient;

    /**
     * Added to every request after the standard headers using addHeader, so each entry sits beside
     * any header of the same name set earlier instead of replacing it.
     */
    private HashMap<String, String> headers = new HashMap<String, String>();

    /**
     * Body length of the most recent 200 response as reported by its entity. It starts at -1 and
     * can be negative when the server gives no length; it is shared across calls.
     */
    long contentLength = -1;

    public long getContentLength2() {
        return contentLength;
    }

    /**
     * Each call builds a separate client with its own connection manager.
     */
    public static HttpClientWrapper newInstance(Context context) {
        HttpClientWrapper httpClientManager = new HttpClientWrapper(
                context);
        return httpClientManager;
    }

    // socket默认超时时间
    private int timeOut = DEFAULT_TIMEOUT;

    /**
     * Constructor to build the HTTP helper object.
     *
     * @param context The caller activity's context
     */
    private HttpClientWrapper(Context context) {
        // The client must exist before setTimeOut, which writes into its parameters.
        this.httpClient = createHttpClient(context);
        // 更新最新超时时间
        this.setTimeOut(DEFAULT_TIMEOUT);

    }

    /**
     * Changes only the socket read timeout on the live client; the connect and connection-pool
     * timeouts stay as createHttpClient set them.
     */
    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        // 设置请求参数
        httpClient.getParams().setIntParameter(
                HttpConnectionParams.SO_TIMEOUT, this.timeOut);
    }

    /**
     * Sends the request and returns the response body stream.
     *
     * @param requestParams request url, method, body and header options
     * @return Response stream from the server, or null for an empty url
     */
    public InputStream execute(HttpRequestParams requestParams)
            throws NetworkTimeoutException, ServerErrorException, NetworkErrorException {
        InputStream resultStream = null;
        // A null or blank url returns null without touching the network, so callers must handle a
        // null stream.
        if (requestParams.getUrl() == null || requestParams.getUrl().trim().length() == 0) {
            return resultStream;
        }
        try {
            HttpRequestBase request = null;
            LogUtil.debug("VSFinanceHttp", "request url is:" + requestParams.getUrl());
            String useUrl = requestParams.getUrl();
            requestParams.getUrl().startsWith("https");

            if (requestParams.isGetRequest()) {
                request = new HttpGet(useUrl);
            } else {
                request = new HttpPost(useUrl);
            }

            // Without headers, the request goes out with no user agent, gzip or cookie header.
            if (requestParams.isWithHeaders()) {
                request.setHeader("User-Agent", AppConfig.buildUserAgent());
                if (requestParams.isGzipEnabled()) {
                    request.setHeader("Accept-Encoding", "gzip");
                }

                // 添加cookie.
                String cookie = PreferenceHelper.getInstance(AppRuntime.getInstance()
                        .getContext()).getString("cookie");
                // With a stored cookie "PHPSESSID=abc", a logged-in user sends "PHPSESSID=abc;
                // BDUSS=" followed by the session token, while a logged-out user sends
                // "PHPSESSID=abc" alone.
                if (!StringUtils.isEmpty(cookie)) {
                    String cookieString = cookie + "; BDUSS="
                            + SapiAccountManager.getInstance().getSession("bduss");
                    if (SapiAccountManager.getInstance().isLogin()) {
                        request.setHeader("Cookie", cookieString);
                    } else {
                        request.setHeader("Cookie", cookie);
                    }
                } else {
                    // With no stored cookie, a logged-in user still sends the session cookie
                    // alone, and a logged-out user sends no Cookie header.
                    if (SapiAccountManager.getInstance().isLogin()) {
                        String cookieString = "BDUSS=" + SapiAccountManager
                                .getInstance().getSession("bduss");
                        request.setHeader("Cookie", cookieString);
                    }
                }
            }


            byte[] postParams = requestParams.getBody();
            // A body is attached only to POSTs; a POST with a null body goes out empty and without
            // a Content-Type. The cast holds because every non-GET request was built as HttpPost
            // above.
            if (!requestParams.isGetRequest() && postParams != null) {
                ByteArrayEntity b = new ByteArrayEntity(postParams);
                request
                        .setHeader("Content-Type",
                                "application/x-www-form-urlencoded");
                ((HttpPost) request).setEntity(b);
            }

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                request.addHeader(entry.getKey(), entry.getValue());
            }


            HttpResponse response = httpClient.execute(request);
            final int code = response.getStatusLine().getStatusCode();
            switch (code) {
                // Redirects are not followed here. The entity is drained so the pooled connection
                // is released, then a NetworkTimeoutException is thrown, which the final catch-all
                // below rewraps as NetworkErrorException.
                case HttpStatus.SC_MOVED_PERMANENTLY:
                case HttpStatus.SC_MOVED_TEMPORARILY:
                    if (response.getEntity() != null) {
                        response.getEntity().consumeContent();
                    }
                    throw new NetworkTimeoutException("net work error");

                // On 200 the caller owns the returned stream and must read and close it; the
                // pooled connection stays in use until then.
                case HttpStatus.SC_OK:
                    if (response != null) {
                        resultStream = response.getEntity().getContent();
                        contentLength = response.getEntity().getContentLength();

                        // Every Set-Cookie header is scanned, and a later header carrying
                        // PHPSESSID overwrites the value stored from an earlier one.
                        final Header[] headers = response.getHeaders("Set-Cookie");
                        for (int i = 0; i < headers.length; i++) {
                            saveCookies(headers[i].getValue());
                        }
                    }
                    break;

                // Any other status reads the whole error body byte by byte, decodes it with the
                // platform charset and drains the entity. If getting or reading the content fails,
                // that exception is swallowed and the body stays empty.
                default:
                    LogUtil.debug(TAG, "Got response: HTTP Code: " + code);
                    String errordJson = "";
                    if (response != null) {
                        String errordDescription = null;
                        ByteArrayOutputStream errorStream = new ByteArrayOutputStream();
                        InputStream iStream = null;
                        try {
                            iStream = response.getEntity().getContent();
                        } catch (Exception e1) {
                        }
                        try {
                            int nextChar;
                            while ((nextChar = iStream.read()) != -1)
                                errorStream.write(nextChar);
                            byte[] errorData = errorStream.toByteArray();
                            errordDescription = new String(errorData);
                            errordJson = errordDescription;
                            LogUtil.debug(TAG, "Error Description: " + errordDescription);
                        } catch (Exception e) {
                        }

                        LogUtil.debug(TAG, "StatusLine: " + response.getStatusLine().toString());
                        response.getEntity().consumeContent();
                    }
                    // For example, a 500 whose body is {"err":1} throws with errordJson set, while
                    // a 404 with an empty body throws without it.
                    if (StringUtils.isEmpty(errordJson)) {
                        throw new ServerErrorException("network error with error code " + code);
                    } else {
                        throw new ServerErrorException("network error with error code " + code).setErrordJson(errordJson);
                    }

            }
        } catch (ConnectTimeoutException e) {
            // Connect and read timeouts both become NetworkTimeoutException, with the stack trace
            // appended to the message.
            throw new NetworkTimeoutException(e.getMessage() + "\n" + StringUtils.getStackTraceString(e));
        } catch (SocketTimeoutException e) {
            throw new NetworkTimeoutException(e.getMessage() + "\n"
                    + StringUtils.getStackTraceString(e));
        } catch (ServerErrorException e0) {
            // Rethrown as is so the catch-all below does not rewrap it as a network error.
            throw e0;
        } catch (Exception e1) {
            throw new NetworkErrorException(e1.getMessage() + "\n" + StringUtils.getStackTraceString(e1));
        }
        // Reached only through the 200 branch; every other status leaves by an exception.
        return resultStream;
    }

    /***
     * 保存cookie.
     *
     * @param value cookie to save.
     */
    private void saveCookies(String value) {
        // Splits one Set-Cookie value on ';' and stores a segment starting with PHPSESSID as the
        // whole cookie preference, so "PHPSESSID=abc; path=/" stores "PHPSESSID=abc". Later
        // segments begin with a space and so never match.
        if (!StringUtils.isEmpty(value)) {
            String[] vals = value.split(";");
            for (int i = 0; i < vals.length; i++) {
                if (!StringUtils.isEmpty(vals[i])) {
                    if (vals[i].startsWith("PHPSESSID")) {
                        PreferenceHelper.getInstance(AppRuntime.getInstance().getContext())
                                .putString("cookie", vals[i]);
                    }
                }
            }
        }
    }

    /**
     * Create HTTP client with custom configuration.
     *
     * @param context The activity's context
     * @return Configured HTTP client
     */
    public HttpClient createHttpClient(Context context) {
        // Builds an empty keystore for the superclass, the custom SSL factory for https on port
        // 443 and the plain factory for http on port 80. A thread-safe connection manager lets one
        // client serve several threads. All three timeouts start at DEFAULT_TIMEOUT.
        HttpClient client;
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore
                    .getDefaultType());
            trustStore.load(null, null);
            CustomSSLSocketFactory sf = new CustomSSLSocketFactory(this,
                    trustStore);
            BasicHttpParams params = new BasicHttpParams();
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
            // With expect-continue on, a POST first sends "Expect: 100-continue" and waits for the
            // server's go-ahead before sending its body.
            HttpProtocolParams.setUseExpectContinue(params, true);

            ConnManagerParams.setTimeout(params, DEFAULT_TIMEOUT);
            HttpConnectionParams.setConnectionTimeout(params, DEFAULT_TIMEOUT);
            HttpConnectionParams.setSoTimeout(params, DEFAULT_TIMEOUT);

            // Registering schemes for both HTTP and HTTPS
            SchemeRegistry registry = new SchemeRegistry();
            registry.register(new Scheme("http", PlainSocketFactory
                    .getSocketFactory(), 80));
            registry.register(new Scheme("https", sf, 443));
            ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(
                    params, registry);
            client = new DefaultHttpClient(ccm, params);
        } catch (Exception e) {
            e.printStackTrace();
            client = new DefaultHttpClient();
        }
        return client;
    }
}
