/*
 * Groups threats under one package name and stores the name as bytes, encrypted whenever a context
 * is available. The context comes from setContext, or from AppContextHolder when none was set.
 * getPackageName decrypts with the same two looked-up config values that setPackageName used to
 * encrypt. Both calls must therefore see a context in the same way, or the bytes are read back in
 * the wrong form.
 */
package com.baidu.seclab.sps.sdk.runner;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.seclab.sps.sdk.AppContextHolder;
import com.baidu.seclab.sps.sdk.ConfigLookup;
import com.baidu.seclab.sps.sdk.ThreatGroup;
import com.baidu.seclab.sps.sdk.ThreatInfo2;
import com.baidu.seclab.sps.sdk.crypto.CryptoUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class  ThreatFromAppImp implements ThreatGroup, Serializable {

	private static final long serialVersionUID = 1L;

	private List threatList = new ArrayList();
	private byte[] packageNameBytes;
	
	private Context context;

	public Context getContext() {
		return (context == null ? AppContextHolder.appContext : context);
	}
	
	public ThreatFromAppImp() {
		
	}

	
	/**
	 * Duplicates are found with equals(). ThreatImp defines no equals, so only the same instance
	 * is skipped.
	 */
	public void addThreat(ThreatInfo2 threat) {
		// avoid same element in list
		if (threatList.indexOf(threat) == -1)
			threatList.add(threat);
	}

	@Override
	public String getPackageName() {
		
		// Bytes that are null or empty read back as the empty string. This is also the state after
		// setPackageName was given only an empty or null name.
		if (null == packageNameBytes || packageNameBytes.length == 0) return "";
		
		// without a context the name was stored unencrypted
		if (null == getContext()) return new String(packageNameBytes);
		
		byte zt[] = ConfigLookup.lookup(getContext(), "3");
		byte[] seckey = ConfigLookup.lookup(getContext(), "4");
		// Uses the config values under keys "3" and "4", the same keys that setPackageName
		// encrypts with.
		byte[] ess = CryptoUtil.decrypt(zt, packageNameBytes, seckey, getContext());
		return new String(ess);

	}

	@Override
	public List getThreatList() {
		return threatList;
	}
	
	
	public void setContext(Context context) {
		this.context = context;
	}
	
	public void setPackageName(String packageName) {
		// An empty or null name leaves any earlier value in place.
		if (!TextUtils.isEmpty(packageName)) {
			if (null == getContext()) {
				// Uses the platform default charset, as the decoding in getPackageName does.
				this.packageNameBytes = packageName.getBytes();
			} else {
				byte zt[] = ConfigLookup.lookup(getContext(), "3");
				byte[] seckey = ConfigLookup.lookup(getContext(), "4");
				byte[] ess = CryptoUtil.encrypt(zt, packageName.getBytes(), seckey, getContext());
				this.packageNameBytes = ess;
			}
		}
	}

}
