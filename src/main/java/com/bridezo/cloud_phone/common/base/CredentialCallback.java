/*
 * Delivers two strings, auth and cert, through one callback.
 */
package com.bridezo.cloud_phone.common.base;

public interface CredentialCallback {
    void callback(String auth, String cert);
}
