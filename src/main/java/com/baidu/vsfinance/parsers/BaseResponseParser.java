/*
 * Turns an HTTP response stream into an HttpResult for the app's JSON envelope. parse reads the
 * whole stream into a String and hands it to parser, which either takes a fake path through
 * parseFakeBody or reads status and msg from the JSON and passes the data object to the subclass's
 * parseBody. Any read or parse failure ends as status 5004, so parse never returns null.
 */
package com.baidu.vsfinance.parsers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

import com.common.Log.LogUtil;
import com.common.async_http.AsyncHttpTask;
import com.common.async_http.HttpResult;
import com.common.async_http.ResponseParser;
import com.common.util.StringUtils;

/**
 * 专属解析类
 */
public abstract class BaseResponseParser extends ResponseParser {

    @Override
    protected HttpResult parser(String enResponse) {
        HttpResult result = null;
        if (AsyncHttpTask.fakeTest){
            result = new HttpResult();
            result.setStatus(200);
            result.setData(parseFakeBody(null));
        }else if(enResponse.startsWith("local://")){
           result = new HttpResult();
            result.setStatus(200);
            result.setData(parseFakeBody(enResponse));
        }else{
            result = new HttpResult();
            // 5004 is preset so a JSONException from getInt or getString leaves the result marked
            // failed; if status was read but msg then throws, the catch sets status back to 5004.
            result.setStatus(5004);
            try {
                LogUtil.verbose("VSFinanceHttp", "response:" + enResponse);
                JSONObject jsonObject = new JSONObject(enResponse);
                if (jsonObject != null) {
                    // Status and msg are set before data is read. A missing or non-object "data"
                    // gives null, so the status and msg read are kept.
                    result.setStatus(jsonObject.getInt("status"));
                    result.setMsg(jsonObject.getString("msg"));
                    // parseBody receives object.toString(), a fresh serialization of the data
                    // object rather than the original text, so subclasses parse that string again.
                    JSONObject object = jsonObject.optJSONObject("data");
                    if (object != null && !StringUtils.isEmpty(object.toString())) {
                        result.setData(parseBody(object.toString()));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                result.setStatus(5004);
            }
        }
        return result;
    }

    protected abstract Object parseFakeBody(String mock);

    protected abstract Object parseBody(String body);

    @Override
    protected abstract ResponseParser createParser();

    @Override
    public HttpResult parse(InputStream in) {
        HttpResult result = null;
        /* 读取response */
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int ch;
        byte[] b = null;
        try {
            // Reads one byte per call until -1; new String(b) then decodes the bytes with the
            // platform default charset.
            while ((ch = in.read()) != -1) {
                out.write(ch);
            }
            b = out.toByteArray();
            String response = new String(b);
            LogUtil.verbose("VSFinanceHttp", "response:" + response);

            try {
                /* 要在此使用复写的parser(enResponse)方法 */
                result = parser(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        /*
         * 为null则表示读取或解析失败，返回错误状态
         */
        if (null == result) {
            result = new HttpResult();
            result.setStatus(5004);
            result.setMsg("");
        }
        return result;
    }

}
