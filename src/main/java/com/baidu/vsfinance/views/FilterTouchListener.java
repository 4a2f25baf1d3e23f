/*
 * Updates a FundFilterView's row of MarqueeButtons on a press, working directly on the view's
 * shared fields: each button's Record tag, currentIndex, minCount, selectedButton and items. With
 * noneSelected set, the row is a multi-select whose button 0 stands for all the others. Otherwise
 * it is a single choice whose highlight moves from selectedButton to the pressed button. Changes
 * end by passing the pressed index, its item and selfView to the listener.
 */
package com.baidu.vsfinance.views;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.Record;
import com.common.Log.LogUtil;

class FilterTouchListener implements View.OnTouchListener {
	final FundFilterView filterView;

	FilterTouchListener(FundFilterView filterView) {
		this.filterView = filterView;
	}

	@Override
	@SuppressLint({ "ResourceAsColor", "NewApi", "ResourceAsColor" })
	public boolean onTouch(View v, android.view.MotionEvent event) {
		// Only a press changes anything; other actions fall through to return true, so the gesture
		// stays with this view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			Record record = (Record) v.getTag();
			// An untagged view gets false, which leaves the press to its own touch handling.
			if (record == null) {
				return false;
			}
			if (filterView.noneSelected) {
				if ((filterView.currentIndex >= 0)
						&& (filterView.currentIndex < filterView.items.length)) {
					// Pressing a selected button clears it. Button 0 clears every tagged button,
					// and any other button clears itself and button 0, because the set is no
					// longer whole.
					if (record.isSelected) {
						
						if (record.index == 0) {
							for (int i = 0; i < filterView.items.length; i++) {
								MarqueeButton mbutton = filterView.buttons
										.get(i);
								Record itemRecord = (Record) filterView.buttons.get(i)
										.getTag();
								if (itemRecord != null) {
									mbutton.setBackgroundColor(filterView
											.getContext().getResources()
											.getColor(R.color.noSelectedBG));
									mbutton.setTextColor(filterView
											.getContext().getResources()
											.getColor(R.color.noSelected));
									itemRecord.isSelected = false;
									LogUtil.verbose("notfirstrecord",
											itemRecord.index + "");
								}
							}
						} else {
							MarqueeButton mb = (MarqueeButton) v;
							mb.setBackgroundColor(filterView
									.getContext()
									.getResources()
									.getColor(
											R.color.noSelectedBG));
							mb.setTextColor(filterView
									.getContext().getResources()
									.getColor(R.color.noSelected));
							filterView.buttons.get(0)
									.setBackgroundColor(filterView
												.getContext()
												.getResources()
												.getColor(
														R.color.noSelectedBG));
							filterView.buttons.get(0)
									.setTextColor(filterView
											.getContext().getResources()
											.getColor(R.color.noSelected));
							((Record) filterView.buttons
									.get(0).getTag()).isSelected = false;
						}
						// currentIndex still moves to the now-cleared button, and record.index
						// must be a valid position in items because the listener receives that
						// item.
						record.isSelected = false;
						filterView.currentIndex = record.index;
						filterView.minCount--;
						if (filterView.listener != null) {
							filterView.listener.onSelected(
									filterView.currentIndex,
									filterView.items[filterView.currentIndex], filterView.selfView);
						}
					} else {
						// Pressing an unselected button selects it, and the steps below keep
						// button 0 consistent with the others.
						record.isSelected = true;
						// Button 0 must carry a Record tag, because these casts assume it.
						Record firstRecord = (Record) filterView.buttons
								.get(0).getTag();
						// A specific choice replaces the all choice, so button 0 is cleared and
						// counted off minCount.
						if (record.index != 0 && firstRecord.isSelected) {
							filterView.buttons.get(0)
									.setBackgroundColor(filterView.getContext()
											.getResources().getColor(R.color.noSelectedBG));
							filterView.buttons.get(0)
									.setTextColor(filterView.getContext()
											.getResources().getColor(R.color.noSelected));
							firstRecord.isSelected = false;
							filterView.minCount--;
						}
						// If allSelected() now holds, button 0 is lit too, without changing
						// minCount.
						if (record.index != 0 && filterView.allSelected()) {
							filterView.buttons.get(0)
									.setBackgroundColor(filterView.getContext()
											.getResources().getColor(R.color.selectedBG));
							filterView.buttons.get(0)
									.setTextColor(filterView.getContext()
											.getResources().getColor(R.color.selected));
							((Record) filterView.buttons
									.get(0).getTag()).isSelected = true;
						}
						// Choosing all lights the other buttons, and the next block then lights
						// the whole row. Each tagged button visited lowers minCount, so with four
						// items and currentIndex 2 this press lowers it by 3, then by 4, then
						// raises it by 1.
						if ((record.index == 0)
								&& (filterView.currentIndex != 0)) {
							for (int i = 1; i < filterView.items.length; i++) {
								MarqueeButton mb = filterView.buttons
										.get(i);
								Record r = (Record) filterView.buttons
										.get(i).getTag();

								if (r != null) {
									mb.setBackgroundColor(filterView
											.getContext().getResources()
											.getColor(R.color.selectedBG));
									mb.setTextColor(filterView
											.getContext().getResources()
											.getColor(R.color.selected));
									r.isSelected = true;
									LogUtil.verbose("notfirstrecord", r.index
											+ "");
									filterView.minCount--;
								}

							}
						}
						if (record.index == 0) {
							for (int i = 0; i < filterView.items.length; i++) {
								MarqueeButton mb = filterView.buttons
										.get(i);
								Record r = (Record) filterView.buttons.get(i).getTag();
								if (r != null) {
									mb.setBackgroundColor(filterView
											.getContext()
											.getResources()
											.getColor(R.color.selectedBG));
									mb.setTextColor(filterView
											.getContext().getResources()
											.getColor(R.color.selected));
									r.isSelected = true;
									LogUtil.verbose(
											"notfirstrecord", r.index + "");
									filterView.minCount--;
								}
							}
						}
						// Every path ends with the pressed button highlighted, stored as
						// selectedButton and counted once in minCount.
						filterView.currentIndex = record.index;
						MarqueeButton mb = (MarqueeButton) v;
						v.setBackgroundColor(filterView.getContext()
										.getResources().getColor(R.color.selectedBG));
						mb.setTextColor(filterView.getContext()
										.getResources().getColor(R.color.selected));
						filterView.selectedButton = (MarqueeButton) v;
						filterView.minCount++;
						if (filterView.listener != null) {
							filterView.listener.onSelected(
									filterView.currentIndex,
									filterView.items[filterView.currentIndex], filterView.selfView);
						}
					}

				}
			} else if ((filterView.currentIndex >= 0)
					&& (filterView.currentIndex < filterView.items.length)
					&& (record.index != filterView.currentIndex)) {
				// In single-choice mode, pressing the current button does nothing, and any other
				// press swaps the highlight, so selectedButton must already be set.
				filterView.currentIndex = record.index;
				MarqueeButton ms = (MarqueeButton) v;
				ms.setTextColor(filterView.getContext().getResources()
								.getColor(R.color.selected));
				ms.setBackgroundColor(filterView.getContext().getResources()
								.getColor(R.color.selectedBG));
				filterView.selectedButton
						.setBackgroundColor(filterView.getContext().getResources()
										.getColor(R.color.noSelectedBG));
				filterView.selectedButton
						.setTextColor(filterView.getContext().getResources()
										.getColor(R.color.noSelected));
				filterView.selectedButton = (MarqueeButton) v;
				if (filterView.listener != null) {
					filterView.listener.onSelected(filterView.currentIndex,
							filterView.items[filterView.currentIndex], filterView.selfView);
				}

				// Set again after the callback, so currentIndex holds the pressed index on return
				// whatever the listener did.
				filterView.currentIndex = record.index;
			}
		}
		return true;
	}
}
