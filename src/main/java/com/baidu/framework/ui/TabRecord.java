/*
 * Holds a top-level tab title and its sub-tab titles.
 */
package com.baidu.framework.ui;

import java.util.List;

public class TabRecord {
	public String tab;
	public List<String> subTabs;
}
