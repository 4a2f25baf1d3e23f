/*
 * Mutable record of one APK file: its path, signing digest, package identity, label, status and
 * match lists.
 */
package com.baidu.cloudscan.model;

import java.util.ArrayList;
import java.util.List;

public class ApkInfo {
	public String filePath;
	public String signatureMd5;
	
	public int versionCode;
	public String packageName;
	public String appName;
	public int status;
	public List matchedItems = new ArrayList();
	public List unmatchedItems = new ArrayList();
}
