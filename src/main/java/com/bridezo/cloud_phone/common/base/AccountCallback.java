/*
 * Receives a username and password pair through one callback.
 */
package com.bridezo.cloud_phone.common.base;

public interface AccountCallback {
    void callback(String username, String password);
}
