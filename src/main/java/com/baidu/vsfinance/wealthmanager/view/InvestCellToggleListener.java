/*
 * Click listener that calls animateExpand(false) while expandState is 0, and animateExpand(true)
 * for any other value.
 */
package com.baidu.vsfinance.wealthmanager.view;

import android.view.View;

class InvestCellToggleListener implements View.OnClickListener {
	
	final InvestCellView cellView;
	
	InvestCellToggleListener(InvestCellView investcellview){
		super();
		cellView = investcellview;
	}

	@Override
	public void onClick(View view) {
		int i = cellView.expandState;
		if(i == 0){
			cellView.animateExpand(false);
		} else {
			cellView.animateExpand(true);
		}
	}

}
