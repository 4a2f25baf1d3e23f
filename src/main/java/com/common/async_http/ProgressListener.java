/*
 * Callback that BaseHttpTask calls on the main thread with the first published progress value.
 */
package com.common.async_http;

public interface ProgressListener {
	
	void onProgress(int downloadedLen);

}
