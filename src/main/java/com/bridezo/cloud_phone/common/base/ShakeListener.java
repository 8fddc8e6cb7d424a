/*
 * Receives a shake as a float array of point values.
 */
package com.bridezo.cloud_phone.common.base;

public interface ShakeListener {
    void shake(float[] point);
}
