/*
 * Bridges DownloadUtil callbacks into MineViewModel LiveData: progress and the finished file are
 * posted for observers, while a failure shows a toast. postValue is used because it can be called
 * from any thread.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import com.bridezo.cloud_phone.common.utils.DownloadUtil
import com.bridezo.cloud_phone.common.utils.ToastUtils
import java.io.File

class DownApkListener(private val viewModel: MineViewModel) : DownloadUtil.DownloadListener {
    override fun onProgress(progress: Int, total: Long, downloaded: Long) {
        viewModel.downloadProgressLiveData.postValue(progress)
    }

    override fun onSuccess(file: File) {
        viewModel.downloadProgressLiveData.postValue(100)
        viewModel.apkFileLiveData.postValue(file)
    }

    override fun onFailure(e: Throwable) {
        ToastUtils.showToast("下载出现异常,请稍后重试")
        // Posting 0 after a failure resets the progress that observers display.
        viewModel.downloadProgressLiveData.postValue(0)
    }
}
