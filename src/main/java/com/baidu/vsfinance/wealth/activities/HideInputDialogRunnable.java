/*
 * Runs on the main handler 50 ms after an outside touch seen by InputDialogTouchListener, and
 * hides the input dialog for that listener's EditText.
 */
package com.baidu.vsfinance.wealth.activities;

class HideInputDialogRunnable implements Runnable {
    final InputDialogTouchListener listener;

    HideInputDialogRunnable(InputDialogTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.hideInputDialog(listener.text);
    }
}
