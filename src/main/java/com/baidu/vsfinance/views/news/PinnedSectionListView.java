package com.baidu.vsfinance.views.news;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose adapter is a PinnedSectionAdapter: the section row above the first visible row
 * is drawn pinned at the top of the list, pushed up by the next section as it arrives.
 */
public class PinnedSectionListView extends ListView {

    AbsListView.OnScrollListener scrollListener;
    private PinnedSectionItem pinnedSection;
    private final DataSetObserver dataObserver = new PinnedSectionDataObserver(this);

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(new PinnedSectionScrollListener(this));
    }

    public PinnedSectionListView(Context context) {
        this(context, null);
    }

    /**
     * Section rows are those whose view type the adapter pins.
     */
    static boolean isItemViewTypePinned(ListAdapter adapter, int viewType) {
        return adapter instanceof PinnedSectionAdapter && ((PinnedSectionAdapter) adapter).isItemPinned(viewType);
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        if (old != null) {
            old.unregisterDataSetObserver(dataObserver);
        }
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        hidePinnedHeader();
        super.setAdapter(adapter);
        post(new PinnedSectionRefresher(this));
    }

    /**
     * The nearest section row at or above position, or -1 when there is none.
     */
    int findSectionForPosition(int position) {
        ListAdapter adapter = getAdapter();
        for (int i = Math.min(position, adapter.getCount() - 1); i >= 0; i--) {
            if (isItemViewTypePinned(adapter, adapter.getItemViewType(i))) {
                return i;
            }
        }
        return -1;
    }

    void hidePinnedHeader() {
        pinnedSection = null;
        invalidate();
    }

    /**
     * Pins the row of section, built by the adapter, and moves it up by the overlap of the next
     * section row among the visible ones.
     */
    void updatePinnedHeader(int section, int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (pinnedSection == null || pinnedSection.position != section) {
            PinnedSectionItem item = new PinnedSectionItem();
            item.position = section;
            item.id = adapter.getItemId(section);
            item.view = adapter.getView(section, pinnedSection == null ? null : pinnedSection.view, this);
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            item.view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            item.view.layout(0, 0, item.view.getMeasuredWidth(), item.view.getMeasuredHeight());
            pinnedSection = item;
        }
        int offset = 0;
        for (int i = 1; i < visibleItemCount && firstVisibleItem + i < adapter.getCount(); i++) {
            if (isItemViewTypePinned(adapter, adapter.getItemViewType(firstVisibleItem + i))) {
                View next = getChildAt(i);
                int bottom = getPaddingTop() + pinnedSection.view.getHeight();
                if (next != null && next.getTop() < bottom) {
                    offset = next.getTop() - bottom;
                }
                break;
            }
        }
        pinnedSection.view.setTranslationY(offset);
        invalidate();
    }

    /**
     * Pins again from the rows now shown, after the data changed.
     */
    void refreshPinnedHeader() {
        hidePinnedHeader();
        ListAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 0 && getChildCount() > 0) {
            int first = getFirstVisiblePosition();
            int section = findSectionForPosition(first);
            if (section > -1) {
                updatePinnedHeader(section, first, getChildCount());
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (pinnedSection != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedSection.view.getTranslationY());
            pinnedSection.view.draw(canvas);
            canvas.restore();
        }
    }
}
