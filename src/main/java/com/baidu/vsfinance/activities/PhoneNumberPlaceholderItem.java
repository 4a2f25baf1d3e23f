/*
 * Marker entry in contactItems that PhoneNumberAdapter draws as an empty, grey row that cannot be
 * clicked.
 */
package com.baidu.vsfinance.activities;

class PhoneNumberPlaceholderItem {

    final PhoneNumberActivity activity;

    PhoneNumberPlaceholderItem(PhoneNumberActivity activity) {
        this.activity = activity;
    }

}
