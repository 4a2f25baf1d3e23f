/*
 * Builds a SpannableString covering the whole content with an optional text size, an optional
 * foreground color resolved from a color resource id, and an optional underline.
 */
package com.evlavo.thirdtrade;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;

public class SpannableUtil {

	public static SpannableString all(String content,int size, int fgid,boolean underline,Context mContext ) {
		final int posStart=0;
		final int posEnd=content.length();
		SpannableString mSpan=null;
		mSpan=new SpannableString(content);
		// Passing -1 skips size or color; any other size is read as dip, so 14 becomes 14dp scaled
		// by display density.
		if(size!=-1){
			AbsoluteSizeSpan sizeSpan=new AbsoluteSizeSpan(size,true);
			mSpan.setSpan(sizeSpan, posStart, posEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if(fgid!=-1){
			ForegroundColorSpan fg=new ForegroundColorSpan(mContext.getResources().getColor(fgid));
			mSpan.setSpan(fg, posStart, posEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if(underline){
			UnderlineSpan uSpan=new UnderlineSpan();
			mSpan.setSpan(uSpan, posStart, posEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return mSpan;
	}
}
