/*
 * Turns a Volley failure into an HttpResult that holds only a status code and passes it to the
 * owning task's listener. A timeout maps to NET_TIMEOUTERROR, a CertificationError to
 * ERROR_PERSION plus a short toast, and anything else to SERVER_ERROR.
 */
package com.common.async_http;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.baidu.http.CertificationError;
import com.baidu.vsfinance.AppRuntime;
import com.common.Log.LogUtil;

class TaskErrorListener implements Response.ErrorListener {
    final AsyncHttpTask task;

    TaskErrorListener(AsyncHttpTask asynchttptask) {
        this.task = asynchttptask;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        HttpResult result = new HttpResult();
        final int NET_TIMEOUTERROR = 6000;
        final int ERROR_PERSION = 7000;
        final int SERVER_ERROR = 5002;
        if (volleyerror instanceof TimeoutError) {
            result.setStatus(NET_TIMEOUTERROR);
        } else {
            result.setStatus(SERVER_ERROR);
        }

        // Checked after the timeout test, so it overwrites whichever status was set above.
        if (volleyerror instanceof CertificationError) {
            result.setStatus(ERROR_PERSION);
            Toast.makeText(AppRuntime.getInstance().getContext(),
                    "\u5f53\u524d\u7f51\u7edc\u73af\u5883\u5b58\u5728\u5b89\u5168\u98ce\u9669",
                    Toast.LENGTH_SHORT).show();
        }

        LogUtil.debug("VSFinanceHttp", "error is:" + volleyerror.getCause());
        if (volleyerror != null) {
            com.baidu.mobstat.e.a(AppRuntime.getInstance().getContext(),
                    "volley_Error", volleyerror.toString());
            com.baidu.mobstat.e.a(AppRuntime.getInstance().getContext(),
                    "volley_Error_Case", " " + volleyerror.getCause());
        }
        // task.listener is read when the error arrives, not when the request was made, so a later
        // setListener call redirects the result.
        task.listener.onRequestComplete(result);
    }
}
