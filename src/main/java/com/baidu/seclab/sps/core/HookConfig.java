/*
 * Parses a JSON configuration into ScanEntry objects keyed by package name, keeping only packages
 * installed on this device. Key names come from ConfigLookup.lookup. Hooker and hookee strings are
 * Base64-decoded, and member definitions, given as one object or an array, become HookMember
 * entries. Repeated package names are merged, and any parse error is printed, keeping the entries
 * built before it.
 */
package com.baidu.seclab.sps.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.seclab.sps.sdk.ConfigLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class HookConfig {

	private Map entries = new HashMap();
	private Context context;

	public HookConfig(String json, Context data) {
		// Drops a leading byte-order mark so JSONObject sees the JSON text first. A null json
		// throws inside the try and leaves no entries.
		if (json != null && json.startsWith("\uFEFF")) {
			json = json.substring(1);
		}
		this.context = data;
		try {
			final JSONObject jobj = new JSONObject(json);
			final String primaryKey = ConfigLookup.lookup(this.context, "7");
			if (jobj.has(primaryKey)) {
				JSONArray hookArray = jobj.getJSONArray(primaryKey);
				entries = new HashMap();
				for (int i = 0; i < hookArray.length(); i++) {
					JSONObject hookObj = hookArray.getJSONObject(i);
					ScanEntry entry = new ScanEntry();
					String keyPkg = ConfigLookup.lookup(context, "8");
					entry.name = optString(hookObj, keyPkg);
					// The installed-package check comes before the rest of the element is parsed,
					// so entries for absent packages cost no further work.
					if (!ConfigLookup.isPackageInstalled(data, entry.name)) {
						continue;
					}
					// level and type stay 0 when their keys are absent; a non-numeric value makes
					// getInt throw, which ends the whole parse.
					if (hookObj.has(ConfigLookup.lookup(this.context, "10"))) {
						entry.level = hookObj.getInt(ConfigLookup.lookup(
								this.context, "10"));
					}
					if (hookObj.has(ConfigLookup.lookup(this.context, "9"))) {
						entry.type = hookObj.getInt(ConfigLookup.lookup(
								this.context, "9"));
					}
					entry.hooker = optString(hookObj,
							ConfigLookup.lookup(this.context, "11"));
					if (!TextUtils.isEmpty(entry.hooker)) {
						// Invalid Base64 throws and ends the whole parse; the decoded bytes are
						// read with the platform default charset.
						entry.hooker = new String(Base64.decode(entry.hooker,
								Base64.DEFAULT));
					}
					entry.hookee = optString(hookObj,
							ConfigLookup.lookup(this.context, "12"));
					if (!TextUtils.isEmpty(entry.hookee)) {
						entry.hookee = new String(Base64.decode(entry.hookee,
								Base64.DEFAULT));
					}
					String str14 = ConfigLookup.lookup(this.context, "13");
					if (hookObj.has(str14)) {
						Object jsonObj = hookObj.get(str14);
						// Any value other than an array or an object is ignored.
						if (jsonObj instanceof JSONArray) {
							JSONArray _jsonObj = (JSONArray) jsonObj;
							for (int j = 0; j < _jsonObj.length(); j++) {
								Object mem = parseMember(_jsonObj
										.getJSONObject(j));
								if (mem != null && mem instanceof HookMember) {
									entry.addMember((HookMember) mem);
								}
							}
						} else if (jsonObj instanceof JSONObject) {
							Object mem = parseMember((JSONObject) jsonObj);
							if (mem != null && mem instanceof HookMember) {
								entry.addMember((HookMember) mem);
							}
						}
					}
					// When a package appears twice, the later entry keeps its own level, type,
					// hooker and hookee. It absorbs the earlier members, and those win on equal
					// member names.
					Object obj = this.entries.get(entry.name);
					if (obj != null && obj instanceof ScanEntry) {
						entry.mergeFrom((ScanEntry) obj);
					}
					entries.put(entry.name, entry);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null unless both the class name and the member name are non-empty.
	 */
	private Object parseMember(JSONObject jobj) {
		final HookMember member = new HookMember();
		try {
			String str5 = ConfigLookup.lookup(this.context, "5");
			member.className = optString(jobj, str5);
			String str6 = ConfigLookup.lookup(this.context, "6");
			member.memberName = optString(jobj, str6);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(member.className)
				&& !TextUtils.isEmpty(member.memberName))
			return member;
		return null;
	}

	/**
	 * Returns "" for a null object, an empty key, a missing key or a non-string value, so a
	 * numeric 5 also gives "".
	 */
	private static String optString(JSONObject jobj, String key) {
		if (jobj != null && !TextUtils.isEmpty(key)) {
			try {
				if (jobj.has(key)) {
					Object obj = jobj.get(key);
					if (obj != null && obj instanceof String) {
						return (String) obj;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return "";
	}

	public final List getEntries() {
		return new ArrayList(this.entries.values());
	}
}
