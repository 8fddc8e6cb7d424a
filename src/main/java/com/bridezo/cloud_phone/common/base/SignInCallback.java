/*
 * Delivers a sign-in status, a count and a SignInInfo together.
 */
package com.bridezo.cloud_phone.common.base;

import com.bridezo.cloud_phone.device.data.SignInInfo;

public interface SignInCallback {
    void onSignInCallback(int status, int count, SignInInfo info);
}
