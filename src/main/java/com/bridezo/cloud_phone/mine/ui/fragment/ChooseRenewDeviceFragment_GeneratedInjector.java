/*
 * Declares one void method that takes a ChooseRenewDeviceFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface ChooseRenewDeviceFragment_GeneratedInjector {
    void injectChooseRenewDeviceFragment(ChooseRenewDeviceFragment chooseRenewDeviceFragment);
}
