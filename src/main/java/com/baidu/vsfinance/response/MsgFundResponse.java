package com.baidu.vsfinance.response;

import com.baidu.vsfinance.models.MsgRecommend;

import java.util.List;

/**
 * 消息详情：/message/info 的返回，推荐基金按标题分组。
 */
public class MsgFundResponse {
	private String msg_title;
	private String msg_content;
	private String msg_time;
	private String msg_pic;
	private List<MsgRecommend> recommendList;

	public String getMsg_title() {
		return msg_title;
	}

	public String getMsg_content() {
		return msg_content;
	}

	public String getMsg_time() {
		return msg_time;
	}

	public String getMsg_pic() {
		return msg_pic;
	}

	public List<MsgRecommend> getRecommendList() {
		return recommendList;
	}
}
