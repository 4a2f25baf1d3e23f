/*
 * Runs one hook scan over a list of HookedItem objects. matchRules asks the native black/white
 * list about each hooker path, collecting known black entries in results (merged by entry name)
 * and queuing unanswered ones in unknownItems. scan then either reports results straight to the
 * monitor or sends an encrypted JSON report, leaving the answer to ScanCallback. The report goes
 * out when there are unknown items, or when no cloud reply has arrived and none is pending. The
 * static flags are shared by all scans and by ScanCallback, and bwList is set from the
 * AntiHookBWList singleton by each constructor.
 */
package com.baidu.seclab.sps.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.seclab.report.ReportClient;
import com.baidu.seclab.report.ReportClientFactory;
import com.baidu.seclab.sps.bag.ScanMonitor;
import com.baidu.seclab.sps.sdk.ConfigLookup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ScanTask {

    LinkedList results;
    LinkedList unknownItems;
    private List items;
    ScanMonitor monitor;

    static AntiHookBWList bwList;

    /**
     * Set by ScanCallback.onSuccess and never reset afterwards; with waitingForCloud it decides
     * whether a scan without unknown items still sends a report.
     */
    static boolean scanning = false;
    /**
     * True while a report sent before any successful reply is pending; onFailure clears it only if
     * no success has been seen.
     */
    static boolean waitingForCloud = false;
    Context context;

    private ScanTask(Context context, List items) {
        this.items = items;
        results = new LinkedList();
        unknownItems = new LinkedList();
        bwList = AntiHookBWList.getInstance(context);
        this.context = context;
    }

    /**
     * Deduplicates by hooker path, skipping empty ones, and pairs each path with its file hash as
     * memberName; a hashing failure leaves memberName null. For example, three items from two
     * hooker paths give two members, in HashMap order rather than input order.
     */
    private static List collectItems(List items) {
        Map map = new HashMap();
        for (Object o : items) {
            HookedItem item = (HookedItem) o;
            if (!TextUtils.isEmpty(item.getHooker()) && !map.containsKey(item.getHooker())) {
                HookMember hm = new HookMember();
                map.put(item.getHooker(), hm);
                hm.className = item.getHooker();
                try {
                    hm.memberName = ConfigLookup.hashFile(hm.className);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return new ArrayList(map.values());
    }

    /**
     * Picks a format string from ConfigLookup. Id "26" takes hooker, class and member; id "27",
     * used only for unhooked items without a hooker, takes hookee and method. For hooked items a
     * set field name wins over the method name.
     */
    static String describe(Context context, HookedItem item) {
        StringBuilder sb = new StringBuilder();
        if (item.isHooked()) {
            String mf = TextUtils.isEmpty(item.getFieldName()) ? item.getMethodName() : item.getFieldName();
            sb.append(String.format(ConfigLookup.getString(context, "26"), item.getHooker(), item.getClassName(), mf));
        } else {
            String hooker = item.getHooker();
            if (TextUtils.isEmpty(hooker)) {
                sb.append(String.format(ConfigLookup.getString(context, "27"), item.getHookee(), item.getMethodName()));
            } else {
                sb.append(String.format(ConfigLookup.getString(context, "26"), hooker, item.getHookee(), item.getMethodName()));
            }
        }
        return sb.toString();
    }

    /**
     * Members with an empty className are skipped. Any JSON exception ends the loop and returns
     * the array built so far.
     */
    private JSONArray toJsonArray(List items) {
        JSONArray array = new JSONArray();
        try {
            for (Object o : items) {
                if (o != null) {
                    HookMember m = (HookMember) o;
                    if (TextUtils.isEmpty(m.className)) {
                        continue;
                    }
                    JSONObject item = new JSONObject();
                    item.put(ConfigLookup.getString(context, "5"), m.className);
                    item.put(ConfigLookup.getString(context, "6"), m.memberName);
                    array.put(item);
                }
            }
        } catch (Exception ignore) {
        }
        return array;
    }

    public static boolean scan(Context context, List items, ScanMonitor monitor) {
        ScanTask task = new ScanTask(context, items);
        task.monitor = monitor;
        if (task.items != null) {
            task.matchRules();

            // For example, with no unknown items and scanning true, the cloud is skipped and
            // results go straight to the monitor.
            if (!task.unknownItems.isEmpty() || !(scanning || waitingForCloud)) {
                String req = task.buildReportJson();
                ReportClient cli = ReportClientFactory.create(task.context, ConfigLookup.getString(task.context, "22"));
                // The request is marked as awaited only before any successful reply, so a
                // following scan with no unknown items does not send again.
                if (!scanning) {
                    waitingForCloud = true;
                }
                cli.send(ConfigLookup.encrypt(req, task.context), new ScanCallback(task));
                return true;
            }
            if (task.monitor != null) {
                task.monitor.onSuccess(task.results);
            }
            return true;
        }
        // A null item list returns false without calling the monitor.
        return false;
    }

    private boolean matchRules() {
        for (Object o : items) {
            try {
                HookedItem item = (HookedItem) o;
                // Code 1 fetches a black entry to report, code 2 queues the item for the cloud,
                // and any other code ignores the item.
                switch (bwList.inspectPath(item.getHooker())) {
                    case 1: {
                        ScanEntry entry = bwList.getBlackItem(item.getHooker(), null);
                        if (entry != null) {
                            // merge items from the same hooker
                            ScanEntry current = null;
                            for (Object result : results) {
                                ScanEntry i = (ScanEntry) result;
                                if (i.name.equals(entry.name)) {
                                    current = i;
                                    break;
                                }
                            }

                            // Entries with the same name are merged by copying members into the
                            // first one, so a hooker matched several times yields one entry.
                            if (current == null) {
                                results.add(entry);
                            } else {
                                for (Object e : entry.getItems()) {
                                    current.addMember((HookMember) e);
                                }
                            }
                        }
                        break;
                    }
                    case 2: {
                        unknownItems.add(item);
                        break;
                    }
                }
            } catch (Exception e) {
                Log.e("SPS", "Exceptoin: " + e.toString() + " when handle " + ((HookedItem) o).getHooker() + "->" + ((HookedItem) o).getHookee() + ":" + ((HookedItem) o).getMethodName());
            }
        }
        return true;
    }

    /**
     * Keys come from ConfigLookup ids. If adding any part fails, the error is printed and the JSON
     * built so far is still returned, possibly missing the later fields.
     */
    private String buildReportJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(ConfigLookup.getString(context, "15"), DeviceInfoBuilder.buildDeviceInfo(context));
            obj.put(ConfigLookup.getString(context, "14"), PackageJsonBuilder.buildPackageInfo(context));
            obj.put(ConfigLookup.getString(context, "0"), toJsonArray(collectItems(this.unknownItems)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
