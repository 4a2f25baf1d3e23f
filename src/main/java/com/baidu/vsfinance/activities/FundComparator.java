/*
 * Orders funds for the market list in descending order of one numeric field. The field is chosen
 * by the sort type given at construction and by the activity's cur value, which is read on each
 * comparison. With cur equal to 1, sort types 1 to 4 pick Hb6_n, Hb5_n, Hb4_n and Hb3_n. Otherwise
 * they pick Hb4_n down to Hb1_n.
 */
package com.baidu.vsfinance.activities;

import com.baidu.vsfinance.models.Fund;

import java.util.Comparator;

/*市场列表排序*/
public class FundComparator implements Comparator {

    int sortType;

    final MarketActivity activity;

    /**
     * This is a raw Comparator, so both arguments are cast to Fund and the list must hold only
     * Fund objects.
     */
    @Override
    public int compare(Object o1, Object o2) {
        return compareFunds((Fund) o1, (Fund) o2);
    }

    public FundComparator(final MarketActivity activity, int sortType) {
        this.activity = activity;
        this.sortType = sortType;
    }

    /**
     * Example: values 1.5 and 2.0 return 1, which places fund2 first. A NaN on either side fails
     * both tests and returns 0.
     */
    public int compareFunds(Fund fund1, Fund fund2) {
        float fv1 = 0f;
        float fv2 = 0f;
        if (activity.cur == 1) {
            switch (sortType) {
                case 1:
                    fv1 = fund1.getHb6_n();
                    fv2 = fund2.getHb6_n();
                    break;
                case 2:
                    fv1 = fund1.getHb5_n();
                    fv2 = fund2.getHb5_n();
                    break;
                case 3:
                    fv1 = fund1.getHb4_n();
                    fv2 = fund2.getHb4_n();
                    break;
                case 4:
                    fv1 = fund1.getHb3_n();
                    fv2 = fund2.getHb3_n();
                    break;
                // Any other sort type leaves both values at 0, so every pair compares equal.
                default:
                    break;
            }
        } else {
            switch (sortType) {
                case 1:
                    fv1 = fund1.getHb4_n();
                    fv2 = fund2.getHb4_n();
                    break;
                case 2:
                    fv1 = fund1.getHb3_n();
                    fv2 = fund2.getHb3_n();
                    break;
                case 3:
                    fv1 = fund1.getHb2_n();
                    fv2 = fund2.getHb2_n();
                    break;
                case 4:
                    fv1 = fund1.getHb1_n();
                    fv2 = fund2.getHb1_n();
                    break;
                default:
                    break;
            }
        }
        // Descending order of the selected value
        return fv1 < fv2 ? 1 : (fv1 > fv2 ? -1 : 0);

    }
}
