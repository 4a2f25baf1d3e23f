package com.baidu.vsfinance.util.attention;

import net.tsz.afinal.annotation.sqlite.Table;

/**
 * 一条待同步到服务器的关注变更：which为1是加入关注，0是取消关注，time是变更时间。
 */
@Table(name = "SyncItem")
public class SyncItem {
	private int id;
	private String fund_code;
	private String vendor_id;
	private int which;
	private long time;

	public SyncItem() {
	}

	SyncItem(String fund_code, String vendor_id, int which) {
		this.fund_code = fund_code;
		this.vendor_id = vendor_id;
		this.which = which;
		this.time = System.currentTimeMillis();
	}
}
