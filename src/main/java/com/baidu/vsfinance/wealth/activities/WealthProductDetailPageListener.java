/*
 * Keeps the period tabs in step with swipes on the chart pager. When a page is selected, it clicks
 * the matching radio button and, if that page already holds curve data, redraws its first label.
 */
package com.baidu.vsfinance.wealth.activities;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.baidu.vsfinance.requests.GetCurveRequest.CurveResponse;

class WealthProductDetailPageListener implements ViewPager.OnPageChangeListener {
    final WealthProductDetailActivity activity;

    WealthProductDetailPageListener(WealthProductDetailActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions with no matching child in periodGroup are ignored.
        if (this.activity.periodGroup != null && this.activity.periodGroup.getChildCount() > position) {
            ((RadioButton) this.activity.periodGroup.getChildAt(position)).performClick();
            // The holder may be missing or may have no data before the curve loads; in either case
            // the label is skipped.
            WealthProductCurveHolder holder = (WealthProductCurveHolder) this.activity.pageViews.get(position).getTag();
            if (holder != null) {
                CurveResponse response = holder.curveResponse;
                if (response != null) {
                    this.activity.showFirstLabel(response.getDatas().getDates(), position);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
