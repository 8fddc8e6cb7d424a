/*
 * Declares a single void method that takes the DeviceActivity instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.activity;

public interface DeviceActivity_GeneratedInjector {
    void injectDeviceActivity(DeviceActivity deviceActivity);
}
