/*
 * Finishes an OSS upload for DeviceManageViewModel by posting one result value into the view
 * model's lazily held holders. On success an UploadSuccess goes to uploadSuccessData, carrying the
 * object URL (signed host, "/", object key), the id, APK data, isNecessary flag and tag. On
 * failure an UploadFailed goes to uploadFailedData, carrying only the id, data and isNecessary.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel;

import com.bridezo.cloud_phone.common.ui.activity.MainActivity;
import com.bridezo.cloud_phone.device.data.UploadFailed;
import com.bridezo.cloud_phone.device.data.UploadSuccess;
import com.bridezo.cloud_phone.device.data.UploadingApkData;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import androidx.lifecycle.L_2;
import util.IntMessageAppender;

public final class UploadResultCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final UploadingApkData data;
    public final int id;
    public final boolean isNecessary;
    public final String objectKey;
    public final String tag;
    public final DeviceManageViewModel viewModel;

    public UploadResultCallback(String objectKey, DeviceManageViewModel viewModel, int id, UploadingApkData data, boolean isNecessary, String tag) {
        this.objectKey = objectKey;
        this.viewModel = viewModel;
        this.id = id;
        this.data = data;
        this.isNecessary = isNecessary;
        this.tag = tag;
    }

    /**
     * Posts an UploadSuccess whose URL is host + "/" + objectKey. For example, host "h" and key
     * "k.apk" give "h/k.apk". The fifth constructor argument is always false here.
     */
    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        MainActivity.Companion.getAliYunSign().getHost();
        ((L_2) this.viewModel.uploadSuccessData.getValue()).j(new UploadSuccess(this.id, this.data, IntMessageAppender.concat(MainActivity.Companion.getAliYunSign().getHost(), "/").append(this.objectKey).toString(), this.isNecessary, false, this.tag));
    }

    /**
     * The UploadFailed value is posted in every case, whether either exception is null or not.
     * Only the client exception's stack trace is printed.
     */
    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        if (clientException != null) {
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            serviceException.getErrorCode();
            serviceException.getErrorCode();
            serviceException.getHostId();
            serviceException.getRawMessage();
        }
        ((L_2) this.viewModel.uploadFailedData.getValue()).j(new UploadFailed(this.id, this.data, this.isNecessary));
    }
}
