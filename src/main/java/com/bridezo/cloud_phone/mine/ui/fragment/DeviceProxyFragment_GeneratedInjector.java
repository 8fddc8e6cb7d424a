/*
 * Declares one void method that takes a DeviceProxyFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface DeviceProxyFragment_GeneratedInjector {
    void injectDeviceProxyFragment(DeviceProxyFragment deviceProxyFragment);
}
