/*
 * Message dialog built in onCreate from the simple_dialog layout, using values the setters stored
 * earlier. The message goes into the simple_dialog_title view and can be centered. The icon is
 * shown unless setShowIcon(false) was called. Each button appears only when its text is non-empty,
 * and a negative button left on its own drops its left margin and takes the all_half_bg
 * background. onCreate runs once per dialog instance, so setters called after the first show do
 * not change what is displayed.
 */
package com.baidu.vsfinance.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.vsfinance.R;
import com.common.util.StringUtils;

public class  MessageDialog extends Dialog {

    private TextView titleView;
    private String message;
    private String positiveText, negativeText;
    private View.OnClickListener positiveListener, negativeListener;
    private Button positiveButton, negativeButton;
    /**
     * Defaults to false, which keeps the title view's gravity as the layout set it.
     */
    private boolean centered;
    private ImageView iconView;
    private boolean showIcon = true;

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public MessageDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_dialog);

        positiveButton = (Button) findViewById(R.id.positive_button);
        negativeButton = (Button) findViewById(R.id.negative_button);

        iconView = (ImageView) findViewById(R.id.messageIcon);

        if(!showIcon) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility( View.VISIBLE);
        }

        if (!StringUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
            // Listeners are attached directly, so each one must dismiss the dialog itself if that
            // is wanted.
            if (positiveListener != null) {
                positiveButton.setOnClickListener(positiveListener);
            }
        } else {
            positiveButton.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);

            // This runs only when the positive button is hidden, leaving the negative button alone
            // in the row.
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
        titleView = (TextView) findViewById(R.id.simple_dialog_title);

        titleView.setText(message);

        // Only true changes the gravity; false keeps whatever the layout set.
        if(centered) {

            titleView.setGravity(Gravity.CENTER);
        }

        getWindow().setBackgroundDrawableResource(R.drawable.pop_bg);
    }

    public void setPositiveButton(String title, View.OnClickListener clickListener) {

        positiveListener = clickListener;
        positiveText = title;
    }

    public void setNegativeButton(String title, View.OnClickListener clickListener) {

        negativeListener = clickListener;
        negativeText = title;

    }

    public void setMessage(String value) {

        this.message = value;
    }

    /**
     * Must be called before the first show, because the flag is read only in onCreate.
     */
    public void setShowIcon(boolean value) {
        showIcon = value;
    }
}
