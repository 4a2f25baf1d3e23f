package com.baidu.seclab.http;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * A GET run on a queue worker. A 200 reply goes to onSuccess as a BytesResponse; any other status
 * goes to onFailure with its body, and no reply at all with code -1.
 */
public class Request extends Task {
    private final Context context;
    private final String url;
    private final ResultListener listener;

    public Request(Context context, String url, ResultListener listener) {
        this.context = context;
        this.url = url;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return "GET";
    }

    /**
     * Connect and read timeout in milliseconds.
     */
    public int getTimeout() {
        return 30000;
    }

    public Map<String, String> getHeaders() {
        return new HashMap<String, String>();
    }

    @Override
    public void run() {
        HttpResponse response = new HttpUrlStack(context, this).execute();
        try {
            if (response == null) {
                listener.onFailure(-1, "");
                return;
            }
            byte[] body = EntityUtils.toByteArray(response.getEntity());
            int code = response.getStatusLine().getStatusCode();
            if (code == 200) {
                listener.onSuccess(new BytesResponse(body));
            } else {
                listener.onFailure(code, new String(body));
            }
        } catch (Exception e) {
            listener.onFailure(-1, e.toString());
        }
    }
}
