/*
 * Declares one void method that takes a ChooseCloudPhoneFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface ChooseCloudPhoneFragment_GeneratedInjector {
    void injectChooseCloudPhoneFragment(ChooseCloudPhoneFragment chooseCloudPhoneFragment);
}
