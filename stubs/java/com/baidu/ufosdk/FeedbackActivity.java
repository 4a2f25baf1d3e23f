// Stand-in for the Baidu feedback SDK's (ufosdk) feedback screen, which b_2.b's intent names by
// its action: a text field and a send button. No feedback service stands behind it, so sending
// records nothing and says so.
package com.baidu.ufosdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

public class FeedbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText text = new EditText(this);
        text.setHint("请输入您的意见");
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(FeedbackActivity.this, "本版本没有反馈服务，意见未记录", Toast.LENGTH_SHORT).show();
                text.setText("");
            }
        });
        layout.addView(text);
        layout.addView(send);
        setContentView(layout);
    }
}
