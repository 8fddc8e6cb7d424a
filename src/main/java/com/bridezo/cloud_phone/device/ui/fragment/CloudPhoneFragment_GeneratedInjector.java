/*
 * Injector contract with one method that receives a CloudPhoneFragment for Hilt injection.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface CloudPhoneFragment_GeneratedInjector {
    void injectCloudPhoneFragment(CloudPhoneFragment fragment);
}
