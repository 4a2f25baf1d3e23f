/*
 * Merges threat groups from concurrent scan tasks into one map keyed by package name, so each
 * package appears once. Every method synchronizes on the collector, and getThreats returns a
 * snapshot list of the groups.
 */
package com.baidu.seclab.sps.sdk;

import com.baidu.seclab.sps.sdk.runner.ThreatFromAppImp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ThreatCollector {
    private Map data;

    public ThreatCollector() {
        this.data = new HashMap();
    }

    /**
     * The first group for a package is stored as given. Later groups for that package add their
     * non-null threats to it, which needs the stored group to be a ThreatFromAppImp. Otherwise the
     * ClassCastException is swallowed and those threats are dropped.
     */
    private synchronized void addThreatGroup(ThreatGroup threadgroup) {
        if (threadgroup != null)
            if (!data.containsKey(threadgroup.getPackageName()))
                data.put(threadgroup.getPackageName(), threadgroup);
            else {
                try {
                    ThreatFromAppImp threadfromappimp = (ThreatFromAppImp) data
                            .get(threadgroup.getPackageName());
                    if (threadfromappimp != null) {
                        Iterator iterator = threadgroup.getThreatList()
                                .iterator();

                        do {
                            if (!iterator.hasNext())
                                break;
                            ThreatInfo2 threadinfo = (ThreatInfo2) iterator
                                    .next();
                            if (threadinfo != null) {
                                threadfromappimp.addThreat(threadinfo);
                            }
                        } while (true);
                    }
                } catch (Exception ex) {
                    // no-op
                }
            }
    }

    public final synchronized List getThreats() {
        // The list is a copy, but the group objects in it are the ones still held in the map.
        return new ArrayList(data.values());
    }

    public final synchronized void addThreatGroups(List list) {
        // A null or empty list adds nothing.
        if (list == null || list.isEmpty()) {
            ;
        } else {
            ThreatGroup mgroup;
            for (Iterator iterator = list.iterator(); iterator.hasNext(); addThreatGroup(mgroup))
                mgroup = (ThreatGroup) iterator.next();

        }
    }

    public final synchronized void clear() {
        if (data != null)
            data.clear();
        data = new HashMap();
    }
}
