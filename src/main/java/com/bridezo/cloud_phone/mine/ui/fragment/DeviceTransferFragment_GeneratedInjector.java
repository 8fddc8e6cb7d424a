/*
 * Declares one void method that takes a DeviceTransferFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface DeviceTransferFragment_GeneratedInjector {
    void injectDeviceTransferFragment(DeviceTransferFragment deviceTransferFragment);
}
