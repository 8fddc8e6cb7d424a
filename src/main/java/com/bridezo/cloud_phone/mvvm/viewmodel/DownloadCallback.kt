/*
 * Routes download events to one of two view models chosen by source: 0 means MainViewModel, and
 * any other value means MineViewModel. Progress ticks, the finished file and errors each go to
 * that model's progress and file holders. Completion forces progress to 100 before handing over
 * the file. An error shows a centered toast and resets progress to 0.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

import android.graphics.Color
import android.view.Gravity
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.base.BaseViewModel
import com.bridezo.cloud_phone.common.utils.FileResultCallback
import com.blankj.utilcode.util.ToastUtils
import java.io.File

/**
 * Each branch casts viewModel, so source must match its real type; for example, source 0 paired
 * with a MineViewModel throws ClassCastException.
 */
class DownloadCallback(private val viewModel: BaseViewModel, private val source: Int) :
    FileResultCallback {

    override fun callback(progress: Int) {
        when (source) {
            0 -> (viewModel as MainViewModel).apply {
                downloadProgressLazy.value.j(progress)
            }
            else -> (viewModel as MineViewModel).apply {
                downloadProgressLiveData.j(progress)
            }
        }
    }

    override fun onFileResult(file: File) {
        when (source) {
            0 -> (viewModel as MainViewModel).apply {
                downloadProgressLazy.value.j(100)
                downloadFileLazy.value.j(file)
            }
            else -> (viewModel as MineViewModel).apply {
                downloadProgressLiveData.j(100)
                apkFileLiveData.j(file)
            }
        }
    }

    override fun onError(e: Throwable) {
        ToastUtils.make().setGravity(Gravity.CENTER, 0, 100)
            .setBgResource(R.drawable.shape_toast_bg)
            .setTextColor(Color.WHITE).show("下载出现异常,请稍后重试")
        when (source) {
            0 -> (viewModel as MainViewModel).apply {
                downloadProgressLazy.value.j(0)
            }
            else -> (viewModel as MineViewModel).apply {
                downloadProgressLiveData.j(0)
            }
        }
    }
}
