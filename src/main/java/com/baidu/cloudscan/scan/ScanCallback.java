/*
 * Receives scan events: a start with the task count, progress counts, and a final result or
 * failure status.
 */
package com.baidu.cloudscan.scan;

import java.util.List;

public abstract interface ScanCallback {
	
	/**
	 * 开始查询
	 */
	public abstract int onStart(int tasks);
	
	/**
	 * 结果返回: status=1：失败；status=2：被停止；status=3：扫描结果
	 */
	public abstract int onResult(int status, List appInfos, int score);
	
	
	/**
	 * 文件扫描进度
	 */
	public abstract int  onProgress(int process, int total);
	

	
}
