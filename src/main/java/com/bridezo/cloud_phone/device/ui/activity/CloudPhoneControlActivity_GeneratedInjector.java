/*
 * Declares a single void method that takes the CloudPhoneControlActivity instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.activity;

public interface CloudPhoneControlActivity_GeneratedInjector {
    void injectCloudPhoneControlActivity(CloudPhoneControlActivity cloudPhoneControlActivity);
}
