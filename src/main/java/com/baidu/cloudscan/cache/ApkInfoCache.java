package com.baidu.cloudscan.cache;

import android.content.Context;

import com.baidu.cloudscan.model.ApkInfo;
import com.baidu.cloudscan.util.ScanUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Cloud verdicts by signature md5, kept for ScanUtils.cacheTimeMillis after they were saved.
 */
public final class ApkInfoCache {
    private static ApkInfoCache instance;
    private final Map<String, ApkInfo> infos = new HashMap<String, ApkInfo>();
    private final Map<String, Long> savedAt = new HashMap<String, Long>();

    public static synchronized ApkInfoCache getInstance(Context context) {
        if (instance == null) {
            instance = new ApkInfoCache();
        }
        return instance;
    }

    /**
     * null when nothing was saved for the md5 or the entry has expired.
     */
    public synchronized ApkInfo get(String signatureMd5) {
        Long time = savedAt.get(signatureMd5);
        if (time == null || System.currentTimeMillis() - time > ScanUtils.cacheTimeMillis) {
            return null;
        }
        return infos.get(signatureMd5);
    }

    public synchronized void save(ApkInfo info) {
        infos.put(info.signatureMd5, info);
        savedAt.put(info.signatureMd5, System.currentTimeMillis());
    }
}
