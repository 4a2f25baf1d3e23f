/*
 * Clickable span that forwards taps to the given listener and draws its text in fg, or in bg while
 * the selected flag set by SpannWatcher is true.
 */
package com.evlavo.thirdtrade;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class SpannClickable extends ClickableSpan {
	public static final String TAG="SpannClickable";
	private View.OnClickListener mClickListener;
	private String action;
	private int fg;
	int bg;
	boolean selected;
	public SpannClickable(String action,int fg,int bg, View.OnClickListener l) {
		super();
		this.action = action;
		this.fg = fg;
		this.bg = bg;
		mClickListener = l;
	}
 
	//重写父类点击事件  
	@Override  
	public void onClick(View widget) {  
		HbLog.p("TAG", "onClick "+action);
		mClickListener.onClick(widget);
	}
 
	//重写父类updateDrawState方法  我们可以给TextView设置字体颜色,背景颜色等等...  
	@Override  
	public void updateDrawState(TextPaint ds) {  
		HbLog.p("SpannClickable", "onClick "+selected);
		if(selected){
			ds.linkColor=bg;
		}else{
		ds.linkColor=fg;
		}
		// This must come after linkColor is chosen, because the base call paints the text with
		// linkColor; the underline the base call turns on is then switched off.
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}
 
}
