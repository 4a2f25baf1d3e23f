/*
 * Handles the cloud reply for one ScanTask. onSuccess decrypts a BytesResponse and parses it into
 * ScanEntry rules with HookConfig. It fills missing hooker and hookee text from the task's unknown
 * items, stores every rule whose level is not 0 in the native black list, appends the locally
 * matched results and reports them all to the monitor. onFailure, which also handles replies that
 * are not bytes or decrypt to nothing, turns each unknown item into an entry, merges all results
 * by name and reports them. Both paths update the static ScanTask flags that scan consults.
 */
package com.baidu.seclab.sps.core;

import android.text.TextUtils;

import com.baidu.seclab.http.BytesResponse;
import com.baidu.seclab.http.ResultListener;
import com.baidu.seclab.http.Response;
import com.baidu.seclab.sps.sdk.ConfigLookup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ScanCallback implements ResultListener {

    final ScanTask task;

    ScanCallback(ScanTask task) {
        this.task = task;
    }

    @Override
    public final void onFailure(int code, String content) {
        // Clears the waiting flag only if no reply has succeeded yet, so a later scan may contact
        // the cloud again.
        if (!ScanTask.scanning && ScanTask.waitingForCloud) {
            ScanTask.waitingForCloud = false;
        }
        for (Object o : task.unknownItems) {
            HookedItem item = (HookedItem) o;
            // A non-empty resolved hooker name is registered with ConfigLookup. The entry is built
            // from the raw hooker path, its file hash, the resolved name, configured string "28",
            // the item description, then 0 and 4.
            String hooker = ConfigLookup.resolveName(item.getHooker());
            if (!hooker.isEmpty()) {
                ConfigLookup.registerName(task.context, hooker);
            }
            try {
                ScanEntry entry = new ScanEntry(item.getHooker(),
                        ConfigLookup.hashFile(item.getHooker()),
                        hooker,
                        ConfigLookup.getString(task.context, "28"),
                        ScanTask.describe(task.context, item),
                        0,
                        4);
                task.results.add(entry);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Merges entries by name: the first entry with a name is kept and later ones append their
        // hookee text to it. Because the map holds the same objects, this also changes the entries
        // inside task.results.
        Map map = new HashMap();
        for (Object o : task.results) {
            ScanEntry i = (ScanEntry) o;
            if (i != null) {
                Object current = map.get(i.name);
                if (current == null) {
                    map.put(i.name, i);
                } else if (current instanceof ScanEntry) {
                    ((ScanEntry) current).hookee += i.hookee;
                }
            }
        }

        if (task.monitor != null) {
            task.monitor.onSuccess(new ArrayList(map.values()));
        }
    }

    @Override
    public final void onSuccess(Response object) {
        // Any reply, even one that then fails to decrypt, sets scanning. onFailure's own flag
        // reset then does nothing, and later scans contact the cloud only when they have unknown
        // items.
        ScanTask.scanning = true;
        ScanTask.waitingForCloud = false;
        if (object instanceof BytesResponse) {
            String res = new String(ConfigLookup
                    .decrypt(((BytesResponse) object).data, task.context, true));
            if (!TextUtils.isEmpty(res)) {
                HookConfig config = new HookConfig(res, task.context);
                List result = config.getEntries();
                if (!result.isEmpty()) {
                    // find if there's a matched hookee for hookers
                    Map desc = new HashMap();
                    if (task.unknownItems != null && !task.unknownItems.isEmpty()) {
                        for (Object o : task.unknownItems) {
                            HookedItem i = (HookedItem) o;
                            String hooker = ConfigLookup.resolveName(i.getHooker());
                            if (TextUtils.isEmpty(hooker)) {
                                hooker = i.getHooker();
                            }
                            if (!TextUtils.isEmpty(hooker)) {
                                Object exist = desc.get(hooker);
                                if (exist == null) {
                                    desc.put(hooker, ScanTask.describe(task.context, i));
                                } else if (exist instanceof String) {
                                    desc.put(hooker, (String) exist + ScanTask.describe(task.context, i));
                                }
                            }
                        }
                    }
                    for (Object o : result) {
                        if (o != null) {
                            ScanEntry entry = (ScanEntry) o;
                            // Cloud entries with no hooker text get configured string "28".
                            // Entries with no hookee text take the collected description whose key
                            // equals the entry's name.
                            if (TextUtils.isEmpty(entry.hooker)) {
                                entry.hooker = ConfigLookup.getString(task.context, "28");
                            }
                            if (TextUtils.isEmpty(entry.hookee)) {
                                Object exist = desc.get(entry.name);
                                if (exist instanceof String) {
                                    entry.hookee = (String) exist;
                                }
                            }
                        }
                    }
                }

                // add new rule
                for (Object res_obj : result) {
                    ScanEntry item = (ScanEntry) res_obj;
                    for (Object obj : item.getItems()) {
                        HookMember member = (HookMember) obj;
                        // Level 0 rules are only reported. Every other level, including unexpected
                        // values, is written to the black list for each member's className and
                        // memberName pair.
                        switch (item.level) {
                            case 0: {
                                // level 0 entries are not stored
                                break;
                            }
                            case 1: {
                                ScanTask.bwList.setBlackItem(member.className, member.memberName, item);
                                break;
                            }
                            default: {
                                ScanTask.bwList.setBlackItem(member.className, member.memberName, item);
                                break;
                            }
                        }
                    }
                }

                // add locally matched items
                result.addAll(task.results);

                if (task.monitor != null) {
                    task.monitor.onSuccess(result);
                }
            } else {
                // An empty decrypted reply is handled like a failure with code 401.
                onFailure(401, "");
            }
        } else {
            onFailure(401, "");
        }
    }
}
