/*
 * Host setting for Robolectric: its built-in TabHost shadow adds each tab's indicator to the
 * TabHost itself, while getTabWidget() hands back the layout's empty TabWidget, so code that finds
 * a tab's view through the widget gets none. This shadow puts each indicator into that TabWidget
 * and keeps the widget's current tab, as the real TabHost does. Tabs' screens are still not started by the shadow: StartApp and the
 * tests start the current tab's intent themselves. Named in robolectric.properties.
 */
package com.baidu.vsfinance.server;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.util.ReflectionHelpers;

@Implements(TabHost.class)
public class HostTabHost extends ShadowTabHost {

    @Implementation
    @Override
    protected void addTab(TabHost.TabSpec spec) {
        super.addTab(spec);
        View indicator = shadowOf(spec).getIndicatorAsView();
        if (indicator != null && getTabWidget() != null) {
            ((ViewGroup) indicator.getParent()).removeView(indicator);
            // without params, the TabWidget lays the indicator out itself (width 0, weight 1)
            ReflectionHelpers.setField(indicator, "mLayoutParams", null);
            getTabWidget().addView(indicator);
            getTabWidget().setCurrentTab(Math.max(getCurrentTab(), 0));
        }
    }

    @Implementation
    @Override
    protected void setCurrentTab(int index) {
        super.setCurrentTab(index);
        if (getTabWidget() != null) {
            getTabWidget().setCurrentTab(index);
        }
    }
}
