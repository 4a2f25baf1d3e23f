/*
 * Callback for pager scroll progress, page selection and scroll-state changes.
 */
package com.baidu.vsfinance.views.news;

public interface OnPagerScrollListener {
    public void onPageScrolled(int pos, float offset, int offsetPixels);

    public void onPageSelected(int pos);

    public void onPageScrollStateChanged(int state);
}
