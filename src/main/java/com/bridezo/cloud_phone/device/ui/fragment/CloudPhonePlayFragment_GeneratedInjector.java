/*
 * Injector contract with one method that receives a CloudPhonePlayFragment for Hilt injection.
 */
package com.bridezo.cloud_phone.device.ui.fragment;

public interface CloudPhonePlayFragment_GeneratedInjector {
    void injectCloudPhonePlayFragment(CloudPhonePlayFragment fragment);
}
