/*
 * Tab host activity with four footer tabs that restyles and selects tabs from launch arguments,
 * shows a badge on the fourth tab, and listens for three broadcast actions while alive.
 * handleArguments turns the finish, index, pre and goto extras into switchTab calls. A logged-in
 * user without a cached gesture lock is first sent to SetHandGestureActivity, and the switch
 * happens when handleArguments is later called with index 4. The receiver is registered in
 * onCreate and unregistered in onDestroy, so the two must stay paired.
 */
package com.baidu.vsfinance.wealth.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.AppConfig;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.activities.RootActivityGroup;
import com.baidu.vsfinance.activities.SetHandGestureActivity;
import com.baidu.vsfinance.cache.ListCache;
import com.baidu.vsfinance.models.LockInfo;
import com.baidu.vsfinance.views.AutoDismissDialog;
import com.baidu.vsfinance.views.MessageDialog;
import com.baidu.vsfinance.views.MessageDialog2;

public class WealthTabActivity extends RootActivityGroup {
    /**
     * The actions newMsgReceiver is registered for in onCreate.
     */
    static String OP_RECEIVED_ACTION = "android.provider.Telephony.OP_RECEIVED";
    static String NEW_MSG_ACTION = "com.baidu.vsfinance.newMsg";
    static String HIDE_NEW_MSG_ACTION = "com.baidu.vsfinance.newMsg.hide";
    /**
     * Index of the tab last set by switchTab; showBadge reads it to skip the badge on tab 3.
     */
    public int currentTab = 0;

    /**
     * Indexed by tab position 0 to 3, like normalIcons; switchTab reads both with its pre and nxt
     * arguments.
     */
    int[] selectedIcons = new int[] {
            R.drawable.footbar_icon_pre_index,
            R.drawable.footbar_icon_pre_asset,
            R.drawable.footbar_icon_pre_licai,
            R.drawable.footbar_icon_pre_trade
    };

    int[] normalIcons = new int[] {
            R.drawable.footbar_icon_index,
            R.drawable.footbar_icon_asset,
            R.drawable.footbar_icon_licai,
            R.drawable.footbar_icon_trade
    };
    // 是否需要刷新当前页面
    protected boolean needsRefresh = true;

    private BroadcastReceiver newMsgReceiver = new WealthTabActionReceiver(this);

    private DialogInterface.OnCancelListener cancelListener = new WealthTabCancelListener(this);

    private DialogInterface.OnCancelListener dismissListener = new WealthTabLoadCancelListener(this);

    //弹出窗口
    private MessageDialog2 popDialog;
    private MessageDialog tipDialog;
    private AutoDismissDialog loadingDialog;
    public static boolean enabled = true;
    public static long lastTime = 0L;

    //当前不在第四个标签时显示其标记
    void showBadge() {
        // Only shows the badge; hiding it goes through setBadgeVisible(false).
        if (currentTab != 3)
            tabHost.getTabWidget().getChildAt(3).findViewById(R.id.iv_badge).setVisibility(View.VISIBLE);
    }

    //设置可见状态
    void setBadgeVisible(boolean isShow) {
        // Unlike showBadge, this ignores currentTab; GONE also frees the badge's layout space.
        View v = tabHost.getTabWidget().getChildAt(3);
        if(isShow){
            v.findViewById(R.id.iv_badge).setVisibility(View.VISIBLE);
        }else{
            v.findViewById(R.id.iv_badge).setVisibility(View.GONE);
        }
    }

