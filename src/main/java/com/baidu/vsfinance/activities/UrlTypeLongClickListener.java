/*
 * Long-click handler in SettingActivity that opens a dialog whose EditText is prefilled with the
 * saved "urlType" preference, or "online" when that is empty. Confirm passes the field to
 * UrlTypeConfirmListener, and cancel does nothing.
 */
package com.baidu.vsfinance.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

class UrlTypeLongClickListener implements android.view.View.OnLongClickListener {
    final SettingActivity activity;

    UrlTypeLongClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        AlertDialog.Builder builder = (new AlertDialog.Builder(activity)).setTitle("请输入URL类型");
        EditText et = new EditText(activity);
        String urlType = PreferenceHelper.getInstance().getString("urlType");
        if (!StringUtils.isEmpty(urlType)) {
            et.setText(urlType);
        } else {
            et.setText("online");
        }
        builder.setView(et);
        builder.setPositiveButton("确定", new UrlTypeConfirmListener(UrlTypeLongClickListener.this, et));
        builder.setNegativeButton("取消", null);
        builder.show();
        // Returning true consumes the long click, so no ordinary click follows it.
        return true;
    }
}
