/*
 * Reports a changed value as a single String.
 */
package com.bridezo.cloud_phone.common.base;

public interface ChangeListener {
    void onChange(String value);
}
