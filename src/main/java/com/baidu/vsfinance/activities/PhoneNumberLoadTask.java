/*
 * Finishes contact loading: attaches a new adapter when contactItems has entries, otherwise calls
 * hideViews, and always dismisses the loading progress afterwards.
 */
package com.baidu.vsfinance.activities;

class PhoneNumberLoadTask implements Runnable {

    final PhoneNumberActivity activity;

    PhoneNumberLoadTask(PhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // Assigned even for an empty list, and a non-null adapter is what
        // PhoneNumberLetterIndexListener checks before reacting to touches.
        activity.adapter = new PhoneNumberAdapter(activity);
        if (activity.contactItems.size() > 0) {
            activity.listView.setAdapter(activity.adapter);
        } else {
            activity.hideViews();
        }

        activity.dismissLoadingProgress();

    }

}
