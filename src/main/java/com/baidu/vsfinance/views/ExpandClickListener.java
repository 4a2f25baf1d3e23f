/*
 * On click, clears the cell's listener if one is set, then runs a 100 ms ExpandAnimation whose
 * direction comes from the collapsible layout's Boolean tag, which must already be set.
 */
package com.baidu.vsfinance.views;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {

	final AssestCellView cell;
	
	ExpandClickListener(AssestCellView cell) {
		this.cell = cell;
	}

	@Override
	public void onClick(View v) {
		if(this.cell.listener != null){
			this.cell.listener.clear();
		}
		Boolean falg = (Boolean) this.cell.collapsibleLayout.getTag();
		ExpandAnimation expandAni = new ExpandAnimation(this,0,0,0,0,falg);
		expandAni.setDuration(100);
		this.cell.collapsibleLayout.setAnimation(expandAni);
		this.cell.collapsibleLayout.startAnimation(expandAni);
	}
	
	
}
