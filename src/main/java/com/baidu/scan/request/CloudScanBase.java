package com.baidu.scan.request;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.scan.net.HttpClient2;

import java.io.IOException;

/**
 * clouscan request base.
 * 
 */
public class CloudScanBase {

    protected HttpClient2 client;

    protected Context context;

    private Handler handler;

    /**
     * Constructor.
     * 
     * @param context specified a Context
     * @param reply specified a Handler
     */
    public CloudScanBase(Context context, Handler reply) {
        this.client = new HttpClient2(context, reply);
        this.context = context;
        this.handler = reply;
    }

    /**
     * send a request and receive server's response.
     * 
     * @param urls
     *            request url and request body
     * @return return response String
     * @throws IOException
     * @throws NetworkErrorException
     * @throws InterruptedException
     */
    protected final String sendRequest(String[] urls) throws NetworkErrorException, IOException, InterruptedException {
        // urls must hold exactly two entries, the URL at index 0 and the body at index 1. Anything
        // else throws before the network is touched.
        if (null == urls || (urls.length != 2)) {
            throw new IllegalArgumentException();
        }

        return client.post(urls[0], urls[1]);
    }

    /**
     * cancel a request.
     * 
     */
    public final void cancel() {
        client.cancel();
    }

    /**
     * send message status to the handlers.
     * 
     * @param status
     *            request status
     */
    protected final void sendStatus(int status) {
        // Status updates go out as what=1 with the code in arg1. Cancellation is reported
        // separately as what=2 with code 1007.
        sendMessage(1, status);
    }

    /**
     * sendMessage.
     * 
     * @param what
     *            message type
     * @param errCode
     *            request status
     */
    protected final void sendMessage(int what, int errCode) {
        // Without a Handler, status and cancel messages are dropped with no other signal.
        if (handler != null) {
            Message msg = new Message();
            msg.what = what;
            msg.arg1 = errCode;
            handler.sendMessage(msg);
        }
    }
}
