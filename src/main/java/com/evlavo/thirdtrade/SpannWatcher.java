/*
 * Watches span changes on a TextView's text; when the selection end lands on a SpannClickable, it
 * marks that span selected, unflags the previous one and sets the view's highlight color to the
 * span's bg.
 */
package com.evlavo.thirdtrade;

import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;
import android.widget.TextView;

/**
 * {@link ClickableSpan} Handler, 不必 {@link OnClickListener}, 注意有 {@link LinkMovementMethod}情况下才有效
 * 
 * */
public class SpannWatcher implements SpanWatcher{
	private TextView tv;
	/**
	 * Last span marked selected, kept so it can be unflagged when another is chosen.
	 */
	private SpannClickable selectedSpan=null;
	public SpannWatcher(TextView v){
		tv=v;
	}

	@Override
	public void onSpanAdded(Spannable text, Object what, int start, int end) {
		changeColor(text,what,start,end);
	}
	@Override
	public void onSpanChanged(Spannable text, Object what, int ostart,int oend, int nstart, int nend) {
		changeColor(text,what,nstart,nend);
	}
	@Override
	public void onSpanRemoved(Spannable text, Object what, int start, int end) {
		
	}
	private void changeColor(Spannable text, Object what, int ostart,int oend){
		if(what==Selection.SELECTION_END){
			SpannClickable[] spans=text.getSpans(ostart, oend, SpannClickable.class);
			if(spans!=null && spans.length>0){
				// When several spans cover the position, only the first returned is used.
				tv.setHighlightColor(spans[0].bg);

				if(selectedSpan!=null){
					selectedSpan.selected=false;
					
				}
				selectedSpan=spans[0];
				selectedSpan.selected=true;
			}
		}
	}

}
