/*
 * Declares one void method that takes a CloudPhoneSettingFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface CloudPhoneSettingFragment_GeneratedInjector {
    void injectCloudPhoneSettingFragment(CloudPhoneSettingFragment cloudPhoneSettingFragment);
}
