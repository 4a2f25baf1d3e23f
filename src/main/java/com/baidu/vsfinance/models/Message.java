package com.baidu.vsfinance.models;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

/**
 * 公告通知：一条消息，缓存在Message表里。是否已读不存这里，而记在MessageDb表中。
 */
@Table(name = "Message")
public class Message {

	private String id;
	private String msg_title;
	private String msg_brief;
	private String msg_content;
	private String msg_type;
	private String content_type;
	/** 消息时间，列表按它倒序 */
	private String msg_time;
	private String is_public;

	/** 是否已读，null表示尚未从MessageDb读取 */
	@Transient
	private Boolean isAttention;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMsg_title() {
		return msg_title;
	}

	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}

	public String getMsg_brief() {
		return msg_brief;
	}

	public String getMsg_content() {
		return msg_content;
	}

	public String getMsg_type() {
		return msg_type;
	}

	public void setMsg_type(String msg_type) {
		this.msg_type = msg_type;
	}

	public String getContent_type() {
		return content_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public String getTime() {
		return msg_time;
	}

	public void setTime(String time) {
		this.msg_time = time;
	}

	public String getIs_public() {
		return is_public;
	}

	public Boolean getIsAttention() {
		return isAttention;
	}

	public void setIsAttention(Boolean isAttention) {
		this.isAttention = isAttention;
	}
}