    /**
     * Makes pre the current tab. For different tabs, pre gets its normalIcons entry with blue text
     * and nxt gets its selectedIcons entry with grey text; for equal tabs only that tab is
     * restyled. Example: switchTab(3,0) sets tab 3 to normalIcons[3], tab 0 to selectedIcons[0]
     * and currentTab to 3. Nothing happens if tabHost or either tab view is missing.
     */
    private void switchTab(int pre,int nxt){
        if(tabHost != null){
            View preView = tabHost.getTabWidget().getChildAt(pre);
            View nxtView = tabHost.getTabWidget().getChildAt(nxt);
            ImageView icon1,icon2;
            TextView text1,text2;
            if(preView!=null&&nxtView!=null&&pre!=nxt){
                icon1 = (ImageView)preView.findViewById(R.id.wealth_tab_img);
                text1 = (TextView)preView.findViewById(R.id.wealth_tab_txt);
                icon2 = (ImageView)nxtView.findViewById(R.id.wealth_tab_img);
                text2 = (TextView)nxtView.findViewById(R.id.wealth_tab_txt);
                icon1.setImageResource(normalIcons[pre]);
                text1.setTextColor(Color.rgb(0x00, 0x92, 0xff));
                icon2.setImageResource(selectedIcons[nxt]);
                text2.setTextColor(Color.parseColor("#8a9199"));
                currentTab = pre;
                tabHost.setCurrentTab(currentTab);
            }else if(preView!=null&&nxtView!=null){
                icon1 = (ImageView)nxtView.findViewById(R.id.wealth_tab_img);
                text1 = (TextView)nxtView.findViewById(R.id.wealth_tab_txt);
                icon1.setImageResource(normalIcons[nxt]);
                text1.setTextColor(Color.rgb(0x00, 0x92, 0xff));
                currentTab = nxt;
                tabHost.setCurrentTab(currentTab);
            }
        }
    }

    protected void handleArguments(Bundle params) {//登陆模块重新设置手势密码
        // A true finish extra ends the activity and skips every other extra.
        if (params != null && params.getBoolean("finish", false)) {
            finish();
        }else if(params != null){
            int index =  params.getInt("index", -1);
            int preIndex = params.getInt("pre", -1);
            if(index>=0 && index<4 & preIndex>=0){
                LockInfo lockInfo = new LockInfo(SapiAccountManager.getInstance().getSession("uid"),"");
                // A cached lock for the session uid, or no login at all, allows the switch at
                // once.
                LockInfo local = (LockInfo)ListCache.getInstance().find(lockInfo, AppConfig.gestureLockPath);
                if(local!=null||!SapiAccountManager.getInstance().isLogin()){
                    switchTab(index,preIndex);
                }else{
                    // The requested pair travels as preIndex and prePre beside index 4, which the
                    // index==4 branch reads back when called again.
                    Intent intent = new Intent(this,SetHandGestureActivity.class);
                    intent.putExtra("fromLogin",true);
                    intent.putExtra("index",4);
                    intent.putExtra("pre",4);
                    intent .putExtra("preIndex",index);
                    intent .putExtra("prePre",preIndex);
                    intent .putExtra("isFromLicai",true);
                    startActivity(intent);
                }
            }else if(index==4){//处理设置完成手势密码的返回
                int finalIndex = params.getInt("preIndex",-1);
                int finalPre = params.getInt("prePre",-1);
                // A missing preIndex gives -1, and values below 2 leave the tabs unchanged.
                if(finalIndex>=2){
                    switchTab(finalIndex,finalPre);
                }
            }

            //切换到第四个标签
            if(params.getBoolean("goto")){
                switchTab(3,0);
            }
        }
    }

    /**
     * Leaves loadingDialog alone; dismissLoadingDialog handles that one.
     */
    protected void dismissDialogs() {
        if (popDialog != null && popDialog.isShowing()) {
            popDialog.dismiss();
        }
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 打开键盘
     */
    public void openInputMethod(View view) {
        try {
            InputMethodManager inputManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // 1 is InputMethodManager.SHOW_IMPLICIT; any exception is swallowed, so a failure just
            // leaves the keyboard closed.
            inputManager.showSoftInput(view, 1);
        }catch(Exception e){}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        {
            // 最新消息接收器

            IntentFilter filter = new IntentFilter(OP_RECEIVED_ACTION);
            filter.addAction(NEW_MSG_ACTION);
            filter.addAction(HIDE_NEW_MSG_ACTION);
            // Only broadcasts sent with AppConfig.broadcastPermission are delivered; the null
            // handler means onReceive runs on the main thread.
            registerReceiver(this.newMsgReceiver, filter, AppConfig.broadcastPermission, null);

        }
    }

    @Override
    protected void onDestroy() {
        // Must pair with the registration in onCreate; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        unregisterReceiver(this.newMsgReceiver);

        super.onDestroy();
    }


}
