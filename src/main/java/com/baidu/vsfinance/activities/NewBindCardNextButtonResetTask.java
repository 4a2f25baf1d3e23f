/*
 * Runnable that re-enables the submit button of NewBindCardActivity and restores its "下一步" label,
 * the same reset the account callback performs.
 */
package com.baidu.vsfinance.activities;

class NewBindCardNextButtonResetTask implements Runnable
{
    final NewBindCardActivity activity;

    NewBindCardNextButtonResetTask(NewBindCardActivity activity)
    {
        this.activity = activity;
    }

    public void run() {
        this.activity.submitButton.setEnabled(true);
        this.activity.submitButton.setText("下一步");
    }
}
