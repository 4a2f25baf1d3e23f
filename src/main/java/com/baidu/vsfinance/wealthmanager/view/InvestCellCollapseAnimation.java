/*
 * Animation that shrinks the list height in a straight line from lastListHeight to zero, and
 * records in pendingHeight how much height a later expand must restore.
 */
package com.baidu.vsfinance.wealthmanager.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class InvestCellCollapseAnimation extends Animation {

	final InvestCellView cellView;
	final android.widget.LinearLayout.LayoutParams params;

	InvestCellCollapseAnimation(InvestCellView investcellview, android.widget.LinearLayout.LayoutParams layoutparams) {
		super();
		cellView = investcellview;
		params = layoutparams;
	}
	
	@Override
	protected void applyTransformation(float f, Transformation transformation) {
		// With lastListHeight 300 and collapsedHeight 300, f = 0.25 gives a height of 225 and a
		// pendingHeight of 75. At f = 1 the height is 0 and pendingHeight equals collapsedHeight.
		int i = (int) (cellView.lastListHeight - f * cellView.lastListHeight);
		cellView.pendingHeight = cellView.collapsedHeight - i;
		params.height = i;
		cellView.listView.setLayoutParams(params);
	}

}
