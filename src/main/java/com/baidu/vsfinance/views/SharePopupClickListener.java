/*
 * Routes taps from the share popup's buttons. The Weibo button calls startWeiboSso only when the
 * Weibo package is installed and shows a toast otherwise. The two WeChat buttons share to a chat
 * or to the timeline.
 */
package com.baidu.vsfinance.views;

import android.view.View;
import android.widget.Toast;

import com.common.util.StringUtils;

class SharePopupClickListener implements View.OnClickListener {

    SharePopupClickListener(final SharePopupWindow popupWindow) {
        popup = popupWindow;
    }

    public void onClick(View v) {

        // The popup is dismissed first for every button, so cancel, which matches none of the
        // branches below, only closes it.
        popup.dismiss();

        if (v == popup.weiboButton) {
            if (!StringUtils.isAppInstalled(popup.activity, popup.weiboPackage)) {

                Toast.makeText(popup.activity, "你还没有安装新浪微博，不能分享！", Toast.LENGTH_SHORT).show();

            } else {
                popup.startWeiboSso();
            }
        } else if (v == popup.wechatFriendsButton) {
            popup.shareWeChat(false);

        } else if (v == popup.wechatMomentsButton) {

            popup.shareWeChat(true);
        }

    }

    final SharePopupWindow popup;
}
