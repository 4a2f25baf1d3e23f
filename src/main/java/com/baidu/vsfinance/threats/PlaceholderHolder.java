/*
 * An empty package-private class with no members or behavior.
 */
package com.baidu.vsfinance.threats;

class PlaceholderHolder {
}
