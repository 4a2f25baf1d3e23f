/*
 * Reacts when a pager page is selected on the fund-detail screen. It clicks the matching tab radio
 * button, redraws the time axis and hover panel from any cached curve, and records the page in
 * selectedTab. Once loadingFlag is set, it also draws the page's curve from the cached response.
 * If nothing is cached and the page is not yet marked loaded, it requests the curve instead. It
 * then updates the tab header.
 */
package com.baidu.vsfinance.activities;

import android.view.View;
import android.widget.RadioButton;

import com.baidu.vsfinance.requests.GetCurveRequest;

/**
 * Keeps the tabs and curves in step with the pager index passed to onPageSelected(int).
 */
class FundDetailPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final FundDetailActivity activity;

    FundDetailPageChangeListener(FundDetailActivity fundDetailActivity) {
        this.activity = fundDetailActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pageIndex) {
        // The bounds check keeps a page index beyond the tab count, such as page 4 with four tabs,
        // from reaching getChildAt.
        if ((activity.tabGroup != null) && (this.activity.tabGroup.getChildCount() > pageIndex)) {
            ((RadioButton) this.activity.tabGroup.getChildAt(pageIndex)).performClick();
            // A page's tag holds its CurvePageHolder. A cached response refreshes the axis and
            // panel without a request.
            CurvePageHolder holder = (CurvePageHolder) this.activity.pageViews.get(pageIndex).getTag();
            if (holder != null) {
                GetCurveRequest.CurveResponse response = holder.response;
                if (response != null) {
                    FundDetailActivity.callSetTimeLabels(this.activity, response.getDatas().getDates(), pageIndex);
                    FundDetailActivity.callShowHoverValue(this.activity, response.getLastValue(), response.getLastZdRate());
                }
            }
        }
        // selectedTab is recorded even when the tab bounds check fails.
        this.activity.selectedTab = pageIndex;
        if (this.activity.loadingFlag) {
            CurvePageHolder detailCurveHolder = (CurvePageHolder) this.activity.pageViews.get(pageIndex).getTag();
            if (detailCurveHolder != null) {
                // loaded is set only when a request is sent, so a page with a pending or failed
                // request is not requested again here. A retry then comes from the page's own
                // retry title.
                if (!detailCurveHolder.loaded) {
                    if (detailCurveHolder.response != null) {
                        FundDetailActivity.callApplyCurveResponse(this.activity, this.activity.pageViews.get(pageIndex), pageIndex, detailCurveHolder.response);
                    } else {
                        FundDetailActivity.callRequestCurve(this.activity, this.activity.pageViews.get(pageIndex), pageIndex);
                        detailCurveHolder.loaded = true;
                    }
                } else {
                    if (detailCurveHolder.response != null) {
                        FundDetailActivity.callApplyCurveResponse(this.activity, this.activity.pageViews.get(pageIndex), pageIndex, detailCurveHolder.response);
                    }
                }
            }
            FundDetailActivity.callUpdateTabHeader(this.activity, pageIndex);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
