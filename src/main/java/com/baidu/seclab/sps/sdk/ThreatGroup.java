/*
 * A package name with the list of threats found for it.
 */
package com.baidu.seclab.sps.sdk;

import java.util.List;

public interface ThreatGroup {
    String getPackageName();

    List getThreatList();
}
