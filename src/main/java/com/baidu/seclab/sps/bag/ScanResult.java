package com.baidu.seclab.sps.bag;

/**
 * The native probe's verdict on one method: whether its code was replaced, and by which file.
 */
public class ScanResult {
    public boolean isHooked;
    public String hookerPath;
}
