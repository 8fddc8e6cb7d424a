/*
 * Declares a single void method that takes the UploadFileActivity instance to inject.
 */
package com.bridezo.cloud_phone.device.ui.activity;

public interface UploadFileActivity_GeneratedInjector {
    void injectUploadFileActivity(UploadFileActivity uploadFileActivity);
}
