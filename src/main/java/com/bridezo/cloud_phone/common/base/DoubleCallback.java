/*
 * Single callback delivering one double result.
 */
package com.bridezo.cloud_phone.common.base;

public interface DoubleCallback {
    void callback(double result);
}
