/*
 * RelativeLayout that scrolls its own content smoothly with a Scroller: smoothScrollTo and
 * smoothScrollBy start a scroll and invalidate, and computeScroll then applies scrollTo on each
 * redraw until the Scroller is done.
 */
package com.baidu.vsfinance.views.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class ScrollWarpLayoutEx extends RelativeLayout {
	private Scroller scroller;//弹性滑动器
	public ScrollWarpLayoutEx(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(getContext());
	}

	public ScrollWarpLayoutEx(Context context) {
		super(context);
		scroller = new Scroller(getContext());
	}
	
	//弹性移动
	public void smoothScrollTo(int destX, int destY) {  
		//缓慢滚动到指定位置  
		int scrollX = scroller.getFinalX();  
		int scrollY = scroller.getFinalY();  
		// Targets are measured from the Scroller's final position, not the view's current scroll,
		// so a new call chains from where the last one was headed; from final Y 0,
		// smoothScrollTo(0, -100) scrolls by -100.
		int delta = destX - scrollX;  
		smoothScrollBy(delta, destY - scrollY);  
	} 
	
	//弹性移动
	public void smoothScrollBy(int dx, int dy) {  
		//设置scroller的滚动偏移量  
		scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);  
		invalidate();//这里必须调用invalidate()才能保证computeScroll()会被调用，否则不一定会刷新界面，看不到滚动效果  
	}
	
	//添加子View
	public void addChild(View row, int index, LayoutParams params){

		// addViewInLayout with preventRequestLayout true adds the child without asking for a new
		// layout pass.
		addViewInLayout(row, index, params, true);
	}

	@Override
	public void computeScroll() {  
		//先判断scroller滚动是否仍在进行  
		if (scroller.computeScrollOffset()) {  
			//这里调用View的scrollTo()完成实际的滚动  
			scrollTo(scroller.getCurrX(), scroller.getCurrY());  
			//必须调用该方法，否则不一定能看到滚动效果  
			invalidate();  
		}  
		super.computeScroll();  
	}
	
	//慢慢回复位置
	public final void resetScroll(){
		smoothScrollTo(0, 0);
	}
	
	public final int getScrollerCurrY(){
		
		// Reads Y from the Scroller, which computeScroll advances once per frame, rather than from
		// the view itself.
		return scroller.getCurrY();
	}
}
