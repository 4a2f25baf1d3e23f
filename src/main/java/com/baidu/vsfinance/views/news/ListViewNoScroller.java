package com.baidu.vsfinance.views.news;

import android.content.Context;
import android.widget.ListView;

/**
 * 嵌在可滚动页面里的列表：按全部条目的高度测量，自身不再滚动
 */
public class ListViewNoScroller extends ListView {

    public ListViewNoScroller(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
