/*
 * Delayed task posted by InputDialogTouchListener; it hides the input dialog for that listener's
 * stored EditText.
 */
package com.baidu.vsfinance.activities;

class HideInputDialogTask2
    implements Runnable
{

    final InputDialogTouchListener parent;

    @Override
    public void run()
    {
        parent.activity.hideInputDialog(parent.text);
    }

    HideInputDialogTask2(InputDialogTouchListener listener)
    {
        parent = listener;
    }
}
