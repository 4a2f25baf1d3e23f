package com.common.json;

import com.google.gson.Gson;

/**
 * One Gson shared by every parser; Gson is thread-safe.
 */
public class GlobalGSon 
{

	protected static Gson instance = null;

	public synchronized static Gson getInstance()
	{
		if (instance == null) {
			instance = new Gson();
		}
		return instance;
	}
}
