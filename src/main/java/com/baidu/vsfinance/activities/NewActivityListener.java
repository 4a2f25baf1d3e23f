/*
 * Receives load results for NewActivity's refresh list. On success, a NewActivityResponse is
 * stored on the activity and drawn by updateInviteList. On completion, the page bean takes its
 * total size from the stored response.
 */
package com.baidu.vsfinance.activities;

import android.widget.Toast;

import com.baidu.views.LoadResultListener;
import com.baidu.views.MyNewRefreshListViewEx;
import com.baidu.vsfinance.response.NewActivityResponse;

class NewActivityListener implements LoadResultListener {

    final NewActivity activity;

    NewActivityListener(NewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(MyNewRefreshListViewEx listView, boolean isLoadNext, boolean isBreak, int status,
            String errormessage) {

        // Only a load that was not broken off and ended with status 401 shows its message as a
        // short toast.
        if (!isBreak) {
            if (status == 401) {
                Toast.makeText(activity.getApplicationContext(), errormessage, Toast.LENGTH_SHORT).show();
            }
        }
        
        // Runs for broken and failed loads too, using the last response kept, which may come from
        // an earlier load.
        if(activity.inviteResponse != null){
            activity.pageBean.setTotalSize(activity.inviteResponse.getTotal_size());
        }

    }

    @Override
    public void onLoadSuccess(MyNewRefreshListViewEx listView, boolean isLoadNext, Object result) {

        if (result != null && result instanceof NewActivityResponse) {
            
            activity.inviteResponse = (NewActivityResponse) result;
            // isLoadNext is passed on so the activity can tell a next-page load from a refresh.
            activity.updateInviteList(isLoadNext);

        }
        
    }

}
