package com.baidu.vsfinance.cache;

import com.common.util.FileManager;

import java.util.ArrayList;

/**
 * utility class that helps to find an item in list data cached in a file
 *
 * @param <T> type of the cached items
 */
public class ListCache<T> {

	private static ListCache instance = null;

	private ArrayList<T> items;

	private ListCache(){
		items = null;
	}

	/**
	 * Lazily creates the one shared instance. It is synchronized so two threads cannot each create
	 * one.
	 */
	public static synchronized ListCache getInstance(){
		if(instance == null){
			instance = new ListCache();
		}

		return instance;
	}

	/**
	 * find the item in local file cache
	 * 
	 * @param baseItem the base item to find 
	 * @param path name of the cache file
	 * @return the item if found
	 */
	public synchronized T find(T baseItem, String path){
		if(baseItem == null){
			return null;
		}
		if(path == null){
			return null;
		}

		T rtn = null;
		// Each call rereads the whole file. The match uses indexOf, so it relies on the items'
		// equals(). A missing list or no match returns null.
		ArrayList list = (ArrayList)FileManager.readObject(path);
		if(list != null){
			int pos = list.indexOf(baseItem);
			if(pos >= 0){
				rtn = (T)list.get(pos);
			}
		}

		return rtn;
	}
}
