/*
 * Caches the title and radio-icon views of one questionnaire option row, so RiskRateOptionAdapter
 * can reuse them across recycled rows.
 */
package com.baidu.vsfinance.activities;

import android.widget.ImageView;
import android.widget.TextView;

public final class OptionViewHolder {
	final RiskRateActivity activity;
	public TextView titleView;
	public ImageView iconView;
	public OptionViewHolder(RiskRateActivity act) {activity=act;}
}
