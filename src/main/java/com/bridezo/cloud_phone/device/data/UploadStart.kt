/*
 * Pairs an APK path string with the OSS SDK's asynchronous put-object task, which may be null.
 */
package com.bridezo.cloud_phone.device.data

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectResult

data class UploadStart(
    var apkPath:String,
    var task: OSSAsyncTask<PutObjectResult>?
)
