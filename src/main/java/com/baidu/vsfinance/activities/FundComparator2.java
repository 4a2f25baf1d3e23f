/*
 * Orders funds for MyAttentionActivity from the highest value to the lowest in one of four return
 * columns. The column depends on sortType and on the activity's currentFilter. Under filter 1,
 * sorts 1 to 4 read getHb6_n down to getHb3_n. Under any other filter they read getHb4_n down to
 * getHb1_n. This is the same mapping FundListAdapter4 uses for columnIndex 0 to 3.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.models.Fund;

import java.util.Comparator;

public class FundComparator2 implements Comparator {
    
    final MyAttentionActivity activity;
    
    /**
     * Values 1 to 4 pick the column; any other value leaves both values at 0, so every pair of
     * funds compares equal.
     */
    int sortType;

    @Override
    public int compare(Object arg0, Object arg1) {

        // The casts are unchecked, so the sorted list must hold only Fund objects.
        return compareFunds((Fund) arg0, (Fund) arg1);
    }

    /**
     * 构造函数
     * 
     * @param sortType 排序类型
     */
    public FundComparator2(final MyAttentionActivity activity, int sortType) {
        this.activity = activity;
        this.sortType = sortType;
    }

    /**
     * 基金比较函数，按所选列降序
     */
    public int compareFunds(Fund left, Fund right) {

        float leftValue = 0;
        float righValue = 0;
        int orderType = 1;

        // currentFilter is read on every compare rather than fixed in the constructor.
        if (activity.currentFilter == 1) {
            switch (sortType) {
            case 1:
                leftValue = left.getHb6_n();
                righValue = right.getHb6_n();
                break;

            case 2:
                leftValue = left.getHb5_n();
                righValue = right.getHb5_n();
                break;

            case 3:
                leftValue = left.getHb4_n();
                righValue = right.getHb4_n();
                break;

            case 4:
                leftValue = left.getHb3_n();
                righValue = right.getHb3_n();
                break;

            default:
                break;
            }
        }
        else {
            switch (sortType) {
            case 1:
                leftValue = left.getHb4_n();
                righValue = right.getHb4_n();
                break;

            case 2:
                leftValue = left.getHb3_n();
                righValue = right.getHb3_n();
                break;

            case 3:
                leftValue = left.getHb2_n();
                righValue = right.getHb2_n();
                break;

            case 4:
                leftValue = left.getHb1_n();
                righValue = right.getHb1_n();
                break;

            default:
                break;

            }
        }
        // 左值小于右值时排在后面
        orderType = Float.compare(righValue, leftValue);

        // Example: left 3.5 and right 1.2 give Float.compare(1.2, 3.5) = -1, so the left fund
        // sorts first. Float.compare ranks NaN above every number, so a fund whose value is NaN
        // sorts to the top.
        return orderType;
    }
}
