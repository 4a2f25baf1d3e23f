/*
 * Marker object placed in an item list, which JjjlFundAdapter draws as its header row.
 */
package com.baidu.vsfinance.activities;

class JjjlHeaderItem {

   final FundJjjlActivity activity;

JjjlHeaderItem(final FundJjjlActivity activity) {
    super();
    this.activity = activity;
}
}
