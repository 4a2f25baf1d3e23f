/*
 * ViewPager subclass whose only addition is the constructor used when inflating from XML.
 */
package com.baidu.vsfinance.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ViewPagerEx extends ViewPager{
    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
