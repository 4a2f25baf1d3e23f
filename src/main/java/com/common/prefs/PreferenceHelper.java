/*
 * Process-wide wrapper around a single SharedPreferences file. The first getInstance call picks
 * the file using the context it is given, and every accessor reads or writes that file, falling
 * back to defaults if no file was opened. Writes use commit, so they finish before the method
 * returns.
 */
package com.common.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.baidu.vsfinance.VSFinanceApplication;

public class PreferenceHelper 
{
	
	/**
	 * instance and preferences are set together on first use; any context passed on a later call
	 * is ignored.
	 */
	protected static PreferenceHelper instance = null;
	
	protected static SharedPreferences preferences = null;
	
	protected Context context = null;
	
	@SuppressLint("InlinedApi")
	public synchronized static PreferenceHelper getInstance(Context ctx)
	{
		if (instance == null) 
		{
			// Above API 11 it opens the named file in multi-process mode so that other processes
			// see changes. API 11 and below use the default preferences file.
			if (android.os.Build.VERSION.SDK_INT > 11) {
				preferences = ctx.getSharedPreferences("baiducaifu",
						Context.MODE_MULTI_PROCESS);
			}else {
				preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
			}
			instance = new PreferenceHelper();
		}
		return instance;
	}
	
	/**
	 * Passes VSFinanceApplication.appContext to getInstance(Context); that context matters only if
	 * no instance exists yet.
	 */
	public synchronized static PreferenceHelper getInstance()
	{
		return getInstance(VSFinanceApplication.appContext);
	}
	
	public void putString(String key,String value)
	{
		if (preferences!=null) {
			SharedPreferences.Editor edit = preferences.edit();
			edit.putString(key, value);
			edit.commit();
		}
	}
	
	public void putInt(String key,int value)
	{
		if (preferences!=null) {
			SharedPreferences.Editor edit = preferences.edit();
			edit.putInt(key, value);
			edit.commit();
		}
	}
	
	public void putBoolean(String key,boolean value)
	{
		if (preferences!=null) {
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean(key, value);
			edit.commit();
		}
	}
	
	public int getInt(String key,int defValue)
	{
		int value = defValue;
		if (preferences!=null) {
			value = preferences.getInt(key, defValue);
		}
		return value;
	}
	
	public String getString(String key)
	{
		// A missing key reads as an empty string here, unlike the overload that takes a default
		// value.
		String value = "";
		if (preferences!=null) {
			value = preferences.getString(key, "");
		}
		return value;
	}
	
	public String getString(String key,String defValue)
	{
		String value = defValue;
		if (preferences!=null) {
			value = preferences.getString(key, defValue);
		}
		return value;
	}
	
	public boolean getBoolean(String key)
	{
		boolean value = false;
		if (preferences!=null) {
			value = preferences.getBoolean(key, false);
		}
		return value;
	}
	
	public boolean getBoolean(String key,boolean defvalue)
	{
		boolean value = false;
		if (preferences!=null) {
			value = preferences.getBoolean(key, defvalue);
		}
		return value;
	}
	
	public void remove(String key)
	{
		if (preferences!=null) {
			SharedPreferences.Editor edit = preferences.edit();
			edit.remove(key);
			edit.commit();
		}
	}
	
}
