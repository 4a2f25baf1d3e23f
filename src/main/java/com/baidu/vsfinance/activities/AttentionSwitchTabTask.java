/*
 * Reloads the attention list for the active filter through tabRefresher when run; currentFilter is
 * read at run time, not when the task is created.
 */
package com.baidu.vsfinance.activities;

class AttentionSwitchTabTask implements Runnable {
    final MyAttentionActivity activity;

    AttentionSwitchTabTask(MyAttentionActivity shold) {
        this.activity = shold;
    }

    @Override
    public void run() {
        this.activity.tabRefresher.switchTab(this.activity.currentFilter);
    }
}
