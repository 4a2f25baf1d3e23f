/*
 * Declares an activity that adds no members to BaseActivity.
 */
package com.baidu.vsfinance.activities;

public class TradeRecordActivity extends BaseActivity {
}
