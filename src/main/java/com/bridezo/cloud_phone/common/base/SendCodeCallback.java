/*
 * Asks for a verify code to be sent, and receives a phone String.
 */
package com.bridezo.cloud_phone.common.base;

public interface SendCodeCallback {
    void sendVerifyCode();

    void callback(String phone);
}
