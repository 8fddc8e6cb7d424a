package com.bridezo.cloud_phone.device.ui.activity;

/**
 * Hilt_UploadActivity.inject casts its component to this interface and calls the method once,
 * passing itself.
 */
public interface UploadActivity_GeneratedInjector {
    void injectUploadActivity(UploadActivity uploadActivity);
}
