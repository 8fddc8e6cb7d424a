/*
 * Turns OSS upload byte counts into percentages and posts them, with the upload id and APK data,
 * into the view model's lazily created uploadProgressData holder. Updates are throttled to one per
 * second through the lastProgressTime field, which lives on the shared DeviceManageViewModel.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel;

import com.bridezo.cloud_phone.device.data.UploadProgress;
import com.bridezo.cloud_phone.device.data.UploadingApkData;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import androidx.lifecycle.L_2;
import kotlin.Lazy;

public final class UploadProgressCallback implements OSSProgressCallback<PutObjectRequest> {
    public final UploadingApkData data;
    public final int id;
    public final boolean isNecessary;
    public final DeviceManageViewModel viewModel;

    public UploadProgressCallback(DeviceManageViewModel viewModel, boolean isNecessary, int id, UploadingApkData data) {
        this.viewModel = viewModel;
        this.isNecessary = isNecessary;
        this.id = id;
        this.data = data;
    }

    @Override
    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
        long current = System.currentTimeMillis();
        DeviceManageViewModel deviceManageViewModel = this.viewModel;
        // Publish progress at most once per second
        if (current - deviceManageViewModel.lastProgressTime >= 1000) {
            UploadProgress progress;
            Lazy lazy = this.viewModel.uploadProgressData;
            float f = (float) 100;
            if (this.isNecessary) {
                // With isNecessary set, progress is squeezed into the 50–100 band. For example, 40
                // of 80 bytes is 50%, halved to 25, plus 50 gives 75. The halving is integer
                // division, so 99% becomes 49 + 50 = 99.
                progress = new UploadProgress(this.id, (((int) ((((float) currentSize) * f) / ((float) totalSize))) / 2) + 50, this.data);
            } else {
                // Otherwise the plain 0–100 percentage is sent. A totalSize of 0 makes the float
                // division yield NaN or infinity, which the int cast turns into 0 or
                // Integer.MAX_VALUE.
                progress = new UploadProgress(this.id, (int) ((f * ((float) currentSize)) / ((float) totalSize)), this.data);
            }
            ((L_2) lazy.getValue()).j(progress);
            // The time is stored after publishing. Every callback built on the same view model
            // shares this one throttle window.
            this.viewModel.lastProgressTime = System.currentTimeMillis();
        }
    }
}
