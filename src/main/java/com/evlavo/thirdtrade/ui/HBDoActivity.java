package com.evlavo.thirdtrade.ui;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

/**
 * Hosts the fragment named in the intent, or the verify fragment by default.
 */
public class HBDoActivity extends FragmentActivity{
   
    private FragAbs mFragAbs;
    private String mFragName;
    private Bundle mItentBundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate to apply to the window.
        if(Build.VERSION.SDK_INT>=14){
         setTheme(android.R.style.Theme_Holo_Light_NoActionBar);
        }else{
         setTheme(android.R.style.Theme_Light_NoTitleBar);
        }

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
     
        mFragName=getIntent().getStringExtra("Intent_name");
        mItentBundle=getIntent().getBundleExtra("Intent_bean");
        // On restore the fragment manager re-adds the saved fragment itself; adding another here
        // would stack a duplicate.
        if (savedInstanceState != null) return;
        if (mFragAbs == null) {
            if(TextUtils.isEmpty(mFragName)){
                mFragAbs = (FragAbs)Fragment.instantiate(this, FragVeriy.class.getName());
            }else{
            // Only FragAbs subclasses are hosted; any other or unknown name closes the activity.
            if(!isHostedFragment(mFragName)){
             finish();
             return;
            }
            if(mItentBundle==null){
             mFragAbs = (FragAbs)Fragment.instantiate(this, mFragName);
            }else{
             mFragAbs = (FragAbs)Fragment.instantiate(this, mFragName,mItentBundle);
            }
            }
        }
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, mFragAbs).commit();
    }

    private boolean isHostedFragment(String name){
        try{
            // initialize=false loads the class for the type check without running its static
            // initializers.
            return FragAbs.class.isAssignableFrom(Class.forName(name, false, getClassLoader()));
        }catch(ClassNotFoundException e){
            return false;
        }
    }
    
   @Override
    public void onBackPressed() {
        if(mFragAbs!=null){
          // The fragment handles back first; the default back runs only when it returns false.
          if(!mFragAbs.onBackPressed(true)){
              super.onBackPressed();
          } 
        } 
    }
}
