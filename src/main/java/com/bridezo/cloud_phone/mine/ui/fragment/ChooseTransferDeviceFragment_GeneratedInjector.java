/*
 * Declares one void method that takes a ChooseTransferDeviceFragment, for a component to
 * implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface ChooseTransferDeviceFragment_GeneratedInjector {
    void injectChooseTransferDeviceFragment(ChooseTransferDeviceFragment chooseTransferDeviceFragment);
}
