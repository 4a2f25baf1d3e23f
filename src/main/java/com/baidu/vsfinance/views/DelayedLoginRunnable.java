/*
 * Runnable that, when run, calls shareToWeibo on the SharePopupWindow held by its
 * WeiboLoginListener.
 */
package com.baidu.vsfinance.views;

class DelayedLoginRunnable implements Runnable {

    final WeiboLoginListener listener;

    DelayedLoginRunnable(WeiboLoginListener weiboLoginListener) {
        listener = weiboLoginListener;
    }


    @Override
    public void run() {
        listener.owner.shareToWeibo();
    }
}
