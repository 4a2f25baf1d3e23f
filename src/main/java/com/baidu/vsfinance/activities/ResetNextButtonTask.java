/*
 * Runnable that re-enables the bind-card activity's submit button and sets back its fixed text
 * label.
 */
package com.baidu.vsfinance.activities;

class ResetNextButtonTask implements Runnable {
    final BindCardActivity activity;

    ResetNextButtonTask(BindCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText("\u4E0B\u4E00\u6B65");
    }
}
