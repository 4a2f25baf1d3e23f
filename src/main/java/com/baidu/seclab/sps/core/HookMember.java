/*
 * Pairs a class name with a member name; ScanEntry keys its members by the member name.
 */
package com.baidu.seclab.sps.core;

public final class HookMember {

	public String className;
	public String memberName;

	public HookMember() {
	}

	public HookMember(String clazzname, String membername) {
		this.className = clazzname;
		this.memberName = membername;
	}
}
