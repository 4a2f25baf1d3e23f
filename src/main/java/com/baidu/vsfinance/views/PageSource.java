/*
 * Callbacks that create the page object for a position and release it later.
 */
package com.baidu.vsfinance.views;

import android.view.View;
import android.view.ViewGroup;

public interface PageSource {

    public Object createPage(View container, int position);

    public void destroyPage(ViewGroup container, int position, Object object);
}
