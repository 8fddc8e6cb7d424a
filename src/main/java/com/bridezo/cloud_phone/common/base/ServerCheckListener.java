/*
 * Reports an int status for a checked server URL.
 */
package com.bridezo.cloud_phone.common.base;

public interface ServerCheckListener {
    void onServerCheck(String url, int status);
}
