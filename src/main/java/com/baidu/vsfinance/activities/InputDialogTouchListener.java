/*
 * Touch listener that asks isTouchOutsideInput about each touch. When the touch is outside, it
 * posts HideInputDialogTask2 to the main handler 50 ms later to hide the input dialog of its
 * EditText.
 */
package com.baidu.vsfinance.activities;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.baidu.vsfinance.AppRuntime;

class InputDialogTouchListener
    implements android.view.View.OnTouchListener
{

    final FundBuyActivity activity;
    final EditText text;

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        if(activity.isTouchOutsideInput(view, motionevent))
            AppRuntime.mainHandler.postDelayed(new HideInputDialogTask2(this), 50L);
        // Returns true for every touch, inside or outside, so the event is consumed here.
        return true;
    }

    InputDialogTouchListener(FundBuyActivity fundBuyActivity, EditText editText)
    {
        activity = fundBuyActivity;
        text = editText;
    }
}
