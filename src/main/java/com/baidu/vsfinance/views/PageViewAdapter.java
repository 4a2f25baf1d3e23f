/*
 * PagerAdapter base that also requires subclasses to supply page views.
 */
package com.baidu.vsfinance.views;

import android.view.View;

public abstract class PageViewAdapter extends android.support.v4.view.PagerAdapter {
    public abstract View createPageView();
}
