/*
 * Placeholder item that NewActivityAdapter returns for positions outside its list; the adapter
 * gives it view type 0.
 */
package com.baidu.vsfinance.activities;

class EmptyItem{
    final NewActivity activity;
    EmptyItem(NewActivity activity){
        this.activity = activity;
    }
}
