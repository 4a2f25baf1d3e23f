/*
 * Deferred task that asks the activity to hide the input dialog for the field held by the touch
 * listener that created it.
 */
package com.baidu.vsfinance.wealth.activities;

class HideInputDialogRunnable2 implements Runnable {

    final InputDialogTouchListener2 parent;

    HideInputDialogRunnable2(InputDialogTouchListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.hideInputDialog(parent.inputField);
    }
}
