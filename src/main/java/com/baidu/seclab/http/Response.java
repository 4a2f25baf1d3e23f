/*
 * Marker type for results passed to ResultListener.onSuccess; it has no members.
 */
package com.baidu.seclab.http;

public interface Response {
}
