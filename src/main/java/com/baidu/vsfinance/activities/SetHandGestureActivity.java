/*
 * Sets a gesture lock in two draws. NinePointLineView passes each drawn pattern to onInput;
 * dotHintView's tag holds the stage (0 for the first draw, 1 for the confirmation). A first
 * pattern of four or more points is saved in gestureView's tag and shown as dots. A matching
 * second draw is encrypted with NewAES, saved as LockInfo for the session uid, and a per-user
 * switch is set in preferences. The screen then either returns RESULT_OK or forwards through
 * goNext.
 */
package com.baidu.vsfinance.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.sapi2.SapiAccountManager;
import com.baidu.vsfinance.R;
import com.baidu.vsfinance.models.LockInfo;
import com.baidu.vsfinance.util.NewAES;
import com.baidu.vsfinance.util.ToastHelper;
import com.baidu.vsfinance.views.LockDotHintView;
import com.baidu.vsfinance.views.NinePointLineView;
import com.baidu.vsfinance.views.StringInputListener;
import com.common.prefs.PreferenceHelper;
import com.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点线密码设置Activity
 */
public class SetHandGestureActivity extends RootActivity implements StringInputListener {

	boolean hasSetFirstGesture=false;


	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// 设置无Title
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sethandgesture);
		hintText=(TextView) this.findViewById(R.id.hint);
		// The tag mirrors the last status passed to showHint, starting at 0.
		hintText.setTag(0);
		gestureView= (NinePointLineView) this.findViewById(R.id.locus);
		// The drawing area starts at 10% of the screen height (e.g. 192 px on a 1920 px screen)
		// and sits below the hint text.
		RelativeLayout.LayoutParams gestureParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,(int)(StringUtils.getScreenHeight(getApplicationContext())*0.1));
		gestureParams.setMargins(0, StringUtils.dip2px(getApplicationContext(),10), 0,0);
		gestureParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		gestureParams.addRule(RelativeLayout.BELOW,hintText.getId());
		gestureView.setLayoutParams(gestureParams);
		dotHintView=(LockDotHintView) this.findViewById(R.id.lockdotlayout);
		// Tag 0 marks the first-draw stage that onInput checks.
		dotHintView.setTag(0);
		tipLayout=(RelativeLayout) this.findViewById(R.id.tipLayout);
		// INVISIBLE rather than GONE keeps the tip's place in the layout, so adjustGestureHeight
		// can measure up to its top.
		tipLayout.setVisibility(View.INVISIBLE);
		tipLayout.setOnTouchListener(new GestureResetTouchListener2(this));
		gestureView.setListener(this);
		this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new GestureLayoutListener2(this));

		Button jumpButton=(Button) this.findViewById(R.id.skipbutton);
		jumpButton.setOnClickListener(new GestureClickListener(this));
	}

	/**
	 * 
	 * 功能：重置布局大小
	 */
	final void adjustGestureHeight()
	{
		// Example: tipLayout top 900 and gestureView top 300 give 600; if the view is 800 tall,
		// its real height becomes 600. A taller gap leaves the view unchanged.
		int heightTemp = tipLayout.getTop()-gestureView.getTop();
		if(heightTemp<gestureView.getHeight())
		{
			gestureView.setRealHeight(heightTemp);
		}
	}
	private TextView hintText;

	private NinePointLineView gestureView;

	LockDotHintView dotHintView;
	RelativeLayout tipLayout;

	@Override
	protected String getStatistiName() {
		return "SetHandGesture";
	}

	@Override
	public void onCancel() {

	}

	private List<Integer> parseGesture(String lock)
	{
		List<Integer> dots=null;
		if(!StringUtils.isEmpty(lock))
		{
			dots=new ArrayList<Integer>();
			for(int i=0;i<lock.length();i++)
			{
				// Subtracting 48 (the character '0') turns "0358" into [0, 3, 5, 8]; empty or null
				// input returns null.
				int position=lock.charAt(i)-48;
				dots.add(position);
			}
		}
		return dots;
	}
	/**
	 * Codes 0 to 4 each pick a message; any other code leaves the text unchanged but is still
	 * stored in the tag.
	 */
	void showHint(int status)
	{
		if(status==0)
		{
			hintText.setText("绘制解锁图案");
		}
		else if(status==1)
		{
			hintText.setText("请再次绘制");
		}
		else if(status==2)
		{
			hintText.setText("与上一次绘制不一致,请重新绘制");
		}else if(status==3)
		{
			hintText.setText("最少连接4个点,请重新输入");
		}else if(status==4){
			hintText.setText("手势密码设置错误，请重新绘制");
		}
		hintText.setTag(status);
	}

	@Override
	public void onInput(String lockString) {

		if((Integer)dotHintView.getTag()==0)
		{
			if(!StringUtils.isEmpty(lockString))
			{
				// Fewer than four points gives status 3 and keeps the first-draw stage.
				if(lockString.length()>=4)
				{
					dotHintView.setTag(1);
					dotHintView.setDots(parseGesture(lockString));
					this.showHint(1);
					// The first pattern is kept as gestureView's tag so the second draw can be
					// compared with it.
					gestureView.setTag(lockString);
				}
				else
				{
					showHint(3);
				}
			}
			else
			{
				showHint(3);
			}
		}
		else
		{
			String firstGesture=(String) gestureView.getTag();
			// An empty or different second draw gives status 2 and shows the tip; the stage stays
			// at 1, so the next draw is compared with the same first pattern.
			if(!StringUtils.isEmpty(lockString)&&firstGesture.equals(lockString))
			{
				tipLayout.setVisibility(View.INVISIBLE);
				NewAES h=new NewAES();
				String cypher;
				try
				{
					// If encryption throws, status 4 is shown and nothing is saved.
					cypher=h.encrypt(lockString);
				}catch (Exception exception)
				{
					showHint(4);
					return;
				}
				
				LockInfo info=new LockInfo(SapiAccountManager.getInstance().getSession("uid"),cypher);
				
				try {
					saveOrUpdateLockInfo(info);
					PreferenceHelper bHelper=PreferenceHelper.getInstance(this);
					// The switch key is the session uid followed by "_gesture_switch".
					bHelper.putBoolean(SapiAccountManager.getInstance().getSession("uid")+"_gesture_switch",true);
				} catch (Exception e)
				{
					showHint(4);
					return;
				}
			
				ToastHelper.showToast(this,"设置成功");				
				// Callers that pass "opengestureswitch" get RESULT_OK back instead of moving on.
				if(getIntent().getBooleanExtra("opengestureswitch", false))
				{
					this.setResult(RESULT_OK);
					this.finish();
				}else
				{
					this.goNext();
				}
			}
			else
			{
				showHint(2);
				tipLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 功能：去下一页
	 */
	final void goNext() 
	{
		// When both "index" and "pre" are non-negative, the index extras are bundled for
		// sendOperation; otherwise the "next_intent" extra is started.
		int index = getIntent().getIntExtra("index", -1);
		int pre = getIntent().getIntExtra("pre", -1);
		if (index >= 0 && pre >= 0) {
			Bundle b = new Bundle();

			b.putInt("index", index);
			b.putInt("pre", pre);
			int preIndex = getIntent().getIntExtra("preIndex", -1);
			int prePre = getIntent().getIntExtra("prePre", -1);
			b.putInt("preIndex", preIndex);
			b.putInt("prePre", prePre);
			b.putBoolean("isFromLicai",getIntent().getBooleanExtra("isFromLicai", false));
			sendOperation(b);
		} else {
			Intent next = getIntent().getParcelableExtra("next_intent");
			if (next != null) {
				Class<?> toClass = (Class<?>) next
						.getSerializableExtra("class");
				// The target class's loader is set so the forwarded intent's extras can be read as
				// that class's types.
				next.setExtrasClassLoader(toClass.getClassLoader());
				next.setClass(this, toClass);
				this.startActivity(next);
			}
		}
		// The screen finishes in both branches, including when there is no next intent.
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		boolean value = false;
		// Back on a screen opened from login closes all activities; every other key goes to the
		// default handling.
		if (getIntent().getBooleanExtra("fromLogin", false)
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			finishAllActivities();
			value = true;
		} else {
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}

}
