/*
 * Contract for objects that can reset their own state through clear().
 */
package com.baidu.vsfinance.views;

public interface Clearable {
	void clear();
}
