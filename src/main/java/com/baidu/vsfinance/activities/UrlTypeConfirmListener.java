/*
 * Confirm handler of the URL-type dialog: it saves the typed text as the "urlType" preference only
 * if it exactly equals rdtest, preonline or online. Any other text, such as "Online", toasts that
 * the type is unsupported and leaves the preference unchanged.
 */
package com.baidu.vsfinance.activities;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.common.prefs.PreferenceHelper;

class UrlTypeConfirmListener implements android.content.DialogInterface.OnClickListener {
    final EditText input;
    final UrlTypeLongClickListener parent;

    UrlTypeConfirmListener(UrlTypeLongClickListener parent, EditText et) {
        this.parent = parent;
        input = et;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String type = input.getText().toString();
        if (type.equals("rdtest") || type.equals("preonline") || type.equals("online")) {
            PreferenceHelper.getInstance().putString("urlType", type);
        } else {
            Toast.makeText(parent.activity, "您输入的类型不支持", Toast.LENGTH_SHORT).show();
        }
    }
}
