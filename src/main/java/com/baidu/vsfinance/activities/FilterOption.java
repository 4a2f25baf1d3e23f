/*
 * Holds an option's type code and name for a FundFilterActivity.
 */
package com.baidu.vsfinance.activities;

public class FilterOption {

   final FundFilterActivity activity;  int type;  String name;

   public FilterOption(FundFilterActivity activity) {
       super();
       this.activity = activity;
   }
}
