/*
 * ViewPager subclass that adds no behaviour; it only exposes the two-argument constructor used for
 * inflation.
 */
package com.baidu.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class ViewPagerEx extends ViewPager {

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
