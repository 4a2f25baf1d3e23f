/*
 * Animation that grows the list from its current height back to collapsedHeight. It stores each
 * frame's height in lastListHeight, so a collapse begun partway through starts from that height.
 */
package com.baidu.vsfinance.wealthmanager.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class InvestCellExpandAnimation extends Animation {
	
	final InvestCellView cellView;
	final android.widget.LinearLayout.LayoutParams params;
	
	InvestCellExpandAnimation(InvestCellView investcellview, android.widget.LinearLayout.LayoutParams layoutparams){
		super();
		cellView = investcellview;
		params = layoutparams;
	}
	
	@Override
	protected void applyTransformation(float f, Transformation transformation) {
		// After a collapse that finished, pendingHeight equals collapsedHeight and the height is f
		// * collapsedHeight. After a collapse stopped at 225 of 300, the height runs from 225 to
		// 300.
		int i = (int) (cellView.collapsedHeight - cellView.pendingHeight + f * cellView.pendingHeight);
		params.height = i;
		cellView.lastListHeight = i;
		cellView.listView.setLayoutParams(params);
	}

}
