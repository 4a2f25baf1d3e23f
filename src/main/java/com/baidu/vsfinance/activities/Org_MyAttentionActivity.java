/*
 * Declares an activity that adds no members to BaseActivity, with NewApi lint warnings suppressed.
 */
package com.baidu.vsfinance.activities;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class Org_MyAttentionActivity extends BaseActivity {
}
