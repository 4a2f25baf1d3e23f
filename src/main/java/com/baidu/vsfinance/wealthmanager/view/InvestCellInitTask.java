/*
 * Runnable that measures the list, sets collapsedHeight, pendingHeight and lastListHeight all to
 * that height, and applies the height to the list's layout params.
 */
package com.baidu.vsfinance.wealthmanager.view;

class InvestCellInitTask implements Runnable {

	final InvestCellView cellView;
	
	InvestCellInitTask(InvestCellView investcellview){
		super();
		cellView = investcellview;
	}
	
	@Override
	public void run() {
		cellView.collapsedHeight = InvestCellView.computeListHeight(cellView.listView);
		cellView.pendingHeight = cellView.collapsedHeight;
		cellView.lastListHeight = cellView.collapsedHeight;
		// This cast requires the list's layout params to be LinearLayout params.
		android.widget.LinearLayout.LayoutParams layoutparams = (android.widget.LinearLayout.LayoutParams)cellView.listView.getLayoutParams();
		layoutparams.height = cellView.collapsedHeight;
		cellView.listView.setLayoutParams(layoutparams);
	}

}
