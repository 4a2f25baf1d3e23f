/*
 * A Scroller that ignores any requested duration and runs each startScroll for mDuration.
 * mDuration is copied from TabScrollViewPagerView.scrollDuration when the scroller is created, so
 * later changes to that static value do not affect an existing instance.
 */
package com.baidu.views;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class TabScroller extends Scroller
{ 
	final TabScrollViewPagerView owner;  
    private int mDuration = TabScrollViewPagerView.scrollDuration;  

	public TabScroller(TabScrollViewPagerView owner, Context context, Interpolator interpolator) {  
		super(context, interpolator);
		this.owner = owner;
    }  
	
	public void startScroll(int startX, int startY, int dx, int dy, int duration) { 
        super.startScroll(startX, startY, dx, dy, mDuration); 
    } 
	
	public void startScroll(int startX, int startY, int dx, int dy) { 
        super.startScroll(startX, startY, dx, dy, mDuration); 
    } 
}
