/*
 * Sends one HTTP request to a URL and returns the whole response body as a String, and lets
 * another thread abort it. post sets the method and URL. openStream then asks openConnection for a
 * configured HttpURLConnection, writes the body, insists on status 200, and readAll drains the
 * stream. The live connection is kept in a field so that cancel() can disconnect it mid-request,
 * and post's finally block closes and clears it. The static flag ScanUtils.cancelled is polled
 * between steps, and whichever check finds it set clears it and throws InterruptedException.
 */
package com.baidu.scan.net;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.net.Proxy;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.baidu.cloudscan.util.ScanUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.Locale;

public final class HttpClient2 {

    private Context context;

    /**
     * Set by openStream before any I/O, read by cancel() and by post's finally block, and null
     * whenever no request is in flight.
     */
    private HttpURLConnection connection;

    /**
     * url and method are filled in by post before openConnection runs, and openConnection rejects
     * either being empty.
     */
    private String url;

    private String method;

    /**
     * Reused for every readAll call, 1024 bytes per read, so one instance cannot read two
     * responses at the same time.
     */
    byte[] readBuffer = new byte[1024];

    byte[] buffer = new byte[8192];

    private Handler handler;

    // http connect timeout
    public int connectTimeout = 120 * 60 * 1000;

    // http read timeout
    public int readTimeout = 120 * 60 * 1000;

    /**
     * construct a HttpClient2.
     * 
     * @param context specified a Context
     * @param reply specified a Handler
     */
    public HttpClient2(Context context, Handler reply) {
        this.context = context;
        this.handler = reply;
    }

