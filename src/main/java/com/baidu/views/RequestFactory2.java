/*
 * Builds a list view's request payload and parser from two integers.
 */
package com.baidu.views;

public interface RequestFactory2 {
    RequestConfig3 createRequest(MyNewRefreshListViewEx myNewRefreshListViewEx, int i, int i2);
}
