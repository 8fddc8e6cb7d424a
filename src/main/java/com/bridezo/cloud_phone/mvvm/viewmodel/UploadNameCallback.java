/*
 * Handles the end of an OSS object upload. On success it asks the owning MineViewModel to update
 * the user with the object's URL, built from the signed host, a slash and the object key. On
 * failure it prints the client exception's stack trace and sends no update.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel;

import com.bridezo.cloud_phone.common.ui.activity.MainActivity;
import com.bridezo.cloud_phone.mine.mvp.UpdateUserBody;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public final class UploadNameCallback implements OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
    public final String objectKey;
    public final MineViewModel userUpdater;

    public UploadNameCallback(MineViewModel viewModel, String objectKey) {
        this.userUpdater = viewModel;
        this.objectKey = objectKey;
    }

    @Override
    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
        // The URL is host + "/" + objectKey. For example, host "h" and key "a/b.png" give
        // "h/a/b.png". It goes in the second UpdateUserBody argument, and every other argument is
        // null.
        this.userUpdater.updateUser(new UpdateUserBody(null, MainActivity.Companion.getAliYunSign().getHost() + "/" + this.objectKey, null, null, null, null, null, null));
    }

    @Override
    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
        // Either exception may be null in this callback, so each is checked before use.
        if (clientException != null) {
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            serviceException.getErrorCode();
            serviceException.getErrorCode();
            serviceException.getHostId();
            serviceException.getRawMessage();
        }
    }
}
