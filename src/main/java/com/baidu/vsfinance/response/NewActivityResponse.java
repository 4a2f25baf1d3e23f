package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.NewAccount;

import java.util.List;

/**
 * 邀请好友活动response：已邀请的好友一页和活动状态
 */
public class NewActivityResponse
{
	private int total_size;
	private List<NewAccount> invite;
	private String countFriend;//已邀请人数
	private String countMoney;//已获奖励
	private String begin_date;
	private String end_date;
	private String is_open;//"Y"为已开户
	private String is_join_time;//"Y"为活动进行中

	public int getTotal_size()
	{
		return total_size;
	}

	public List<NewAccount> getInvite()
	{
		return invite;
	}

	public String getCountFriend()
	{
		return countFriend;
	}

	public void setCountFriend(String countFriend)
	{
		this.countFriend = countFriend;
	}

	public String getCountMoney()
	{
		return countMoney;
	}

	public void setCountMoney(String countMoney)
	{
		this.countMoney = countMoney;
	}

	public String getBegin_date()
	{
		return begin_date;
	}

	public String getEnd_date()
	{
		return end_date;
	}

	public String getIs_open()
	{
		return is_open;
	}

	public String getIs_join_time()
	{
		return is_join_time;
	}
}
