/*
 * Sends one Request over HttpURLConnection and turns the reply into an Apache HttpResponse.
 * execute calls openConnection to set the URL, timeout and caching and, for https, a TLS socket
 * factory built from CertificateStore's key store. It then copies the request headers, sets GET or
 * POST (writing the body for POST through writeBody), and builds a status line, entity and header
 * set from the connection. Failures at each stage are printed and end in a null result, so callers
 * must handle a null response.
 */
package com.baidu.seclab.http;

import android.content.Context;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.StatusLine;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

public final class HttpUrlStack implements HttpStack{

    private Context context;

    Request request;

    /**
     * Builds the entity from the response stream. HttpURLConnection throws from getInputStream for
     * error status codes, so the error stream is used instead and a 4xx/5xx body is still
     * readable. A content length of -1 means unknown.
     */
    private static HttpEntity toHttpEntity(HttpURLConnection conn) {
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream is;
        try {
            is = conn.getInputStream();
        } catch (IOException err) {
            is = conn.getErrorStream();
        }
        entity.setContent(is);
        entity.setContentLength(conn.getContentLength());
        entity.setContentEncoding(conn.getContentEncoding());
        entity.setContentType(conn.getContentType());
        return entity;
    }

    public HttpUrlStack(Context ctx, Request request) {
        this.request = request;
        context = ctx;
    }

    /**
     * Writes a body only for a BodyRequest whose getBody is non-null, with Content-Type taken from
     * getBodyContentType. setDoOutput has to come before getOutputStream. Exceptions are printed
     * and swallowed, so execute still goes on to read the response.
     */
    private static void writeBody(HttpURLConnection connection, Request rq) {
        if (rq == null) {
            return;
        }
        try {
            BodyRequest js = rq instanceof BodyRequest ? (BodyRequest) rq : null;
            if (js == null) {
                return;
            }
            byte[] body = js.getBody();
            if (body == null) {
                return;
            }
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type", js.getBodyContentType());
            DataOutputStream os = new DataOutputStream(
                    connection.getOutputStream());
            os.write(body);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private SSLSocketFactory sslSocketFactory;
    /**
     * Builds the TLS socket factory lazily, with trust managers from CertificateStore's key store,
     * and caches it in sslSocketFactory. If building fails the field stays null, and the next call
     * tries again.
     */
    private SSLSocketFactory getSslSocketFactory() {
        try {
            if (sslSocketFactory == null) {
                KeyStore keyStore = CertificateStore.getKeyStore();

                TrustManagerFactory tmf = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(keyStore);
                SSLContext ctx = SSLContext.getInstance("TLS");
                ctx.init(null, tmf.getTrustManagers(), null);
                sslSocketFactory = ctx.getSocketFactory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }

    private HttpURLConnection openConnection() {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(request.getUrl());
            connection = (HttpURLConnection) url.openConnection();
            int timeout = request.getTimeout();
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            connection.setDoInput(true);

            // The custom factory is installed only when one could be built; otherwise the
            // connection keeps the platform's default trust settings.
            if ("https".equals(url.getProtocol()) && getSslSocketFactory() != null) {
                CertificateStore.init(context, "","");
                ((HttpsURLConnection) connection).setSSLSocketFactory(getSslSocketFactory());
            }

        } catch (Exception e) {
            e.printStackTrace();
            // A bad URL or I/O failure returns null. execute then throws on the null connection,
            // and its catch turns that into a null result.
            connection = null;
        }
        return connection;
    }

    @Override
    public final HttpResponse execute() {
        try {
            // getHeaders must not return null, since putAll would throw and execute would return
            // null.
            Map<String, String> allRequestHeaders = new HashMap<String, String>();
            allRequestHeaders.putAll(request.getHeaders());
            final HttpURLConnection connection = openConnection();
            for (String headerName : allRequestHeaders.keySet()) {
                connection.addRequestProperty(headerName,
                        allRequestHeaders.get(headerName));
            }
            Request rq = request;
            if (rq != null) {
                String method = rq.getMethod();
                try {
                    // Only GET and POST are recognized; any other method leaves
                    // HttpURLConnection's default of GET and sends no body.
                    if ("GET".equalsIgnoreCase(method)) {
                        connection.setRequestMethod("GET");
                    } else if ("POST".equalsIgnoreCase(method)) {
                        connection.setRequestMethod("POST");
                        writeBody(connection, rq);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // getResponseCode gives -1 when the reply is not valid HTTP, and that case yields null
            // instead of a response.
            if (connection.getResponseCode() == -1) {
                return null;
            }
            // The protocol version is fixed at HTTP/1.1 whatever the server actually answered.
            final StatusLine responseStatus = new BasicStatusLine(new ProtocolVersion(
                    "HTTP", 1, 1), connection.getResponseCode(),
                    connection.getResponseMessage());
            final BasicHttpResponse response = new BasicHttpResponse(
                    responseStatus);
            response.setEntity(toHttpEntity(connection));
            for (final Map.Entry<String, List<String>> header : connection
                    .getHeaderFields().entrySet()) {
                // getHeaderFields lists the status line under a null key, which is skipped here.
                // For a header repeated several times only its first value is kept.
                if (header.getKey() != null) {
                    final Header h = new BasicHeader(header.getKey(), header
                            .getValue().get(0));
                    response.addHeader(h);
                }
            }
            return response;
        } catch (SSLHandshakeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
