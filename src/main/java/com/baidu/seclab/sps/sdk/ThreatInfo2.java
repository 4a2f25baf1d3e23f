/*
 * One threat; fromSafeType is the bit matched against scan flags.
 */
package com.baidu.seclab.sps.sdk;

public interface ThreatInfo2 {
    String getDescription();

    int getSecurityLevel();

    int fromSafeType();

    String getSummary();
}
