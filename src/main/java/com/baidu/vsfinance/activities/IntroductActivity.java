/*
 * Activity that only runs the base class creation and sets no layout of its own.
 */
package com.baidu.vsfinance.activities;

import android.os.Bundle;

public class IntroductActivity extends RootActivity {
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
    }
}
