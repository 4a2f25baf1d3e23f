/*
 * Plain holder of flags for one id, mapped to the MessageDb table. Its three Boolean fields are
 * wrapper types that stay null until set, so a caller that unboxes them must set them first.
 */
package com.baidu.vsfinance.models;

import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "MessageDb")
public class MessageDb {
	
	private String id;
	
	//该产品是否已经点赞
	private Boolean isAttention;
	
	//该产品是否已经被选中 
	private Boolean isChecked;
	
	//当前模式是否是编辑状态
	private Boolean isEdit;
	
	//是否是公众号
    private String  is_public;
    
    
    
	/**
	 * Stored as a String rather than a Boolean, so callers test its text.
	 */
	public String getIs_public() {
		return is_public;
	}

	public void setIs_public(String is_public) {
		this.is_public = is_public;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Boolean getIsAttention() {
		return isAttention;
	}
	
	public void setIsAttention(Boolean isAttention) {
		this.isAttention = isAttention;
	}

	public Boolean getIsChecked() {
		return isChecked;
	}
	
	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

	public Boolean getIsEdit() {
		return isEdit;
	}
	
	public void setIsEdit(Boolean isEdit) {
		this.isEdit = isEdit;
	}
	
}
