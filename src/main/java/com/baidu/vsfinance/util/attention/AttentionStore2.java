package com.baidu.vsfinance.util.attention;

import com.baidu.vsfinance.AppRuntime;
import com.baidu.vsfinance.models.Message;
import com.baidu.vsfinance.models.MessageDb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 消息的本地存储：Message表缓存消息，MessageDb表记下已读（isAttention为true）的消息id。
 */
public class AttentionStore2<T> {

	public AttentionStore2(Class<?> dbClass) {
	}

	/**
	 * 按MessageDb里的记录设置消息的已读标记，没有记录即未读。
	 */
	public void loadAttention(Message message) {
		MessageDb row = findRow(message.getId());
		message.setIsAttention(row != null && Boolean.TRUE.equals(row.getIsAttention()));
	}

	/**
	 * 已读改为未读，未读改为已读，并写入MessageDb。
	 */
	public void toggleAttention(Message message) {
		loadAttention(message);
		message.setIsAttention(!message.getIsAttention());
		MessageDb row = findRow(message.getId());
		if (row == null) {
			row = new MessageDb();
			row.setId(message.getId());
			row.setIs_public(message.getIs_public());
			row.setIsAttention(true);
			AppRuntime.database.save(row);
		} else {
			row.setIsAttention(message.getIsAttention());
			AppRuntime.database.update(row);
		}
	}

	/** 已读消息的记录 */
	public List<MessageDb> getAttentionList() {
		List<MessageDb> list = new ArrayList<MessageDb>();
		for (MessageDb row : AppRuntime.database.findAll(MessageDb.class)) {
			if (Boolean.TRUE.equals(row.getIsAttention())) {
				list.add(row);
			}
		}
		return list;
	}

	/** 已读消息的id，以逗号分隔，交给服务器同步已读状态 */
	public StringBuffer getUpStatus() {
		StringBuffer ids = new StringBuffer();
		for (MessageDb row : getAttentionList()) {
			if (ids.length() > 0) {
				ids.append(',');
			}
			ids.append(row.getId());
		}
		return ids;
	}

	public <E> List<E> findAll(Class<E> clazz, String orderBy) {
		return AppRuntime.database.findAll(clazz, orderBy);
	}

	/** 缓存服务器返回的消息，同id的覆盖旧的 */
	public void saveAll(List<Message> messages) {
		Set<String> ids = new HashSet<String>();
		for (Message stored : AppRuntime.database.findAll(Message.class)) {
			ids.add(stored.getId());
		}
		for (Message message : messages) {
			if (ids.add(message.getId())) {
				AppRuntime.database.save(message);
			} else {
				AppRuntime.database.update(message);
			}
		}
	}

	private MessageDb findRow(String id) {
		for (MessageDb row : AppRuntime.database.findAll(MessageDb.class)) {
			if (row.getId() != null && row.getId().equals(id)) {
				return row;
			}
		}
		return null;
	}
}
