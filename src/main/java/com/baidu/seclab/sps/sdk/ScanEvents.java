/*
 * Contract that scan tasks use to report errors, result batches and progress back to the
 * controller.
 */
package com.baidu.seclab.sps.sdk;

import java.util.List;

public interface ScanEvents {
    void onError(int code, String detail);

    void onResult(List result, boolean allFinished);

    boolean onEvent(int code, String message, Object sourceClass);
}
