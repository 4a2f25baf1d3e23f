/*
 * Input dialog with two fields, built in onCreate from the input_dialog layout using values the
 * setters stored earlier. onCreate reads the message, button texts and listeners only when the
 * dialog is first created, so the setters must run before the first show. A button with empty text
 * is hidden. Listeners are attached as given, so dismissing the dialog is up to them.
 */
package com.baidu.vsfinance.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class InputDialog extends Dialog {

    private TextView titleView;
    private EditText inputOne;
    private EditText inputTwo;
    private TextView extraView;
    private TextView messageView;
    private TextView hiddenView;
    private String message;
    private String positiveText, negativeText;
    private View.OnClickListener positiveListener, negativeListener, extraListener;
    private Button positiveButton, negativeButton;
    private boolean cancelable = true;

    public InputDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.input_dialog);

        positiveButton = (Button) findViewById(R.id.positive_button);
        negativeButton = (Button) findViewById(R.id.negative_button);
        titleView = (TextView) findViewById(R.id.title);
        inputOne = (EditText) findViewById(R.id.input_one);
        inputTwo = (EditText) findViewById(R.id.input_two);
        extraView = (TextView) findViewById(R.id.extra);
        hiddenView = (TextView)findViewById(R.id.hidden);
        // The hidden view is always collapsed here, and nothing in this class shows it again.
        hiddenView.setVisibility(View.GONE);
        messageView = (TextView) findViewById(R.id.message);
        // A message that was never set is null, which leaves the view empty.
        messageView.setText(message);

        if (!StringUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
            // If no listener was given, the button is still shown, but no click handler is
            // attached here.
            if (positiveListener != null) {
                positiveButton.setOnClickListener(positiveListener);
            }
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);

            // This runs only when the positive button is hidden, so the negative button is alone
            // in the row and drops its left margin.
            if (StringUtils.isEmpty(positiveText)) {

                //set layout
                LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams) negativeButton.getLayoutParams();
                buttonLayoutParams.leftMargin = 0;

                negativeButton.setBackgroundResource(R.drawable.all_half_bg);
                negativeButton.setLayoutParams(buttonLayoutParams);
                //end layout
            }

            if (negativeListener != null) {
                negativeButton.setOnClickListener(negativeListener);
            }
        } else {
            negativeButton.setVisibility(View.GONE);
        }

        // Only the click handler of extraView depends on setExtraListener; its visibility is not
        // changed here.
        if (extraListener != null) {

            extraView.setOnClickListener(extraListener);
        }


        // Replaces the theme's window background with pop_bg after the content is set.
        getWindow().setBackgroundDrawableResource(R.drawable.pop_bg);
    }

    /**
     * Stores the title and listener for onCreate; an empty title hides the button there.
     */
    public void setPositiveButton(String title, View.OnClickListener clickListener) {

        positiveListener = clickListener;
        positiveText = title;
    }

    public void setExtraListener(View.OnClickListener clickListener) {

        extraListener = clickListener;

    }

    public void setNegativeButton(String title, View.OnClickListener clickListener) {

        negativeListener = clickListener;
        negativeText = title;

    }

    public void setMessage(String value) {

        this.message = value;
    }

}
