/*
 * Runnable that measures the list again into collapsedHeight and pendingHeight, and leaves
 * lastListHeight and the list's current layout height unchanged.
 */
package com.baidu.vsfinance.wealthmanager.view;

class InvestCellUpdateTask implements Runnable{
	
	final InvestCellView cellView;
	
	InvestCellUpdateTask(InvestCellView investcellview){
		super();
		cellView = investcellview;
	}

	@Override
	public void run() {
		cellView.collapsedHeight = InvestCellView.computeListHeight(cellView.listView);
		cellView.pendingHeight = cellView.collapsedHeight;
	}

}