    /**
     * open a stream based on argument.
     * 
     * @param content specified request message
     * @return response stream
     * @throws IOException
     * @throws NetworkErrorException
     * @throws InterruptedException
     */
    private InputStream openStream(String content) throws NetworkErrorException, IOException, InterruptedException {
        // open a connection
        HttpURLConnection conn = openConnection();
        // Stored before connecting so that cancel() can disconnect even while the connect, the
        // body write or the response wait is blocking.
        connection = conn;

        InputStream inputStream = null;

        try {
            // no request body
            if (null == content) {
                // getResponseCode sends the request, and any code other than 200 becomes a
                // NetworkErrorException whose message is the code, which CloudScanTask parses back
                // into a status number.
                int responseCode = conn.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw new NetworkErrorException(String.valueOf(responseCode));
                }

                inputStream = conn.getInputStream();
            } else {
                // add post content
                BufferedOutputStream bos = new BufferedOutputStream(conn.getOutputStream());
                // getBytes uses the platform default charset; the body CloudScanTask passes is
                // URL-encoded and so is plain ASCII.
                bos.write(content.getBytes());
                bos.flush();
                // The body stream is closed before the response code is requested, so the request
                // is complete when it is sent.
                bos.close();

                int responseCode = conn.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw new NetworkErrorException(String.valueOf(responseCode));
                }

                inputStream = conn.getInputStream();
            }
        } catch (IOException e) {
            // cancel() disconnecting the connection can make the pending I/O fail; if the flag is
            // set, the failure is reported as a cancellation instead, and the flag is consumed so
            // the next request is not affected.
            if (ScanUtils.cancelled) {
                ScanUtils.cancelled = false;
                throw new InterruptedException();
            }
            // Rethrown as a bare IOException, so the original message does not reach callers.
            throw new IOException();
        }

        return inputStream;
    }

    /**
     * read all data from stream.
     * 
     * @param is
     *            specified a InputStream
     * @return byte[] read from stream
     * @throws IOException
     * @throws InterruptedException
     */
    private byte[] readAll(InputStream is) throws IOException, InterruptedException {
        // The whole body is collected in memory before it is returned.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int len;
        byte[] buf = readBuffer;

        // read all raw data
        while ((len = is.read(buf)) != -1) {
            // Checked after each chunk arrives and before it is kept, so a cancellation discards
            // the partly read body.
            if (ScanUtils.cancelled) {
                ScanUtils.cancelled = false;
                throw new InterruptedException();
            }
            bos.write(buf, 0, len);
        }

        // Covers a cancellation that lands during the final read, the one that returns -1.
        if (ScanUtils.cancelled) {
            ScanUtils.cancelled = false;
            throw new InterruptedException();
        }

        byte[] content = bos.toByteArray();
        bos.close();
        return content;
    }

    /**
     * open a connection.
     * 
     * @return HttpURLConnection instance
     * @throws IOException
     */
    private HttpURLConnection openConnection() throws IOException {
        // This unchecked exception passes through post, and CloudScanTask's catch-all turns it
        // into status 1004.
        if (TextUtils.isEmpty(this.method) || (TextUtils.isEmpty(this.url))) {
            throw new IllegalArgumentException();
        }

        // default method
        if (!(this.method.equals("POST") || this.method.equals("GET"))) {
            // Any method other than GET or POST is coerced to POST; post always sets POST, so this
            // path is not reached from post.
            this.method = "POST";
        }

        // 生成http链接
        // new connection
        URL url = new URL(this.url);
        HttpURLConnection connection = null;

        // A proxy is looked up only when the device is not on Wi-Fi.
        boolean wifiConn = ScanUtils.isWifiNetwork(context);
        String proxyHost = null;   
        int proxyPort = -1;

        if (!wifiConn) {
            // From API level 13 the proxy comes from the JVM system properties; older releases use
            // the android.net.Proxy getters.
            if (Build.VERSION.SDK_INT >= 13) {
                proxyHost = System.getProperties().getProperty("http.proxyHost");
                String windowsPort = System.getProperties().getProperty("http.proxyPort");
                if (!TextUtils.isEmpty(windowsPort)) {
                    try {
                        // A port that cannot be parsed is ignored, leaving -1, which makes the
                        // check below choose a direct connection.
                        proxyPort = Integer.parseInt(windowsPort);
                    } catch (Exception e) {
                    }
                }
            } else {
                proxyHost = Proxy.getHost(context);
                proxyPort = Proxy.getPort(context);
            }

            // A proxy is used only when there is both a host and a positive port; otherwise the
            // connection is direct.
            if (proxyHost != null && proxyPort > 0) {
                // wap 网络优先通过代理方式联网
                InetSocketAddress address = InetSocketAddress.createUnresolved(proxyHost, proxyPort);
                connection = (HttpURLConnection) url.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP, address));
            } else {
                // wap 网络通过链接方式联网
                connection = (HttpURLConnection) url.openConnection();
            }
        } else {
            // wifi 网络通过链接方式联网
            connection = (HttpURLConnection) url.openConnection();
        }

        // set method
        connection.setRequestMethod(this.method);
        connection.setDoInput(true);
        // doOutput is set only for POST, which is what lets openStream obtain the output stream to
        // write the body.
        if ("POST".equals(this.method)) {
            // post raw data
            connection.setDoOutput(true);
        }
        // set options
        connection.setInstanceFollowRedirects(true);
        // Both timeouts default to 120 * 60 * 1000 = 7,200,000 ms, which is two hours; they are
        // public, so callers can change them before calling post.
        connection.setConnectTimeout(this.connectTimeout);
        connection.setReadTimeout(this.readTimeout);

        // set headers
        String Useragent = ScanUtils.getSdkVersion(context);
        connection.setRequestProperty("User-Agent", Useragent);
        connection.setRequestProperty("Pragma", "no-cache");
        connection.setRequestProperty("Accept", "*/*");

        // Matches the form-style "apk_md5=..." body that CloudScanTask sends.
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Built from the default locale, for example "en-US"; a locale with no country gives
        // "en-".
        connection.setRequestProperty("Accept-Language",
                Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry());
        return connection;
    }

    /**
     * post a request and receive response.
     * 
     * @param url
     *            specified a url
     * @param content
     *            specified a request message
     * @return string response string
     * @throws IOException
     * @throws NetworkErrorException 
     * @throws InterruptedException
     */
    public final String post(String url, String content) throws NetworkErrorException, IOException, InterruptedException {
        // The flag is static and is cleared only when a check consumes it, so a cancel() made
        // while no request is running aborts the next post here.
        if (ScanUtils.cancelled) {
            ScanUtils.cancelled = false;
            throw new InterruptedException();
        }

        this.method = "POST";
        this.url = url;

        if (ScanUtils.cancelled) {
            ScanUtils.cancelled = false;
            throw new InterruptedException();
        }

        InputStream is = null;
        try {
            // open a stream
            is = openStream(content);

            if (ScanUtils.cancelled) {
                ScanUtils.cancelled = false;
                throw new InterruptedException();
            }

            if (null == is) {
                throw new IOException();
            }

            byte[] bytes = readAll(is);
            // Decoded with the platform default charset.
            return new String(bytes);
        } finally {
            // close stream and connection
            if (null != is) {
                is.close();
            }

            // cancel() may already have disconnected the connection and set it to null, so the
            // field is copied once and checked before use.
            HttpURLConnection conn = connection;
            if (null != conn) {
                conn.disconnect();
                connection = null;
            }
        }
    }

    /**
     * cancel a request.
     * 
     */
    public final synchronized void cancel() {
        try {
            // The flag is set before disconnecting so that the IOException the disconnect causes
            // in openStream is recognised there as a cancellation.
            ScanUtils.cancelled = true;
            if (null != connection) {
                connection.disconnect();
                connection = null;
            }
        } catch (Exception e) {
            // Exceptions from disconnect are printed and swallowed, so cancel() never throws.
            e.printStackTrace();
        }
    }
}
