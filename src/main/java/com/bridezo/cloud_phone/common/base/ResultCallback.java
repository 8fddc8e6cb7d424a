/*
 * Single callback delivering one String result.
 */
package com.bridezo.cloud_phone.common.base;

public interface ResultCallback {
    void callback(String result);
}
