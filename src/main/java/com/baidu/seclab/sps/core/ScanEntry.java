/*
 * Holds the configuration for one package: level, type, hooker and hookee strings, and HookMember
 * objects keyed by member name.
 */
package com.baidu.seclab.sps.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScanEntry {
	/**
	 * Because the key is the member name, two members with the same name in different classes keep
	 * only the last one added.
	 */
	private Map members = new HashMap();
	public String name;
	public int level;
	public int type;
	public String hooker;
	public String hookee;

	public ScanEntry() {

	}

	/**
	 * path2 becomes the hooker and path1 the hookee.
	 */
	public ScanEntry(String _class, String _method, String pkgName,
			String path2, String path1, int lvl, int tp) {
		this.name = pkgName;
		this.level = lvl;
		this.type = tp;
		this.hooker = path2;
		this.hookee = path1;
		HookMember member = new HookMember();
		member.className = _class;
		member.memberName = _method;
		addMember(member);
	}

	/**
	 * Copies the other entry's members in, overwriting on equal member names; the other fields are
	 * untouched. Returns this so calls can be chained.
	 */
	public final ScanEntry mergeFrom(ScanEntry scanEntry) {
		if ((scanEntry != null)
				&& (scanEntry.members != null)
				&& (scanEntry.members.size() != 0)) {
			members.putAll(scanEntry.members);
		}

		return this;
	}

	public final List getItems() {
		return new ArrayList(members.values());
	}

	public final void addMember(HookMember member) {
		members.put(member.memberName, member);
	}

	@Override
	public final String toString() {
		// Writes name, level, type, hooker and hookee, each followed by a newline.
		StringBuffer buf = new StringBuffer();
		String cutstr = "\n";
		buf.append(name).append(cutstr);
		buf.append(level).append(cutstr);
		buf.append(type).append(cutstr);
		buf.append(hooker).append(cutstr);
		buf.append(hookee).append(cutstr);
		return buf.toString();
	}
}
