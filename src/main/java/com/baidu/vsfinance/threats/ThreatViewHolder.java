/*
 * Row cache for ThreatListAdapter, holding the owning adapter and the summary TextView.
 */
package com.baidu.vsfinance.threats;

import android.widget.TextView;

class ThreatViewHolder {

	final ThreatListAdapter adapter;

	ThreatViewHolder(ThreatListAdapter threatListAdapter) {
		super();
		this.adapter = threatListAdapter;
	}

	TextView summaryView;

}
