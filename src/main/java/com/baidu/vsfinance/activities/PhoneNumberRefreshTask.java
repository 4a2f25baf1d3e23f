/*
 * Runnable that calls the activity's readContacts, so contact reading can be posted as a task.
 */
package com.baidu.vsfinance.activities;

class PhoneNumberRefreshTask implements Runnable {

    final PhoneNumberActivity activity;

    PhoneNumberRefreshTask(PhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.readContacts();
    }
}
