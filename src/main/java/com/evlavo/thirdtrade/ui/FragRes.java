/*
 * Shows the result of the account-opening flow from the arguments the fragment is created with: an
 * InputParams bean, a status type, a status code, an entry type and a bank id. onActivityCreated
 * reads these and fills in a default code when none is given. It then renders either the success
 * layout (name, bank name, last card digits) or the failure layout (error description plus a
 * tappable phone number). mStatusCode is shared state: it is set from the arguments, may be
 * overwritten by the branch taken, and is the code passed to onExit when the user leaves.
 * setSuccess and setFail use the views bound in initFindLay and the mNavHelp created in
 * initNavBar, so both must already be set up when onActivityCreated runs.
 */
package com.evlavo.thirdtrade.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.thirdtrade.SpannClickable;
import com.evlavo.thirdtrade.SpannWatcher;
import com.evlavo.thirdtrade.common.CodeDes.ErrorState;
import com.evlavo.thirdtrade.common.CodeDes.Parser;
import com.evlavo.thirdtrade.common.InputParams;
import com.evlavo.thirdtrade.common.JarResUtil;
import com.evlavo.thirdtrade.common.NavBarHelp;

/**
 * 
 * 开户结果
 *
 */
public class FragRes extends FragAbs{
    
    /**
     * Compared against the "Intent_type" argument; any other value, including a missing one, leads
     * to the failure layout.
     */
    public final static String Type_Success="Type_Success";
    public final static String Type_Fail="Type_Fail";
    /**
     * Entry types arrive as the int "Intent_type_into" argument and are compared as strings, so
     * "2" means the bind flow.
     */
    public final static int InTo_Type_Veriy=1;
    public final static int InTo_Type_Bind=2;
    private TextView mTvUserName,mTvBankAccount,mTvFailed;
    private TextView mTvBankAccount1;
    /**
     * mStatusCode is reported on every exit path except the nav-right button, so each branch that
     * changes it also changes what the caller receives.
     */
    private String mStatusType,mStatusCode,mIntoType,custBankId;
    private TextView mTvStatus,mTvStatusTitle;
    private Button mBtSubmit;
    private ImageView mIvStatus;
    private LinearLayout mLaySuccess;
    private InputParams mParams;
    
    @Override
    public String initMainId() {
        return "frag_result";
    }

    @Override
    public void initNavBar() {
        mNavHelp = new NavBarHelp(getActivity(),this,false,true,true);
        mNavHelp.setTvTitleTxt("开户结果");
    }

    @Override
    public void initFindLay(ViewGroup rv) {
        mBtSubmit = (Button) rv.findViewById(JarResUtil.getId(getActivity(), "bt_submit"));
        mIvStatus = (ImageView) rv.findViewById(JarResUtil.getId(getActivity(), "iv_status"));
        mTvStatus = (TextView) rv.findViewById(JarResUtil.getId(getActivity(), "tv_status"));
        mTvStatusTitle= (TextView) rv.findViewById(JarResUtil.getId(getActivity(), "tv_status_title"));
        mLaySuccess = (LinearLayout) rv.findViewById(JarResUtil.getId(getActivity(), "lay_success"));
        mTvFailed = (TextView) rv.findViewById(JarResUtil.getId(getActivity(), "tv_fail"));
        mTvUserName = (TextView) rv.findViewById(JarResUtil.getId(getActivity(), "tv_name"));
        mTvBankAccount = (TextView) rv.findViewById(JarResUtil.getId(getActivity(), "tv_bank_account"));
        mTvBankAccount1 = (TextView) rv.findViewById(JarResUtil.getId(getActivity(), "tv_bank_account1"));
        mBtSubmit.setOnClickListener(this);
        
    }
    
