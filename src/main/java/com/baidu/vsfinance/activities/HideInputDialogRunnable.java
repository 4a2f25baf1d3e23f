/*
 * Runnable that hides the input dialog for amountInput, read from the activity when it runs rather
 * than when it is built.
 */
package com.baidu.vsfinance.activities;

class HideInputDialogRunnable
    implements Runnable
{

    final FundBuyActivity activity;

    @Override
    public void run()
    {
        activity.hideInputDialog(activity.amountInput);
    }

    HideInputDialogRunnable(FundBuyActivity fundBuyActivity)
    {
        activity = fundBuyActivity;
    }
}
