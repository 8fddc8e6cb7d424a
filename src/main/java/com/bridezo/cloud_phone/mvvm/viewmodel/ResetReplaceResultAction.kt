/*
 * Sends the reset request for a replacement result id, then publishes that id to
 * resetReplaceResultLiveData.
 */
package com.bridezo.cloud_phone.mvvm.viewmodel

/**
 * 重置换机结果处理
 */
suspend fun resetReplaceResultAction(viewModel: CloudPhoneViewModel, id: Long) {
    viewModel.repository.cloudPhoneService.requestResetReplaceResult(id)
    viewModel.resetReplaceResultLiveData.setValue(id)
}