    /**
     * Builds res_fail_1 followed by res_fail_2, and only the second part is clickable: with a
     * 10-char first part and a 12-char second, the span covers indices 10 to 22. A click opens
     * "tel:" plus that second string, so that resource must be a dialable number.
     */
    private void setHbBankCall(){
        final String str=getActivity().getString(JarResUtil.getString(getActivity(), "res_fail_1"));
        final String str2=getActivity().getString(JarResUtil.getString(getActivity(), "res_fail_2"));
        JarResUtil.getColor(getActivity(), "tv_content_heightlight");
        SpannableStringBuilder sb=new SpannableStringBuilder();
        // A zero-length INCLUSIVE_INCLUSIVE span at 0 grows with each append at its end, so the
        // watcher ends up covering the whole text.
        sb.setSpan(new SpannWatcher(mTvFailed),0,0,Spanned.SPAN_INCLUSIVE_INCLUSIVE); 
        sb.append(str);
        sb.append(str2);
        sb.setSpan(new SpannClickable(null, 0xFF0B55B1, 0xFF0F65D1, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("tel:"+str2);
                Intent call = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(call);
            }
        }), str.length(), str.length()+str2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        mTvFailed.setText(sb);
        // Without LinkMovementMethod the TextView does not pass touches to clickable spans, and
        // the number would not react.
        mTvFailed.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bdl=getArguments();
        // getArguments() must be non-null here; a fragment created without arguments fails on this
        // line.
        mParams=bdl.getParcelable("Intent_bean");
        mStatusType=bdl.getString("Intent_type");
        mStatusCode=bdl.getString("Intent_id");
        // getInt returns 0 for a missing key, so mIntoType becomes "0" and matches neither entry
        // type.
        mIntoType=String.valueOf(bdl.getInt("Intent_type_into"));
        custBankId=bdl.getString("custBankId");
        // Runs before the branch, so getErrorInfo in setFail never looks up an empty code; the
        // return value is not needed here.
        checkErrorCode();
        if(Type_Success.equals(mStatusType)){
            // A success in the bind flow without a bank id is shown as a failure. For example,
            // type Success with entry 2 and a null custBankId gives code_hb_success2 and the
            // failure layout.
            if(TextUtils.isEmpty(custBankId)&&String.valueOf(InTo_Type_Bind).equals(mIntoType)){
                mStatusCode=ErrorState.code_hb_success2.getCode();
                setFail();
            }else{
                setSuccess();
            }
        }else{
            setFail();
        }
    }

    private void setSuccess(){
        // Replaces whatever code came in, so leaving after a success always reports
        // code_hb_success.
        mStatusCode=ErrorState.code_hb_success.getCode();
        mIvStatus.setImageResource( JarResUtil.getDrawables(getActivity(), "ic_success"));
        mTvStatus.setText(JarResUtil.getString(getActivity(), "res_title_success"));
        mBtSubmit.setText(JarResUtil.getString(getActivity(), "res_bt_success"));
        mLaySuccess.setVisibility(View.VISIBLE);
        mTvFailed.setVisibility(View.GONE);
        mTvStatusTitle.setText(JarResUtil.getString(getActivity(), "res_status_title_success"));
        // mParams must be non-null on the success path, or this line throws.
        mTvUserName.setText(mParams.getName());
        mTvBankAccount.setText(mParams.getBankName());
        mTvBankAccount1.setText("(尾号:"+bankNoEnd(mParams.getCardNo())+")");
    }
    
    /**
     * Example: "6222021234567890" gives "7890", "123" is returned whole, and null or "" gives "".
     */
    private String bankNoEnd(String accNo){
        if(TextUtils.isEmpty(accNo)){
            return "";
        }else{
            int len=accNo.length();
            return len>4?accNo.substring(len-4,len):accNo;
        }
    }
    
    private void setFail(){
        mIvStatus.setImageDrawable(getResources().getDrawable( JarResUtil.getDrawables(getActivity(), "ic_fail")));
        mTvStatus.setText(getResources().getText( JarResUtil.getString(getActivity(), "res_title_fail")));
        mBtSubmit.setText(getResources().getText( JarResUtil.getString(getActivity(), "res_bt_fail")));
        mLaySuccess.setVisibility(View.GONE);
        mTvFailed.setVisibility(View.VISIBLE);
        // The error description is the single argument of the res_status_title_fail format string.
        mTvStatusTitle.setText(String.format(getResources().getString(JarResUtil.getString(getActivity(), "res_status_title_fail")),getErrorInfo()));
        // The right nav button is made visible only in the failure layout; tapping it exits with
        // code_hb_exit_exit and no bank id.
        mNavHelp.getmBtNavRight().setVisibility(View.VISIBLE);
        setHbBankCall();
    }
    
    private String getErrorInfo(){
        // The object returned by Parser.parse is used directly, so the lookup must give a value
        // for every code that reaches this point.
        return Parser.parse(ErrorState.values(), mStatusCode).getDescribe();
    }
    
    private String checkErrorCode(){
        if(TextUtils.isEmpty(mStatusCode)){
            mStatusCode=ErrorState.code_hb_unknownerror.getCode();
        }
        return  mStatusCode;
    }

    @Override
    public void onClick(View v) {
        // View ids are looked up by name at runtime and not through R constants, so each click
        // compares against a resolved id.
        if(v.getId()==JarResUtil.getId(getActivity(), "bt_navbar_left")){
            onExit(mStatusCode,custBankId);
        }else if(v.getId()==JarResUtil.getId(getActivity(), "bt_navbar_right")){
            onExit(ErrorState.code_hb_exit_exit.getCode(),null);
        }else if(v.getId()==JarResUtil.getId(getActivity(), "bt_submit")){
            // The submit button goes through onBackPressed, so it exits the same way as the back
            // key.
            onBackPressed(false);
        }
    }

    @Override
    public boolean onBackPressed(boolean isBack) {
        // Returning true tells the caller that the back press was handled here.
        onExit(mStatusCode,custBankId);
        return true;
    }

}
