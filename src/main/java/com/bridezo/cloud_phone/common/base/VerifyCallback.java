/*
 * Returns a verify code with an error message, or asks to fetch again.
 */
package com.bridezo.cloud_phone.common.base;

public interface VerifyCallback {
    void callback(String verifyCode, String errorMsg);

    void reGetVerify();
}
