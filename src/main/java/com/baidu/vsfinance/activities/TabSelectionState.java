/*
 * Static, process-wide holder for a pair of ints: save stores both values, and reset sets both
 * back to 0.
 */
package com.baidu.vsfinance.activities;

public class TabSelectionState {

    public static int firstValue = 0;
    public static int secondValue = 0;

    public static void save(int idx, int idy) {
        firstValue = idx;
        secondValue = idy;
    }

    public static void reset() {
        firstValue = 0;
        secondValue = 0;
    }
}
