/*
 * Row item for ZccgActivity carrying one text value, null until assigned.
 */
package com.baidu.vsfinance.activities;

class ZccgRow {

	final ZccgActivity activity;
	
	ZccgRow(ZccgActivity zccgActivity) {
		activity = zccgActivity;
	}

	String text;
	
}
