/*
 * Plain holder for a named, labelled batch of app records and the files that could not become
 * records.
 */
package com.baidu.cloudscan.model;

import java.util.ArrayList;
import java.util.List;

public class ScanBatch {
	public String batchName;//批次名
	public String batchPath;//批次路径
	public String batchLabel;//批次标签
	public List infos = new ArrayList();//批次内应用info
	public List failures = new ArrayList();//批次内创建info失败的文件
}
