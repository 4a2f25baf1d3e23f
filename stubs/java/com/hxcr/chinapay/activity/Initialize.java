// Stand-in for the ChinaPay billing SDK's payment screen: no payment is taken here, so it
// closes at once and leaves no pay result (not paid, not done).
package com.hxcr.chinapay.activity;

import android.app.Activity;
import android.os.Bundle;

public class Initialize extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
