/*
 * Static log helpers that check the shared level field before logging.
 */
package com.common.Log;

public class LogUtil {
	
	public static int level = android.util.Log.DEBUG;
	
	public static void verbose(String tag,String msg)
	{
		// The default level, DEBUG, is 3, so verbose messages are logged only after level is
		// raised to 4 or more.
		if (level >= 4) 
		{
			android.util.Log.v(tag, msg);
		}
	}
	
	public static void debug(String tag,String msg)
	{
		if (level >= android.util.Log.DEBUG) {
			android.util.Log.d(tag, msg);
		}
	}
}
