/*
 * Declares one void method that takes an EmPowerDeviceFragment, for a component to implement.
 */
package com.bridezo.cloud_phone.mine.ui.fragment;

public interface EmPowerDeviceFragment_GeneratedInjector {
    void injectEmPowerDeviceFragment(EmPowerDeviceFragment emPowerDeviceFragment);
}
