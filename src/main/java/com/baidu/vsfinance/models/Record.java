/*
 * Public selection flag and index with no accessors, starting at false and 0.
 */
package com.baidu.vsfinance.models;

public class Record {
	
	public boolean isSelected;
	public int index;
	
}
