/*
 * A content observer that, while the app holds READ_SMS, reads the newest inbox message from one
 * fixed sender received in the last ten minutes and writes the first six-digit code in its body
 * into an EditText. It is built with an activity that supplies the ContentResolver, a Handler on
 * whose thread onChange is delivered, and the target field, which setInputView can replace. The
 * class does not register itself; the caller registers it for change notifications.
 */
package com.baidu.vsfinance.wealth.security;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 监听短信收件箱，把验证码短信中的数字填入输入框
 */
public class SmsCodeObserver extends ContentObserver {

    private Activity activity;
    private EditText inputView;

    /**
     * URI queried on each change.
     */
    public final String inboxUri = "content://sms/inbox";
    //验证码发送号码
    private final String senderAddress = "106500000000";


    public SmsCodeObserver(Activity activity, Handler handler, EditText inputView) {
        super(handler);
        this.activity = activity;
        this.inputView = inputView;
    }

    public void setInputView(EditText inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // The permission is checked on every change; without it, and without an activity and
        // field, nothing is read.
        if(PermissionChecker.hasPermission(Manifest.permission.READ_SMS)){
            if(activity != null && inputView != null){
                ContentResolver contentResolver = activity.getContentResolver();
                Cursor cursor = null;
                // Only the body column is requested, for messages from senderAddress newer than
                // now minus 600000 ms, newest first, so the first row is the latest message.
                try {
                    //创建一个游标对象,通过游标获取手机数据库中最近十分钟内的短信信息
                    cursor = contentResolver.query(Uri.parse(inboxUri),
                            new String[] { "body" },
                            "address=? and date>?",
                            new String[] { senderAddress,
                                    String.valueOf(System.currentTimeMillis() - 10 * 60 * 1000) },
                            "date desc");
                    if (cursor != null) {
                        if (cursor.moveToFirst()) { // 游标移至第一条（最新的）记录
                            String body = cursor.getString(cursor.getColumnIndex("body"));
                            String verifyCode = "";
                            // 使用正则表达式取出短信内容中的6位数字验证码
                            Pattern p = Pattern.compile("(?<![0-9])[0-9]{6}(?![0-9])");
                            // The lookarounds reject digits next to other digits, so a longer
                            // number such as a 7-digit one never yields a partial match.
                            Matcher m = p.matcher(body);
                            // The first run of exactly six digits is the code, e.g. "验证码123456，
                            // 10分钟内有效" gives "123456". Without one the field is left unchanged.
                            if (m.find()) {
                                verifyCode = m.group();
                                inputView.setText(verifyCode);
                            }
                        }
                    }
                }finally {
                    // Closed in finally so the cursor is released even if reading or matching
                    // throws; errors from close are ignored.
                    if(cursor != null){
                        try {
                            cursor.close();
                        } catch (Exception e) {}
                    }
                }

            }
        }
    }
}
