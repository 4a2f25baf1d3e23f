/*
 * Builds a fixed-size carousel: a HorizontalListView fills the whole area, and a horizontal row of
 * dot indicators sits in the bottom-right corner above it. The constructor's width and height are
 * forced on every measure pass and handed unchanged to the pager. Callers reach the pager through
 * getViewPager to attach an adapter, and call setSelected to repaint the dots. Both dot bitmaps
 * are static and shared by all instances.
 */
package com.baidu.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.util.StringUtils;

/**
 * 自定义PagerView
 */
public class AdvertiseView extends RelativeLayout {

    //对应ViewPager控件
    private HorizontalListView viewPager;

    //对应指示条的LinearLayout.
    private LinearLayout indicatorLayout;

    //ViewPager的高度和宽度
    private int pageWidth;
    private int pageHeight;

    //正常情况下的小点对应的图片。
    private static Bitmap normalDot;

    //选中情况下的小点对应的图片。
    private static Bitmap selectedDot;

    public AdvertiseView(Context context, int pageWidth, int pageHeight) {
        super(context);

        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;

        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's specs are ignored, so the view always takes exactly pageWidth by
        // pageHeight, whatever its layout params ask for.
        super.onMeasure(MeasureSpec.makeMeasureSpec(pageWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(pageHeight, MeasureSpec.EXACTLY));
    }

    private void initViews() {
        // Built lazily by the first instance and reused by all later ones; both dots use a 5dp
        // radius and differ only in their final color arguments.
        if (normalDot == null) {
            int radius = StringUtils.dipToPx(getContext(), 5);
            normalDot = StringUtils.createCircleBitmap(radius, false, 0, 0xff, 0x01, 0x60, 0xba);
        }

        if (selectedDot == null) {
            int radius = StringUtils.dipToPx(getContext(), 5);
            selectedDot = StringUtils.createCircleBitmap(radius, false, 0, 0xff, 0xff, 0xff, 0xff);
        }

        //重新设置indicatorLayout
        indicatorLayout = new LinearLayout(getContext());
        indicatorLayout.setPadding(0, 0, StringUtils.dipToPx(getContext(), 10), 0);
        // Wrap-content, with the bottom and right alignment rules, keeps the dot row in the
        // lower-right corner, 10dp above the bottom edge.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = StringUtils.dipToPx(getContext(), 10);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(ALIGN_PARENT_RIGHT);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setLayoutParams(lp);
        indicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        viewPager = new HorizontalListView(getContext(), pageWidth, pageHeight);

        // Children draw in the order they were added, so the indicator row, added second, is
        // painted over the pager.
        addView(viewPager);
        addView(indicatorLayout);
    }

    public HorizontalListView getViewPager() {
        return this.viewPager;
    }

    /**
     * Each child of the indicator row is cast to ImageView, so any other view type there throws
     * ClassCastException. An index outside the child range leaves every dot unselected.
     */
    public void setSelected(int index) {
        if (indicatorLayout != null) {
            for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                ImageView imageView = (ImageView) indicatorLayout.getChildAt(i);
                if (i == index) {
                    imageView.setImageBitmap(selectedDot);
                } else {
                    imageView.setImageBitmap(normalDot);
                }
            }
        }
    }
}
