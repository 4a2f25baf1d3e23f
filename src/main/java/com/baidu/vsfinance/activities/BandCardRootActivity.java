/*
 * Declares an activity that inherits all behaviour from BaseActivity unchanged.
 */
package com.baidu.vsfinance.activities;

public class BandCardRootActivity extends BaseActivity {

}
