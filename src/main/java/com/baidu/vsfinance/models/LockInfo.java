/*
 * Holds one account's gesture lock record with a remaining-try counter, mapped to the LockInfo
 * table by the afinal annotations. The account alone decides equality, so a lookup by account
 * matches whatever gesture or counter is stored.
 */
package com.baidu.vsfinance.models;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

@Table(name = "LockInfo")
public class LockInfo implements Serializable{

	/**
	 * Excluded from the table mapping, so it is not stored as a column.
	 */
	@Transient
	private static final long serialVersionUID = 1097646501476929332L;
	private int id;
	private String account;//用户账号
	private String gestureLock;//手势密码
	@Transient
	public static int MAX_TRY_TIME = 5;
	/**
	 * Takes whatever MAX_TRY_TIME holds when the object is built, which is 5 unless something has
	 * reassigned that public static field.
	 */
	private int tryTime = MAX_TRY_TIME;

	public LockInfo() {
	}

	public LockInfo(String account, String gestureLock) {
		this.account = account;
		this.gestureLock = gestureLock;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getGestureLock() {
		return gestureLock;
	}

	public void setGestureLock(String gestureLock) {
		this.gestureLock = gestureLock;
	}

	public int getTryTime() {
		return tryTime;
	}

	public void setTryTime(int tryTime) {
		this.tryTime = tryTime;
	}

	@Override
	public int hashCode() {
		// Every instance gets the same value, which stays consistent with equals.
		return 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		LockInfo info = (LockInfo) obj;
		// Two null accounts count as equal, but one null and one non-null do not: account "a"
		// against null gives false.
		if (account != null && info.account != null) {
			if (account.equals(info.account)) {
				return true;
			}
		} else if (account == null && info.account == null) {
			return true;
		}
		return false;
	}

}
