/*
 * Single argument-less callback for events carrying no data.
 */
package com.bridezo.cloud_phone.common.base;

public interface VoidCallback {
    void callback();
}
