/*
 * Builds a PNG icon URL by joining a base path, a folder picked from the screen density, and the
 * icon name.
 */
package com.evlavo.thirdtrade;

import android.content.Context;

/**
 * 
 * 根据图标名称获取图标全路径
 *
 */
public class ImageLoaderHelp {
	
	public static String getBankIconUrl(Context context,String iconName){
		StringBuilder result =new StringBuilder()
				.append(UrlMatchUtil.getBasepath2())
				.append(getSourceFolderName(context))
				.append("/")
				.append(iconName)
				.append(".png");
		return result.toString();
	}
	
	
	
	public static String getSourceFolderName(Context context) {
		String folder = "xhdpi";
		float dpi = context.getResources().getDisplayMetrics().density;
		// These are exact float matches, so a density such as 2.625 or 0.75 matches none of them
		// and falls back to xhdpi.
		if (dpi == 1.0f) {
			folder = "mdpi";
		} else if (dpi == 1.5f) {
			folder = "hdpi";
		} else if (dpi == 2.0f) {
			folder = "xhdpi";
		} else if (dpi == 3.0f) {
			folder = "xxhdpi";
		}else if(dpi == 4f){
			 folder= "xxxhdpi";
		 }
		return folder;
	}
}
