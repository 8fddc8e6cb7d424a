/*
 * Runs view-model work in viewModelScope with an optional loading indicator, and turns any failure
 * into a toast chosen by connectivity and exception type. The top-level helpers check a
 * BaseResponse for success and toast its msg on failure. They also give Java callers and
 * function-style callers other ways to reach these checks and launchSafely.
 */
package com.bridezo.cloud_phone.common.base

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.bridezo.cloud_phone.common.utils.ToastUtils
import com.bridezo.cloud_phone.R
import timber.log.Timber
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlin.coroutines.EmptyCoroutineContext

open class BaseViewModel(app: Application): com.king.frame.mvvmframe.base.BaseAndroidViewModel(app) {
    /**
     * Runs block in viewModelScope and never rethrows: every Throwable, cancellation included, is
     * logged and turned into a toast. When inLoading is true, the loading indicator shows while
     * block runs.
     */
    fun launchSafely(
        inLoading: Boolean = true,
        block: suspend () -> Unit,
    ) {
        // Adds nothing to viewModelScope's own context, so block runs wherever that scope
        // dispatches.
        val context = EmptyCoroutineContext
        // Connectivity is checked before the exception type. With no connected active network, the
        // network-unavailable toast is shown for any Throwable. When connected, a message of
        // "Canceled" or "Job was cancelled" produces no toast at all.
        val error: suspend (Throwable) -> Unit = {
            Timber.e(it, it.message)
            val connectivityManager = (getApplication<Application>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
                val message = it.message
                if (message != "Canceled" && message != "Job was cancelled") {
                    when (it) {
                        is SocketTimeoutException -> {
                            ToastUtils.showToast(R.string.result_connect_timeout_error)
                        }
                        is ConnectException -> {
                            ToastUtils.showToast(R.string.result_connect_failed_error)
                        }
                        else -> {
                            ToastUtils.showToast(R.string.result_error)
                        }
                    }
                }

            } else {
                ToastUtils.showToast(R.string.result_network_unavailable_error)
            }
        }
        viewModelScope.launch(context) {
            try {
                if (inLoading) {
                    showLoading()
                }
                block()
            } catch (e: Throwable) {
                error(e)
            } finally {
                // Runs after success, failure and cancellation alike, so each showLoading is
                // matched by a hideLoading.
                if (inLoading) {
                    hideLoading()
                }
            }
        }
    }
}

fun checkResponse(
    response: BaseResponse<*>?, showToast: Boolean
): Boolean {
    // A null response counts as failure, and so does a non-null one whose isSuccess is false.
    if (response != null && response.isSuccess()) return true
    if (showToast) {
        val message = response?.msg
        ToastUtils.showToast(message)
    }
    return false
}

fun BaseViewModel.checkResponseOrToast(
    response: BaseResponse<*>?
): Boolean {
    return checkResponse(response, showToast = true)
}

/**
 * The extension above compiles to a static method taking (BaseViewModel, BaseResponse), which is
 * the same JVM signature as this function, so this one needs its own JVM name.
 */
@JvmName("checkResponseOrToastOf")
fun checkResponseOrToast(viewModel: BaseViewModel, response: BaseResponse<*>?): Boolean =
    viewModel.checkResponseOrToast(response)

/** BaseViewModel.launchSafely for the callers that import it as a function of this file. */
fun BaseViewModel.launchSafely(showLoading: Boolean = true, block: suspend () -> Unit) =
    launchSafely(showLoading, block)
