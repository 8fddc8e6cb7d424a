/*
 * Reports a screenshot download's outcome: the saved File on success, nothing on failure.
 */
package com.bridezo.cloud_phone.common.base

import java.io.File

interface DownScreenShootCallback {

    /**
     * 成功下载回调
     */
    fun onDownSuccess(file: File)

    /**
     * 下载失败回调
     */
    fun onDownFailed()
}
