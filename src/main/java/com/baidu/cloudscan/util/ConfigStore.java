/*
 * Opens the cloudscan_config preferences in private mode with an editor on them; if that throws,
 * the error is printed and the fields stay null.
 */
package com.baidu.cloudscan.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigStore {
	public Context context;
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public ConfigStore(Context context) {
	    try {
	      this.context = context;
	      this.prefs = context.getSharedPreferences("cloudscan_config", 0);
	      this.editor = this.prefs.edit();
	    } catch (Exception exception) {
	      exception.printStackTrace();
	    }
	  }
}
