/*
 * A base ViewModel that wraps coroutine work with loading display and error toasts, and checks
 * server responses. launch runs block in viewModelScope, calling showLoading first and hideLoading
 * in finally. Any Throwable from block is passed to error, whose default logs it and picks a toast
 * from the network state and the exception type. isSuccess turns a BaseResponse into a Boolean,
 * toasting its msg on failure.
 */
package com.bridezo.cloud_phone.common.base

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.bridezo.cloud_phone.R
import com.bridezo.cloud_phone.common.utils.ToastUtils
import com.king.base.util.SystemUtils
import com.king.frame.mvvmframe.base.BaseAndroidViewModel
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 描述 自定义需要在里面添加loading的扩展
 *
 */
open class MineBaseViewModel @Inject constructor(application: Application) :
    BaseAndroidViewModel(application) {

    /**
     * A null result counts as failure; the toast then gets result?.msg, which is null in that
     * case.
     */
    open fun isSuccess(result: BaseResponse<*>?, showError: Boolean = true): Boolean {
        if (result != null && result.isSuccess) {
            return true
        } else {
            if (showError) ToastUtils.showToast(result?.msg)
            return false
        }

    }


    /**
     * 协程处理封装，包括错误、加载、请求提示
     */
    fun launch(
        showLoading: Boolean = true,
        context: CoroutineContext = EmptyCoroutineContext,
        error: suspend (Throwable) -> Unit = {
            Timber.w(it, it.message)
            /**
             * 主动取消网络请求，或android页面finish会走这里
             * 没网络走这里
             * 服务器响应错误走这里
             */
            if (SystemUtils.isNetWorkActive(getApplication())) {
                // Cancellations whose message is exactly one of these two strings only get the log
                // above, with no toast.
                if (it.message != "Canceled" && it.message != "Job was cancelled") {
                    if (it is SocketTimeoutException) {
                        ToastUtils.showToast(R.string.result_connect_timeout_error)
                    } else if (it is ConnectException) {
                        ToastUtils.showToast(R.string.result_connect_failed_error)
                    } else {
                        ToastUtils.showToast(R.string.result_error)
                    }
                }
            } else {
                // Without an active network every error shows this message, cancellations
                // included.
                ToastUtils.showToast(R.string.result_network_unavailable_error)
            }
        },
        block: suspend () -> Unit
    ): Job = viewModelScope.launch(context) {
        try {
            if (showLoading) {
                this@MineBaseViewModel.showLoading()
            }
            block()
        } catch (e: Throwable) {
            // Catching Throwable also catches cancellation, so error runs when the job is
            // cancelled.
            error(e)
        } finally {
            // Being in finally, loading is hidden however block ends, pairing with the showLoading
            // call above.
            if (showLoading) {
                this@MineBaseViewModel.hideLoading()
            }
        }
    }
}
